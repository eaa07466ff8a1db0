package app.category.actions

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import analytics.GAEvent
import app.ui.binding.CategoryFilterBinding
import com.sylabex.app.R
import com.sylabex.ofo.business.home.category.LikeYouActivity

/**
 * Commits a transaction for the filter fragment and switches the like-you page to its empty state.
 */
class LikeYouPageSetup(val activity: LikeYouActivity, val fragment: CategoryFilterFragment) : (() -> Unit) {
    /**
     * Mirrors VerifiedPageSetup step for step; only the page name "like you" reported with the
     * impression event is different.
     */
    override operator fun invoke() {
        val supportFragmentManager: FragmentManager = activity.supportFragmentManager
        val beginTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.remove(fragment)
        beginTransaction.commitAllowingStateLoss()
        val gaEvent = GAEvent("impr")
        gaEvent.setPageName("like you")
        gaEvent.setCampaign("social")
        gaEvent.track2()
        (activity.getBinding() as CategoryFilterBinding).topBackground.setBackground(ContextCompat.getDrawable(activity, R.color.white))
        (activity.getBinding() as CategoryFilterBinding).topIcon.setImageResource(0)
        // The empty overlay is shown over a white top background with the top icon cleared, and its title and description are filled in below.
        val emptyIntercept: View = (activity.getBinding() as CategoryFilterBinding).flEmptyIntercept
        emptyIntercept.setVisibility(View.VISIBLE)
        (activity.getBinding() as CategoryFilterBinding).emptyInterceptDesc.setText(activity.getString(R.string.see_next_category))
        (activity.getBinding() as CategoryFilterBinding).emptyInterceptTitle.setText(activity.getString(R.string.not_at_the_moment))
    }
}
