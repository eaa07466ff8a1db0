/*
 * Enforces single selection on `LookingForDialog`'s relationship-goal tags: it unselects the
 * current one, marks the tapped tag, refreshes the adapter, stores the choice and enables the
 * title text.
 */
package app.bio

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.selection.NeedSelectAdapter

import com.sylabex.ofo.business.login.entity.RelationshipGoal

class RelationshipGoalTagListener(
    val lookingForDialog: LookingForDialog
) : NeedSelectAdapter.OnNeedClickListener {
    override fun onNeedSelected(
        tagItem: RelationshipGoal,
        view: View,
        itemText: TextView,
        icon: ImageView
    ) {
        // Only the first selected item is cleared, and tags are matched by equal `tag` text.
        lookingForDialog.relationshipGoals?.firstOrNull { it.isSelected }?.isSelected = false
        lookingForDialog.relationshipGoals?.firstOrNull { TextUtils.equals(tagItem.tag, it.tag) }?.isSelected = true
        val goals = lookingForDialog.relationshipGoals
        if (goals != null) {
            lookingForDialog.adapter!!.setList(goals)
        }
        lookingForDialog.selectedGoal = tagItem
        lookingForDialog.binding.titleText.isEnabled = true
    }
}
