package app.profile

import com.blankj.utilcode.util.ActivityUtils
import app.ad.inject.BaseRewardedAdCallback
import app.ui2.ImageUrlUtils
import app.party.chat.SystemMessageSender as ResUtils
import com.sylabex.app.R

internal class AdRewardCallback(private val fragment: PreferFilterFragment) : BaseRewardedAdCallback() {
    override fun onLoadingChanged(success: Boolean) {
        // Nothing happens unless the ActivityUtils.isActivityAlive check on the activity passes; on success
        // locationEnabled is set before the age value click is replayed.
        if (!ActivityUtils.isActivityAlive(fragment.getActivity())) return
        if (success) {
            fragment.isLocationEnabled = true
            fragment.binding.ageValueText.performClick()
        }
    }

    override fun onCleanup() {
        val msg = ResUtils.getStringRes(R.string.ad_failed_toast)
        ImageUrlUtils.showMessage(msg, 0, 7)
    }
}
