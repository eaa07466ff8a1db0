/*
 * Handles the asynchronous follow response. On success it closes the activity's popup, marks the
 * in-memory UserInfo as followed and persists the flag in the stored virtual user info for the
 * conversation. Any other outcome shows a failure message.
 */
package app.chat.ui

import app.ui2.ImageUrlUtils
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult

class FollowCallback(private val activity: OfoConversationActivity, private val userInfo: UserInfo) : retrofit2.Callback<IResult<Any>> {
    override fun onResponse(call: retrofit2.Call<IResult<Any>>, response: retrofit2.Response<IResult<Any>>) {
        // Success needs both an HTTP success status and a body whose success flag is true; a
        // missing body counts as failure.
        if (response.raw().isSuccessful && response.body()?.success == true) {
            activity.dismissPopup()
            userInfo.followed = true
            VirtualUserInfoStore.run {
                // If no virtual user info is stored for this targetId, only the in-memory flag
                // changes.
                getVirtualUserInfo(activity.targetId)?.apply {
                    followed = true
                    VirtualUserInfoStore.saveVirtualUserInfo(
                        this,
                        activity.targetId
                    )
                }
            }
        } else {
            ImageUrlUtils.showMessage("failed to follow")
        }
    }

    override fun onFailure(call: retrofit2.Call<IResult<Any>>, t: Throwable) {
        // Network errors and exceptions show the same message as a rejected response.
        ImageUrlUtils.showMessage("failed to follow")
    }
}
