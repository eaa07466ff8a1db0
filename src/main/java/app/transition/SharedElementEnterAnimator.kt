/*
 * Runs a one-shot enter animation for a DetailPager. On its first pre-draw it measures where the
 * pager ends up and snaps it, by scale and translation, onto the start rectangle from
 * TransitionBounds. It then animates the pager back to its own place while the action views grow
 * and fade in, all in one 250 ms set.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator

import com.blankj.utilcode.util.LogUtils
import com.sylabex.ofo.business.user.views.DetailPager

class SharedElementEnterAnimator(
  val view: DetailPager,
  val startInfo: TransitionBounds,
  val actionViews: List<View>
) : ViewTreeObserver.OnPreDrawListener {
  override fun onPreDraw(): Boolean {
    // Removed first so the animation starts only once rather than on every frame.
    view.viewTreeObserver.removeOnPreDrawListener(this)
    val endRect = Rect().apply { view.getGlobalVisibleRect(this) }
    // Use the full view height rather than only the visible part
    endRect.set(endRect.left, endRect.top, endRect.right, view.height + endRect.top)
    // An empty end rectangle would divide by zero below; returning false cancels this draw pass.
    if (endRect.width() <= 0 || endRect.height() <= 0) {
      LogUtils.a("TransitionHelper", "endRect is empty, skipping animation")
      return false
    }
    val startRect = startInfo.bounds!!
    // These are ratios of start size to end size, kept within 0..2. For example, a start 200 wide
    // over an end 1000 wide gives 0.2.
    val scaleX = (startRect.width().toFloat() / endRect.width()).coerceIn(0f, 2f)
    val scaleY = (startRect.height().toFloat() / endRect.height()).coerceIn(0f, 2f)
    // Centre offsets, which line the views up under the default centre pivot. For example, a start
    // centre x of 150 and an end centre x of 540 give -390.
    val translateX = startRect.centerX() - endRect.centerX().toFloat()
    val translateY = startRect.centerY() - endRect.centerY().toFloat()

    // Applied before the animators start so the first drawn frame already shows the start state.
    view.scaleX = scaleX
    view.scaleY = scaleY
    view.translationX = translateX
    view.translationY = translateY

    val scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, scaleX, 1f)
    val scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, scaleY, 1f)
    val translateXAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, translateX, 0f)
    val translateYAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, translateY, 0f)

    val animators = mutableListOf<Animator>()
    animators.add(translateXAnimator)
    animators.add(translateYAnimator)
    animators.add(scaleXAnimator)
    animators.add(scaleYAnimator)

    for (v in actionViews) {
      val scaleX1 = ObjectAnimator.ofFloat(v, View.SCALE_X, 0f, 1f)
      val scaleY1 = ObjectAnimator.ofFloat(v, View.SCALE_Y, 0f, 1f)
      val alpha = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f)
      animators.add(scaleY1)
      animators.add(scaleX1)
      animators.add(alpha)
    }
    AnimatorSet().apply {
      playTogether(animators.toList())
      duration = 250
      interpolator = AccelerateInterpolator()
    }.start()
    return false
  }
}
