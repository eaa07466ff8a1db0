/*
 * Restores a profile card's tag row to full opacity when run.
 */
package app.chat.popup

import com.sylabex.ofo.business.chat.views.ProfileCardView

class FadeInRunnable(val card: ProfileCardView) : Runnable {
    override fun run() {
        card.binding.labelContent.alpha = 1.0f
    }
}
