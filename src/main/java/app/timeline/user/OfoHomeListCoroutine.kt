/*
 * Fetches one page of the home list through the model's timelineService.
 */
package app.timeline.user

private suspend fun UserDetailModel.OfoHomeListCoroutine(
    page: Int,
): Any? {
    return timelineService.getOfoHomeList(
        page
    )
}
