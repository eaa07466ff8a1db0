/*
 * Requests the pet group id for a user and posts it to aiGroupId; a -701 failure routes to a
 * private conversation with that user instead.
 */
package com.sylabex.ofo.business.timeline.viewmodels

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.sylabex.ActivityHolder as TopActivityHolder
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.AiGroupIdBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult

import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

import app.network2.BaseViewModel

class UserViewModel constructor(private val userService: SnsApi) : BaseViewModel() {

    val userPage = MutableLiveData<ListResult<UserInfo>>()
    val userList = MutableLiveData<List<UserInfo>>()
    val message: MutableLiveData<String> = MutableLiveData()
    val aiGroupId = MutableLiveData<AiGroupIdBean>()

    /**
     * On success the passed user is stored on the returned bean as other_user_info before posting,
     * so observers get both in one value; errors other than -701 are left as they are here.
     */
    fun getPetGroupId(mUserInfo: UserInfo) {

        { userService.getPetGroupId(mUserInfo.user_id) }
            .request(
                success = {
                    it.other_user_info = mUserInfo
                    aiGroupId.setValue(it)
                },
                error = {
                    // -701: open the private conversation instead of showing an error
                    if (it.code == -701) {
                        // The static source is set before routing and stays set even when no top
                        // activity exists.
                        OfoConversationActivity.mSource = "contact"
                        // Routing needs a top activity; if there is none, nothing opens. The
                        // conversation target is gened_id, not user_id.
                        TopActivityHolder.getTopActivity()?.let { activity ->
                            RouteUtils.routeToConversationActivity(
                                activity,
                                Conversation.ConversationType.PRIVATE,
                                mUserInfo.gened_id,
                                Bundle.EMPTY
                            )
                        }
                        it.message = null
                    }

                }
            )

    }

}
