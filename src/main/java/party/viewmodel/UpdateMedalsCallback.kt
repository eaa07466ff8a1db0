package party.viewmodel

/**
 * Success of UpdateMedalsCoroutine: the response goes to unblockResult, which the edit-badge
 * dialog observes to report the change and close.
 */
class UpdateMedalsCallback(private val model: PartyUserDetailModel) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        model.unblockResult.setValue(result ?: Unit)
    }
}
