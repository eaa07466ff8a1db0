package app.evbero.cardvoice

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips a view to its bounds with corners of [radius] pixels (used with clipToOutline).
 */
class RoundOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
    }
}

/** The same rounded outline, under the second name the room card uses for its background. */
typealias RoundOutlineProvider2 = RoundOutlineProvider
