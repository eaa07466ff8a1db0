/*
 * Turns the user's choice in a rewarded-ad dialog into a UserIdBox event on the EventBus for the
 * given user. Confirming posts the event at once. Cancelling may first show a rewarded ad through
 * CommonRewardActivity. The nested RewardAdListener posts the same event when loading finishes or
 * on cleanup, so the user id still reaches subscribers after the ad.
 */
package app.profile.rerank

import android.content.Intent
import androidx.room.MainThreadTask
import app.ad.inject.BaseRewardedAdCallback
import app.clicks.RewardedDialog.RewardedDialogListener
import app.config3.AsrConfig
import app.core2.ThreadUtils
import app.ui2.ImageUrlUtils
import com.valdator.app.ad.ui.CommonRewardActivity
import com.sylabex.ActivityHolder
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import org.greenrobot.eventbus.EventBus
import im.model.UserIdBox

class RecallSwipeCallback(val user: UserInfo) : RewardedDialogListener {
    override fun onConfirm() {
        EventBus.getDefault().post(UserIdBox(user.user_id))
    }

    override fun onCancel() {
        // With no current BaseActivity there is nothing to start the ad from, so cancel does
        // nothing and posts no event.
        val activity = ActivityHolder.getCurrentBaseActivity()
        if (activity != null) {
            val listener = RewardAdListener(user, activity)
            val enable = AsrConfig.getBoolean("enableRewardAd", false)
            // When enableRewardAd is false (its default), cancel neither shows an ad nor posts a
            // UserIdBox.
            if (enable) {
                val intent = Intent(activity, CommonRewardActivity::class.java)
                // The map key is the class name, so each new cancel overwrites the previously
                // registered listener, and only that key travels in the intent.
                val key = RewardAdListener::class.java.name
                CommonRewardActivity.listeners[key] = listener
                intent.putExtra("listener", key)
                intent.putExtra("scene", "recall_users_swipe_to_block")
                intent.putExtra("unit_id", "YOUR_REWARD_AD_UNIT_ID")
                activity.startActivity(intent)
            }
        }
    }

    class RewardAdListener(private val user: UserInfo, private val activity: com.sylabex.compat.BaseActivity) :
        BaseRewardedAdCallback() {
        /**
         * Only the transition to not loading acts; a true value is ignored.
         */
        override fun onLoadingChanged(isLoading: Boolean) {
            if (!isLoading) {
                ThreadUtils.runOnMainThreadDelayed(
                    200L,
                    MainThreadTask(activity, 25)
                )
                EventBus.getDefault().post(UserIdBox(user.user_id))
            }
        }

        /**
         * The cleanup path also posts the user id, after showing the failure message.
         */
        override fun onCleanup() {
            val failText = activity.getString(com.sylabex.app.R.string.ad_failed_toast)
            ImageUrlUtils.showMessage(failText, 0, 7)
            EventBus.getDefault().post(UserIdBox(user.user_id))
        }
    }
}
