/*
 * Sends a view click by type to one of three actions. target and payload are cast to what that
 * type expects, so a wrong pairing throws ClassCastException at click time. Type 1 forwards a user
 * click, 3 submits the chosen pet, and 15 removes a vote option. Any other type does nothing.
 */
package app.chat.ui

import android.view.View
import ui.request.RequestListAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.config.PetSelection
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.steps.StepPetFragment
import anim.ViewAnimator
import party.vote.PartyVoteEditDialog
import app.party.user.UserItemListener
import app.viewmodel.StepPetViewModel
import app.viewmodel.EnsurePetCoroutine
import app.viewmodel.PetInfoHandler

/**
 * The kinds of the R8 bin [ClickListener] that stay out of the build, app kinds whose targets stand
 * nowhere in the tree: 1 (UserItemListener and RequestListAdapter.owner), 3 (StepPetFragment's
 * isSubmitting, prepareSubmit and viewModelLazy and a StepPetViewModel; the tree's fragment submits
 * through its own Next listener and LoginViewModel.updateRole), 15 (another version of
 * PartyVoteEditDialog.VoteOptionAdapter: removeOption, options, addOption and VoteOptionInfo).
 */
class ClickListenerLibrary(val type: Int, val target: Any?, val payload: Any?) : View.OnClickListener {

override fun onClick(v: View) {
    when (type) {
        1 -> {
            val adapter = target as RequestListAdapter
            UserItemListener.handleUserClick(adapter.owner, (payload as UserInfo))
        }

        3 -> {
            val fragment = target as StepPetFragment
            val data = payload as ArrayList<PetSelection>
            // A tap while a submission is running returns at once.
            if (fragment.isSubmitting) {
                return
            }
            // The index must lie in 0 until data.size; with three choices, -1 or 3 returns without
            // submitting.
            if (fragment.selectedIndex >= data.size || fragment.selectedIndex < 0) {
                return
            }
            // The flag is set only after both checks pass, so a rejected tap leaves it clear.
            fragment.isSubmitting = true
            fragment.trackClick("next")
            ViewAnimator.animate(v)

            fragment.prepareSubmit()
            val viewModel: StepPetViewModel = fragment.viewModelLazy.value
            val data2 = data[fragment.selectedIndex]
            val selectedFileId: String = data2.fileid
            val inputContent: String = fragment.binding.input.text.toString()
            // The coroutine gets the chosen file id and the typed text, and PetInfoHandler
            // receives the result.
            viewModel.launchRequest(
                EnsurePetCoroutine(viewModel, selectedFileId, inputContent, null),
                PetInfoHandler(viewModel),
                null
            )
        }

        15 -> {
            val adapter = target as PartyVoteEditDialog.VoteOptionAdapter
            val helper = payload as BaseViewHolder
            // The position is read at click time, so earlier removals do not point it at the wrong
            // row.
            adapter.removeOption(helper.absoluteAdapterPosition)

            // After the removal the list must end with a status 2 option; if it doesn't, a new one
            // is appended. last() throws if the list is empty.
            val lastOption = adapter.options.last() as PartyVoteEditDialog.VoteOptionInfo
            if (lastOption.status != 2) {
                adapter.addOption(PartyVoteEditDialog.VoteOptionInfo(2))
            }

            // With exactly three options, every option but the last is reset to status 0.
            if (adapter.options.size == 3) {
                for (i in 0 until adapter.options.size - 1) {
                    adapter.options[i].status = 0
                }
            }
            // A full redraw, because removal, the append and the status resets can each change
            // several rows.
            adapter.notifyDataSetChanged()
        }
    }
}
}
