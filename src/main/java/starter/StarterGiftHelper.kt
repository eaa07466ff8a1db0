package starter

import androidx.lifecycle.MutableLiveData
import app.core2.TimeUtils
import app.network.ApiService
import com.android.billingclient.api.SkuDetails
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.dialog.starter.StarterShowInfo
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * State of the new-user ice-break pack: the server's show info, the per-user auto-popup flag
 * (1 = due, 2 = shown) and the store details of the packs by product id.
 */
object StarterGiftHelper {
    val api: StarterApi by lazy { ApiService.api.create(StarterApi::class.java) }

    /** A bare StarterShowInfo means nothing is shown. */
    val showInfo = MutableLiveData(StarterShowInfo())

    val cache = HashMap<String, SkuDetails>()

    /** Set once the pack info of the signed-in user has been fetched; logout clears it. */
    var packsSynced = false

    val mmkv: MMKV by lazy { MMKV.defaultMMKV() }

    private fun popupKey() = "starter_gift_auto_popup" + LoginModel.currentUser.user_id

    fun isEnabled() = showInfo.value?.is_show == true

    fun setAutoPopupFlag(flag: Int) {
        mmkv.putInt(popupKey(), flag)
    }

    /**
     * Fetches the pack info for the signed-in user. endTime becomes an absolute time in seconds;
     * a popup the server asks for is marked due unless it was already shown.
     */
    fun syncPackStatus() {
        if (LoginModel.currentUser.user_id.isEmpty()) return
        GlobalScope.launch(Dispatchers.Main) {
            val info = try {
                api.getPackInfo().data
            } catch (e: Exception) {
                null
            } ?: return@launch
            info.endTime = TimeUtils.nowSeconds() + info.countdown
            if (info.need_popup && !info.is_popup && mmkv.getInt(popupKey(), 0) != 2) {
                setAutoPopupFlag(1)
            }
            packsSynced = true
            showInfo.value = info
        }
    }
}
