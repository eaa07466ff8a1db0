package partyvm

import party.viewmodel.PartyActionViewModel

/**
 * The kick request's success: KickDialogFragment observes failureState to hide its loading and
 * apply the kick (or seat lock) to the local session, so any reply posts true there.
 */
class KickMemberResult(private val viewModel: PartyActionViewModel) : (Any) -> Unit {
    override fun invoke(result: Any) {
        viewModel.failureState.value = true
    }
}
