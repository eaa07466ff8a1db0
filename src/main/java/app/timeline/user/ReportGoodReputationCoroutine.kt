/*
 * Sends a good-reputation report through userService and returns its untyped result.
 */
package app.timeline.user

suspend fun UserViewModel.ReportGoodReputationCoroutine(
): Any? {
    return userService.reportGoodReputation()
}
