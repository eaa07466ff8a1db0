/*
 * Rewarded-ad callback for voice calls: when loading turns true it records the per-target
 * voice-call flag, then, only if the activity is alive, clears the shared flag, hides the ad image
 * and re-clicks the call view; cleanup shows the ad-failure message.
 */
package com.sylabex.ofo.business.chat

import com.blankj.utilcode.util.ActivityUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ad.inject.BaseRewardedAdCallback
import app.res.getStringRes
import app.ui2.ImageUrlUtils
import app.util3.MmkvStore
import com.sylabex.app.R
import kotlin.jvm.internal.Ref

class VoiceCallAdCallback(
    private val voiceCallView: View,
    private val voiceAdView: AppCompatImageView,
    private val fragment: OfoConversationFragment,
    private val flag: Ref.BooleanRef
) : BaseRewardedAdCallback() {
    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            MmkvStore.putUserBoolean("key_send_voice_call${fragment.targetId}", true)
            if (!ActivityUtils.isActivityAlive(fragment.activity)) return
            // The BooleanRef is shared with the creator, which sees this change.
            flag.element = false
            voiceAdView.visibility = View.GONE
            // Retry the voice call now that the ad gate is cleared
            voiceCallView.performClick()
        }
    }

    override fun onCleanup() {
        ImageUrlUtils.showMessage(getStringRes(R.string.ad_failed_toast), 0, 7)
    }
}
