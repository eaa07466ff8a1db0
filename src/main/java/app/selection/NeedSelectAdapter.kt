/*
 * Lists relationship goals as selectable rows whose icon can be hidden for the whole adapter,
 * styling each row by the goal's isSelected flag. Clicks go through ItemClickListener with handler
 * value 0. That listener casts its arguments back and calls this adapter's clickListener with the
 * goal and the row, text and image views. The list is replaced wholesale through setItems.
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

class NeedSelectAdapter(
    val showIcon: Boolean,
    val clickListener: OnNeedClickListener
) :
    BaseQuickAdapter<RelationshipGoal, BaseViewHolder>(
        R.layout.item_selected_need,
        null
    ) {
    /**
     * Used only for selected rows; unselected rows fall back to Typeface.DEFAULT.
     */
    val selectedTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

    interface OnNeedClickListener {
        fun onNeedSelected(
            goal: RelationshipGoal,
            holder: View,
            tvText: TextView,
            imageView: ImageView
        )
    }

    override fun convert(helper: BaseViewHolder, item: RelationshipGoal) {
        helper.getView<TextView>(R.id.tag_name).apply {
            text = item.translation
            val imageView = helper.getView<ImageView>(R.id.iv)
                .apply { visibility = if (showIcon) View.VISIBLE else View.GONE }
            helper.itemView.setOnClickListener(
                ItemClickListener(
                    this@NeedSelectAdapter,
                    item,
                    helper,
                    this,
                    imageView,
                    0
                )
            )
            // Every bind writes all four states because holders are recycled.
            if (item.isSelected) {
                helper.itemView.isSelected = true
                isSelected = true
                imageView.setImageResource(R.mipmap.need_selected)
                typeface = selectedTypeface
            } else {
                helper.itemView.isSelected = false
                isSelected = false
                imageView.setImageResource(R.mipmap.need_unselected)
                typeface = Typeface.DEFAULT
            }
        }
    }

    /** Shows the given goals in place of the current ones (a null list shows none). */
    fun setItems(goals: List<RelationshipGoal>?) = setList(goals)
}
