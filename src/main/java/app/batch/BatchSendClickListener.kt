/*
 * Handles the confirm tap on the batch friend-request tip dialog. When the user has at least the
 * configured diamond cost, it logs an analytics click and shows a loading dialog on the host
 * activity. It then launches the batch send in GlobalScope, with result and error handlers that
 * both hold that loading dialog. It may reveal a home like button, and then dismisses the tip
 * dialog. Otherwise it only shows a not-enough-diamonds message and leaves the tip dialog open.
 */
package app.batch

import android.app.Activity
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.sylabex.ofo.business.home.batch.BatchSendTipDialog
import com.sylabex.ofo.business.home.batch.batchSendCoroutine
import com.sylabex.ofo.business.home.batch.BatchResultHandler
import com.sylabex.ofo.business.home.batch.BatchErrorHandler
import com.sylabex.ofo.business.login.LoginModel.currentUser

import analytics.GAEvent
import app.config3.AppConfigProvider
import app.config3.ConfigCache as ConfigStore
import app.base.third.LoadingDialogFragment
import app.home.HomeFragment
import app.network.launchInScope as async
import app.ui2.showMessage
import app.util3.AppUtils

import java.lang.ref.WeakReference

import kotlinx.coroutines.GlobalScope

/**
 * 批量请求加好友的点击事件
 * @property fragment BatchSendTipDialog
 * @property showLikeButtons Boolean
 */
class BatchSendClickListener(
    val fragment: BatchSendTipDialog,
    val showLikeButtons: Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The check is inclusive: with 10 diamonds and a cost of 10 the send goes ahead, while
        // with 9 it falls to the message branch.
        if (currentUser.diamonds >= AppConfigProvider.batchSetting.consume_diamonds) {
            GAEvent("click").run {
                pageElement = "confirm_batch_send"
                pageName = "home"
                putString("type", "confirm")
                campaign = "batch_send_request"
                track2()
            }
            val mContext = fragment.requireContext()
            // 请求期间显示加载弹窗
            val loadingDialogFragment = LoadingDialogFragment()
            loadingDialogFragment.cancelListener = WeakReference(null)
            val activity: Activity? = AppUtils.findActivity(mContext)
            // The loading dialog goes on the activity's fragment manager rather than the tip
            // dialog's, so it stays up after the tip dialog is dismissed below. Any exception from
            // show is caught and printed, and the send still runs.
            if (activity is AppCompatActivity && !activity.isFinishing) {
                try {
                    val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                    loadingDialogFragment.show(supportFragmentManager, loadingDialogFragment.tag)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The request runs in GlobalScope, so it is not tied to the tip dialog's lifetime and
            // keeps going after the dismissal at the end.
            async(
                GlobalScope,
                { batchSendCoroutine() },
                BatchResultHandler(loadingDialogFragment, mContext),
                BatchErrorHandler(loadingDialogFragment)
            )
            if (fragment.parentFragment is HomeFragment && showLikeButtons) {
                // home_button_1 is checked first, and home_button_2 is only checked when button 1
                // is not the batch request, so at most one like button is made visible.
                if (ConfigStore.getString("home_button_1", "") == "batch_friend_request") {
                    (fragment.parentFragment as HomeFragment).binding.batchLike1.visibility = View.VISIBLE
                } else if (ConfigStore.getString("home_button_2", "") == "batch_friend_request") {
                    (fragment.parentFragment as HomeFragment).binding.batchLike2.visibility =
                        View.VISIBLE
                }
            }
            fragment.dismissAllowingStateLoss()
        } else {
            showMessage(
                "Not enough diamonds", 0, 7
            )
        }
    }
}
