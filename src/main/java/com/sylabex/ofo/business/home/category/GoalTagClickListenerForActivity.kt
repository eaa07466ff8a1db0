/*
 * Handles a goal tap on the activity screen by moving the selected flag to the goal with the
 * tapped tag, redrawing the list and highlighting the activity's button.
 */
package com.sylabex.ofo.business.home.category

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ofo.business.login.entity.RelationshipGoal

class GoalTagClickListenerForActivity(private val activity: SameGoalActivity) :
    SelectedSameGoalAdapter.OnGoalClickListener {
    override fun onClick(
        tagItem: RelationshipGoal, itemView: ConstraintLayout,
        textView: TextView,
        imageView: ImageView,
    ) {
        activity.goals?.firstOrNull { it.isSelected }?.isSelected = false
        activity.goals?.firstOrNull { TextUtils.equals(tagItem.tag, it.tag) }?.isSelected = true
        activity.goals?.let { activity.adapter!!.setList(it) }
        // Unlike the dialog listener, this asks for no save and shows no loading; only the
        // button's look changes.
        activity.binding.button.apply {
            isSelected = true
            textSize = 17f
        }
    }
}
