/*
 * Stores any invoked result, uncast, into the view model's shareResult LiveData.
 */
package party.activitynotice

import party.activitynotice.ActivityNoticeViewModel as PartyActivityNoticeViewModel

internal class LiveDataForwarder(private val viewModel: PartyActivityNoticeViewModel) : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        viewModel.shareResult.value = result
    }
}
