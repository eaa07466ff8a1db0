/*
 * Shows a network error's message on screen; errors with a null message are ignored.
 */
package com.sylabex.party.activitynotice

import com.sylabex.ofo.network.LitNetError
import app.ui2.showMessage

object ErrorToastHandler : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        error.message?.let {
            it.showMessage()
        }
    }
}
