package party.activitynotice

import java.util.HashMap

/**
 * params are sent as given; this class adds or checks no keys.
 */
public class ShareActivityCoroutine(
    private val viewModel: ActivityNoticeViewModel,
    private val params: HashMap<String, String>
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        return viewModel.service.shareActivity(params)
    }
}
