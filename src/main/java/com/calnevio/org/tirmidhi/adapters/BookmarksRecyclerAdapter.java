/*
 * Turns a list of Bookmark objects into rows that show the hadith number and chapter title. The
 * Urdu font and size are read once in the constructor, so a settings change shows only in a newly
 * built adapter. The adapter keeps the caller's list and never changes it, so removing a bookmark
 * means updating that list and notifying the adapter.
 */
package com.calnevio.org.tirmidhi.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnevio.org.tirmidhi.R;
import com.calnevio.org.tirmidhi.data.PreferenceUtil;
import com.calnevio.org.tirmidhi.data.Settings;
import com.calnevio.org.tirmidhi.data.TextUtil;
import com.calnevio.org.tirmidhi.models.Bookmark;

import java.util.List;

/**
 * Rows of the bookmarks list. The row's open view and its delete button are bound by name to
 * BookmarksActivity's openBookmark and deleteBookmark, which read the hadith number from their
 * tags.
 */
public class BookmarksRecyclerAdapter extends RecyclerView.Adapter<BookmarksRecyclerAdapter.ViewHolder> {

    /**
     * Held as given, not copied: getItemCount and onBindViewHolder read whatever the owner's list
     * holds at the time.
     */
    private final List<Bookmark> bookmarks;
    private final Typeface urduFont;
    private final int urduFontSize;

    public BookmarksRecyclerAdapter(Context context, List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
        // Read once here instead of on each bind, so every row of this adapter uses the same font
        // and size.
        this.urduFont = Settings.UrduFont.getSelectedFont(context);
        this.urduFontSize = PreferenceUtil.getUrduTextFontSize(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bookmark_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        Bookmark bookmark = bookmarks.get(position);
        // Tags are set again on every bind because holders are recycled. A tag left from an
        // earlier row would open or delete another hadith.
        viewHolder.open.setTag(bookmark.getHadithNumber());
        viewHolder.delete.setTag(bookmark.getHadithNumber());
        // The Urdu label and the number go through TextUtil as one string, which sets the view's
        // text itself.
        TextUtil.setTextWithFormattedNumbers(viewHolder.hadithNumber, "حدیث نمبر " + bookmark.getHadithNumber());
        viewHolder.hadithNumber.setTypeface(urduFont);
        // The int size is taken as scaled pixels by TextView.setTextSize.
        viewHolder.hadithNumber.setTextSize(urduFontSize);
        // A bookmark built with the one-argument constructor has a null chapter, which TextView
        // shows as empty text.
        viewHolder.chapter.setText(bookmark.getChapter());
        viewHolder.chapter.setTypeface(urduFont);
        viewHolder.chapter.setTextSize(urduFontSize);
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    /**
     * Looks up the four row views once per holder, so binding only sets text, tags and fonts.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final View open;
        final View delete;
        final TextView hadithNumber;
        final TextView chapter;

        ViewHolder(View view) {
            super(view);
            open = view.findViewById(R.id.bookmark_open);
            delete = view.findViewById(R.id.bookmark_delete);
            hadithNumber = view.findViewById(R.id.bookmark_number);
            chapter = view.findViewById(R.id.bookmark_chapter);
        }
    }
}
