/*
 * Routes ValueAnimator frames by mode. Mode 1 sets the cover pager's height in a
 * PartyUserDetailFragment, mode 2 moves an ImageView to an animated Point, and other modes update
 * a MusicPlayFloatWindow's time text and seek bar from a millisecond value.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import party.gift2.Point
import party.music.dialog.MusicPlayFloatWindow
import app.party.PartyUserDetailFragment

class ValueAnimatorListener(
    val target: Any?,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            1 -> (target as PartyUserDetailFragment).run {
              binding.viewPagerCover.apply {
                  layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                      // The Float height is truncated, so 120.9 becomes 120 pixels.
                      height = (animation.animatedValue as Float).toInt()
                  }
              }
            }
            2 -> (target as ImageView).run {
                val to = animation.animatedValue as Point
                x = to.x.toFloat()
                y = to.y.toFloat()
            }
            else -> (target as MusicPlayFloatWindow).run {
                // Integer division drops the sub-second part, so 61500 ms is passed to formatTime
                // as 61 seconds.
                binding.timeText.text =
                    MusicPlayFloatWindow.formatTime((animation.animatedValue as Int) / 1000)
                try {
                    binding.seekBar.setProgress((animation.animatedValue as? Int)?.toFloat() ?: 0f)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
