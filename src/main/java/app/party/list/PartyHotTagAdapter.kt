/*
 * Binds hot tags, each a (flag, text) pair, to a filter chip that shows the text. A row is drawn
 * selected when selectedTags holds an equal pair, and equality compares both the Boolean and the
 * text. Sources reported by isKnokSource or isInSource get their own color list and background.
 */
package app.party.list

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import databinding.ItemPartyHotListTagBinding
import java.util.ArrayList

/**
 * 类描述： 房间列表标签adapter
 *
 */
class PartyHotTagAdapter : com.chad.library.adapter.base.BaseQuickAdapter<Pair<Boolean, String>, BaseViewHolder>(R.layout.item_party_hot_list_tag, null) {
    /**
     * 所有点击过了的
     */
    val selectedTags = ArrayList<Pair<Boolean, String>>()

    /** The chosen hot tags as (name, id) pairs; the Hot Room list asks for their rooms first. */
    val pendingTabScroll = ArrayList<Pair<String, Int>>()
    override fun convert(holder: BaseViewHolder, item: Pair<Boolean, String>) {
        // 绑定对象缓存在itemView的tag中
        val dataBinding = holder.itemView.tag as? ItemPartyHotListTagBinding
            ?: ItemPartyHotListTagBinding.bind(holder.itemView).apply {
                holder.itemView.tag = this
            }
        val isKnok = OfoApp.isKnokSource() || OfoApp.isInSource()
        dataBinding.tvFilter.apply {
            // Outside those sources nothing is set here, so the chip keeps the layout's own text
            // color and background.
            if (isKnok) {
                // 改为Knok的颜色
                this.setTextColor(ContextCompat.getColorStateList(holder.itemView.context, R.color.knok_party_list_filter_color))
                this.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.knok_bg_party_list_filter)
            }
            this.text = item.second
            // Selection is set on itemView rather than on tvFilter, and (true, "A") and (false,
            // "A") count as different tags.
            holder.itemView.isSelected = selectedTags.contains(item)
        }
    }
}
