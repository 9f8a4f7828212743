/*
 * Runs the whole bookmarks flow in Robolectric. It writes the stored bookmark string directly,
 * opens the screen from the main menu, then checks row order, the intent a row opens, delete with
 * cancel and with confirm, and the empty-list view.
 */
package com.calnevio.org.tirmidhi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calnevio.org.tirmidhi.activities.BookmarksActivity;
import com.calnevio.org.tirmidhi.activities.ViewActivity;
import com.calnevio.org.tirmidhi.data.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    /**
     * The application context reaches the same preferences the activities read, so what is seeded
     * here is what the app sees.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Idling first lets pending layout and adapter changes run. Without that the holder for the
     * position may not exist yet and the lookup would fail.
     */
    private static View row(BookmarksActivity activity, int position) {
        App.idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view_bookmark);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(BookmarksActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view_bookmark)).getAdapter().getItemCount();
    }

    /**
     * BUTTON_NEGATIVE cancels the confirm dialog and BUTTON_POSITIVE confirms it.
     */
    private static void delete(BookmarksActivity activity, int position, int button) {
        row(activity, position).findViewById(R.id.bookmark_delete).performClick();
        App.latestDialog().getButton(button).performClick();
        App.idle();
    }

    @Test
    public void listsOpensAndDeletesBookmarks() {
        // Each bookmark is stored as "{n}#". The rows come out in reverse: "{5}#{2}#" shows hadith
        // 2 ("Clean water") at row 0 and hadith 5 at row 1.
        PreferenceUtil.setBookmarks(context, "{5}#{2}#");
        shadowOf(App.start()).clickMenuItem(R.id.action_bookmark);
        BookmarksActivity bookmarks = App.follow(BookmarksActivity.class);

        View noBookmarks = bookmarks.findViewById(R.id.no_bookmarks);
        assertEquals(View.GONE, noBookmarks.getVisibility());
        assertEquals(2, count(bookmarks));
        assertEquals("Clean water", ((TextView) row(bookmarks, 0).findViewById(R.id.bookmark_chapter)).getText().toString());
        assertEquals("Prayer in a group", ((TextView) row(bookmarks, 1).findViewById(R.id.bookmark_chapter)).getText().toString());

        // Row 1 opens "5", which confirms the reversed order between the stored string and the
        // rows.
        row(bookmarks, 1).findViewById(R.id.bookmark_open).performClick();
        assertEquals("5", App.nextIntent(ViewActivity.class).getStringExtra("hadithNumber"));

        // Cancelling leaves both rows and the stored string as they were.
        delete(bookmarks, 1, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, count(bookmarks));
        delete(bookmarks, 1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, count(bookmarks));
        // Only "{2}#" is left, so the delete removed exactly the confirmed entry from the stored
        // string.
        assertEquals("{2}#", PreferenceUtil.getBookmarks(context));

        delete(bookmarks, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, count(bookmarks));
        // The same view found before any delete is checked, so the screen turns it visible in
        // place once the list is empty.
        assertEquals(View.VISIBLE, noBookmarks.getVisibility());
    }
}
