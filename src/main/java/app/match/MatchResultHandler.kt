/*
 * Handles a successful perform-match response. It clears pending state, tags the result with the
 * message's record_id, notifies listeners, stores the result as matchResult, and opens the
 * "/match" route with the type and result.
 */
package app.match

import app.route.DeepLinkBuilder
import com.sylabex.ofo.business.match.entity.MatchMessage
import com.sylabex.ofo.business.match.entity.OfoMatchResult

class MatchResultHandler(private val type: String, private val message: MatchMessage) :
    (OfoMatchResult) -> Unit {
    override fun invoke(res: OfoMatchResult) {
        MatchModel.clearMatch()
        MatchModel.listeners.forEach {
            // Assigned before each listener call, so the record_id is copied only when at least
            // one listener exists.
            res.record_id = message.record_id
            it.onMatchSucceeded(res)
        }
        MatchModel.matchResult = res
        DeepLinkBuilder.buildUri("/match")
            .putExtra("type", type)
            .putExtra("result", res)
            .start(null)
    }
}
