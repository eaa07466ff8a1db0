/*
 * A suspend function object; each invoke asks the model's service for countdown coin-rain info by
 * id.
 */
package party.viewmodel

class CountDownRainInfoContinuation(
    private val model: PartyChatModel,
    private val id: String
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return model.service.getCountDownCoinsRainInfo(id)
    }
}
