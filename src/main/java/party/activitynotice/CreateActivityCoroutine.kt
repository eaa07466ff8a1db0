/*
 * Defers a createActivity request through the view model's service, not its api, with the given
 * parameter map; nothing is sent until invoked.
 */
package party.activitynotice

import party.activitynotice.ActivityNoticeViewModel as PartyActivityNoticeViewModel
import com.sylabex.ofo.network.IResult

internal class CreateActivityCoroutine(
    private val viewModel: PartyActivityNoticeViewModel,
    private val params: HashMap<String, Any>
) : suspend () -> IResult<Any> {
    override suspend fun invoke(): IResult<Any> = viewModel.service.createActivity(params)
}
