/*
 * Handles a tap on a relationship-goal icon. It toggles the goal in the dialog's selectedGoals and
 * updates the item's selected state and icon to match. New selections are capped by the config
 * value max_aptitude, which defaults to 2. The click event is logged first, so it is sent even for
 * taps that are rejected.
 */
package app.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import analytics.GAEvent
import app.config3.ConfigCache
import app.selection.GoalIconAdapter
import app.ui2.showMessage
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.RelationshipGoal

class RelationshipGoalSelectListener(val fragment: EditRelationshipDialog) : GoalIconAdapter.OnGoalIconClickListener {
    override fun onGoalIconSelected(tagItem: RelationshipGoal,
            itemView: View, textView: TextView, imageView: ImageView) {
        val gaParams = GAEvent("click")
        gaParams.putString("page_name", "personal")
        androidx.exifinterface.media.TrackingHelpers.trackWith(gaParams, "page_element", "choose_sexual", "campaign", "common")
        val selectedGoals = fragment.selectedGoals
        // 如果已经选中，则取消选中
        if (selectedGoals.contains(tagItem)) {
            fragment.selectedGoals.remove(tagItem)
            itemView.isSelected = false
            textView.isSelected = false
            imageView.setImageResource(R.mipmap.need_unselected)
        } else {
            // 如果没有超过指定数量，则选中
            if (fragment.selectedGoals.size == ConfigCache.getInt("max_aptitude", 2)) {
                showMessage(fragment.getString(R.string.the_number_of_selected))
                // Returning here skips updateConfirmButton, because the selection has not changed.
                return
            } else {
                fragment.selectedGoals.add(tagItem)
                itemView.isSelected = true
                textView.isSelected = true
                imageView.setImageResource(R.mipmap.need_selected)
            }
        }
        fragment.updateConfirmButton()
    }
}
