/*
 * Holds an optional start rectangle for a transition, plus a shared radius of 8 dp converted to
 * pixels.
 */
package app.transition

import android.graphics.Rect
import app.base.ext.ScreenUtils as DensityUtils

class TransitionBounds(
  val bounds: Rect? = null
) {
  companion object {
    val TRANSITION_RADIUS = DensityUtils.dp2px(8f)
  }
}
