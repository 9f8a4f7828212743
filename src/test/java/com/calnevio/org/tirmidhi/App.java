package com.calnevio.org.tirmidhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calnevio.org.tirmidhi.activities.MainActivity;
import com.calnevio.org.tirmidhi.activities.Splash;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app in Robolectric as Android does: the launcher activity first, then each activity
 * that a screen starts, built from the intent it started.
 */
public final class App {

    private App() {
    }

    /** Runs Splash, the launcher activity, and returns the MainActivity that it hands over to. */
    public static MainActivity start() {
        // Splash is only set up here. MainActivity is then built from the intent that Splash
        // started.
        Robolectric.buildActivity(Splash.class).setup();
        return follow(MainActivity.class);
    }

    /** Creates, starts and shows the activity that the app started last. */
    public static <T extends Activity> T follow(Class<T> type) {
        // The activity is built from the intent the app started, so its extras reach it as they
        // would on a device.
        T activity = Robolectric.buildActivity(type, nextIntent(type)).setup().get();
        idle();
        return activity;
    }

    /** The next intent the app started for the given activity. */
    public static Intent nextIntent(Class<?> type) {
        Intent intent = nextStarted();
        // Fails when the next started activity is a different one, including one left unconsumed
        // by an earlier step.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next intent the app started, waiting for work that runs off the main thread. */
    public static Intent nextStarted() {
        // Ten-second deadline. Each pass runs pending main-looper work and then sleeps 5 ms, so
        // background work can post its start.
        long end = SystemClock.uptimeMillis() + 10000;
        Intent intent;
        // getNextStartedActivity removes the intent it returns, so each call takes the next one in
        // order.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                && SystemClock.uptimeMillis() < end) {
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no activity started", intent);
        return intent;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void clickRow(RecyclerView recyclerView, int position) {
        idle();
        // Idling first lets the list lay out. The row must be laid out, or no holder is found.
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    public static AlertDialog latestDialog() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        // Only support AlertDialogs are expected here; any other dialog type fails the cast.
        return (AlertDialog) dialog;
    }

    /** Taps the item of the latest list dialog that has the given label. */
    public static void choose(String label) {
        ListView list = latestDialog().getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(label)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    /** The first view of the given type under root, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
