/*
 * Binds each tag item to the single text view of the pager tag row, showing its name and copying
 * its selection flag onto the view's selected state.
 */
package app.profile.photo

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.user.entity.TagItem

class PagerTagAdapter : BaseQuickAdapter<TagItem, BaseViewHolder>(R.layout.item_pager_tag) {

    override fun convert(holder: BaseViewHolder, item: TagItem) {
        holder.getView<TextView>(R.id.tag).run {
            text = item.tag_name
            // Selection is set on every bind, in both directions, so a recycled view never keeps
            // the selected state of the tag it showed before.
            isSelected = item.isSelected
        }
    }

}
