/*
 * Routes clicks from several unrelated party screens through one listener: the integer type picks
 * a branch and casts target to the class that branch expects, so pairing a type with the wrong
 * target throws ClassCastException on click. The branches dismiss the coin-rain dialog, run a
 * search and save it to history, bulk-select speaking vote candidates, toggle room-card audio,
 * send a one-time congrats message, open the together-game web sheet, stop a vote poll, and toggle
 * the in-call speakerphone. Several branches also send a click tracking event.
 */
package app.party.envelope

import analytics.GAEvent
import android.view.View
import app.evbero.cardvoice.EvbeRoCardHelper
import com.sylabex.party.roomcard.EvbeRoCardView
import app.party.PartyChatManager
import app.ui.LiteEyeUtils
import unnamed.MiscUtils
import unnamed.ViewUtils2
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.BasicWebBottomDialog
import com.sylabex.party.entity.BroadcastInfo
import com.sylabex.party.view.PartyGameTogetherEntryView
import com.sylabex.third.voice.VoiceCallManager
import com.sylabex.third.voice.view.InCallView
import common.bundle.BundleUtils
import party.dialog.PartyMenuFragment
import party.vote.PartyVoteForDialog
import party.vote.VotePollStopDialog
import app.ui2.ImageUrlUtils
import app.util3.JsonUtils
import app.util3.MmkvStore
import app.vote.VoteCandidateAdapter
import com.sylabex.party.redpacket.PartyCoinsRainDialog
import com.sylabex.party.search.PartyHomeSearchActivity
import party.viewmodel.PartySearchCallback
import party.viewmodel.PartySearchLoader
import party.vote.VoteCandidatesDialog

/**
 * Shared click listener; [type] selects which action runs on [target].
 */
