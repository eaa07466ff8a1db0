/*
 * Handles a tap on a goal tag in RelationshipGoalDialog by clearing the previous selection,
 * marking the goal whose tag matches and refreshing the adapter. It then shows loading, asks the
 * view model to save the goal and logs a click event.
 */
package app.profile

import analytics.GAEvent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.selection.NeedSelectAdapter
import com.sylabex.ofo.business.login.entity.RelationshipGoal

class GoalTagClickListener(private val owner: RelationshipGoalDialog) : NeedSelectAdapter.OnNeedClickListener {
    override fun onNeedSelected(
            tagItem: RelationshipGoal,
            itemView: View,
            textView: TextView,
            imageView: ImageView
    ) {
        val goals = owner.relationshipGoals
        goals?.find { it.isSelected }?.apply { isSelected = false }
        goals?.find { TextUtils.equals(tagItem.tag, it.tag) }?.apply { isSelected = true }
        if (goals != null) {
            // adapter must already be set on the owner before any tap, or this throws.
            owner.adapter!!.setList(goals)
        }
        owner.showLoading()
        owner.viewModel.updateRelationshipGoal(tagItem)
        GAEvent("click").apply {
            putString("page_name", "personal")
            putString("page_element", "select_goals")
            putString("campaign", "common")
        }.track3()
    }
}
