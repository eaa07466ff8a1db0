/*
 * Callback that writes each received Boolean into the member group view model's canManage
 * LiveData.
 */
package party.viewmodel

class LockStateConsumer(
    val memberGroupViewModel: PartyMemberGroupViewModel
) : (Boolean) -> Unit {
    override fun invoke(state: Boolean) {
        memberGroupViewModel.canManage.setValue(state)
    }
}
