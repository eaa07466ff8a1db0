package party.viewmodel

class StartGameResultConsumer(
    val viewModel: BombNumberViewModel
) : (Any) -> Unit {
    /**
     * Forwards the start game response, whatever its type, to statusLiveData.
     */
    override fun invoke(status: Any) {
        viewModel.statusLiveData.k(status)
    }
}
