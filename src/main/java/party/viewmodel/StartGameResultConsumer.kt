/*
 * Callback that posts the start-game status into the view model's statusLiveData, so it may run
 * off the main thread.
 */
package party.viewmodel

import party.viewmodel.PartyLiveDataHolder as BombNumberViewModel

class StartGameResultConsumer(
    val viewModel: BombNumberViewModel
) : (Any) -> Unit {
    override fun invoke(status: Any) {
        viewModel.statusLiveData.postValue(status)
    }
}
