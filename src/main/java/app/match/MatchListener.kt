/*
 * Callbacks that MatchModel.listeners get as a match starts, succeeds, fails or sends messages.
 */
package app.match

import com.sylabex.ofo.business.match.entity.MatchMessage
import com.sylabex.ofo.business.match.entity.OfoMatchResult

interface MatchListener {

    fun onMatchStarted(type: String)

    fun onMatchSucceeded(result: OfoMatchResult)

    fun onMessageReceived(result: MatchMessage)

    /**
     * Codes used in the shown code: 100 for a failed request, 3 after a stop succeeds, 1 for stop
     * error -333.
     */
    fun onMatchError(code: Int, msg: String?)

    fun onMatchMessage(message: MatchMessage)
}
