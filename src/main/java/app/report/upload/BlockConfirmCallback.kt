/*
 * Handles the two buttons of the block confirmation for the user held by a BlockReportDialog.
 * Confirming shows the dialog's loading state, logs an analytics click and sends an asynchronous
 * block request. When the request succeeds, the block is applied locally: the user is added to the
 * Rong IM blacklist, the private conversation is removed, a UserIdRef is posted on EventBus, and
 * the dialog is dismissed and the host activity may be finished. When it fails, an error toast is
 * shown instead. Both Retrofit callbacks end by hiding the loading state, and cancelling only logs
 * a click.
 */
package app.report.upload

import analytics.GAEvent as EventBuilders
import analytics.GAEvent
import app.base.third.ConfirmDialogFragment
import app.chat.ui.ConversationTopManager
import app.network.ApiService
import app.dispatch2.ToastUtils as ToastHelper
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.network.IResult
import im.model.UserIdRef
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import android.app.Activity
import android.content.Context

class BlockConfirmCallback(
    val dialog: BlockReportDialog,
    val context: Context,
) : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
        val d = dialog
        d.showLoading()
        // Tracks the click on the confirm button
        val event = GAEvent("click")
        event.put("page_name", "confirm_page")
        event.put("page_element", "block")
        // The click is logged before the request is sent, so it is recorded even if the block
        // fails.
        androidx.exifinterface.media.TrackingHelpers.trackWith(event, "type", "confirm", "campaign", "common")
        // Sends the block request asynchronously
        ApiService.api
            .create(SnsApi::class.java)
            .block(
                mapOf(
                    "other_user_id" to d.userInfo!!.user_id,
                    "source" to "real_homepage"
                )
            )
            .enqueue(object : retrofit2.Callback<IResult<Any>> {
                // The request sends userInfo's user_id, and the !! relies on the dialog, which
                // only wires its buttons once it has a user.
                override fun onResponse(
                    call: retrofit2.Call<IResult<Any>>,
                    response: retrofit2.Response<IResult<Any>>
                ) {
                    val isSuccess: Boolean = response.raw().isSuccessful
                    val result = response.body()
                    // Success needs an HTTP 2xx status, a parsed body and that body's success
                    // flag; for example, HTTP 200 with success false goes to the error branch.
                    if (isSuccess && result != null && result.success) {
                        ToastHelper.show(
                            OfoApp.appContext.getString(R.string.block_success),
                            R.mipmap.toast_success_icon,
                            6
                        )
                        // The IM calls use gened_id, not user_id, and pass null callbacks, so
                        // their outcome is not checked.
                        RongIMClient.getInstance()
                            .addToBlacklist(d.userInfo!!.gened_id, null as RongIMClient.OperationCallback?)
                        ConversationTopManager.applyTopIfExists(
                            Conversation.ConversationType.PRIVATE,
                            d.userInfo!!.gened_id,
                            null
                        ) {
                            IMCenter.getInstance().removeConversation(
                                Conversation.ConversationType.PRIVATE,
                                d.userInfo!!.gened_id,
                                null as RongIMClient.ResultCallback<Boolean?>?
                            )
                        }
                        org.greenrobot.eventbus.EventBus.getDefault().post(UserIdRef(d.userInfo!!.user_id))
                        // Allowing state loss avoids an exception when the response arrives after
                        // the host has saved its state.
                        d.dismissAllowingStateLoss()

                        // Having no arguments or no "finish" key both mean true, so only
                        // finish=false keeps the host open.
                        val finishAfterBlock = d.arguments?.getBoolean("finish", true) ?: true
                        if (context is Activity && context !is MainActivity && finishAfterBlock) {
                            context.finish()
                        }
                    } else {
                        // Without a body the toast shows the HTTP code, for example "block
                        // fail[500]"; a body whose message is null shows no toast at all.
                        val msg = if (result != null) {
                            result.message
                        } else {
                            "block fail[" + response.raw().code + "]"
                        }
                        if (msg != null) {
                            ToastHelper.show(msg, R.mipmap.toast_normal_icon, 6)
                        }
                    }
                    d.hideLoading()
                }

                override fun onFailure(
                    call: retrofit2.Call<IResult<Any>>,
                    t: Throwable
                ) {
                    // A null exception message is shown as "block fail[null]".
                    val msg = "block fail[" + t.message + "]"
                    ToastHelper.show(msg, R.mipmap.toast_network_icon, 6)
                    d.hideLoading()
                }
            })
    }

    override fun onCancel() {
        androidx.exifinterface.media.TrackingHelpers.trackWith(
            EventBuilders.newEvent("click", "page_name", "confirm_page", "page_element", "block"),
            "type", "cancel", "campaign", "common"
        )
    }
}
