/*
 * Error callback that logs a party_invitation pull_request_fail event, ignoring the error itself.
 */
package home.viewmodel

import analytics.GAEvent
import com.sylabex.ofo.network.LitNetError

object PullRequestFailLogger : (LitNetError) -> Unit {
    override fun invoke(p1: LitNetError) {
        GAEvent("party_invitation").setAction("pull_request_fail").track2()
    }
}
