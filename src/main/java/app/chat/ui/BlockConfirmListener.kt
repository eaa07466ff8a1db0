/*
 * Runs the block flow behind a confirm dialog: on confirm it shows loading on the ChatMoreDialog,
 * builds request parameters and sends one of two asynchronous block calls, choosing the endpoint
 * by conversation type. Each result goes to a nested Retrofit callback. On success the callback
 * shows a toast, hands a conversation-removal action to unTopConversation, closes the dialog and
 * finishes the hosting Activity; on error it shows an error toast. Every callback path ends with
 * hideLoading, which pairs with the showLoading in onConfirm, and cancel only records an analytics
 * event.
 */
package app.chat.ui

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import analytics.GAEvent
import android.app.Activity
import android.content.Context
import androidx.exifinterface.media.TrackingHelpers
import app.base.third.ConfirmDialogFragment
import app.network.ApiService
import party.PartyApi
import app.ui2.showMessage
import app.util3.JsonUtils
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.network.IResult
import org.greenrobot.eventbus.EventBus
import im.model.UserIdRef
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import unnamed.EventFactory
import app.chat.ui.ConversationTopManager.applyTopIfExists as unTopConversation

class BlockConfirmListener(
    private val dialog: ChatMoreDialog,
    private val context: Context
) : ConfirmDialogFragment.DialogCallback {

    override fun onConfirm() {
        dialog.showLoading()
        val params = mutableMapOf<String, Any>()
        if (dialog.reportMessages.isNotEmpty()) {
            // Only the first 20 report messages are serialized, as one JSON string under
            // chat_record; with no report messages the key is left out.
            params["chat_record"] = JsonUtils.toJson(dialog.reportMessages.take(20).toList())
        }
        // Private chats and pet conversations block by the real user_id through SnsApi; every
        // other conversation type blocks by virtual_uid through PartyApi and uses the group
        // callback.
        if (dialog.conversationType == Conversation.ConversationType.PRIVATE || dialog.isPet) {
            params["other_user_id"] = dialog.user!!.user_id
            params["source"] = "real_chat"
            ApiService.api.create(SnsApi::class.java).block(params).enqueue(BlockRequestCallback(dialog, context))
            val event = GAEvent("click")
            event.putParam("page_name", "confirm_page")
            event.putParam("page_element", "block")
            // Click analytics is recorded only in this branch, right after the request is queued,
            // so it fires whether or not the block later succeeds.
            TrackingHelpers.trackWith(event, "type", "confirm", "campaign", "common")
        } else {
            params["other_user_id"] = dialog.user!!.virtual_uid
            params["source"] = "virtual_chat"
            // This call takes string values, so each parameter goes through toString; chat_record
            // is already a JSON string and stays the same.
            ApiService.api.create(PartyApi::class.java).blockUserCall(dialog.user!!.virtual_uid, params.mapValues { it.value.toString() }.toMutableMap())
                .enqueue(GroupBlockRequestCallback(dialog, context))
        }
    }

    /**
     * Cancelling sends no request and leaves the loading state untouched; it only records the
     * cancel click.
     */
    override fun onCancel() {
        TrackingHelpers.trackWith(
            EventFactory.create("click", "page_name", "confirm_page", "page_element", "block"),
            "type", "cancel", "campaign", "common"
        )
    }

    /**
     * Removes the private conversation keyed by the user's gened_id rather than user_id; it is
     * handed to unTopConversation after a successful one-to-one block.
     */
    class RemovePrivateConversationAction(private val dialog: ChatMoreDialog) : () -> Unit {
        override fun invoke() {
            IMCenter.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, dialog.user!!.gened_id, null)
        }
    }

    /**
     * Removes the group conversation with the dialog's conversationId; it is used after a pet
     * block.
     */
    class RemoveGroupConversationAction(private val dialog: ChatMoreDialog) : () -> Unit {
        override fun invoke() {
            IMCenter.getInstance().removeConversation(Conversation.ConversationType.GROUP, dialog.conversationId, null)
        }
    }


    /**
     * Handles the PartyApi block result; on success it hands a group-removal action for
     * conversationId to unTopConversation.
     */
    class GroupBlockRequestCallback(
        private val dialog: ChatMoreDialog,
        private val context: Context
    ) : Callback<IResult<Any>> {

        override fun onResponse(call: Call<IResult<Any>>, response: Response<IResult<Any>>) {
            // Success needs both an HTTP 2xx status and success == true in the body; anything else
            // goes to the error toast.
            if (response.raw().isSuccessful && response.body()?.success == true) {
                showMessage(OfoApp.getAppContext().getString(R.string.block_success), R.mipmap.toast_success_icon, 6)
                unTopConversation(
                    Conversation.ConversationType.GROUP,
                    dialog.conversationId,
                    null,
                    RemoveGroupConversationOnBlock(dialog)
                )
                // The dialog is dismissed before the Activity finishes; with a non-Activity
                // context only the dialog closes and the chat screen stays open.
                dialog.dismissAllowingStateLoss()
                if (context is Activity) {
                    context.finish()
                }
            } else {
                // Code -2 marks a rejected response; without a body message the HTTP code is
                // shown, e.g. a 500 gives block fail[500].
                dialog.showErrorToast(-2, response.body()?.message ?: "block fail[${response.raw().code}]")
            }
            dialog.hideLoading()
        }

        override fun onFailure(call: Call<IResult<Any>>, t: Throwable) {
            // Code -1 marks a call that got no response, e.g. a timeout, with the exception
            // message in brackets.
            dialog.showErrorToast(-1, "block fail[${t.message}]")
            dialog.hideLoading()
        }

        class RemoveGroupConversationOnBlock(private val dialog: ChatMoreDialog) : () -> Unit {
            override fun invoke() {
                IMCenter.getInstance().removeConversation(Conversation.ConversationType.GROUP, dialog.conversationId, null)
            }
        }
    }

    class BlockRequestCallback(
        private val dialog: ChatMoreDialog,
        private val context: Context
    ) : Callback<IResult<Any>> {
        override fun onResponse(call: Call<IResult<Any>>, response: Response<IResult<Any>>) {
            if (response.raw().isSuccessful && response.body()?.success == true) {
                showMessage(OfoApp.getAppContext().getString(R.string.block_success), R.mipmap.toast_success_icon, 6)
                // The blacklist entry uses gened_id while the event below carries user_id; the
                // null callback means the outcome of this call is not observed.
                RongIMClient.getInstance().addToBlacklist(dialog.user!!.gened_id, null)
                // Pet chats are group conversations, so they are cleared by conversationId with
                // the group type instead of by the user's id.
                if (dialog.isPet) {
                    unTopConversation(
                        Conversation.ConversationType.GROUP,
                        dialog.conversationId,
                        null,
                        RemoveGroupConversationAction(dialog)
                    )
                } else {
                    unTopConversation(
                        Conversation.ConversationType.PRIVATE,
                        dialog.user!!.gened_id,
                        null,
                        RemovePrivateConversationAction(dialog)
                    )
                }
                // Lets EventBus subscribers react to the blocked user_id before the screen closes.
                EventBus.getDefault().post(UserIdRef(dialog.user!!.user_id))
                dialog.dismissAllowingStateLoss()
                if (context is Activity) {
                    context.finish()
                }
            } else {
                dialog.showErrorToast(-2, response.body()?.message ?: "block fail[${response.raw().code}]")
            }
            // Runs after both the success and error branches, so loading ends once any response
            // arrives.
            dialog.hideLoading()
        }

        override fun onFailure(call: Call<IResult<Any>>, t: Throwable) {
            dialog.showErrorToast(-1, "block fail[${t.message}]")
            dialog.hideLoading()
        }
    }
}
