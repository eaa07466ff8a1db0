// Stand-in for WheelView (com.contrarywind:wheelview, served by no registry).
package com.contrarywind.listener;

/** Told the index the wheel stopped at. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
