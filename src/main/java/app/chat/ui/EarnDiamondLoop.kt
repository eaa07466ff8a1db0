/*
 * Polls the server up to five times, one second apart, to learn whether a reward task tied to an
 * object id has completed, then grants the reward in the UI. Network work runs on the IO
 * dispatcher and UI updates on Main. On the first successful response it decrements the pending ad
 * config's remaining times, refreshes account info, shows a reward dialog and posts
 * DiamondsEarnedEvent. After the loop it hides loading, shows a failure toast only when all five
 * attempts failed, and clears the activity's pending diamonds event.
 */
package app.chat.ui

import androidx.core.os.bundleOf
import app.ui2.showDialog
import app.ui2.showToast
import com.valdator.app.ad.bean.CheckCompleteResp
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.network.ApiException
import com.sylabex.ofo.network.IResult
import im.model.DiamondsEarnedEvent
import im.model.ObjectIdHolder
import app.network.ApiService
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.ad.AdManager
import app.clicks.OfficialMsgRewardDialog

class EarnDiamondLoop(private val model: ObjectIdHolder, private val activity: OfoConversationActivity) {
    suspend fun run() {

        val failed = Ref.IntRef()
        val failedMessage = Ref.ObjectRef<String?>()

        // The loop ends early through break on success, so failed reaches 5 only if no attempt
        // succeeded.
        for (attempt in 0 until 5) {
            val success: IResult<CheckCompleteResp>? = try {
                withContext(Dispatchers.IO) {

                    val response = ApiService.service.checkCompleted(model.objectId, "im_push_rv").execute()

                    val result = response.body()

                    // A non-2xx status or empty body yields null and counts as a failure, like a
                    // thrown exception.
                    return@withContext if (!response.isSuccessful || result == null) null else result
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (e is ApiException) {
                    // Only ApiException messages are kept for the final toast; other exceptions
                    // leave the previous message.
                    failedMessage.element = e.message ?: failedMessage.element
                }
                null
            }

            if (success == null || !success.success || success.data == null) {
                // Example: two failures then a success leaves failed at 2, so no failure toast is
                // shown.
                failed.element ++

                failedMessage.element = success?.message ?: failedMessage.element
                // The message from a failed result replaces any earlier one, and a null result
                // keeps it.
                delay(1000)

            } else {

                withContext(Dispatchers.Main) {

                    AdManager.getInstance().pendingConfig?.run {
                        // Spends one of the remaining times on the pending ad config, if one
                        // exists.
                        this.times_left = times_left - 1
                    }

                    PaymentManager.updateAccountInfo()

                    activity.hideLoading()

                    val rewardDialog = OfficialMsgRewardDialog()
                    // The dialog reads the coin count and exceeded percentage under the keys "num"
                    // and "percent".
                    rewardDialog.arguments = bundleOf("num" to success.data!!.coins, "percent" to success.data!!.exceeded_percent)
                    showDialog(activity, rewardDialog)

                    EventBus.getDefault().post(DiamondsEarnedEvent())

                }

                break

            }

        }

        withContext(Dispatchers.Main) {
            // Runs again after success, and is the only hide on the all-failed path.
            activity.hideLoading()

            if (failed.element == 5) {
                showToast(failedMessage.element ?: activity.getString(R.string.receive_diamonds_failed), 0, 7)
            }

            // Cleared in every outcome so the activity no longer holds a pending diamonds event.
            activity.displayDiamondsEvent = null

        }

    }
}
