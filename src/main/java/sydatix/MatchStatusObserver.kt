package sydatix

/** Publishes the result of a match-time purchase to the view model's statusLiveData. */
class MatchStatusObserver(private val model: PartyMatchViewModel) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        model.statusLiveData.value = result
    }
}
