/*
 * Defers a deleteActivity call on the view model's api with the given string parameters; the
 * request runs only when the suspend function is invoked.
 */
package party.activitynotice

import party.activitynotice.ActivityNoticeViewModel as PartyActivityNoticeViewModel
import com.sylabex.ofo.network.IResult

internal class DeleteActivityCoroutine(
    private val viewModel: PartyActivityNoticeViewModel,
    private val params: HashMap<String, String>
) : suspend () -> IResult<Any> {
    override suspend fun invoke(): IResult<Any> = viewModel.api.deleteActivity(params)
}
