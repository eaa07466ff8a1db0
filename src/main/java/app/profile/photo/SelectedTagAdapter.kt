/*
 * Binds tag items to a row showing the tag name, in one of two modes chosen by selectedOnly. In
 * display mode the cancel icon is hidden, and zodiac tags also show their icon tinted with a fixed
 * color. In the other mode, tapping cancel removes that item from the adapter.
 */
package app.profile.photo

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.user.entity.TagItem

class SelectedTagAdapter : BaseQuickAdapter<TagItem, BaseViewHolder>(R.layout.item_selected_tag) {
    /**
     * Set to true, so convert takes the display branch.
     */
    private val selectedOnly: Boolean? = true

    override fun convert(holder: BaseViewHolder, item: TagItem) {
        if (selectedOnly == true) {
            holder.getView<TextView>(R.id.tag_name).text = item.tag_name
            holder.getView<ImageView>(R.id.cancel).visibility = View.GONE
            val zodiacIv: ImageView = holder.getView(R.id.zodiac_iv)
            // Only the tag_zodiac id shows the icon, with pre_icon used as a drawable resource id.
            // Other tags hide the view explicitly, because rows are recycled.
            if (item.tag_id == "tag_zodiac") {
                zodiacIv.visibility = View.VISIBLE
                val drawable: Drawable =
                    OfoApp.getAppContext().resources.getDrawable(item.pre_icon)
                drawable.setTint(Color.parseColor("#B3BAC5"))
                zodiacIv.setImageDrawable(drawable)
            } else {
                zodiacIv.visibility = View.GONE
            }
        } else {
            holder.getView<TextView>(R.id.tag_name).text = item.tag_name
            // remove deletes this item from the adapter's data and updates the list.
            holder.getView<ImageView>(R.id.cancel)
                .setOnClickListener { remove(item) }
        }
    }
}
