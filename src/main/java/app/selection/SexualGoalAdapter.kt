/*
 * Lists relationship goals as cards with a background, a description text and a check image,
 * styled from each goal's isSelected flag. A tap on the card content passes only the goal to the
 * listener, so restyling relies on the data being changed and the list rebound. The spacer height,
 * and whether the description follows selection, are fixed per adapter by its constructor.
 */
package app.selection

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.chad.library.adapter.base.BaseQuickAdapter

class SexualGoalAdapter(
    val listener: OnSexualGoalClickListener,
    val descriptionHeight: Int,
    val showDescription: Boolean
) : BaseQuickAdapter<RelationshipGoal, BaseViewHolder>(R.layout.item_selected_sexual, null) {

    interface OnSexualGoalClickListener {
        fun onSexualGoalSelected(goal: RelationshipGoal)
    }

    override fun convert(helper: BaseViewHolder, item: RelationshipGoal) {
        helper.getView<ConstraintLayout>(R.id.cl_content)
            .setOnClickListener {
                listener.onSexualGoalSelected(item)
            }
        val ivBg = helper.getView<AppCompatImageView>(R.id.iv_bg)
        val tvDesc = helper.getView<AppCompatTextView>(R.id.tv_desc)
        val ivSelect = helper.getView<AppCompatImageView>(R.id.iv_select)
        val space = helper.getView<View>(R.id.space)
        (space.layoutParams as LinearLayout.LayoutParams).let { layoutParams ->
            layoutParams.height = descriptionHeight
            space.layoutParams = layoutParams
        }
        if (showDescription) {
            tvDesc.apply { isSelected = item.isSelected}
        } else {
            tvDesc.setTextColor(Color.parseColor("#141C2F"))
        }
        ivBg.isSelected = (item.isSelected)
        tvDesc.text = item.translation
        if (item.isSelected) {
            ivSelect.setImageResource(R.mipmap.icon_sexual_select)
        } else {
            // Resource 0 clears the check image for unselected cards.
            ivSelect.setImageResource(0)
        }
    }

    /** Shows the given goals in place of the current ones (a null list shows none). */
    fun setItems(goals: List<RelationshipGoal>?) = setList(goals)
}
