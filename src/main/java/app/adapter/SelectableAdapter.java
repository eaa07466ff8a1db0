/*
 * List adapter base that tracks one selected row, starting at -1 so no real position matches, and
 * rebinds every row when the selection changes.
 */
package app.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public abstract class SelectableAdapter<F> extends BaseQuickAdapter<F, BaseViewHolder> {
    public int selectedPosition = -1;

    public SelectableAdapter(int layoutResId, @Nullable ArrayList data) {
        super(layoutResId, data);
    }

    public void setSelectedPosition(int position) {
        // Returning early skips a full rebind when the same row is chosen again.
        if (position == this.selectedPosition) {
            return;
        }
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
