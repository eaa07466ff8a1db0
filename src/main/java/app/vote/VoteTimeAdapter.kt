/*
 * Shows a list of time strings with one selected row: convert marks a row selected and bold when
 * its absolute adapter position equals selectedPosition. Nothing here refreshes rows, so a caller
 * that changes the selection must notify the adapter for the styles to update.
 */
package app.vote

import android.graphics.Typeface
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RootTextBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter.base.BaseQuickAdapter

class VoteTimeAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.view_vote_choose_time, null) {
    //内部维护选中位置，记录当前选中item
    @JvmField
    var selectedPosition: Int = 0
    val selectedIndex: Int get() = selectedPosition

    /** The deadline entries shown. */
    val items: List<String> get() = data

    /**
     * Reads and writes the base adapter's item click listener under this name.
     */
    var itemClickListener: com.chad.library.adapter.base.listener.OnItemClickListener?
        get() = getOnItemClickListener()
        set(value) = setOnItemClickListener(value)

    override fun convert(holder: BaseViewHolder, item: String) {
        val itemView = holder.itemView
        val tvTime = ViewBindings.findChildViewById(itemView, R.id.tv_time) as TextView?
        if (tvTime == null) {
            val resourceName = itemView.resources.getResourceName(R.id.tv_time)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = itemView as ConstraintLayout
        RootTextBinding(layout, tvTime)
        //根据选中位置切换样式
        layout.setSelected(holder.getAbsoluteAdapterPosition() == selectedPosition)
        tvTime.setText(item)
        //改变选中TextView样式
        tvTime.setTypeface(null,
            if (layout.isSelected()) Typeface.BOLD else Typeface.NORMAL)
    }
}
