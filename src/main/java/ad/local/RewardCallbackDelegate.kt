/*
 * Wraps a rewarded-ad callback. On a loading change and on cleanup it forwards to the wrapped
 * callback, clears the session's rewarded flag and advances the stored local_ad_position counter
 * by one.
 */
package ad.local

import app.ad.inject.BaseRewardedAdCallback
import app.util3.MmkvStore

class RewardCallbackDelegate(
    private val delegate: BaseRewardedAdCallback,
    private val rewardSession: RewardAdSession
) : BaseRewardedAdCallback() {
    override fun onLoadingChanged(loading: Boolean) {
        delegate.onLoadingChanged(loading)
        rewardSession.rewarded = false
        MmkvStore.putUserInt(
            MmkvStore.getUserInt("local_ad_position") + 1,
            "local_ad_position"
        )
    }

    override fun onCleanup() {
        delegate.onCleanup()
        rewardSession.rewarded = false
        MmkvStore.putUserInt(
            MmkvStore.getUserInt("local_ad_position") + 1,
            "local_ad_position"
        )
    }
}
