/*
 * Shows party user titles with every item sized from the screen width. Binding loads the
 * background image by file id and sets the title text.
 */
package com.sylabex.party.view

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.PartyUserTitle
import app.ui2.loadImageSimple
import app.base.ext.ScreenUtils

class PartyUserTitleAdapter : com.chad.library.adapter.base.BaseQuickAdapter<PartyUserTitle, BaseViewHolder>(R.layout.item_party_user_detail_title, null) {
    /** The titles shown, under the name the click handlers read. */
    val items: List<PartyUserTitle> get() = data

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Two items share the screen width minus 55 dp, and the height is width / 4.444…; at 1080
        // px and density 3 this gives (1080 - 165) / 2 = 457 wide and 102 high after truncation.
        val width = (ScreenUtils.screenWidth(OfoApp.getAppContext()) -ScreenUtils.dp(OfoApp.getAppContext(), 55f))/2
        val itemHeight = (width / 4.444444444444445)
        viewHolder.itemView.layoutParams = RecyclerView.LayoutParams(width, itemHeight.toInt())
    }
    override fun convert(holder: BaseViewHolder, item: PartyUserTitle) {
        val itemVieW = holder.itemView
        // The non-null assertion throws if the item layout lacks this id.
        itemVieW.findViewById<ImageView>(R.id.iv_background)!!.loadImageSimple(item.fileid)
        itemVieW.findViewById<AppCompatTextView>(R.id.tv_title)!!.apply {
            text = item.name
            isSelected = true
        }
    }
}
