package app.profile

import android.text.TextUtils
import app.selection.SexualGoalAdapter
import com.sylabex.ofo.business.login.entity.RelationshipGoal

/**
 * Single-select by tag. The clicked item becomes selectedGoal before the confirm state is
 * recomputed.
 */
class GoalItemClickListener(private val owner: SexualOrientationDialog) : SexualGoalAdapter.OnSexualGoalClickListener {
    override fun onSexualGoalSelected(item: RelationshipGoal) {
        owner.displayedGoals?.find { it.isSelected }?.apply { isSelected = false }
        owner.displayedGoals?.find { TextUtils.equals(item.tag, it.tag) }?.apply { isSelected = true }
        owner.adapter.setList(owner.displayedGoals)
        owner.selectedGoal = item
        owner.updateConfirmButton()
    }
}
