/*
 * Rewarded-ad callback for text messages: when loading turns true it clears the per-target
 * text-message flag and hides the ad view; cleanup shows the ad-failure message.
 */
package com.sylabex.ofo.business.chat

import com.blankj.utilcode.util.ActivityUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ad.inject.BaseRewardedAdCallback
import app.res.getStringRes
import app.ui2.ImageUrlUtils
import app.util3.MmkvStore
import com.sylabex.app.R

class AdLoadCallback(
    private val fragment: OfoConversationFragment,
    private val adView: ConstraintLayout
) : BaseRewardedAdCallback() {

    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            // This is written before the liveness check, so the flag is cleared even if the
            // activity is gone.
            MmkvStore.putUserBoolean("key_send_text_msg${fragment.targetId}", false)
            if (!ActivityUtils.isActivityAlive(fragment.activity)) return
            adView.visibility = View.GONE
        }
    }

    override fun onCleanup() {
        ImageUrlUtils.showMessage(getStringRes(R.string.ad_failed_toast), 0, 7)
    }

}
