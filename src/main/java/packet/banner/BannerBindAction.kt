/*
 * Observer for the shared banner map that binds one image view to the entry stored under its own
 * position tag. It shows the first banner of that entry, loads its image and sets the click
 * handler. It then posts a non-forced config fetch when the stored timestamp is more than a day
 * old.
 */
package packet.banner

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ui2.loadImageSimple
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import app.core2.TimeUtils
import app.util3.AppUtils
import app.util3.MmkvStore

class BannerBindAction(val packetView: AppCompatImageView, val packetApiTag: String) : Function1<Map<String, PartyActivitiesBannerInfo>, Unit> {
    override fun invoke(map: Map<String, PartyActivitiesBannerInfo>) {
        val m_packetApiTag = packetApiTag
        val bannerInfo = map[m_packetApiTag]
        val bannerItem = bannerInfo?.res?.firstOrNull()
        // The view is hidden when the tag is missing from the map, when res is null or when res is
        // empty.
        packetView.visibility = if (bannerItem != null) View.VISIBLE else View.GONE
        val context = packetView.context
        val activity = AppUtils.findActivity(context)
        if (activity == null || bannerItem == null) return
        packetView.loadImageSimple(bannerItem.fileid)
        packetView.setOnClickListener(BannerClickHandler(bannerItem, m_packetApiTag, context, 0))
        // A finishing activity still gets the image and the click handler, but it skips the
        // staleness check.
        if (activity.isFinishing) return
        // 距离上次记录超过一天时才处理
        val recordTs = MmkvStore.getLong(PacketBannerModel.buildPrefKey(m_packetApiTag), 0)
        // The limit is 24 * 3600 * 1000 = 86,400,000 ms; with no stored value the timestamp
        // defaults to 0, so the check always passes.
        if (TimeUtils.currentTimeMillis() - recordTs > 24 * 3600 * 1000) packetView.post { PacketBannerModel.fetchBannerConfig(m_packetApiTag) }
    }
}
