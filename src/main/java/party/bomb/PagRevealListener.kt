/*
 * When the animator finishes, hides the placeholder image and shows and starts the PAG view, so
 * the animation replaces the still image.
 */
package party.bomb

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import org.libpag.PAGImageView

internal class PagRevealListener(private val imageView: ImageView, private val pagView: PAGImageView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator)
    {
        super.onAnimationEnd(animation)
        imageView.visibility = View.GONE
        pagView.visibility = View.VISIBLE
        pagView.play()
    }
}
