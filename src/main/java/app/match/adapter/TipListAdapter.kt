package app.match.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R

/**
 * The tip lines of the voice match screen, one text per row, newest last.
 */
class TipListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_match_tip) {
    /** Set once the "chat happily" tip has been added, so it is added only once per match. */
    var happyChatTipShown = false

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tip_text, item)
    }
}
