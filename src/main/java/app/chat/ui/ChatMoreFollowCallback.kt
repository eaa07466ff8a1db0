/*
 * Handles the reply to a follow request sent from ChatMoreDialog. On success it shows a success
 * toast, dismisses the dialog and its conversation popup, and sets followed on both the activity's
 * userInfo and the stored virtual user info of the dialog's conversation. Other replies and
 * transport failures show an error toast. Every path then hides the dialog's loading indicator.
 */
package app.chat.ui

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.dispatch2.ToastUtils
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.network.IResult

class ChatMoreFollowCallback(val dialog: ChatMoreDialog) : Callback<IResult<Any>> {

    override fun onResponse(call: Call<IResult<Any>>, response: Response<IResult<Any>>) {
        // Success needs a 2xx status, a parsed body and the body's success flag; a 200 whose body
        // says success false goes to the error branch with the body's message.
        val isSuccessful = response.raw().isSuccessful
        val resp = response.body()
        if (isSuccessful && resp != null && resp.success) {
            ToastUtils.showToast(
                OfoApp.getAppContext().getString(R.string.followed_success),
                R.mipmap.toast_success_icon,
                6
            )
            dialog.dismissAllowingStateLoss()
            val context = dialog.context
            if (context is OfoConversationActivity) {
                context.dismissPopup()
                val userInfo = context.userInfo
                userInfo?.followed = true
            }
            val conversationId: String = dialog.conversationId!!
            val virtualUserInfo = VirtualUserInfoStore.getVirtualUserInfo(conversationId)
            virtualUserInfo?.let {
                it.followed = true
                val cid = dialog.conversationId!!
                VirtualUserInfoStore.saveVirtualUserInfo(it, cid)
            }
        } else {
            val msg = if (resp != null) resp.message else "block fail[${response.raw().code}]"
            ChatMoreDialog.showErrorToast(dialog, -2, msg)
        }
        dialog.hideLoading()
    }

    override fun onFailure(call: Call<IResult<Any>>, t: Throwable) {
        ChatMoreDialog.showErrorToast(dialog, -1, "unfriend fail[${t.message}]")
        dialog.hideLoading()
    }
}
