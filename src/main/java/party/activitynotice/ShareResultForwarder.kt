/*
 * Stores any invoked result into the view model's actionResult LiveData, whereas LiveDataForwarder
 * writes to shareResult.
 */
package party.activitynotice

import party.activitynotice.ActivityNoticeViewModel as PartyActivityNoticeViewModel

internal class ShareResultForwarder(private val viewModel: PartyActivityNoticeViewModel) : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        viewModel.actionResult.value = result
    }
}