class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // A type with no branch here makes the click do nothing.
        when (type) {
            2 -> (target as PartyCoinsRainDialog).dismissAllowingStateLoss()
            4 -> {
                val activity = target as PartyHomeSearchActivity
                val keyword = activity.binding.etSearch.text.toString().trim()
                // Blank or whitespace-only input shows a message and returns, so no search runs
                // and the history is left unchanged.
                if (keyword.isEmpty()) {
                    ImageUrlUtils.showMessage(activity.getString(R.string.please_enter_what_you_want_to_search), 0, 7)
                    return
                }
                val vm = activity.viewModel
                vm.launchWithResult({ PartySearchLoader(vm, keyword, null).load() }, PartySearchCallback(vm), null)
                // Removing an existing keyword and adding it again moves it to the end, so history
                // holds no duplicates and runs from oldest to newest.
                if (activity.historyList.contains(keyword)) {
                    activity.historyList.remove(keyword)
                }
                // History is capped at 20 entries: with exactly 20 the oldest entry (index 0) is
                // dropped before the add, so 20 entries plus a new keyword is still 20. Repeating
                // a stored keyword first shrinks the list to 19, so nothing is dropped in that
                // case.
                if (activity.historyList.size == 20) {
                    activity.historyList.removeAt(0)
                }
                activity.historyList.add(keyword)
                // The whole list is written as JSON under historyKey after each search.
                MmkvStore.putString(activity.historyKey, JsonUtils.toJson2(activity.historyList))
                activity.showTab(2)
                activity.showLoading()
                val event = GAEvent("click")
                event.setPageName("search_page")
                event.setPageElement("search")
                event.setCampaign("party")
                event.putString("content", keyword)
                event.track2()
            }
            6 -> {
                val dialog = target as VoteCandidatesDialog
                // The switch state is applied to every speaking candidate: checked adds uids that
                // are missing, unchecked removes them. Candidates who are not speaking keep their
                // selection.
                val checked = dialog.binding.switchView.isChecked
                val adapter = dialog.candidateAdapter
                if (adapter != null) {
                    for (data in adapter.data) {
                        if (VoteCandidateAdapter.isSpeaking(data.virtual_uid)) {
                            val list = adapter.selectedUids
                            if (checked && !list.contains(data.virtual_uid)) {
                                list.add(data.virtual_uid)
                            } else if (!checked && list.contains(data.virtual_uid)) {
                                list.remove(data.virtual_uid)
                            }
                        }
                    }
                    // The whole list is refreshed because any number of rows may have changed. The
                    // confirm button below is updated even when there is no adapter.
                    adapter.notifyDataSetChanged()
                }
                dialog.updateConfirmButton()
            }
            3 -> {
                val cardView = target as EvbeRoCardView
                val event = GAEvent("click")
                event.setPageName("home")
                // The event names the action about to happen: if audio is currently muted, this
                // click unmutes it.
                event.setPageElement(if (EvbeRoCardHelper.muted) "unmute" else "mute")
                event.setCampaign("party")
                event.track2()
                // setAudio receives the new state before the flag flips. The xor then inverts
                // muted, so the icon below shows the new state.
                EvbeRoCardHelper.setAudio(!EvbeRoCardHelper.muted)
                EvbeRoCardHelper.muted = EvbeRoCardHelper.muted xor true
                cardView.binding.ivMute.setImageResource(if (EvbeRoCardHelper.muted) R.drawable.party_room_card_view_mute else R.drawable.party_room_card_view_unmute)
            }
            1 -> {
                val item = target as BroadcastInfo
                // is_clicked makes each broadcast item send its congrats only once. With no
                // session, no message is sent, but the event is still tracked and the item is
                // still marked clicked.
                if (!item.is_clicked) {
                    PartyChatManager.getInstance().session?.createChatMessage("Congrats！That's awesome！", true)
                    androidx.exifinterface.media.TrackingHelpers.trackPageEvent("click", "party_room", "congrats_outfit", "party")
                    item.is_clicked = true
                }
            }
            5 -> {
                val entryView = target as PartyGameTogetherEntryView
                BasicWebBottomDialog.Launcher.launch(entryView.context, PartyMenuFragment.MenuLinks.getTogetherGameUrl("party_entry_view"), "1.6", false)
                val session = PartyChatManager.getInstance().session
                val ga = MiscUtils.buildRequest("click", "party_room", "bet_together_icon", "party")
                // Without a session or room, an empty party id is sent.
                ga.setPartyId(session?.room?.id ?: "")
                ga.track2()
            }
            7 -> {
                val dialog = target as PartyVoteForDialog
                dialog.dismissIfClosed()
                // The stop dialog receives the poll id in its arguments under the key pollId, and
                // this vote dialog is then dismissed.
                LiteEyeUtils.showDialogSafelyStatic(dialog.requireContext(), VotePollStopDialog().apply {
                    arguments = BundleUtils.bundleOf(Pair("pollId", dialog.voteInfo.poll_id))
                })
                dialog.dismissAllowingStateLoss()
            }
            8 -> {
                val inCallView = target as InCallView
                // The selection is read before it is toggled. A selected button means the speaker
                // is on, so this click turns it off: the label becomes speaker_off and the event
                // is off_loudspeaker.
                val bind = inCallView.binding.speakerButton.isSelected
                val event = if (bind) "off_loudspeaker" else "on_loudspeaker"
                inCallView.binding.speakerLabel.text =
                    if (bind) OfoApp.getApp().getString(R.string.speaker_off) else OfoApp.getApp().getString(
                        R.string.speaker_on
                    )
                val ga = ViewUtils2.newFromStrings("click", "page_name", "on_call", "page_element", event)
                ga.putString("campaign", "im")
                ga.track2()
                inCallView.binding.speakerButton.isSelected = !inCallView.binding.speakerButton.isSelected
                val callManager = VoiceCallManager.getInstance()
                val selected = inCallView.binding.speakerButton.isSelected
                val roomDelegate = callManager.rtcRoom
                if (roomDelegate != null) {
                    val engine = roomDelegate.engine
                    // muteOnJoin follows the new state only when the engine returns 0 for the
                    // speakerphone change. isRinging is set whenever a room exists.
                    if (engine != null && engine.setEnableSpeakerphone(selected) == 0) {
                        roomDelegate.muteOnJoin = selected
                    }
                    callManager.isRinging = selected
                }
            }
        }
    }
}
