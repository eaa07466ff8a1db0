/*
 * Base listener with final, empty bodies for four callbacks. Only onMatchMessage is left abstract,
 * so a subclass implements that one alone.
 */
package app.match

import com.sylabex.ofo.business.match.entity.MatchMessage
import com.sylabex.ofo.business.match.entity.OfoMatchResult

abstract class MatchListenerAdapter : MatchListener {
    final override fun onMatchStarted(type: String) {
    }

    final override fun onMatchSucceeded(result: OfoMatchResult) {
    }

    final override fun onMessageReceived(result: MatchMessage) {
    }

    final override fun onMatchError(code: Int, msg: String?) {
    }
}
