/*
 * Lists the hadiths of a chapter and opens the tapped one in ViewActivity. filterList replaces the
 * backing list with one the caller has already filtered and redraws every row. getItem and the
 * click handler both read the current list, so after a filter, positions refer to the filtered
 * rows and not to the chapter's order.
 */
package com.calnevio.org.tirmidhi.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnevio.org.tirmidhi.R;
import com.calnevio.org.tirmidhi.activities.ViewActivity;
import com.calnevio.org.tirmidhi.data.PreferenceUtil;
import com.calnevio.org.tirmidhi.data.Settings;
import com.calnevio.org.tirmidhi.data.TextUtil;
import com.calnevio.org.tirmidhi.models.Hadith;

import java.util.List;

/**
 * Rows of a chapter's hadith list: the hadith number and its chapter (bab) title, in the Urdu
 * font and size. A tap opens the hadith with its number in the "hadithNumber" extra.
 */
public class HadithListRecyclerAdapter extends RecyclerView.Adapter<HadithListRecyclerAdapter.ViewHolder> {

    private final Typeface urduFont;
    private final int urduFontSize;
    /**
     * Not final, because filterList swaps it for another list.
     */
    private List<Hadith> hadithList;

    public HadithListRecyclerAdapter(Context context, List<Hadith> hadithList) {
        this.hadithList = hadithList;
        this.urduFont = Settings.UrduFont.getSelectedFont(context);
        this.urduFontSize = PreferenceUtil.getUrduTextFontSize(context);
    }

    /**
     * The list is taken as given, not filtered or copied here. It must not be null, since
     * getItemCount reads its size without a check. An empty list gives zero rows.
     */
    public void filterList(List<Hadith> filteredList) {
        this.hadithList = filteredList;
        notifyDataSetChanged();
    }

    /**
     * Position 0 after filtering "group" is the first match, not the chapter's first hadith.
     */
    public Hadith getItem(int position) {
        return hadithList.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // the same two lines as a search hit: the number, then the text
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_result_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        Hadith hadith = hadithList.get(position);
        // The row's first line is the Urdu label and number, formatted by TextUtil in the same way
        // as the bookmark rows.
        TextUtil.setTextWithFormattedNumbers(viewHolder.hadithNumber, "حدیث نمبر " + hadith.getHadithNumber());
        viewHolder.hadithNumber.setTypeface(urduFont);
        // Both lines take the user's Urdu size in scaled pixels.
        viewHolder.hadithNumber.setTextSize(urduFontSize);
        viewHolder.chapter.setText(hadith.getChapter());
        viewHolder.chapter.setTypeface(urduFont);
        viewHolder.chapter.setTextSize(urduFontSize);
    }

    @Override
    public int getItemCount() {
        return hadithList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView hadithNumber;
        final TextView chapter;

        ViewHolder(View view) {
            super(view);
            // The ids come from search_result_row: surahAyahNumber holds the number line and text
            // holds the title.
            hadithNumber = view.findViewById(R.id.surahAyahNumber);
            chapter = view.findViewById(R.id.text);
            // The listener is set once per holder and looks up its position only at click time, so
            // recycled holders and filtered lists still open the hadith shown.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, ViewActivity.class);
                    // The number travels as a String because ViewActivity reads it with
                    // getStringExtra and parses it.
                    intent.putExtra("hadithNumber", hadithList.get(getAdapterPosition()).getHadithNumber().toString());
                    context.startActivity(intent);
                }
            });
        }
    }
}
