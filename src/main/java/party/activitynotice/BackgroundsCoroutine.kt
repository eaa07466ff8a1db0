/*
 * Request block for getBackgrounds: returns the service's getBackgrounds result, typed only as
 * Any.
 */
package party.activitynotice

public class BackgroundsCoroutine(
    private val viewModel: ActivityNoticeViewModel
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        return viewModel.service.getBackgrounds()
    }
}
