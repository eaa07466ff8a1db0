package app.chat.ui

import android.view.View
import ui.request.RequestListAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.config.PetSelection
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.steps.StepPetFragment
import com.sylabex.party.PartyProfileEditActivity
import com.sylabex.party.activitynotice.ActivityNoticeDetailDialog
import com.sylabex.party.activitynotice.DetailMorePopup
import com.sylabex.party.activitynotice.JoinActivityAction
import com.sylabex.party.entity.ActivityDetailInfo
import anim.ViewAnimator
import party.vote.PartyVoteEditDialog
import app.party.user.UserItemListener
import app.viewmodel.StepPetViewModel
import app.party.profile.ProfileEditDialog
import app.viewmodel.EnsurePetCoroutine
import app.viewmodel.PetInfoHandler

/**
 * The app kinds of the R8 bin [ClickListener] that nothing in the tree constructs and whose targets
 * stand nowhere (unreached app kinds: 1 UserItemListener/RequestListAdapter.owner, 3 StepPetFragment
 * submit members and StepPetViewModel, 5 ProfileEditDialog, 8 DetailMorePopup.a, 15 the vote option
 * adapter's removeOption/options/VoteOptionInfo); split off from it, stays out of the build.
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
            // Guards against double taps. Once set, every later tap returns here until something
            // clears the flag.
            if (fragment.isSubmitting) {
                return
            }
            // Checked before data[selectedIndex] so an unset or stale index can't throw. It
            // returns before isSubmitting is set, so the user can pick again and retry.
            if (fragment.selectedIndex >= data.size || fragment.selectedIndex < 0) {
                return
            }
            // Set before any work starts, so a tap during the animation or the request stops at
            // the check above.
            fragment.isSubmitting = true
            fragment.trackClick("next")
            ViewAnimator.animate(v)

            fragment.prepareSubmit()
            val viewModel: StepPetViewModel = fragment.viewModelLazy.value
            val data2 = data[fragment.selectedIndex]
            val selectedFileId: String = data2.fileid
            val inputContent: String = fragment.binding.input.text.toString()
            viewModel.launchRequest(
                EnsurePetCoroutine(viewModel, selectedFileId, inputContent, null),
                PetInfoHandler(viewModel),
                null
            )
        }

        5 -> {
            val activity = target as PartyProfileEditActivity
            val info = payload as UserInfo

            ProfileEditDialog.show(activity, "bio", info)
        }

        8 -> {
            val dialog = target as ActivityNoticeDetailDialog
            val info = payload as ActivityDetailInfo
            val context = v.context
            val action = JoinActivityAction(dialog, info)
            val popup = DetailMorePopup(context, action)
            popup.a(dialog.binding.moreButton, 2, 4, 0, 0)
        }

        15 -> {
            val adapter = target as PartyVoteEditDialog.VoteOptionAdapter
            val helper = payload as BaseViewHolder
            adapter.removeOption(helper.absoluteAdapterPosition)

            // last() throws NoSuchElementException if removing the option emptied the list. This
            // step keeps an option with status 2 at the end by appending one when the last entry
            // has another status.
            val lastOption = adapter.options.last() as PartyVoteEditDialog.VoteOptionInfo
            if (lastOption.status != 2) {
                adapter.addOption(PartyVoteEditDialog.VoteOptionInfo(2))
            }

            // Example: going from four options to three sets the first two to status 0. The last
            // one keeps its status.
            if (adapter.options.size == 3) {
                for (i in 0 until adapter.options.size - 1) {
                    adapter.options[i].status = 0
                }
            }
            // A full rebind, because removal, append and the status reset can change several rows.
            adapter.notifyDataSetChanged()
        }
    }
}
}
