/*
 * Suspend lambda that fetches one room's count-down box info through the chat model's service.
 */
package party.viewmodel

class CountDownBoxContinuation(
    val chatModel: PartyChatModel,
    val roomId: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = chatModel.service.getCountDownBoxInfo(roomId)
}
