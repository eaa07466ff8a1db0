/*
 * Writes each received value, of any type, into the chat model's signal.
 */
package party.viewmodel

class LiveDataPoster(
    private val model: PartyChatModel
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        this.model.signal.value = value
    }
}
