/*
 * Click handler for relationship goal tags that works like a single-choice toggle. Clicking the
 * selected tag clears it, and clicking another tag moves the selection there. It writes the result
 * to the fragment's selectedGoal and refreshes the adapter from base.goals. It enables the
 * fragment's title view only while a goal is chosen, and tracks the first click once.
 */
package app.login.register

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import app.selection.GoalAdapter
import unnamed.newFromStrings

class RelationshipTagClickListener(private val base: RelationshipGoalFragment) : GoalAdapter.OnGoalClickListener {
    override fun onGoalSelected(tagItem: RelationshipGoal, itemView: View, textView: TextView, imageView: ImageView) {
        if (!base.goalChecked) {
            "click".newFromStrings("page_name", "need", "page_element", "tag").apply {
                putString("campaign", "register")
            }.track()
            base.goalChecked = true
        }

        val currentAdapter = base.adapter!!
        // Tags are compared by tag value, not by identity, to detect a repeat click.
        val old = currentAdapter.data.firstOrNull { it.isSelected }
        if (tagItem.tag == old?.tag) {
            tagItem.isSelected = false
            base.selectedGoal = null
        } else {
            old?.isSelected = false
            tagItem.isSelected = true
            base.selectedGoal = tagItem
        }
        // Redraws the list from base.goals, which holds the same items whose isSelected flags were
        // just changed.
        base.adapter!!.setList(base.goals)
        base.binding.title.isEnabled = base.selectedGoal != null
    }

}
