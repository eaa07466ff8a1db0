/*
 * Handles clicks from many party screens with one listener class. Each branch casts target, then
 * does one job: navigate, dismiss a screen, update selection state or submit a vote. Navigation
 * goes through Router.build with string extras and is started with null. Nothing is kept between
 * clicks; each click reads the target's current state.
 */
package mq

import android.view.View
import app.ui.DialogUtils
import app.dispatch2.ToastUtils
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.BroadcastInfo
import com.sylabex.party.heat.PartyHeatRoomActivity
import com.sylabex.party.redpacket.PartyCoinsRainDialog
import com.sylabex.party.search.PartyHomeSearchActivity
import com.sylabex.party.view.PartyTitleLayout
import com.sylabex.party.view.FcmFloatView
import app.hilt2.PartyTitleEditDialog as PartyTitleEditDialogHolder
import app.route.DeepLinkBuilder as Router
import com.didi.drouter.router.Request as RouteRequest
import party.info.PartyMemberFragment as PartyMemberDialog
import app.ui.binding.InputTabsBinding as ActivityPartyHomeSearchBinding
import party.vote.PartyVoteForDialog as PartyVoteDialog
import com.blankj.utilcode.util.KeyboardUtils
import party.vote.SubmitVoteCallback
import party.vote.SubmitVoteRequest
import party.vote.VoteCandidatesDialog
import party.dialog.PartyProfileDialog as UserProfileDialog
import sydatix.PartyMatchSearchFragment as PartySiftDialog

/**
 * One handler for many screens: type picks the branch, and target must be the class that branch
 * casts to, or onClick throws ClassCastException. An unlisted type does nothing.
 */
class PartyClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            10 -> {
                // The recall banner's Done (FcmFloatView.done).
                val floatView = target as FcmFloatView
                // A null or empty link skips parsing and only dismisses the banner.
                val link = floatView.link
                if (link != null && link.length != 0) {
                    val uri = android.net.Uri.parse(floatView.link)
                    val path = uri.path
                    // Only a /party/room path logs the click and may navigate; any other path just
                    // dismisses.
                    if (path == "/party/room") {
                        analytics.GAEvent("click").setPageName("home")
                            .setPageElement("receive_recall_followers").setCampaign("party").send()
                        val partyId = uri.getQueryParameter("party_id")
                        // Example: party_id 42 opens room 42 with from set to recall_followers; a
                        // missing or empty id skips navigation.
                        if (partyId != null && partyId.length > 0) {
                            ((Router.build("/party/room").putExtra("id", partyId) as RouteRequest)
                                .putExtra("from", "recall_followers") as RouteRequest).start(null)
                        }
                    }
                    // Dismissal runs whether or not navigation started.
                    floatView.dismiss()
                } else {
                    floatView.dismiss()
                }
            }
            2 -> {
                val activity = target as PartyHeatRoomActivity
                activity.finish()
            }
            3 -> {
                val dialog = target as PartyMemberDialog
                // Any value other than "1", including an unset one, becomes "1"; so "1" gives "0"
                // with the down icon and "0" gives "1" with the up icon.
                val order = if (dialog.sortOrder == "1") "0" else "1"
                dialog.sortOrder = order
                val binding = dialog.binding
                val icon = if (order == "1") R.mipmap.ic_member_sort_up else R.mipmap.ic_member_sort_down
                binding.ivMultiSort.setImageResource(icon)
                dialog.sortMembers(dialog.sortOrder, false)
            }
            6 -> {
                val dialog = target as PartySiftDialog
                for (textView in dialog.siftViews) {
                    // Single choice: only the clicked view stays selected, and a view not in
                    // siftViews leaves all of them unselected.
                    textView.isSelected = textView == view
                }
            }
            7 -> {
                // Opens the room named by from_party and tags the source under fromParam, not
                // under from as in the recall branch.
                val info = target as BroadcastInfo
                ((Router.build("/party/room").putExtra("id", info.from_party) as RouteRequest)
                    .putExtra("fromParam", "outfit_public_screen") as RouteRequest).start(null)
            }
            8 -> {
                val dialog = target as PartyCoinsRainDialog
                // Allowing state loss keeps dismissal from throwing after the host has saved its
                // state.
                dialog.dismissAllowingStateLoss()
            }
            9 -> {
                // Empties the search box, drops its focus and returns to the first tab; the
                // binding is cast each time it is read.
                val activity = target as PartyHomeSearchActivity
                (activity.getViewBinding() as ActivityPartyHomeSearchBinding).etSearch.setText("")
                (activity.getViewBinding() as ActivityPartyHomeSearchBinding).etSearch.clearFocus()
                activity.selectTab(0)
            }
            12 -> {
                val info = target as UserInfo
                // With no current activity the profile is not shown and the click does nothing.
                val activity = ActivityHolder.getCurrent()
                if (activity != null) {
                    UserProfileDialog.Companion.show(activity, info.virtual_uid, true)
                }
            }
            13 -> {
                val titleLayout = target as PartyTitleLayout
                // The edit dialog is shown on the title layout's own context.
                DialogUtils.show(titleLayout.context, PartyTitleEditDialogHolder())
            }
            14 -> {
                val dialog = target as VoteCandidatesDialog
                val adapter = dialog.candidateAdapter
                if (adapter != null) {
                    // Clears every selection and unchecks the all-on-mic switch before the dialog
                    // refreshes.
                    adapter.selectedUids.clear()
                    adapter.notifyDataSetChanged()
                }
                // The switch is reset even when no adapter exists, and the confirm button is
                // updated last so it sees the cleared state.
                dialog.binding.switchView.isChecked = false
                dialog.updateConfirmButton()
            }
            15 -> {
                val dialog = target as PartyVoteDialog
                // The keyboard is hidden before either outcome.
                KeyboardUtils.hideSoftInput(dialog.requireActivity())
                val binding = dialog.binding
                // tvVote's selected state gates submission; when it is unselected nothing is sent
                // and a hint is shown instead.
                if (binding.tvVote.isSelected) {
                    val optionList = ArrayList<Int>()
                    // Each poll type reads its own adapter; any other type or a null adapter
                    // submits an empty option list.
                    if (dialog.voteInfo.poll_type == "poll_person") {
                        val adapter = dialog.candidateAdapter
                        if (adapter != null) {
                            for (position in adapter.selectedPositions) {
                                val index = position.toInt()
                                // Positions map to option_index, not to the position itself:
                                // selected positions 0 and 2 send the option_index values of
                                // data[0] and data[2].
                                optionList.add(adapter.data[index].option_index)
                            }
                        }
                    } else if (dialog.voteInfo.poll_type == "poll_option") {
                        val adapter = dialog.optionAdapter
                        if (adapter != null) {
                            for (position in adapter.selectedPositions) {
                                val index = position.toInt()
                                optionList.add(adapter.data[index].option_index)
                            }
                        }
                    }
                    val viewModel = dialog.viewModel
                    // A null poll_id is sent as an empty string.
                    val pollId = dialog.voteInfo.poll_id ?: ""
                    val params = HashMap<String, Any>()
                    params["poll_id"] = pollId
                    params["option_lists"] = optionList
                    // Both the request and its SubmitVoteCallback are built on the same view model
                    // that launches them.
                    viewModel.launchRequest(SubmitVoteRequest(viewModel, params, null), SubmitVoteCallback(viewModel), null)
                } else {
                    // Having voted takes precedence over the selection hints; a poll of any other
                    // type gets no toast.
                    if (dialog.voteInfo.has_polled) {
                        val string = dialog.getString(R.string.you_have_already_voted)
                        ToastUtils.show(string, 0, 7)
                    } else if (dialog.voteInfo.poll_type == "poll_person") {
                        val string = dialog.getString(R.string.please_select_at_least_one_user)
                        ToastUtils.show(string, 0, 7)
                    } else if (dialog.voteInfo.poll_type == "poll_option") {
                        val string = dialog.getString(R.string.please_select_at_least_one_option)
                        ToastUtils.show(string, 0, 7)
                    }
                }
            }
        }
    }
}
