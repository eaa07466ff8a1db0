/*
 * Handles clicks for several screens with one listener whose integer type picks the action. Type 0
 * opens the room host's profile route, and type 1 opens the ranking list for the current party
 * room. Type 2 logs an analytics event and shows the music float window, and type 4 checks and
 * submits a poll from the vote dialog. Type 6 toggles the microphone on a voice call screen.
 */
package app.party.search

import analytics.GAEvent
import android.view.View
import app.ui.DialogUtils as DialogHelper
import app.party.PartyChatManager
import app.party.view.PartyRoutes.RankingNavigator as PartyRankActivity
import app.route.DeepLinkBuilder
import com.didi.drouter.router.Request as RouteRequest
import app.dispatch2.ToastUtils
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.LocalRankInfo
import com.sylabex.party.entity.EvbeRo
import com.sylabex.third.voice.VoiceCallManager
import com.sylabex.third.voice.view.CallOtherView
import party.vote.PartyVoteDialog
import com.sylabex.party.view.PartyFuncContainerView
import party.music.dialog.MusicPlayFloatWindow
import java.util.Calendar

/**
 * Shared click listener; [type] selects the action that runs for [target].
 */
class RoomClickListener(@JvmField val target: Any?, @JvmField val type: Int) : View.OnClickListener {

    /**
     * The target is cast without a check to the class that the type expects, so a mismatched pair
     * throws ClassCastException. Types 0, 1, 2, 4 and 6 are here; the others are in
     * RoomClickListenerLibrary.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Routes to /party/user with the host's virtual_uid as the id extra.
                val room = target as EvbeRo
                (DeepLinkBuilder.build("/party/user").putExtra("id", room.host.virtual_uid) as RouteRequest)
                    .start(null)
            }
            1 -> {
                val info = target as LocalRankInfo?
                val session = PartyChatManager.getInstance().session
                // Without an active party session the click does nothing.
                if (session != null) {
                    val room = session.room
                    // With no rank info the ranking opens with defaults; otherwise a missing
                    // rank_type falls back to "week" and a missing rank to 1.
                    if (info == null) {
                        PartyRankActivity.openRankingListWithDefaults(view.context, room.id, "online_users")
                    } else {
                        val rankType = info.rank_type ?: "week"
                        val rank = info.rank ?: 1
                        PartyRankActivity.openRankingList(view.context, room.id, rankType, rank, "online_users")
                    }
                }
            }
            2 -> {
                val container = target as PartyFuncContainerView
                val event = GAEvent("click")
                event.setPageName("party_room")
                event.setCampaign("party")
                event.setPageElement("music")
                event.setSource("room_toolbar")
                event.track()
                DialogHelper.show(container.context, MusicPlayFloatWindow())
            }
            4 -> {
                val dialog = target as PartyVoteDialog
                val topic = dialog.binding.topicInput.text
                // A blank or whitespace-only topic, or fewer than two selected users, is rejected
                // with a toast before anything is submitted.
                if (topic.trim().isEmpty()) {
                    ToastUtils.show(dialog.getString(R.string.please_enter_a_topic), 0, 7)
                } else if (dialog.selectedUsers.size < 2) {
                    ToastUtils.show(dialog.getString(R.string.please_select_2_users), 0, 7)
                } else {
                    dialog.showLoading()
                    val viewModel = dialog.viewModel
                    val roomId = dialog.partySession.room.id
                    val title = dialog.binding.topicInput.text.trim().toString()
                    // A null picker gives a null option, which falls through to the 300 second
                    // default.
                    val option = dialog.timePicker?.selectedIndex
                    // Vote duration in seconds; option 3 takes minutes and seconds from the picked time
                    var duration = 300L
                    // Option 0 gives 180 seconds and 2 gives 600, and any other index, including
                    // 1, keeps 300.
                    when (option) {
                        0 -> duration = 180L
                        2 -> duration = 600L
                        3 -> {
                            val time = dialog.customTime
                            if (time != null) {
                                val calendar = Calendar.getInstance()
                                calendar.timeInMillis = time.time
                                // Hours are dropped: a time whose minute field is 2 and second
                                // field is 30 gives 2 * 60 + 30 = 150 seconds. A null custom time
                                // keeps 300.
                                val minutes = calendar.get(Calendar.MINUTE) * 60
                                duration = (calendar.get(Calendar.SECOND) + minutes).toLong()
                            }
                        }
                    }
                    // The last argument is the inverse of the option checkbox.
                    val unchecked = !dialog.binding.optionCheck.isChecked
                    viewModel.createVote(roomId, title, "poll_person", dialog.selectedUsers, duration, unchecked)
                }
            }
            6 -> {
                val callView = target as CallOtherView
                val element: String
                // The label and event come from the state before the toggle. For example, a
                // selected button shows mic_off and logs off_mic, then becomes unselected, so
                // muted is true and muteLocalAudio(true) is called.
                if (callView.micButton.isSelected) {
                    callView.micText.text = OfoApp.getInstance().getString(R.string.mic_off)
                    element = "off_mic"
                } else {
                    callView.micText.text = OfoApp.getInstance().getString(R.string.mic_on)
                    element = "on_mic"
                }
                val event = GAEvent("click")
                event.addParam("page_name", "wait_answer")
                event.addParam("page_element", element)
                event.addParam("campaign", "im")
                event.track()
                val micButton = callView.micButton
                micButton.isSelected = !micButton.isSelected
                val manager = VoiceCallManager.getInstance()
                val muted = !callView.micButton.isSelected
                val engine = manager.engine
                // With no engine the button and label still flip, but neither the engine nor
                // isMuted changes.
                if (engine != null) {
                    engine.muteLocalAudio(muted)
                    manager.isMuted = muted
                }
            }
        }
    }
}
