/*
 * Binds party activity banners into a banner view. Each image comes from the banner's thumbnail or
 * its full file id, depending on the emoji button state, and loads through Glide with a
 * placeholder. Clicks go to ClickDispatcher.
 */
package app.party

import app.banner.BannerImageLoadListener
import app.conversation.ClickDispatcher
import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.sylabex.app.R
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.entity.PartyActivitiesBanner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class PartyBannerImageAdapter(private val activity: PartyChatActivity, list: List<PartyActivitiesBanner>) :
    BannerImageAdapter<PartyActivitiesBanner>(list) {
    override fun onBindView(holder: BannerImageHolder, data: PartyActivitiesBanner, position: Int, size: Int) {
        // Binding stops at this point when the image view's context fails the assertValidRequest
        // check, so no load or click listener is set up.
        if (!ActivityCompatHelper.assertValidRequest(holder.imageView.context)) return
        // While the emoji button is selected, the thumbnail id is used instead of the full file
        // id.
        val fileid = if (activity.binding.emojiButton.isSelected) {
            data.thumbnail
        } else {
            data.fileid
        }
        // Values that start with "http" are used as they are. Any other id is appended to the base
        // URL's image path, for example "abc" becomes base + "api/sns/v1/app/simage/abc". The base
        // URL comes from the ofo.base_url system property or the default shown.
        val url = if (fileid.startsWith("http")) fileid else System.getProperty("ofo.base_url", "https://prod.partyapp.example/") + "api/sns/v1/app/simage/$fileid"
        Glide.with(holder.imageView).load(url).listener(BannerImageLoadListener(fileid)).placeholder(R.mipmap.party_activity_banner_loading)
            .into(holder.imageView)
        holder.itemView.setOnClickListener(ClickDispatcher(data, activity, holder, 2))
    }
}
