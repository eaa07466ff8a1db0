/*
 * Request block shared by shareActivity and shareNotice: sends the captured params to the
 * service's shareActivity and returns its IResult.
 */
package party.activitynotice

import com.sylabex.ofo.network.IResult
import java.util.HashMap

public class ShareActivityCoroutine(
    private val viewModel: ActivityNoticeViewModel,
    private val params: HashMap<String, String>
) : suspend () -> IResult<*> {
    override suspend fun invoke(): IResult<*> {
        return viewModel.service.shareActivity(params)
    }
}
