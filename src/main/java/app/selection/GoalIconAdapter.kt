/*
 * Lists relationship goals with a selected or unselected icon, taking its layout and starting
 * goals from the caller; a non-null list is copied into a new mutable list first. Row clicks go to
 * an OnGoalIconClickListener with the goal and the row, text and image views. The listener is
 * assigned after construction, and restyling follows the goal's isSelected flag on the next bind.
 */
package app.selection

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.chad.library.adapter.base.BaseQuickAdapter

class GoalIconAdapter(layoutResId: Int, data: List<RelationshipGoal>?) :
    BaseQuickAdapter<RelationshipGoal, BaseViewHolder>(layoutResId, data?.toMutableList()) {

    interface OnGoalIconClickListener {
        fun onGoalIconSelected(
            tag: RelationshipGoal,
            view: View,
            tvTag: TextView,
            imageView: ImageView
        )
    }

    /**
     * Must be assigned before any row is clicked; reading an unassigned lateinit property throws.
     */
    lateinit var listener: OnGoalIconClickListener

    override fun convert(holder: BaseViewHolder, item: RelationshipGoal) {
        holder.getView<TextView>(R.id.tag_name).apply {
            text = item.translation
            val imageView = holder.getView<ImageView>(R.id.iv)
            holder.itemView.setOnClickListener {
                listener.onGoalIconSelected(item, holder.itemView, this, imageView)
            }
            // The row, text and icon are all reset in both branches, so recycled holders carry no
            // stale state.
            if (item.isSelected) {
                holder.itemView.isSelected = true
                isSelected = true
                imageView.setImageResource(R.mipmap.need_selected)
            } else {
                holder.itemView.isSelected = false
                isSelected = false
                imageView.setImageResource(R.mipmap.need_unselected)
            }
        }
    }
}
