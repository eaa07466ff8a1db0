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
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ui.ClickActionListener
import app.floating.StopwatchTask
import app.floating.TimerCountdown
import app.landenor.PartyClickListener2
import app.party.PartyTimerListener
import app.party.StopwatchActionListener
import app.ui3.SwitchClickListener
import com.sylabex.party.entity.StopWatchInfo
import com.sylabex.party.entity.TimerInfo
import party.gift2.GiftDialog
import threads.NamedTimer
import kotlin.jvm.internal.Ref
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.view.MicMuteToggleClickListener
import com.sylabex.party.view.PressHoldTouchListener
import com.sylabex.third.floatingview.PartyStopwatchFloatView
import com.sylabex.third.floatingview.PartyTimerFloatView
import party.dialog.InviteFriendsDialog
import party.ui.bar.PartyFuncBarController
import party.viewmodel.PartyChatModel
import app.party.PartyBoxInfoHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.lifecycleScope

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
    var hitActivityFloatView: com.sylabex.third.floatingview.PartyHitActivityFloatView? = null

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
        val roomBinding = requireBinding()
        // The room is entered and its layout inflated: hand the layout the binding, model, session
        // and chat adapter it reads, and the room's boards to the manager.
        val layout = roomBinding.rootView
        layout.binding = roomBinding
        layout.partyChatModel = chatModel
        layout.party = session
        layout.adapter = PartyChatAdapter(session)
        roomBinding.messageList.layoutManager = LinearLayoutManager(this)
        roomBinding.messageList.adapter = layout.adapter
        roomBinding.micButton.setOnTouchListener(PressHoldTouchListener(layout))
        roomBinding.micButton.setOnClickListener(MicMuteToggleClickListener(layout, session, chatModel))
        chatModel.chatMessages.observe(this) { layout.adapter.addData(it.first); scrollChatToBottom()
            // A gift sent in the room plays its animation over the room (GiftAnimQueue, the board's party_anim_layout).
            it.first.filter { m -> m.type == "party_gifts" }.forEach { m -> party.gift2.GiftAnimQueue.handleGiftMessage(m, "party") }
        }
        chatModel.micStatuses.observe(this) { layout.refreshBottomStatus(); layout.refreshMicStatus(); roomBinding.micLayout.refreshAvatars(false) }
        chatModel.roomLoading.observe(this) { layout.refreshMicStatus() }
        manager.roomHelper = PartyFuncBarController(roomBinding, this)
        // The daily benefits entry shows unless the tools menu's Daily Benefits turned it off.
        manager.roomHelper!!.send(app.util3.MmkvStore.getBoolean("sp_key_show_party_daily_benefit_tool", true), "switch_daily_benefit_tool")
        // The seats: laid out for the room's mode (again on each mode change) and showing this session's mics.
        roomBinding.micLayout.roomState = session
        roomBinding.micLayout.applyRoomMode(evbeRo.room_mode)
        layout.refreshBottomStatus()
        roomBinding.closeButton.setOnClickListener(PartyTopClickListener(this, 0))
        roomBinding.titleText.setOnClickListener(PartyToolbarClickListener(this, 0))
        roomBinding.moreButton.setOnClickListener(PartyToolbarClickListener(this, 1))
        // The room's member group at the top: its name; a tap opens the group (ViewActionHandler 4, source party_room_top).
        roomBinding.seatsPanel.tvChatGroupName.text = evbeRo.member_group_name.takeUnless { it.isNullOrEmpty() } ?: getString(com.sylabex.app.R.string.party_s_member_group, evbeRo.name)
        roomBinding.seatsPanel.tvChatGroupName.setTextColor(android.graphics.Color.WHITE)
        roomBinding.seatsPanel.root.setOnClickListener(app.chat.ui2.ViewActionHandler(4))
        roomBinding.gameButton.setOnClickListener(PartyToolbarClickListener(this, 1))
        roomBinding.countText.setOnClickListener(PartyNavClickListener(this, 0))
        // The header's count: the room's online members, kept as they enter and leave (a tap lists them).
        chatModel.memberCount.observe(this) { roomBinding.countText.text = getString(com.sylabex.app.R.string.party_online_num, it.toString()) }
        chatModel.memberCount.value = session.state.members.size
        roomBinding.rankButton.setOnClickListener(PartyTreasureClickListener(this, 1))
        roomBinding.flTreasureBox.setOnClickListener(PartyTreasureClickListener(this, 0))
        roomBinding.settingsButton.setOnClickListener(SwitchClickListener(14, roomBinding, layout))
        roomBinding.inputEdit.isFocusable = false
        roomBinding.inputEdit.setOnClickListener(ClickActionListener(13, layout, roomBinding))
        roomBinding.giftButton.setOnClickListener { GiftDialog.show(this, null) }
        roomBinding.giftView.setOnClickListener { GiftDialog.show(this, null) }
        roomBinding.emojiButton.setOnClickListener(app.profile2.ClickListener(this, 4))
        roomBinding.inviteIcon.setOnClickListener(PartyClickListener2(this, 1))
        chatModel.timer.observe(this) { showTimer(it) }
        chatModel.stopWatch.observe(this) { showStopwatch(it) }
        evbeRo.activity_coins_rain?.let { showHitActivity(it) }
        // The unpaid lucky bag pops up when the server allows it, else the small gift pack; a bag closed unbought
        // waits at the end of the room's function column (also on coming back, from the reopen infos).
        val luckyBags = party.dialog.LuckyBagEntries(roomBinding.funcContainer, this)
        chatModel.reOpenInfo.observe(this) { info ->
            info.activity_coins_rain?.let { showHitActivity(it) }
            info.party_box_info?.let { onPartyBoxInfo(PartyBoxInfoHolder(it)) }
            luckyBags.showUnpay(info.unpay_lucky_bags)
            luckyBags.showPaid(info.small_gift_pack)
        }
        chatModel.unpaidLuckyBag.observe(this) {
            if (it.rewards_info.isNullOrEmpty()) chatModel.getSmallGiftPackInfo() else party.dialog.UnpayLuckyBagDialog.show(this, it, true)
        }
        chatModel.luckyBag.observe(this) { party.dialog.PaidGiftBagDialog.Launcher.show(this, it, true, "auto") }
        chatModel.getReOpenInfo(evbeRo.id)
        chatModel.getUnpayLuckyBagInfo()
        // A mic emoji (this user's or another member's) plays on the seat of the user who sent it; the sender's seat
        // tells the room (SimpleAvatarAnimView's onAnimPrepared).
        chatModel.roomEvents.observe(this) { event ->
            if (event is party.gift.anim.AvatarAnimEvent) {
                val seat = session.state.micList.indexOfFirst { it.userInfo?.virtual_uid == event.user }
                if (seat >= 0) roomBinding.micLayout.getAvatarView(seat)?.playAvatarAnim(event.data)
            }
        }
        // A running poll keeps its entry, with its countdown, in the room's function column.
        chatModel.pollInfo.observe(this) { roomBinding.funcContainer.showVote(it.ongoing_poll.firstOrNull()) }
        @Suppress("UNCHECKED_CAST")
        chatModel.launchWithResult({ party.viewmodel.OngoingPollFetch(chatModel, evbeRo.id)() as com.sylabex.ofo.network.IResult<com.sylabex.party.redpacket.OngoingPollInfo> },
            party.viewmodel.OngoingPollConsumer(chatModel), null)
        // Coins rains and boxes counting down when the room is entered show their entries, as their countdown messages do.
        chatModel.coinsRain.observe(this) { layout.onCountDownCoinsRainEvent(app.party.CoinsRainListHolder().apply { models = it.res }) }
        chatModel.boxRain.observe(this) { layout.onCountDownBoxRainEvent(app.party.BoxRainListHolder().apply { models = it.res }) }
        chatModel.launchRequest(party.viewmodel.CountDownRainInfoContinuation(chatModel, evbeRo.id), party.viewmodel.CountDownCoinsRainHandler(chatModel), null)
        chatModel.launchRequest(party.viewmodel.CountDownBoxContinuation(chatModel, evbeRo.id), party.viewmodel.CountDownBoxRainPublisher(chatModel), null)
        chatModel.voteInfo.observe(this) { LiteEyeUtils.showDialogSafely(this, party.vote.PartyVoteForDialog().apply { arguments = androidx.core.os.bundleOf("data" to it) }) }
        EventBus.getDefault().register(this)
        // The room's heat (heat_view) is explained once, on the first room entered.
        if (!app.util3.MmkvStore.isShown(heatTipState)) roomBinding.heatView.post(app.dispatch3.DispatchRunnable(this, 25))
        roomBinding.titleText.text = evbeRo.name
        GAEvent("imp").setPageName("party_room").setPartyId(evbeRo.id).track()
    }

    override fun onDestroy() {
        timerFloatView?.timerState?.cancel()
        stopwatchFloatView?.stopwatchState?.cancel()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
        val manager = PartyChatManager.getInstance()
        if (manager.roomHelper?.activity === this) manager.roomHelper = null
    }

    fun viewBinding(): ViewBinding = binding

    /**
     * The room's treasure box (TreasureBoxHandler: opened, closed, its score): its corner entry shows while it is open;
     * a level reached (level_up) plays the box's animation and then offers to open it (TreasureBoxBoard).
     */
    @Subscribe
    fun onPartyBoxInfo(holder: PartyBoxInfoHolder) {
        val info = holder.boxInfo ?: return
        val boards = PartyChatManager.getInstance().roomHelper ?: return
        boards.dispatchMessage(info.is_box_open, "switch_treasure_box")
        if (info.level_up) hashMapOf("level" to info.level, "cycle" to info.cycle).let {
            boards.dispatchMessage(it, "show_treasure_box_anim")
            boards.dispatchMessage(it, "show_treasure_box_open_dialog")
        }
    }

    /** A poll tapped in the chat or on the vote entry (its id and where the tap came from) opens with its vote dialog. */
    @Subscribe
    fun onOpenPoll(poll: app.party.PairHolder) {
        poll.first?.let { chatModel.getPollInfo(it, poll.second ?: "") }
    }

    /** A poll launched (0) or ended (1) in the room shows or removes its entry. */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onPollLaunchedOrEnded(item: app.party.VoteItem) = binding.funcContainer.showVote(item.voteInfo.takeIf { item.index == 0 })

    /** The tools menu's Sound Effects (on mic) opens the room's effects panel, its list fetched once, or closes it. */
    @Subscribe
    fun onSoundEffectSwitch(holder: app.party.EnabledHolder) {
        PartyChatManager.getInstance().storage.putBoolean("sp_party_audio_effect", holder.enabled)
        val panel = binding.profilePanel.effectView
        panel.visibility = if (holder.enabled) android.view.View.VISIBLE else android.view.View.GONE
        if (holder.enabled && !panel.initialized) app.network.launchRequest(lifecycleScope, { com.sylabex.party.view.refreshSoundEffects() },
            com.sylabex.party.view.SoundEffectListCallback(panel), null)
    }

    /** Leaves the room screen but not the room: the session plays on under a floating view. */
    fun exitToFloatingWindow() {
        FloatingViewManager.getInstance().showFloating("float_party")
        finish()
    }

    fun openInviteFriend() {
        LiteEyeUtils.showDialogSafely(this, InviteFriendsDialog())
    }

    /** The room timer (status 1 runs, 2 is paused, 3 closed, 4 went off) over the chat, with its controls for managers. */
    fun showTimer(info: TimerInfo) {
        var view = timerFloatView
        view?.timerState?.cancel()
        if (info.status != 1 && info.status != 2) {
            binding.chatLayout.removeView(view)
            timerFloatView = null
            return
        }
        if (view == null) {
            // The view shows its action and close icons when its flag is false.
            view = PartyTimerFloatView(this, !partySession.isManager(), PartyTimerListener(this))
            binding.chatLayout.addView(view, floatParams(144))
            timerFloatView = view
        }
        view.actionState = info.status
        view.setTime(info.remainder)
        view.timerState = if (info.status == 1) TimerCountdown(view, info.remainder).also { it.start() } else null
    }

    /** The room stopwatch (status 1 runs, 2 is paused, else closed) over the chat; its duration comes in seconds. */
    fun showStopwatch(info: StopWatchInfo) {
        var view = stopwatchFloatView
        view?.stopwatchState?.cancel()
        if (info.status != 1 && info.status != 2) {
            binding.chatLayout.removeView(view)
            stopwatchFloatView = null
            return
        }
        if (view == null) {
            view = PartyStopwatchFloatView(this, !partySession.isManager(), StopwatchActionListener(this))
            binding.chatLayout.addView(view, floatParams(96))
            stopwatchFloatView = view
        }
        val elapsed = Ref.LongRef().apply { element = PartyTimerFloatView.toMillis(info.duration) }
        view.actionState = info.status
        view.setTime(elapsed.element)
        view.stopwatchState = if (info.status == 1) NamedTimer("party_stopwatch").also { it.schedule(StopwatchTask(view, elapsed), 1000, 1000) } else null
    }

    /** A timer window's place: at the end, [bottomDp] above the bottom, clear of the room's title and seats. */
    private fun floatParams(bottomDp: Int) = android.widget.FrameLayout.LayoutParams(
        android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END or android.view.Gravity.BOTTOM)
        .apply { bottomMargin = app.base.ext.ScreenUtils.dp2px(bottomDp.toFloat()) }

    /** The room's hit activity (its coins rain progress) as a banner over the chat. */
    fun showHitActivity(info: EvbeRo.ActivityCoinsRain) {
        binding.chatLayout.removeView(hitActivityFloatView)
        val view = com.sylabex.third.floatingview.PartyHitActivityFloatView(this, app.party.HitActivityClickListener(info))
        view.setData(info)
        binding.chatLayout.addView(view)
        hitActivityFloatView = view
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
