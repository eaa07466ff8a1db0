/*
 * Drives the unfriend confirmation of ChatMoreDialog. Confirming shows loading, sends the unfriend
 * request for the dialog's user and tracks a confirm click, while cancelling only tracks a cancel
 * click. On a successful response the callback blacklists the user's gened_id in RongIMClient and
 * shows a toast. It also removes the group or private conversation through ConversationTopManager,
 * posts a UserIdWrapper on EventBus, dismisses the dialog and finishes context2 when it is an
 * Activity.
 */
package app.chat.ui

import android.app.Activity
import android.content.Context
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.network.IResult
import app.network.ApiService
import analytics.GAEvent
import app.base.third.ConfirmDialogFragment
import im.model.UserIdWrapper
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import app.ui2.ImageUrlUtils

class UnfriendDialogListener(val context: ChatMoreDialog, val context2: Context?) : ConfirmDialogFragment.DialogCallback
{
    override fun onConfirm() {
        context.showLoading()
        // The dialog's user must be non-null here, and the request is enqueued before the click is
        // tracked.
        ApiService.api.create(SnsApi::class.java).unfriend(context.user!!.user_id)
            .enqueue(UnfriendCallback(context, context2))

        GAEvent("click").apply {
            putString("page_name", "confirm_page")
            putString("page_element", "unfriend")
            putString("type", "confirm")
            putString("campaign", "common")
            track2()
        }
    }

    override fun onCancel() {
        GAEvent("click").apply {
            putString("page_name", "confirm_page")
            putString("page_element", "unfriend")
            putString("type", "cancel")
            putString("campaign", "common")
            track2()
        }
    }

    private class UnfriendCallback(private val fragment: ChatMoreDialog, private val context: Context?) : retrofit2.Callback<IResult<Any>>
    {
        override fun onResponse(call: retrofit2.Call<IResult<Any>>, response: retrofit2.Response<IResult<Any>>)
        {
            val succeeded = response.raw().isSuccessful
            val body = response.body()
            // A non-2xx status, a missing body or success false each count as failure. The message
            // falls back to the HTTP code when there is no body.
            if (!succeeded || body == null || !body.success)
                ChatMoreDialog.showErrorToast(
                    fragment,
                    -2,
                    if (body != null) body.message else "block fail[${response.raw().code}]"
                )
            else {
                RongIMClient.getInstance().addToBlacklist(fragment.user!!.gened_id, null)
                ImageUrlUtils.showMessage(
                    OfoApp.appContext.getString(R.string.unfriend_success),
                    R.mipmap.toast_success_icon,
                    6
                )
                // isPet selects the conversation: the group one keyed by conversationId, or the
                // private one keyed by the user's gened_id. The remove action is handed to
                // applyTopIfExists, which decides when it runs.
                if (fragment.isPet) {
                    ConversationTopManager.applyTopIfExists(
                        Conversation.ConversationType.GROUP,
                        fragment.conversationId,
                        null,
                        RemoveGroupConversationAction(fragment)
                    )
                } else {
                    ConversationTopManager.applyTopIfExists(
                        Conversation.ConversationType.PRIVATE,
                        fragment.user!!.gened_id,
                        null,
                        RemovePrivateConversationAction(fragment)
                    )
                }

                org.greenrobot.eventbus.EventBus.getDefault().post(UserIdWrapper(fragment.user!!.user_id))

                fragment.dismissAllowingStateLoss()

                // Only an Activity context is finished; other contexts and null leave the screen
                // open.
                when (context) {
                    is Activity -> context.finish()
                    else -> {}
                }
            }
            // Runs after both outcomes of onResponse, as onFailure does after transport errors.
            fragment.hideLoading()
        }

        override fun onFailure(call: retrofit2.Call<IResult<Any>>, t: Throwable) {
            ChatMoreDialog.showErrorToast(fragment, -1, "unfriend fail[${t.message}]")
            fragment.hideLoading()
        }

        /**
         * Each action keeps the dialog rather than an id, so conversationId or user is read only
         * when the action is invoked.
         */
        private class RemoveGroupConversationAction(private val fragment: ChatMoreDialog) : () -> Unit {
            override fun invoke() {
                IMCenter.getInstance().removeConversation(Conversation.ConversationType.GROUP,
                    fragment.conversationId, null
                )
            }
        }

        private class RemovePrivateConversationAction(private val fragment: ChatMoreDialog) : () -> Unit {
            override fun invoke() {
                IMCenter.getInstance().removeConversation(Conversation.ConversationType.PRIVATE,
                    fragment.user!!.gened_id, null
                )
            }
        }
    }
}
