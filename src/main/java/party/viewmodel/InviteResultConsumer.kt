/*
 * Callback that posts the invite result into the user model's result LiveData; postValue may be
 * called from any thread.
 */
package party.viewmodel

class InviteResultConsumer(
    val viewModel: PartyUserModel
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        viewModel.result.postValue(result)
    }
}
