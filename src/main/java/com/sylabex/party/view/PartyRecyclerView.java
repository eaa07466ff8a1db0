/*
 * RecyclerView with a check that tells callers when to load more rows. The check only works with a
 * LinearLayoutManager and an adapter, and returns false otherwise.
 */
package com.sylabex.party.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PartyRecyclerView extends RecyclerView {
    public PartyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }
    /**
     * Returns true when the list cannot scroll down, or when it is idle with the last item visible
     * but not fully shown.
     */
    public final boolean shouldLoadMore() {
        boolean result = false;
        if (getLayoutManager() != null){
            if (getLayoutManager() instanceof LinearLayoutManager && getAdapter() != null){
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int scrollState = getScrollState();
                // This also returns true when all content fits on screen, so callers may load more
                // right after the first page.
                if (!canScrollVertically(1)) {
                    return true;
                }
                // Only reached when the list can still scroll down. The idle state and the last
                // adapter position being visible are both required.
                if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // With 10 items, last visible 9 and last completely visible 8, the check 8 < 9
                    // gives true.
                    if (lastCompletelyVisibleItemPosition < getAdapter().getItemCount() - 1){
                        result = true;
                    }
                }
            }
        }
        return result;
    }
}
