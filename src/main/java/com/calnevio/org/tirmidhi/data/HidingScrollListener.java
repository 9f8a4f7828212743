/*
 * Turns RecyclerView scroll deltas into hide and show callbacks that subclasses implement.
 * Distance in the direction that would change the state adds up until it passes 20, then the state
 * flips and the count resets. Seeing the first item always forces show. The cast requires the list
 * to use a LinearLayoutManager.
 */
package com.calnevio.org.tirmidhi.data;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (firstVisibleItemPosition == 0) {
            // always show on top of list
            if (!controlsVisible) {
                onShow();
                controlsVisible = true;
            }
        } else {

            if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                onHide();
                controlsVisible = false;
                scrolledDistance = 0;
            } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                onShow();
                controlsVisible = true;
                scrolledDistance = 0;
            }

        }


        // Counts only movement that could change the state: down while visible, up while hidden.
        // Example: calls with dy=8 while visible raise the count to 8, 16 and 24, and the fourth
        // call hides.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }

    }

    public abstract void onHide();

    public abstract void onShow();
}
