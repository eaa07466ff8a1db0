/*
 * Ends the card's unmute animation by swapping it for the static mute icon.
 */
package app.evbero.cardvoice

import android.view.animation.AlphaAnimation
import androidx.core.view.isVisible
import com.sylabex.party.roomcard.EvbeRoCardView
import org.libpag.PAGImageView

// Hides the unmute animation once it ends and fades the mute icon in.
class MuteIconAnimationListener(private val cardView: EvbeRoCardView) : PAGImageView.PAGImageViewListener {

    override fun onAnimationStart(view: PAGImageView?) {
    }

    override fun onAnimationEnd(view: PAGImageView?) {
        val binding = cardView.binding
        binding.pagviewUnmute.isVisible = false
        // Because the listener removes itself, this swap runs once per registration, even if the
        // view plays again.
        binding.pagviewUnmute.removeListener(this)

        // Fades the icon from fully transparent to opaque over 200 ms.
        val animation = AlphaAnimation(0F, 1F)
        animation.duration = 200L
        binding.ivMute.isVisible = true
        binding.ivMute.startAnimation(animation)
    }

    override fun onAnimationCancel(view: PAGImageView?) {
    }

    override fun onAnimationRepeat(view: PAGImageView?) {
    }

    override fun onAnimationUpdate(view: PAGImageView?) {
    }

}
