/*
 * Handles a tap on the zodiac confirm control. It logs a "click" analytics event for the personal
 * page, shows the fragment's loading state and then launches the view model's zodiac update for
 * index, with ZodiacIndexUpdater handling the result.
 */
package app.profile

import analytics.GAEvent
import android.view.View
import app.viewmodel.UpdateZodiacSuspendLambda
import app.viewmodel.ZodiacIndexUpdater

class ZodiacFragmentClickListener(
    val target: ZodiacEditFragment,
    val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val event = GAEvent("click")
        event.put("page_name", "personal")
        androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", "confirm_zodiac", "campaign", "common")
        // Loading is shown before the request is launched, so it is visible while the update runs.
        target.showLoading()
        val vm = target.viewModel
        vm.launchWithResult(
            UpdateZodiacSuspendLambda(vm, index, null),
            ZodiacIndexUpdater(vm, index),
            null,
        )
    }
}
