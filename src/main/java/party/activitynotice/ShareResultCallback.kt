/*
 * Writes any received result into the view model's subscribeResult.
 */
package party.activitynotice

public class ShareResultCallback(
    private val viewModel: ActivityNoticeViewModel
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        viewModel.subscribeResult.setValue(it)
    }
}
