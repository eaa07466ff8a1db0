package party.viewmodel

/**
 * Callback that posts whatever result it receives into the holder's resultLiveData.
 */
class LiveDataForwarder(private val target: PartyLiveDataHolder) : (Any) -> Unit {
    override fun invoke(result: Any) {
        target.resultLiveData.setValue(result)
    }
}
