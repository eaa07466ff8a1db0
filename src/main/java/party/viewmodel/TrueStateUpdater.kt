/*
 * Reports success by setting the action model's success state to true.
 */
package party.viewmodel

class TrueStateUpdater(private val viewModel: PartyActionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.successState.setValue(true)
    }
}
