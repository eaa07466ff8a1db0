/*
 * When invoked, removes the filter fragment from the near-you screen, logs a social-campaign
 * impression, then asks the activity to show an empty state with one icon and two strings.
 */
package app.category.actions

import analytics.GAEvent
import com.sylabex.app.R
import com.sylabex.ofo.business.home.category.NearYouActivity

class NearYouEmptyAction(
    val activity: NearYouActivity,
    val listener: CategoryFilterFragment,
) : () -> Unit {

    override fun invoke() {
        // State loss is allowed, so the removal still commits after the activity has saved its
        // state.
        activity.supportFragmentManager.beginTransaction()
            .remove(listener)
            .commitAllowingStateLoss()
        GAEvent("impr")
            .setPageName("near you")
            .setCampaign("social")
            .track()
        activity.showPermissionDenied(
            R.mipmap.icon_category_filter_empty,
            R.string.see_next_category,
            R.string.not_at_the_moment,
        )
    }

}
