/*
 * Calls receiveFollow on userService5 with the user's user_id and the given message text.
 */
package app.timeline.user

import com.sylabex.ofo.business.login.entity.UserInfo

private suspend fun UserDetailModel.ReceiveCoroutine(
    user_info: UserInfo,
    msg: String,
): Any? {
    val accept_msg = msg
    return this.userService5.receiveFollow(user_info.user_id, accept_msg)
}
