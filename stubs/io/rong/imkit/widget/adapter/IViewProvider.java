// Stand-in for RongCloud IMKit's IViewProvider (not served): makes and binds the rows of one kind of item in
// the kit's lists; the list asks each registered provider whether an item is its kind.
package io.rong.imkit.widget.adapter;

import android.view.ViewGroup;

import java.util.List;

public interface IViewProvider<T> {
    boolean isItemViewType(T item);

    ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void bindViewHolder(ViewHolder holder, T item, int position, List<T> list, IViewProviderListener<T> listener);
}
