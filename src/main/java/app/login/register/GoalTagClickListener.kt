/*
 * Toggles a relationship-goal tag when it is tapped. The tag is added to or removed from both
 * goalOptions and selectedTags on the fragment, and the item view, text, icon and the tag's
 * selected flag are set to match. The goal is then sent to the view model behind a loading dialog.
 */
package app.login.register

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.selection.GoalAdapter
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import java.util.ArrayList
import unnamed.newFromStrings

class GoalTagClickListener(
    val fragment: RegisterNeedFragment
) : GoalAdapter.OnGoalClickListener {

    override fun onGoalSelected(
        tagItem: RelationshipGoal,
        itemView: View,
        textView: TextView,
        imageView: ImageView
    ) {
        // The tag click event is tracked only while submitted is false, so it is sent once until
        // something resets the flag.
        if (!fragment.submitted) {
            val event = newFromStrings("click", "page_name", "need", "page_element", "tag")
            event.putString("campaign", "register")
            event.track2()
            fragment.submitted = true
        }

        if (fragment.goalOptions == null) fragment.goalOptions = ArrayList()

        // Whether the tag is in goalOptions decides the direction, so a second tap on the same tag
        // undoes the first.
        if (fragment.goalOptions!!.contains(tagItem)) {
            fragment.goalOptions!!.remove(tagItem)
            fragment.selectedTags.remove(tagItem)
            // 未选中
            itemView.isSelected = false
            textView.isSelected = false
            tagItem.selected = false
            imageView.setImageResource(R.mipmap.need_unselected)
        } else {
            fragment.goalOptions!!.add(tagItem)
            fragment.selectedTags.add(tagItem)
            // 选中
            itemView.isSelected = true
            textView.isSelected = true
            tagItem.selected = true
            imageView.setImageResource(R.mipmap.need_selected)
        }
        // updateRelationshipGoal is called on both select and deselect, with only the tapped tag.
        fragment.showLoadingDialog()
        fragment.viewModel.updateRelationshipGoal(tagItem)
    }
}
