package com.sylabex.party

import com.didi.drouter.annotation.Router
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import analytics.GAEvent
import app.floating.FloatingViewManager
import app.party.PartyChatManager
import app.party.PartyNavClickListener
import app.party.PartySession
import app.party.PartyToolbarClickListener
import app.party.PartyTopClickListener
import app.party.PartyTreasureClickListener
import app.party.list.PartyChatAdapter
import app.ui.LiteEyeUtils
import app.ui.binding.EvbeRoBinding
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.view.MicMuteToggleClickListener
import com.sylabex.party.view.PressHoldTouchListener
import com.sylabex.third.floatingview.PartyStopwatchFloatView
import com.sylabex.third.floatingview.PartyTimerFloatView
import party.dialog.InviteFriendsDialog
import party.ui.bar.PartyFuncBarController
import party.viewmodel.PartyChatModel

/**
 * The voice party room. It is opened by the "/party/room" route with the room in the "data" extra
 * and shows the session that PartyChatManager holds for that room; leaving to the floating window
 * keeps the session running.
 */
@Router(scheme = ".*", host = ".*", path = "/party/room")
class PartyChatActivity : Hilt_PartyChatActivity<EvbeRoBinding>() {
    lateinit var partySession: PartySession
    lateinit var evbeRo: EvbeRo
    val chatModel by viewModels<PartyChatModel>()

    /** The room timer and stopwatch shown over the chat while they run. */
    var timerFloatView: PartyTimerFloatView? = null
    var stopwatchFloatView: PartyStopwatchFloatView? = null

    /** Activity banner name -> whether its red dot still shows. */
    val redDotStates = HashMap<String, Boolean>()

    /** Preference keys: the heat tip was shown once; the activity banner is folded. */
    val heatTipState = "party_heat_tip_shown"
    val bannerCollapsedKey = "party_activity_banner_collapsed"

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding = EvbeRoBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        val manager = PartyChatManager.getInstance()
        val room = intent.getSerializableExtra("data") as? EvbeRo
        var session = manager.session
        // A room other than the running one replaces it; with neither, there is nothing to show.
        if (room != null && (session == null || session.room.id != room.id)) {
            manager.releaseSession(session, 0)
            session = PartySession(room)
            manager.session = session
        }
        super.onCreate(savedInstanceState)
        if (session == null) {
            finish()
            return
        }
        partySession = session
        evbeRo = session.room
        val b = requireBinding()
        // The room is entered and its layout inflated: hand the layout the binding, model, session
        // and chat adapter it reads, and the room's boards to the manager.
        val layout = b.rootView
        layout.binding = b
        layout.partyChatModel = chatModel
        layout.party = session
        layout.adapter = PartyChatAdapter(session)
        b.messageList.adapter = layout.adapter
        b.micButton.setOnTouchListener(PressHoldTouchListener(layout))
        b.micButton.setOnClickListener(MicMuteToggleClickListener(layout, session, chatModel))
        chatModel.chatMessages.observe(this) { layout.adapter.addData(it.first); scrollChatToBottom() }
        chatModel.micStatuses.observe(this) { layout.refreshBottomStatus(); layout.refreshMicStatus(); b.micLayout.refreshAvatars(false) }
        chatModel.roomLoading.observe(this) { layout.refreshMicStatus() }
        manager.roomHelper = PartyFuncBarController(b, this)
        // The seats: laid out for the room's mode (again on each mode change) and showing this session's mics.
        b.micLayout.roomState = session
        b.micLayout.applyRoomMode(evbeRo.room_mode)
        layout.refreshBottomStatus()
        b.closeButton.setOnClickListener(PartyTopClickListener(this, 0))
        b.titleText.setOnClickListener(PartyToolbarClickListener(this, 0))
        b.moreButton.setOnClickListener(PartyToolbarClickListener(this, 1))
        b.gameButton.setOnClickListener(PartyToolbarClickListener(this, 1))
        b.countText.setOnClickListener(PartyNavClickListener(this, 0))
        b.rankButton.setOnClickListener(PartyTreasureClickListener(this, 1))
        b.titleText.text = evbeRo.name
        GAEvent("imp").setPageName("party_room").setPartyId(evbeRo.id).track()
    }

    override fun onDestroy() {
        super.onDestroy()
        val manager = PartyChatManager.getInstance()
        if (manager.roomHelper?.activity === this) manager.roomHelper = null
    }

    fun viewBinding(): ViewBinding = binding

    /** Leaves the room screen but not the room: the session plays on under a floating view. */
    fun exitToFloatingWindow() {
        FloatingViewManager.getInstance().showFloating("float_party")
        finish()
    }

    fun openInviteFriend() {
        LiteEyeUtils.showDialogSafely(this, InviteFriendsDialog())
    }

    fun scrollChatToBottom() {
        val count = binding.messageList.adapter?.itemCount ?: 0
        if (count > 0) binding.messageList.scrollToPosition(count - 1)
    }

    fun trackPageElementClick(element: String) {
        GAEvent("click").setPageName("party_room").setPageElement(element).setCampaign("party")
            .setPartyId(evbeRo.id).track()
    }

    fun logClick(element: String) = trackPageElementClick(element)
}
