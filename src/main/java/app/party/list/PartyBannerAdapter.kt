/*
 * Binds each banner entry to a center-cropped image loaded from its fileid and makes the item
 * tappable through a BannerClickListener built with the entry and 1.
 */
package app.party.list

import android.widget.ImageView
import app.recharge.BannerClickListener
import com.sylabex.party.entity.PartyActivitiesBanner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import app.ui2.loadImageSimple

class PartyBannerAdapter(mDatas: List<PartyActivitiesBanner>) :
    BannerImageAdapter<PartyActivitiesBanner>(mDatas)  {
    override fun onBindView(
        holder: BannerImageHolder,
        data: PartyActivitiesBanner,
        position: Int,
        size: Int
    ) {
        //图片加载自己实现
        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        holder.imageView.loadImageSimple(data.fileid)
        // A new listener is set on every bind, so a reused item view never keeps the click target
        // of its previous entry.
        holder.itemView.setOnClickListener(BannerClickListener(data, 1))
    }
}
