/*
 * On a successful start, records the match type and stores the result. It then schedules a timeout
 * after match_time seconds and notifies listeners; for example, a match_time of 30 posts the
 * timeout 30000 ms later.
 */
package app.match

import com.sylabex.ofo.business.match.entity.StartMatchResult

class StartMatchHandler(private val type: String) : (StartMatchResult) -> Unit {
    override fun invoke(it: StartMatchResult) {
        // Stored on the result so that the background listener can later stop the match with this
        // type.
        it.type = type
        MatchModel.startResult = it
        MatchModel.handler.value.postDelayed(
            MatchTimeoutRunnable(
                3
            ), it.match_time * 1000L
        )
        MatchModel.listeners.forEach {
            it.onMatchStarted(type)
        }
    }
}
