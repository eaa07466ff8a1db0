/*
 * Requests user info for one gened_id, which is sent as a one-item "gened_ids" list.
 */
package app.timeline.user

suspend fun UserDetailModel.UserInfoByGenIdCoroutine(
    gened_id: String,
): Any? {
    return this.userService5.getUserInfosByGenedIds(
        mapOf(
            "gened_ids" to listOf(gened_id)
        )
    )
}
