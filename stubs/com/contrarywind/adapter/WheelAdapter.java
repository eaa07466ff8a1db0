// Stand-in for WheelView (com.contrarywind:wheelview, served by no registry).
package com.contrarywind.adapter;

/** The items of a wheel. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
