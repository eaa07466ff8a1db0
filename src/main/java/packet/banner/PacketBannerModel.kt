/*
 * Process-wide holder of banner data keyed by position. Fetched results are merged into one
 * LiveData map, and every bound entry view observes that map and reads only its own key. Binding
 * registers the observer first and then requests the data for its position.
 */
package packet.banner

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.ui2.observe
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import app.network.ApiService
import app.network.launchInScope
import kotlinx.coroutines.GlobalScope

object PacketBannerModel {
    val bannerApi by lazy { ApiService.api.create(BannerApi::class.java) }

    val bannerLiveData = MutableLiveData<Map<String, PartyActivitiesBannerInfo>>()

    /**
     * 观察 banner 数据并绑定到入口视图，然后拉取该位置的配置
     */
    fun bindPacketEntry(
        owner: LifecycleOwner,
        packetEntryView: AppCompatImageView,
        position: String
    ) {
        owner.observe(bannerLiveData, BannerBindAction(packetEntryView, position))
        fetchBannerConfig(position)
    }

    /**
     * 获取数据
     */
    fun fetchBannerConfig(packetApiTag: String, forcibly: Boolean = false) {
        // A position that is already cached is not fetched again unless forcibly is true.
        if (!forcibly && bannerLiveData.value?.containsKey(packetApiTag) == true) return
        launchInScope(GlobalScope, {
            bannerApi.getTargetPackageBanner(packetApiTag)
        }, {
            // The map is copied, updated and reassigned, so observers receive a new map that keeps
            // the earlier positions.
            val map = (bannerLiveData.value ?: LinkedHashMap()).toMutableMap()
            map[packetApiTag] = it
            bannerLiveData.value = map
        }, null)
    }

    fun buildPrefKey(module: String): String {
        val uid = LoginModel.currentUser.user_id
        // 再加上uid区分呢。
        return "packet_banner_${uid}_${module}"
    }
}
