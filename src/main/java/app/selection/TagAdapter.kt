/*
 * Lists tags as selectable text rows, taking its layout and starting tags from the caller. Each
 * row click is reported with the tag, row and text view to a listener assigned after construction.
 */
package app.selection

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.user.entity.TagItem
import com.chad.library.adapter.base.BaseQuickAdapter

class TagAdapter(layoutResId: Int, data: List<TagItem>?) :
    BaseQuickAdapter<TagItem, BaseViewHolder>(layoutResId, data?.toMutableList()) {

    interface OnTagClickListener {
        fun onTagSelected(tag: TagItem, view: View, tvTag: TextView)
    }

    /**
     * Assign before rows can be clicked; an unassigned lateinit throws on access.
     */
    lateinit var listener: OnTagClickListener

    override fun convert(holder: BaseViewHolder, item: TagItem) {
        holder.getView<TextView>(R.id.tag_name).apply {
            text = item.tag_name
            holder.itemView.setOnClickListener {
                listener.onTagSelected(item, holder.itemView, this)
            }
            // Both branches reset the state for recycled holders.
            if (item.isSelected) {
                holder.itemView.isSelected = true
                isSelected = true
            } else {
                holder.itemView.isSelected = false
                isSelected = false
            }
        }
    }
}
