/*
 * Lists relationship goals as selectable text rows, styling each row by the goal's isSelected flag
 * and handing clicks to the listener given at construction. Selection itself is not changed here.
 * The listener receives the goal and the row, text and image views, and the row restyles only when
 * the adapter rebinds it.
 */
package app.selection

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.chad.library.adapter.base.BaseQuickAdapter

class GoalAdapter(val clickListener: OnGoalClickListener) :
    BaseQuickAdapter<RelationshipGoal, BaseViewHolder>(R.layout.item_selected_need, null) {
    interface OnGoalClickListener {
        fun onGoalSelected(
            goal: RelationshipGoal,
            holder: View,
            tvText: TextView,
            imageView: ImageView
        )
    }

    /**
     * Both typefaces are built once per adapter and reused on every bind.
     */
    val unselectedTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    val selectedTypeface = Typeface.create("sans-serif", Typeface.BOLD)
    override fun convert(helper: BaseViewHolder, item: RelationshipGoal) {
        helper.getView<TextView>(R.id.tag_name).apply {
            text = item.translation
            val imageView = helper.getView<ImageView>(R.id.iv)
            helper.itemView.setOnClickListener {
                clickListener.onGoalSelected(item, helper.itemView, this, imageView)
            }
            // Both branches set every state, since a recycled holder may still show the previous
            // row's look.
            if (item.isSelected) {
                helper.itemView.isSelected = true
                isSelected = true
                typeface = selectedTypeface
            } else {
                helper.itemView.isSelected = false
                isSelected = false
                typeface = unselectedTypeface
            }
        }
    }
}
