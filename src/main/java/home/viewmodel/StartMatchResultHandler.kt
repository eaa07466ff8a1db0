package home.viewmodel

import app.core2.TimeUtils
import com.sylabex.ofo.business.match.entity.StartMatchResult

class StartMatchResultHandler(private val viewModel: MainHomeModel) : (StartMatchResult) -> Unit {
    override fun invoke(result: StartMatchResult) {
        // Stores request_id with the current time. MatchSuccessTracker reads that second value
        // back.
        viewModel.timestampLive.setValue(result.request_id to TimeUtils.now())
        // Pending as a match started on the match screen: its match message then opens the match.
        app.match.StartMatchHandler(result.type ?: "instant").invoke(result)
    }
}
