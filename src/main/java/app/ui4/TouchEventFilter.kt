package app.ui4

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener that filters a view's touches. Kind 1 (the register birthday step's
 * constellation carousel, which turns by itself) consumes every touch, so the user can't drag it;
 * any other kind lets touches through.
 */
class TouchEventFilter(private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = kind == 1
}
