/*
 * Binds each RelationshipGoal into a row, showing its translation as the label and its icon, and
 * shows its isSelected flag through the background's selected state and a check image. Taps on the
 * content area go to the supplied listener along with the row's views.
 */
package com.sylabex.ofo.business.home.category

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import app.ui2.loadImage
import com.chad.library.adapter.base.BaseQuickAdapter

class SelectedSameGoalAdapter(val listener:OnGoalClickListener) : BaseQuickAdapter<RelationshipGoal, BaseViewHolder>(
    R.layout.item_selected_same_goal, null) {

    interface OnGoalClickListener{
        /**
         * The imageView argument receives the check image (R.id.iv), not the icon.
         */
        fun onClick(data:RelationshipGoal,constraintLayout:ConstraintLayout,tvName:TextView,imageView:ImageView)
    }

    override fun convert(holder: BaseViewHolder, item: RelationshipGoal) {
        val tvName = holder.getView<TextView>(R.id.tag_name)
        val ivIcon = holder.getView<ImageView>(io.rong.imkit.R.id.iv_icon)

        tvName.text = item.translation
        ivIcon.loadImage( item.icon)

        val ivSelect = holder.getView<ImageView>(R.id.iv)
        val clContent = holder.getView<ConstraintLayout>(R.id.cl_content)
        val ivBg = holder.getView<ImageView>(R.id.iv_bg)

        clContent.setOnClickListener { listener.onClick(item, clContent, tvName,ivSelect) }

        // Both branches set both views because recycled holders keep the previous item's state;
        // resource 0 clears the check image.
        if(item.isSelected){
            ivBg.isSelected = true
            ivSelect.setImageResource(R.mipmap.icon_item_same_goal_selected)
        }else{
            ivBg.isSelected = false
            ivSelect.setImageResource(0)
        }
    }
}
