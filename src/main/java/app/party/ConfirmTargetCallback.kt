/*
 * When a badge edit succeeds, asks the fragment's view model to refetch the current medals of the
 * user shown in the fragment.
 */
package app.party

import app.hilt2.EditBadgeDialog
import party.viewmodel.FetchCurrentMedals
import party.viewmodel.ListObserver

class ConfirmTargetCallback(fragment: PartyUserDetailFragment) : EditBadgeDialog.OnChangeSucceededListener {
    private val binding: PartyUserDetailFragment

    init {
        binding = fragment
    }

    override fun onChangeSucceeded() {
        val viewModel = binding.getViewModel()
        // A missing id becomes an empty string, and the request is still sent.
        val targetUserId: String = binding.otherVirtualUid ?: ""
        viewModel.launchRequest(FetchCurrentMedals(viewModel, targetUserId, null), ListObserver(viewModel), null)
    }
}
