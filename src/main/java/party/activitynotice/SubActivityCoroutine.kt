/*
 * Request block for the view model's subscribe: sends its body, with is_sub "1" or "0", to
 * subOrUnsubActivity.
 */
package party.activitynotice

import com.sylabex.ofo.network.IResult
import java.util.HashMap

public class SubActivityCoroutine(
    private val viewModel: ActivityNoticeViewModel,
    private val body: HashMap<String, String>
) : suspend () -> IResult<Any> {
    override suspend fun invoke(): IResult<Any> {
        return viewModel.service.subOrUnsubActivity(body)
    }
}
