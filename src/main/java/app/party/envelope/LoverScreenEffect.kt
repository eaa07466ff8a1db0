/*
 * Runs a LoadUserCoroutine through launchWithResult and passes its result to a
 * MarriedInfoConsumer, and it does nothing when the view model is null.
 */
package app.party.envelope

class LoverScreenEffect(private val viewModel: PartyMicLoverViewModel?) {
    fun run() {
        val viewModel = viewModel
        if (viewModel != null) {
            viewModel.launchWithResult(
                LoadUserCoroutine(viewModel, null),
                MarriedInfoConsumer(viewModel),
                null
            )
        }
    }
}
