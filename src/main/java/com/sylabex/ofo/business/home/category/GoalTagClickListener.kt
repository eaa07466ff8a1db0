/*
 * Handles a goal tap in the same-goal dialog by moving the selected flag to the tapped goal,
 * redrawing the list and asking the view model to save it.
 */
package com.sylabex.ofo.business.home.category

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ofo.business.login.entity.RelationshipGoal

class GoalTagClickListener(private val fragment: SameGoalFragment) :
    SelectedSameGoalAdapter.OnGoalClickListener {
    override fun onClick(
        tagItem: RelationshipGoal, itemView: ConstraintLayout,
        textView: TextView,
        imageView: ImageView,
    ) {
        // Only the first selected entry is cleared, so a single-selection list stays single.
        fragment.goals?.firstOrNull { it.isSelected }?.isSelected = false
        fragment.goals?.firstOrNull { TextUtils.equals(tagItem.tag, it.tag) }?.isSelected = true
        fragment.goals?.let { fragment.adapter!!.setList(it) }
        fragment.showLoading()
        fragment.viewModel.updateRelationshipGoal(tagItem)
    }
}
