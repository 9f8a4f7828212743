/*
 * Builds a settings screen of spinners, each bound to one stored preference, and previews font,
 * size and colour choices on three sample text views. onCreate applies the theme, sets up the
 * toolbar and styles the samples from stored values. It then fills each spinner's option list and
 * preselects the stored value. Every spinner shares this activity as its listener: onItemSelected
 * tells them apart by view id, writes the chosen text back through PreferenceUtil and refreshes
 * the matching sample. Picking a different theme restarts the activity so onCreate applies the new
 * theme.
 */
package com.calnevio.org.tirmidhi.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.calnevio.org.tirmidhi.R;
import com.calnevio.org.tirmidhi.data.PreferenceUtil;
import com.calnevio.org.tirmidhi.data.Settings;
import com.calnevio.org.tirmidhi.data.Util;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Same object as this; it is the Context passed to every PreferenceUtil, Settings and Util
     * call.
     */
    private final Context context = this;
    /**
     * Sample views whose typeface, size and colour mirror the current choices; onItemSelected
     * looks them up again before using them.
     */
    private TextView englishTextDemo;
    private TextView urduTextDemo;
    private TextView arabicTextDemo;
    /**
     * Backing lists for the spinner adapters; each is filled once by its initializer, and calling
     * an initializer twice would append the options a second time.
     */
    private final List<String> englishFonts = new ArrayList<>();
    private final List<String> urduFonts = new ArrayList<>();
    private final List<String> arabicFonts = new ArrayList<>();
    /**
     * Size lists hold the strings "12" to "60", so a size's position in its list is the size minus
     * 12.
     */
    private final List<String> englishFontSizes = new ArrayList<>();
    private final List<String> urduFontSizes = new ArrayList<>();
    private final List<String> arabicFontSizes = new ArrayList<>();
    private final List<String> arabicViewOptions = new ArrayList<>();
    private final List<String> urduViewOptions = new ArrayList<>();
    private final List<String> englishViewOptions = new ArrayList<>();
    private final List<String> themes = new ArrayList<>();
    /**
     * Three lists are filled from the same enable/disable option set but kept separate, one per
     * spinner adapter.
     */
    private final List<String> screenOnOptions = new ArrayList<>();
    private final List<String> autoSaveOptions = new ArrayList<>();
    private final List<String> autoSaveSearchOptions = new ArrayList<>();
    private final List<String> urduColors = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so whatever Util.setupTheme changes on the window is in place
        // before the layout is inflated.
        Util.setupTheme(context, this.getWindow(), false);
        setContentView(R.layout.activity_settings);
        loadToolbar();
        englishTextDemo = findViewById(R.id.english_text_demo);
        // Samples start from stored values so the preview is correct before any spinner reports a
        // selection.
        englishTextDemo.setTypeface(Settings.EnglishFont.getSelectedFont(context));
        englishTextDemo.setTextSize(PreferenceUtil.getEnglishTextFontSize(context));
        urduTextDemo = findViewById(R.id.urdu_text_demo);
        urduTextDemo.setTypeface(Settings.UrduFont.getSelectedFont(context));
        urduTextDemo.setTextSize(PreferenceUtil.getUrduTextFontSize(context));
        arabicTextDemo = findViewById(R.id.arabic_text_demo);
        arabicTextDemo.setTypeface(Settings.ArabicFont.getSelectedFont(context));
        arabicTextDemo.setTextSize(PreferenceUtil.getArabicTextFontSize(context));
        // Android reports each spinner's initial selection to onItemSelected once the spinner is
        // laid out, so every handler there must accept being called with the value already stored.
        initializeEnglishFontSpinner();
        initializeUrduFontSpinner();
        initializeArabicFontSpinner();
        initializeEnglishFontSizeSpinner();
        initializeUrduFontSizeSpinner();
        initializeArabicFontSizeSpinner();
        initializeThemeSpinner();
        initializeKeepScreenOnSpinner();
        initializeAutoSaveSpinner();
        initializeArabicViewOptionsSpinner();
        initializeUrduViewOptionsSpinner();
        initializeEnglishViewOptionsSpinner();
        initializeUrduColorSpinner();
        initializeAutoSaveSearchSpinner();
    }

    /**
     * Installs the layout's toolbar as the action bar. getSupportActionBar is null-checked before
     * setting the title and the up arrow that onOptionsItemSelected handles.
     */
    private void loadToolbar() {
        setSupportActionBar(findViewById(R.id.tool_bar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Settings");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow finishes this screen, returning to whatever started it; the superclass call
        // still runs for every item.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lists sizes 12 to 60 inclusive, 49 entries, and preselects the stored size minus 12. For
     * example, a stored size of 18 selects position 6, the string "18".
     */
    private void initializeEnglishFontSizeSpinner() {
        Spinner fontSpinner = findViewById(R.id.english_font_size_spinner);
        fontSpinner.setOnItemSelectedListener(this);
        for(int i=12;i<=60;i++) {
            englishFontSizes.add(""+i);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, englishFontSizes);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontSpinner.setAdapter(dataAdapter);
        fontSpinner.setSelection(PreferenceUtil.getEnglishTextFontSize(context)-12);
    }

    /**
     * Same 12-to-60 list and minus-12 offset as the English size spinner, for the Urdu size
     * preference.
     */
    private void initializeUrduFontSizeSpinner() {
        Spinner fontSpinner = findViewById(R.id.urdu_font_size_spinner);
        fontSpinner.setOnItemSelectedListener(this);
        for(int i=12;i<=60;i++) {
            urduFontSizes.add(""+i);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, urduFontSizes);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontSpinner.setAdapter(dataAdapter);
        fontSpinner.setSelection(PreferenceUtil.getUrduTextFontSize(context)-12);
    }

    /**
     * Same 12-to-60 list and minus-12 offset, for the Arabic size preference.
     */
    private void initializeArabicFontSizeSpinner() {
        Spinner fontSpinner = findViewById(R.id.arabic_font_size_spinner);
        fontSpinner.setOnItemSelectedListener(this);
        for(int i=12;i<=60;i++) {
            arabicFontSizes.add(""+i);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, arabicFontSizes);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontSpinner.setAdapter(dataAdapter);
        fontSpinner.setSelection(PreferenceUtil.getArabicTextFontSize(context)-12);
    }

    /**
     * Options come from Settings.EnglishFont, and the stored font name is matched by exact string
     * equality to find its position.
     */
    private void initializeEnglishFontSpinner() {
        Spinner fontSpinner = findViewById(R.id.english_font_spinner);
        fontSpinner.setOnItemSelectedListener(this);
        englishFonts.addAll(Settings.EnglishFont.getOptions());
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, englishFonts);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontSpinner.setAdapter(dataAdapter);
        fontSpinner.setSelection(englishFonts.indexOf(PreferenceUtil.getEnglishFont(context)));
    }

    /**
     * Same pattern as the English font spinner, using the Urdu font options and preference.
     */
    private void initializeUrduFontSpinner() {
        Spinner fontSpinner = findViewById(R.id.urdu_font_spinner);
        fontSpinner.setOnItemSelectedListener(this);
        urduFonts.addAll(Settings.UrduFont.getOptions());
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, urduFonts);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontSpinner.setAdapter(dataAdapter);
        fontSpinner.setSelection(urduFonts.indexOf(PreferenceUtil.getUrduFont(context)));
    }

    /**
     * Same pattern, using the Arabic font options and preference.
     */
    private void initializeArabicFontSpinner() {
        Spinner fontSpinner = findViewById(R.id.arabic_font_spinner);
        fontSpinner.setOnItemSelectedListener(this);
        arabicFonts.addAll(Settings.ArabicFont.getOptions());
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, arabicFonts);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontSpinner.setAdapter(dataAdapter);
        fontSpinner.setSelection(arabicFonts.indexOf(PreferenceUtil.getArabicFont(context)));
    }

    /**
     * Preselects the stored theme name; a later pick of a different name triggers the restart in
     * onItemSelected.
     */
    private void initializeThemeSpinner() {
        Spinner themeSpinner = findViewById(R.id.theme_spinner);
        themeSpinner.setOnItemSelectedListener(this);
        themes.addAll(Settings.Theme.getOptions());
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, themes);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        themeSpinner.setAdapter(dataAdapter);
        themeSpinner.setSelection(themes.indexOf(PreferenceUtil.getTheme(context)));
    }

    /**
     * Screen-on choice uses the shared enable/disable option strings; the stored value must be one
     * of them to be preselected.
     */
    private void initializeKeepScreenOnSpinner() {
        Spinner screenOnSpinner = findViewById(R.id.screen_options_spinner);
        screenOnSpinner.setOnItemSelectedListener(this);
        screenOnOptions.addAll(Settings.EnableDisable.getOptions());
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, screenOnOptions);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        screenOnSpinner.setAdapter(dataAdapter);
        screenOnSpinner.setSelection(screenOnOptions.indexOf(PreferenceUtil.getScreenOnOption(context)));
    }

    /**
     * Auto-save uses the same enable/disable strings in its own list.
     */
    private void initializeAutoSaveSpinner() {
        Spinner autoSaveSpinner = findViewById(R.id.auto_save_spinner);
        autoSaveSpinner.setOnItemSelectedListener(this);
        autoSaveOptions.addAll(Settings.EnableDisable.getOptions());
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, autoSaveOptions);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        autoSaveSpinner.setAdapter(dataAdapter);
        autoSaveSpinner.setSelection(autoSaveOptions.indexOf(PreferenceUtil.getAutoSave(context)));
    }

    private void initializeArabicViewOptionsSpinner() {
        Spinner arabicViewSpinner = findViewById(R.id.arabic_text_spinner);
        arabicViewSpinner.setOnItemSelectedListener(this);
        arabicViewOptions.addAll(Settings.Arabic.getOptions());
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, arabicViewOptions);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        arabicViewSpinner.setAdapter(dataAdapter);
        arabicViewSpinner.setSelection(arabicViewOptions.indexOf(PreferenceUtil.getArabicViewOptions(context)));
    }

    /**
     * The Urdu view spinner is filled from Settings.Translator options, not from a show/hide set.
     */
    private void initializeUrduViewOptionsSpinner() {
        Spinner urduViewSpinner = findViewById(R.id.urdu_text_spinner);
        urduViewSpinner.setOnItemSelectedListener(this);
        urduViewOptions.addAll(Settings.Translator.getOptions());
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, urduViewOptions);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        urduViewSpinner.setAdapter(dataAdapter);
        urduViewSpinner.setSelection(urduViewOptions.indexOf(PreferenceUtil.getUrduViewOptions(context)));
    }

    /**
     * The English view spinner offers Settings.ShowHide options.
     */
    private void initializeEnglishViewOptionsSpinner() {
        Spinner englishViewSpinner = findViewById(R.id.english_text_spinner);
        englishViewSpinner.setOnItemSelectedListener(this);
        englishViewOptions.addAll(Settings.ShowHide.getOptions());
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, englishViewOptions);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        englishViewSpinner.setAdapter(dataAdapter);
        englishViewSpinner.setSelection(englishViewOptions.indexOf(PreferenceUtil.getEnglishViewOptions(context)));
    }

    /**
     * Preselects the stored Urdu text colour name among the Settings.TextColor options.
     */
    private void initializeUrduColorSpinner() {
        Spinner urduColorSpinner = findViewById(R.id.urdu_text_color_spinner);
        urduColorSpinner.setOnItemSelectedListener(this);
        urduColors.addAll(Settings.TextColor.getOptions());
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, urduColors);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        urduColorSpinner.setAdapter(dataAdapter);
        urduColorSpinner.setSelection(urduColors.indexOf(PreferenceUtil.getUrduTextColor(context)));
    }

    /**
     * Auto-save for search uses the shared enable/disable strings in a third separate list.
     */
    private void initializeAutoSaveSearchSpinner() {
        Spinner autoSaveSearchSpinner = findViewById(R.id.auto_save_search_spinner);
        autoSaveSearchSpinner.setOnItemSelectedListener(this);
        autoSaveSearchOptions.addAll(Settings.EnableDisable.getOptions());
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, autoSaveSearchOptions);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        autoSaveSearchSpinner.setAdapter(dataAdapter);
        autoSaveSearchSpinner.setSelection(autoSaveSearchOptions.indexOf(PreferenceUtil.getAutoSaveSearch(context)));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item's text is what gets stored, so preference values are the option strings
        // themselves, which the initializers later find again with indexOf.
        String selectedItem = parent.getItemAtPosition(position).toString();
        englishTextDemo = findViewById(R.id.english_text_demo);
        urduTextDemo = findViewById(R.id.urdu_text_demo);
        arabicTextDemo = findViewById(R.id.arabic_text_demo);
        Spinner spinner = (Spinner) parent;
        // Dispatches on the spinner's view id; any id not listed falls through and changes
        // nothing.
        switch (spinner.getId()) {
            case R.id.english_font_spinner:
                PreferenceUtil.setEnglishFont(context, selectedItem);
                englishTextDemo.setTypeface(Settings.EnglishFont.getSelectedFont(context));
                break;
            case R.id.english_font_size_spinner:
                // The string always comes from the 12-to-60 list, so it parses as an int. The
                // sample then reads the size back from preferences rather than from the parsed
                // value.
                PreferenceUtil.setEnglishTextFontSize(context, Integer.parseInt(selectedItem));
                englishTextDemo.setTextSize(PreferenceUtil.getEnglishTextFontSize(context));
                break;
            case R.id.urdu_font_spinner:
                // The dialog appears only on a switch to "Nastaleeq" from another font.
                // Reselecting it, including the initial callback when it is already stored, shows
                // nothing.
                if (!PreferenceUtil.getUrduFont(context).equals("Nastaleeq") && selectedItem.equals("Nastaleeq")) {
                    AlertDialog alertDialog = Util.getAlertDialog(context).create();
                    alertDialog.setMessage("\u0646\u0648\u0679: \u0646\u0633\u062a\u0639\u0644\u06cc\u0642 \u0627\u0631\u062f\u0648 \u0641\u0648\u0646\u0679 \u0628\u06be\u0627\u0631\u06cc \u06c1\u06d2 \u0627\u0648\u0631 \u0635\u062d\u06cc\u062d \u0686\u0644\u0646\u06d2 \u06a9\u06d2 \u0644\u0626\u06d2 \u0632\u06cc\u0627\u062f\u06c1 \u0645\u06cc\u0645\u0648\u0631\u06cc (\u0631\u06cc\u0645) \u0627\u0648\u0631 \u06af\u0631\u0627\u0641\u06a9 \u067e\u0627\u0648\u0631 \u0644\u06cc\u062a\u0627 \u06c1\u06d2\u06d4 \u0627\u06af\u0631 \u06cc\u06c1 \u0641\u0648\u0646\u0679 \u0627\u0653\u067e \u06a9\u06d2 \u0645\u0648\u0628\u0627\u0626\u0644 \u067e\u06c1 \u0631\u06a9 \u0631\u06a9 \u06a9\u06d2 \u0686\u0644\u06d2 \u0627\u0648\u0631 \u0627\u06cc\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0627\u0653\u06c1\u0633\u062a\u06c1 \u06cc\u0627 \u06a9\u0631\u06cc\u0634 \u06c1\u0648 \u062a\u0648 \u0628\u0631\u0627\u0626\u06d2 \u06a9\u0631\u0645 \u0627\u0653\u067e \u0627\u0631\u062f\u0648 \u0679\u0627\u0626\u067e \u0633\u06cc\u0679\u0646\u06af (TypeSetting) \u0641\u0648\u0646\u0679 \u06c1\u06cc \u0627\u0633\u062a\u0639\u0645\u0627\u0644 \u06a9\u0631\u06cc\u06ba \u062c\u0648 \u0627\u0646\u0634\u0627 \u0627\u0644\u0644\u06c1 \u06c1\u0631 \u0637\u0631\u062d \u06a9\u06d2 \u0645\u0648\u0628\u0627\u0626\u0644 \u067e\u06c1 \u0635\u062d\u06cc\u062d \u0686\u0644\u06d2 \u06af\u0627\u06d4");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();
                    // The message view exists only after show(), so it is styled afterwards. It
                    // uses the old Urdu font and the current size because the new font is saved
                    // only after this block.
                    if(alertDialog.getWindow() != null) {
                        TextView textView = alertDialog.getWindow()
                                .findViewById(android.R.id.message);
                        textView.setTypeface(Settings.UrduFont.getSelectedFont(context));
                        textView.setTextSize(PreferenceUtil.getUrduTextFontSize(context));
                        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    }
                }
                // Saved after the dialog check, because that check compares against the previously
                // stored font.
                PreferenceUtil.setUrduFont(context, selectedItem);
                urduTextDemo.setTypeface(Settings.UrduFont.getSelectedFont(context));
                break;
            case R.id.urdu_font_size_spinner:
                PreferenceUtil.setUrduTextFontSize(context, Integer.parseInt(selectedItem));
                urduTextDemo.setTextSize(PreferenceUtil.getUrduTextFontSize(context));
                break;
            case R.id.arabic_font_spinner:
                PreferenceUtil.setArabicFont(context, selectedItem);
                arabicTextDemo.setTypeface(Settings.ArabicFont.getSelectedFont(context));
                break;
            case R.id.arabic_font_size_spinner:
                PreferenceUtil.setArabicTextFontSize(context, Integer.parseInt(selectedItem));
                arabicTextDemo.setTextSize(PreferenceUtil.getArabicTextFontSize(context));
                break;
            case R.id.theme_spinner:
                // Captures the old theme so a restart happens only on a real change. The initial
                // callback stores the same theme, and restarting on it would make each new
                // instance restart itself again.
                String currentTheme = PreferenceUtil.getTheme(context);
                PreferenceUtil.setTheme(context, selectedItem);
                if(!PreferenceUtil.getTheme(context).equals(currentTheme)) {
                    // Reuses the launching intent, finishes this instance and starts a fresh one
                    // whose onCreate applies the new theme.
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);

                }
                break;
            case R.id.screen_options_spinner:
                // These options are only stored; this screen has no preview for them.
                PreferenceUtil.setScreenOnOption(context, selectedItem);
                break;
            case R.id.auto_save_spinner:
                PreferenceUtil.setAutoSave(context, selectedItem);
                break;
            case R.id.arabic_text_spinner:
                PreferenceUtil.setArabicViewOptions(context, selectedItem);
                break;
            case R.id.urdu_text_spinner:
                PreferenceUtil.setUrduViewOptions(context, selectedItem);
                break;
            case R.id.english_text_spinner:
                PreferenceUtil.setEnglishViewOptions(context, selectedItem);
                break;
            case R.id.urdu_text_color_spinner:
                PreferenceUtil.setUrduTextColor(context, selectedItem);
                // Colour is resolved from the just-saved preference through Settings.TextColor,
                // not from selectedItem directly.
                urduTextDemo.setTextColor(Settings.TextColor.getSelectedUrduTextColor(context));
                break;
            case R.id.auto_save_search_spinner:
                PreferenceUtil.setAutoSaveSearch(context, selectedItem);
                break;
        }
    }

    /**
     * Nothing is changed; stored preferences keep their last values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
