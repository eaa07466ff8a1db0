/*
 * A ConstraintLayout that intercepts touches falling outside an optional visible child and hides
 * that child, so tapping elsewhere dismisses it.
 */
package com.sylabex.party.gift

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class GiftDialogConstraintLayout(context: Context, set: AttributeSet?) :
    ConstraintLayout(context, set, 0) {
  var view: View? = null

  // A touch outside the visible view hides it and consumes the event.
  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    view?.let {
      if (it.visibility == View.VISIBLE) {
        // A null event counts as (0,0). Coordinates are compared with the child's left, top, right
        // and bottom, which match only for a direct child; edges count as inside.
        val x = ev?.x?.toInt() ?: 0
        val y = ev?.y?.toInt() ?: 0
        if (x < it.left || x > it.right || y < it.top || y > it.bottom) {
          view?.visibility = View.GONE
          return true
        }
      }
    }
    return super.dispatchTouchEvent(ev)
  }
}
