/*
 * Callback that posts any action outcome into the view model's actionResult.
 */
package app.heating

class ActionResultObserver(
    private val viewModel: HeatingViewModel
) : (Any) -> Unit {
    override fun invoke(t: Any) {
        viewModel.actionResult.value = t
    }
}
