/*
 * Turns scroll callbacks into a single "load more" signal that subclasses implement. onScrolled
 * records the direction of the last movement. onScrollStateChanged reads that direction once the
 * list is idle and checks whether the final row is fully shown.
 */
package com.evsatro.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore when the list, scrolled upwards, stops with its last row on screen: the next
 * page is due.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlidingUpward
                && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The last row must be wholly on screen. With 20 items, position 19 has to be fully
            // visible; if its bottom is cut off, the finder returns 18 and nothing loads.
            if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Overwritten on every callback, so only the last movement before the list stops counts. A
        // final nudge back (dy < 0) or a sideways move (dy 0) leaves it false.
        isSlidingUpward = dy > 0;
    }

    /**
     * 加载更多数据
     */
    public abstract void onLoadMore();
}
