/*
 * Binds tags shown over a photo, styled by isSameTome: set tags get one background and text color,
 * and all others get a different pair.
 */
package app.profile.photo

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.user.entity.TagItem

class TagOnPhotoAdapter : BaseQuickAdapter<TagItem, BaseViewHolder>(R.layout.item_tag_on_photo) {

    override fun convert(holder: BaseViewHolder, item: TagItem) {
        holder.getView<TextView>(R.id.tag).run {
            text = item.tag_name
            // Background and text color are both set on every bind in either branch, so a recycled
            // view never keeps the other style.
            background =
                if (item.isSameTome) context.getDrawable(R.drawable.home_same_tag_bg) else context.getDrawable(
                    R.drawable.home_country_bg
                )
            setTextColor(
                Color.parseColor(
                    if (item.isSameTome) "#141C2F" else
                        "#FFFFFF"
                )
            )
        }
    }

}
