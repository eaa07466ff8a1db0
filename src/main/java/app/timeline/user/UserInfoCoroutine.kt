/*
 * Fetches one user's info by user_id through userService5 and returns it untyped.
 */
package app.timeline.user

suspend fun UserDetailModel.UserInfoCoroutine(
    user_id: String,
): Any? {
    val userId = user_id
    return this.userService5.getUserInfo(userId)
}
