/*
 * Calls timelineService.getUserListForceNum with the given numeric user id and returns its result.
 */
package app.timeline.user

suspend fun UserDetailModel.UserListForceNumCoroutine(
    userId: Int,
): Any? {
    val userId2 = userId
    return this.timelineService.getUserListForceNum(userId2)
}
