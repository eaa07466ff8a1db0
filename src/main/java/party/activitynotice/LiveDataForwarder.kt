package party.activitynotice

import com.sylabex.party.activitynotice.PartyActivityNoticeViewModel

/**
 * Stores any result in shareResult, replacing the previous value.
 */
internal class LiveDataForwarder(private val viewModel: PartyActivityNoticeViewModel) : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        viewModel.shareResult.value = result
    }
}
