/*
 * Shows an exception's message to the user and ignores exceptions without one.
 */
package app.party.envelope

import app.ui2.ImageUrlUtils

object ErrorToastHandler : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        e.message?.let {
            ImageUrlUtils.showMessage(it)
        }
    }
}
