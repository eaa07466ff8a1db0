/*
 * Runs the same empty-state flow for the same-goal screen. It removes the filter fragment and logs
 * an impression. It then builds the empty overlay directly on the activity's binding: a white top
 * background, no top icon, the intercept panel made visible, and its text set.
 */
package app.category.actions

import analytics.GAEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.binding.CategoryFilterBinding
import com.sylabex.app.R
import com.sylabex.ofo.business.home.category.SameGoalActivity
import app.base.ext.ScreenUtils as DensityUtils

class SameGoalEmptyAction(val activity: SameGoalActivity, val listener: CategoryFilterFragment) : () -> Unit {

    override fun invoke() {
        // State loss is allowed, so the removal still commits if the activity has already saved
        // its state.
        activity.supportFragmentManager.beginTransaction()
            .remove(listener)
            .commitAllowingStateLoss()
        GAEvent("impr")
            .setPageName("same goal")
            .setCampaign("social")
            .track()
        (activity.binding as CategoryFilterBinding).topBackground.background = ContextCompat.getDrawable(activity,
            R.color.white)
        (activity.binding as CategoryFilterBinding).topIcon.setImageResource(0)
        (activity.binding as CategoryFilterBinding).flEmptyIntercept.visibility = View.VISIBLE
        (activity.binding as CategoryFilterBinding).emptyInterceptDesc.text = activity.getString(R.string.see_next_category)
        (activity.binding as CategoryFilterBinding).emptyInterceptTitle.text = activity.getString(R.string.not_at_the_moment)
        // The cast requires the icon's parent to be a LinearLayout; with any other parent this
        // line throws a ClassCastException.
        val iconLayoutParams =
            (activity.binding as CategoryFilterBinding).emptyInterceptIcon.layoutParams as LinearLayout.LayoutParams
        iconLayoutParams.topMargin = DensityUtils.dpToPx(85f)
        (activity.binding as CategoryFilterBinding).emptyInterceptIcon.layoutParams = iconLayoutParams
    }

}
