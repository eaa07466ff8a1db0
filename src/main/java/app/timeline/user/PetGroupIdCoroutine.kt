/*
 * Requests the group id for the given user's user_id through userService5.
 */
package app.timeline.user

import com.sylabex.ofo.business.login.entity.UserInfo

private suspend fun UserDetailModel.PetGroupIdCoroutine(
    user_info: UserInfo,
): Any? {
    return this.userService5.getGroupId(user_info.user_id)
}
