/*
 * Routes clicks from many unrelated views through one View.OnClickListener. Each instance holds a
 * target object and a type number, and onClick branches on the number, casts target and runs that
 * screen's action. The actions post vote events on the default EventBus, switch ViewPager pages
 * without animation, focus an input and raise the keyboard, show confirm, web and
 * candidate-selection dialogs, or cancel a pending voice call. Both fields are fixed at
 * construction, so the pair must match when the listener is created. A type with no branch in this
 * `when`, such as 7 or any value above 10, makes onClick do nothing.
 */
package app.party.chat2

import analytics.GAEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.sylabex.app.R
import com.sylabex.ofo.business.BasicWebBottomDialog
import com.sylabex.party.message.handler.VoteInfo
import com.sylabex.party.search.PartyHomeSearchActivity
import com.sylabex.party.view.PartyAvatarView
import com.sylabex.party.view.PartyRandomWheelEntryView
import com.sylabex.party.vote.PartyVoteEntryView
import com.sylabex.third.voice.VoiceCallManager
import com.sylabex.third.voice.view.CallOtherView
import app.ui.binding.InputTabsBinding as ActivityPartyHomeSearchBinding
import app.base.third.ConfirmDialogFragment
import app.party.PairHolder
import app.party.playlist.PlayListFragment
import app.party.search.ClearHistoryConfirmListener
import party.music.dialog.MusicListDialog
import party.dialog.PartyMenuFragment
import app.party.fragment.RedPacketFragment
import app.party.search.SearchResultsFragment
import app.ui.LiteEyeUtils
import party.vote.PartyVoteDialog
import party.vote.VoteCandidatesDialog as TextContentDialog

// Shared click listener; `type` selects which action runs for `target`.
class ClickDispatcher2(
    val target: Any,
    val type: Int
) :
    android.view.View.OnClickListener {
    /**
     * Each branch casts target to the type its number expects, so a mismatched type/target pair
     * throws ClassCastException. Types 7, 11 to 14 and the rest are in ClickDispatcher2Library.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val voteInfo = target as VoteInfo
                // Posts the poll id with the source label public_screen_message on the default
                // EventBus.
                org.greenrobot.eventbus.EventBus.getDefault().post(PairHolder(voteInfo.poll_id, "public_screen_message"))
            }

            1 -> {
                val fragment = target as PlayListFragment
                // Acts only when the fragment is hosted in a MusicListDialog, and otherwise
                // ignores the click; page 0 is selected without smooth scrolling.
                val parent = fragment.parentFragment as? MusicListDialog
                if (parent != null) {
                    parent.binding.viewPager.setCurrentItem(0, false)
                }
            }

            2 -> {
                val fragment = target as RedPacketFragment
                // Focus comes first because showSoftInput opens the keyboard for the given view;
                // SHOW_IMPLICIT marks the request as not explicitly made by the user.
                fragment.binding.input.requestFocus()
                val manager = fragment.requireContext().getSystemService("input_method") as InputMethodManager
                manager.showSoftInput(fragment.binding.input, InputMethodManager.SHOW_IMPLICIT)
            }

            3 -> {
                val activity = target as PartyHomeSearchActivity
                // Clearing search history waits for confirmation; ClearHistoryConfirmListener is
                // given the activity so the confirm button can act on it.
                ConfirmDialogFragment.DialogHelper.show(
                    activity,
                    activity.getString(R.string.party_clear_history),
                    activity.getString(R.string.party_clear_history_desc),
                    activity.getString(R.string.cancel),
                    activity.getString(R.string.confirm),
                    true,
                    8388611,
                    ClearHistoryConfirmListener(activity)
                )
            }

            4 -> {
                val fragment = target as SearchResultsFragment
                // Switches the host search activity's pager to page 1; under any other host
                // activity the click has no effect.
                val activity = fragment.activity as? PartyHomeSearchActivity
                if (activity != null) {
                    (activity.binding as ActivityPartyHomeSearchBinding).viewPager.setCurrentItem(1, false)
                }
            }

            5 -> {
                (target as PartyAvatarView).binding.avatar.performClick()
            }

            6 -> {
                val entryView = target as PartyRandomWheelEntryView
                val context = entryView.context
                BasicWebBottomDialog.Launcher.launch(context, PartyMenuFragment.MenuLinks.getRandomWheelUrl("room_toolbar", false), "", true)
            }

            8 -> {
                val voteDialog = target as PartyVoteDialog
                val context = view.getContext()
                val textContentDialog = TextContentDialog()
                // The current selectedUsers are copied into a new ArrayList for the bundle, so
                // later changes to the dialog's selection don't alter these arguments. The
                // callback reports the choice back to voteDialog.
                val list = ArrayList<Any?>()
                list.addAll(voteDialog.selectedUsers)
                textContentDialog.arguments = androidx.core.os.bundleOf(Pair("selectUsers", list))
                textContentDialog.selectionListener = PartyVoteDialog.UserListCallback(voteDialog)
                LiteEyeUtils.showDialogSafely(context, textContentDialog)
            }

            9 -> {
                val entryView = target as PartyVoteEntryView
                // When the entry has no voteInfo, the event still fires, with a null poll id and
                // the room_toolbar label.
                val voteInfo: VoteInfo? = entryView.voteInfo
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    PairHolder(if (voteInfo != null) voteInfo.poll_id else null,
                        "room_toolbar"
                    )
                )
            }

            10 -> {
                target as CallOtherView
                // The cancel command and the call_canceled message both read targetId before
                // endCall runs; the click is then logged as a cancel on the wait_answer page.
                val voiceCallManager = VoiceCallManager.getInstance()
                voiceCallManager.sendCallCommand(voiceCallManager.targetId, "ofo_call_cancel")
                voiceCallManager.insertCallMessage(0, voiceCallManager.targetId, "call_canceled")
                voiceCallManager.endCall()
                val event = GAEvent("click")
                event.put("page_name", "wait_answer")
                androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", "cancel", "campaign", "im")
            }
        }
    }
}
