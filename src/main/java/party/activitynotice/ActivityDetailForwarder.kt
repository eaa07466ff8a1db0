/*
 * Casts a finished fetch result to ActivityDetailInfo and stores it in the view model's
 * activityDetail; any other type throws ClassCastException.
 */
package party.activitynotice

import party.activitynotice.ActivityNoticeViewModel as PartyActivityNoticeViewModel
import com.sylabex.party.entity.ActivityDetailInfo

internal class ActivityDetailForwarder(private val viewModel: PartyActivityNoticeViewModel) :
    Function1<Any, Unit> {
    override fun invoke(result: Any) {
        viewModel.activityDetail.value = result as ActivityDetailInfo
    }
}
