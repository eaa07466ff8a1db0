/*
 * On a successful match result, tracks an "instant_chat" analytics event carrying the match id and
 * the other user's virtual uid.
 */
package home.viewmodel

import analytics.GAEvent
import app.core2.TimeUtils
import com.sylabex.ofo.business.match.entity.OfoMatchResult

class MatchSuccessTracker(private val matchId: String, private val viewModel: MainHomeModel) : (OfoMatchResult) -> Unit {
    override fun invoke(result: OfoMatchResult) {
        GAEvent("instant_chat").apply {
            putString("action", "match_success")
            putString("match_id", matchId)
            putString("other_virtual_uid", result.other_user_info.virtual_uid)
            // Interval since StartMatchResultHandler stored the request time; if no timestamp is
            // stored, zero is subtracted.
            putLong(TimeUtils.now() - (viewModel.timestampLive.value?.second ?: 0L), "participate_interval")
            putString("source", "lack_im")
        }.track2()
    }
}
