/*
 * Tags a received AiGroupIdBean with the constructor's UserInfo and posts it to the model's
 * aiGroupId LiveData.
 */
package app.timeline.user

import com.sylabex.ofo.business.login.entity.AiGroupIdBean
import com.sylabex.ofo.business.login.entity.UserInfo

private class AiGroupIdPoster(
    val model: UserDetailModel,
    val userInfo: UserInfo,
) : (AiGroupIdBean) -> Unit {
    override fun invoke(it: AiGroupIdBean) {
        val value = it
        // The bean is changed in place, so the posted object is the one received.
        value.other_user_info = userInfo
        model.aiGroupId.postValue(value)
    }
}
