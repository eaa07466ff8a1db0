package party.activitynotice

import java.util.HashMap

/**
 * One endpoint serves both subscribe and unsubscribe; the body decides which.
 */
public class SubActivityCoroutine(
    private val viewModel: ActivityNoticeViewModel,
    private val body: HashMap<String, String>
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        return viewModel.service.subOrUnsubActivity(body)
    }
}
