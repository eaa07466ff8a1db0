/*
 * Sends an unblock request whose body maps "other_user_id" to the given id.
 */
package app.timeline.user

suspend fun UserViewModel.UnblockCoroutine(
    user_id: String,
): Any? {
    val otherId = user_id
    val body = otherId.let {
        mapOf("other_user_id" to otherId)
    }
    return userService.unblock(body)
}
