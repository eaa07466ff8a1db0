/*
 * Binds party activity banners into a banner carousel, loading each banner's image by its file id
 * and attaching a BannerClickListener for that banner.
 */
package app.recharge

import android.widget.ImageView
import app.ui2.loadImageSimple
import com.sylabex.party.entity.PartyActivitiesBanner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

internal class PartyBannerAdapter(list: List<PartyActivitiesBanner>?) :
    BannerImageAdapter<PartyActivitiesBanner>(list) {
    override fun onBindView(
        holder: BannerImageHolder,
        data: PartyActivitiesBanner,
        position: Int,
        size: Int
    ) {
        // CENTER_CROP fills the slot and crops whatever overflows instead of letting the image
        // box.
        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        holder.imageView.loadImageSimple(data.fileid)
        holder.itemView.setOnClickListener(BannerClickListener(data, 0))
    }
}
