/*
 * Opens one of two profile tag screens by type. Type 0 shows the zodiac editor through the
 * fragment's childFragmentManager with an empty tag. Any other value shows the liked-count screen
 * with the fragment's likedCount in its arguments. Each path logs a click after the screen is
 * shown.
 */
package app.profile2

import com.blankj.utilcode.util.ActivityUtils
import android.view.View
import analytics.GAEvent
import app.profile.BeLikedFragment
import app.profile.ZodiacEditFragment
import app.ui2.showFragment
import common.bundle.BundleUtils

class ProfileTagClickListener(
    private val fragment: PersonalFragment,
    private val type: Int
) : View.OnClickListener {
    @Override
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                ZodiacEditFragment().show(
                    fragment.childFragmentManager, ""
                )
                GAEvent("click").apply {
                    putString("page_name", "personal")
                }.let {
                    androidx.exifinterface.media.TrackingHelpers.trackWith(it, "page_element", "zodiac", "campaign", "common")
                }
            }
            else -> {
                // This screen goes on whatever activity ActivityUtils reports as top, not through
                // the fragment's own host.
                BeLikedFragment().also { dialog ->
                    dialog.arguments = BundleUtils.getBundle(Pair("count", fragment.likedCount))
                }.also { ActivityUtils.getTopActivity().showFragment(it) }
                GAEvent("click").apply {
                    putString("page_name", "personal")
                }.let {
                    androidx.exifinterface.media.TrackingHelpers.trackWith(it, "page_element", "surpass", "campaign", "social")
                }
            }
        }
    }
}
