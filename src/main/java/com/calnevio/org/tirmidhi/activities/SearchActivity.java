/*
 * Reads a query, a source and a match mode from the screen and, on a button press, wraps them in a
 * QueryDTO. It runs that through TextService and shows the hits in a RecyclerView. The same
 * QueryDTO goes to SearchResultAdapter, so the adapter holds the terms as well as the hits. Each
 * search builds a new adapter, so nothing carries over from one search to the next.
 */
package com.calnevio.org.tirmidhi.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.calnevio.org.tirmidhi.R;
import com.calnevio.org.tirmidhi.adapters.SearchResultAdapter;
import com.calnevio.org.tirmidhi.data.QueryDTO;
import com.calnevio.org.tirmidhi.data.TextService;
import com.calnevio.org.tirmidhi.data.Util;

/**
 * Searches the Urdu translation, the English translation or the chapter titles, by exact or
 * partial match; terms may be joined with & (all) or + (any).
 */
public class SearchActivity extends AppCompatActivity {

    private final Context context = this;
    /**
     * The four view fields are set in onCreate and read only by search(), which runs only after
     * onCreate has bound the button.
     */
    private EditText searchText;
    private Spinner sourceSpinner;
    private Spinner matchSpinner;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setupTheme(context, getWindow(), false);
        setContentView(R.layout.activity_search);

        setSupportActionBar(findViewById(R.id.tool_bar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Search");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        searchText = findViewById(R.id.search_text);
        // Both spinners are filled the same way. Later the label of the selected item, not its
        // position, is what goes into the QueryDTO.
        sourceSpinner = initializeSpinner(R.id.search_source_spinner, R.array.search_sources);
        matchSpinner = initializeSpinner(R.id.search_match_spinner, R.array.search_matches);

        recyclerView = findViewById(R.id.search_results);
        // The list has its layout manager from the start, but it gets an adapter only when the
        // first search runs, so it is empty until then.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    /**
     * Loads a string-array resource into the spinner. The closed spinner uses the app's own row
     * layout and the open list uses the platform's dropdown row. The spinner is returned so the
     * caller can keep it in a field.
     */
    private Spinner initializeSpinner(int spinnerId, int choicesId) {
        Spinner spinner = findViewById(spinnerId);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, choicesId, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        return spinner;
    }

    private void search() {
        // Trimming makes whitespace-only input count as empty: "   " becomes "", shows the toast
        // and leaves the previous results on screen.
        String query = searchText.getText().toString().trim();
        if (query.equals("")) {
            Toast.makeText(context, "Invalid Input: Enter Search Text", Toast.LENGTH_LONG).show();
            return;
        }
        // The labels are passed as shown, for example "English" and "Exact Match", as ReadingTest
        // builds them by hand.
        QueryDTO queryDTO = new QueryDTO(query, sourceSpinner.getSelectedItem().toString(), matchSpinner.getSelectedItem().toString());
        // The lookup is called right in the click handler on the main thread. Its result replaces
        // the old adapter, so earlier hits are dropped even when the new result is empty.
        recyclerView.setAdapter(new SearchResultAdapter(context, new TextService().getSearchResult(context, queryDTO), queryDTO));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
