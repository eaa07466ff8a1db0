/*
 * Callback from purchase that discards its argument and posts the stored cardId into cardCount.
 */
package app.heating

class CardIdSetter(
    private val viewModel: HeatingViewModel,
    private val cardId: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        viewModel.cardCount.value = cardId
    }
}
