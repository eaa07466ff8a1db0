package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.party.view.Countdown
import com.sylabex.party.entity.Gift
import org.libpag.PAGFile
import org.libpag.PAGImageView
import org.libpag.PAGScaleMode

/**
 * The gift animation over a seat's avatar: an animated image (NORMAL, PRECIOUS, put in
 * animImageView by the avatar view) or a PAG file (the *_PAG types, whose file the type carries in
 * path). currentGift and countdown belong to the gift showing; stopGiftAnim ends it.
 */
class PartyAvatarGiftAnimView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    enum class AnimType {
        NORMAL, PRECIOUS, NORMAL_PAG, PRECIOUS_PAG, SMALL_PAG, CUSTOM_PAG;

        /** Local file of the PAG animation this type plays; set before the type is played. */
        var path: String? = null
    }

    var animImageView: ImageView? = null
    val giftImageView: ImageView?
        get() = animImageView
    var pagImageView: PAGImageView? = null
    var currentGift: Gift? = null
    var countdown: Countdown? = null

    /** Plays the file of a PAG type, repeatCount times (0 loops until stopped); a type with no file plays nothing. */
    fun playAnim(animType: AnimType, repeatCount: Int) {
        val path = animType.path
        if (path.isNullOrEmpty()) return
        val view = pagImageView ?: PAGImageView(context).also {
            pagImageView = it
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        view.visibility = View.VISIBLE
        view.setComposition(PAGFile.Load(path))
        view.setRepeatCount(repeatCount)
        view.setScaleMode(PAGScaleMode.Zoom)
        view.play()
    }

    /** Hides the animation showing and clears the image. */
    fun reset() {
        pagImageView?.apply {
            pause()
            setComposition(null)
            visibility = View.GONE
        }
        animImageView?.setImageDrawable(null)
    }

    /** Ends the gift: stops its timer, clears the animation and forgets the gift. */
    fun stopGiftAnim() {
        countdown?.let {
            it.ticker?.cancel()
            it.isRunning = false
        }
        countdown = null
        currentGift = null
        reset()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopGiftAnim()
    }
}
