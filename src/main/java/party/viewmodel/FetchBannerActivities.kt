/*
 * Suspending call that loads one room's banner activities from the chat model's service.
 */
package party.viewmodel

class FetchBannerActivities(
    private val model: PartyChatModel,
    private val roomId: String
) {
    suspend operator fun invoke() = model.service.getBannerActivities(roomId)
}
