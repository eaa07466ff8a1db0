/*
 * Receives the poster list from a request and posts it into backgrounds.
 */
package party.activitynotice

public class BackgroundsCallback(
    private val viewModel: ActivityNoticeViewModel
) : Function1<List<String>, Unit> {
    override fun invoke(list: List<String>) {
        viewModel.backgrounds.setValue(list)
    }
}
