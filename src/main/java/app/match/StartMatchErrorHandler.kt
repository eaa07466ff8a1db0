/*
 * Handles a failed start by clearing only startResult, leaving posted callbacks and the floating
 * view alone unlike clearMatch. It then gives code 100 to every listener.
 */
package app.match

import com.sylabex.ofo.network.LitNetError

object StartMatchErrorHandler : (LitNetError) -> Unit {

    override fun invoke(error: LitNetError) {
        MatchModel.startResult = null
        MatchModel.listeners.forEach {
            it.onMatchError(100, error.message?:"")
        }
    }
}
