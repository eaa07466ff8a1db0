/*
 * On success, sets isSubscribed to the state given at construction and ignores the result.
 */
package party.activitynotice

public class SubscribedStateCallback(
    private val viewModel: ActivityNoticeViewModel,
    private val state: Boolean
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        viewModel.isSubscribed.setValue(state)
    }
}
