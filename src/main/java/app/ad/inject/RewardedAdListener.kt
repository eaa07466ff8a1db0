/*
 * Load callback that shows a rewarded ad for CommonRewardActivity as soon as it arrives. It does
 * not show the ad if the session has already rewarded, if the activity is finishing or destroyed,
 * or if an ad is already showing. Before showing, it attaches a paid-event listener, a
 * RewardAdCallback that wraps the same callback, and server-side verification with the current
 * user's ID. Load failures are ignored.
 */
package app.ad.inject

import android.util.Log
import app.ads.AdLoadCallback
import app.callbacks.CallbackDispatcher
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.valdator.app.ad.ui.CommonRewardActivity
import com.sylabex.ofo.business.login.LoginModel

private const val TAG = "CommonRewardActivity"

class RewardedAdListener(
    val activity: CommonRewardActivity,
    val callback: BaseRewardedAdCallback?
) : AdLoadCallback {

    override fun onLoaded(rewardedAd: RewardedAd) {
        val session = activity.rewardSession.value
        if (session.rewarded) {
            return
        }
        // This cancels any pending post of session.adManager on the session handler, so that
        // runnable does not fire once an ad has loaded.
        session.handler.removeCallbacks(session.adManager)
        session.rewarded = false
        if (!activity.isDestroyed && !activity.isFinishing) {
            if (!activity.adShowing) {
                Log.d(
                    TAG,
                    "show reward AD \uff1amediation adapter = " + rewardedAd.responseInfo.mediationAdapterClassName
                )
                // adShowing is set before show, so a second onLoaded in the meantime does not show
                // another ad.
                activity.adShowing = true
                with(rewardedAd) {
                    onPaidEventListener = CallbackDispatcher(activity, 7)
                    fullScreenContentCallback = RewardAdCallback(activity, callback)

                    // The current user's ID goes to the ad network so it can verify the reward on
                    // the server.
                    val serverSideVerificationOptions = ServerSideVerificationOptions.Builder()
                        .setUserId(LoginModel.currentUser.user_id)
                        .build()
                    setServerSideVerificationOptions(serverSideVerificationOptions)

                    show(activity, com.applovin.impl.sdk.nativeAd.MultiEventListener(activity, 6))
                }
            }
        } else {
            // A finishing or destroyed activity gets no ad, and the caller is told to clean up
            // instead.
            callback?.onCleanup()
        }
    }

    override fun onLoadFailed(loadAdError: LoadAdError) {
    }
}
