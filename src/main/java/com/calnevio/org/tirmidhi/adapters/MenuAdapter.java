/*
 * Shows the chapter list and opens the tapped chapter's hadith list. filterList swaps in a list
 * the caller has already filtered. A null list is allowed and shows nothing. The fonts and Urdu
 * size are read once at construction, and each click looks up its chapter in the current list, so
 * filtered rows open the chapter they show.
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
import com.calnevio.org.tirmidhi.activities.HadithListActivity;
import com.calnevio.org.tirmidhi.data.PreferenceUtil;
import com.calnevio.org.tirmidhi.data.Settings;
import com.calnevio.org.tirmidhi.models.Chapter;

import java.util.List;

/**
 * Rows of the chapter list: number, topic and hadith count. A tap opens the chapter's hadith
 * list with its id in the "chapterNumber" extra.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    private final Typeface urduFont;
    private final int urduFontSize;
    private final Typeface englishFont;
    /**
     * May be null; getItemCount treats null as no rows.
     */
    private List<Chapter> chapters;

    public MenuAdapter(Context context, List<Chapter> chapters) {
        this.chapters = chapters;
        this.urduFont = Settings.UrduFont.getSelectedFont(context);
        this.urduFontSize = PreferenceUtil.getUrduTextFontSize(context);
        // The English font goes to the number and count and the Urdu font to the topic. Only the
        // topic gets the user's size; the other two keep the size set in the layout.
        this.englishFont = Settings.EnglishFont.getSelectedFont(context);
    }

    /**
     * Replaces the list without copying it and redraws all rows.
     */
    public void filterList(List<Chapter> filteredChapters) {
        this.chapters = filteredChapters;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chapter_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        Chapter chapter = chapters.get(position);
        // toString is needed: given an Integer, setText would unbox it and take it as a resource
        // id, so chapter 3 would look up resource 3 instead of showing "3".
        viewHolder.number.setText(chapter.getId().toString());
        viewHolder.number.setTypeface(englishFont);
        viewHolder.topic.setText(chapter.getTopic());
        viewHolder.topic.setTypeface(urduFont);
        viewHolder.topic.setTextSize(urduFontSize);
        // Converted to a String for the same resource-id reason as the number above.
        viewHolder.hadithCount.setText(chapter.getHadithCount().toString());
        viewHolder.hadithCount.setTypeface(englishFont);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0, so the adapter can be attached before any chapters are given to it.
        return chapters == null ? 0 : chapters.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView topic;
        final TextView hadithCount;

        ViewHolder(View view) {
            super(view);
            number = view.findViewById(R.id.chapter_number);
            topic = view.findViewById(R.id.chapter_topic);
            hadithCount = view.findViewById(R.id.chapter_hadith_count);
            // The position is read at click time, so it follows recycling and filterList.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, HadithListActivity.class);
                    // The chapter's id is sent, not the row position: after a filter, row 0 may
                    // hold chapter 7, and "7" is what goes out.
                    intent.putExtra("chapterNumber", chapters.get(getAdapterPosition()).getId().toString());
                    context.startActivity(intent);
                }
            });
        }
    }
}
