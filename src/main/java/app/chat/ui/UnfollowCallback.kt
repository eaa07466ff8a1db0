/*
 * Handles the result of an unfollow request made from ChatMoreDialog. Success needs a 2xx HTTP
 * status, a body and body.success. It then shows a toast, clears followed on the activity's
 * userInfo and on the stored virtual user info for the conversation, and dismisses the dialog. Any
 * other response, or a transport failure, shows an error toast instead. The loading indicator is
 * hidden on every path.
 */
package app.chat.ui

import app.ui2.ImageUrlUtils
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.network.IResult

class UnfollowCallback(val fragment: ChatMoreDialog) : retrofit2.Callback<IResult<Any>> {

    override fun onResponse(call: retrofit2.Call<IResult<Any>>, response: retrofit2.Response<IResult<Any>>) {
        val succeeded = response.raw().isSuccessful
        val body = response.body()
        if (succeeded && body != null && body.success) {
            ImageUrlUtils.showMessage(
                OfoApp.appContext.getString(R.string.unfollowed_success),
                R.mipmap.toast_success_icon,
                6
            )
            (fragment.getContext() as? OfoConversationActivity)?.let {
                it.userInfo?.followed = false
            }
            // conversationId must be set. The store is only rewritten when it already holds info
            // for that conversation.
            val info = VirtualUserInfoStore.getVirtualUserInfo(fragment.conversationId!!)
            if (info != null) {
                info.followed = false
                VirtualUserInfoStore.saveVirtualUserInfo(info, fragment.conversationId!!)
            }
            fragment.dismissAllowingStateLoss()
        } else {
            ChatMoreDialog.showErrorToast(
                fragment,
                -2,
                if (body != null) body.message else "block fail[${response.raw().code}]"
            )
        }
        fragment.hideLoading()
    }

    override fun onFailure(call: retrofit2.Call<IResult<Any>>, t: Throwable) {
        ChatMoreDialog.showErrorToast(fragment, -1, "unfriend fail[${t.message}]")
        fragment.hideLoading()
    }
}
