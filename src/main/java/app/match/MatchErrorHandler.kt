/*
 * Handles a failed match request by clearing match state, then giving every listener code 100 and
 * the error message, or "" if none.
 */
package app.match

import com.sylabex.ofo.network.LitNetError

object MatchErrorHandler : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        MatchModel.clearMatch()
        MatchModel.listeners.forEach {
            it.onMatchError(100, error.message ?: "")
        }
    }
}
