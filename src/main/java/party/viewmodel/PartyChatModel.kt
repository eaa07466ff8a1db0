/*
 * Connects the current party session to the UI by listening to the RTC engine, the channel member
 * list, chat and session callbacks and EventBus, and republishing each as a LiveData value.
 * Construction attaches the model and two anonymous listeners to the shared PartyChatManager
 * session, or to a fresh session when none exists. onCleared detaches the same objects, so both
 * ends must see the same partyManager. Room actions such as opening boxes, following, joining or
 * fetching user info go through PartyApi inside the base model's launch helpers, and their results
 * land in the matching LiveData. Updates about the signed-in user are also written into
 * LoginModel.currentUser and the session room's group flags.
 */
package party.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.input.SendNumCache
import app.network2.BaseViewModel
import app.party.AgoraEventHandler
import party.PartyApi
import app.party.PartyChatManager
import app.party.PartySession
import app.party.RtmChannelAdapter
import app.party.SessionChangeEvent
import app.util3.write
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.MemberLevelUpgradeInfo
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.OpenTreasureBoxInfo
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.entity.PartyLevelInfo
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.PartyVoteInfo
import com.sylabex.party.entity.ReOpenInfo
import com.sylabex.party.entity.StopWatchInfo
import com.sylabex.party.entity.TimerInfo
import com.sylabex.party.entity.UnpayLuckyBagInfo
import com.sylabex.party.entity.rankresponse.RealTimeRankResult
import com.sylabex.party.message.handler.CharismaCounterInfo
import com.sylabex.party.message.handler.MemberEnterModel
import com.sylabex.party.mysterybox.CountDownBoxRainRes
import com.sylabex.party.redpacket.CountDownCoinsRainRes
import com.sylabex.party.redpacket.OngoingPollInfo
import party.chat2.ChatManager
import party.gift.anim.AnimEvent
import party.gift.anim.DelayAnimEvent
import im.model.UserInfoUpdate
import io.agora.rtm.RtmChannelMember

/**
 * Registered in init as a chat and session listener; every callback below uses setValue, which
 * LiveData allows only on the main thread, so callers must deliver on it.
 */
class PartyChatModel(val service: PartyApi) : BaseViewModel(), ChatManager.Listener, PartySession.SessionListener {

    val sessionHelper = SendNumCache
    val micStatuses = MutableLiveData<List<MicStatus>>()
    val roomLoading = MutableLiveData<Boolean>()
    val ownerState = MutableLiveData<Boolean>()
    /**
     * Each batch, with a flag telling whether any message in it came from the signed-in user.
     */
    val chatMessages = MutableLiveData<Pair<List<ChatMessage>, Boolean>>()
    /**
     * Receives (id, isSpeaking) pairs from the RTC speaking callback.
     */
    val memberJoinStatus = MutableLiveData<Pair<String, Boolean>>()
    /**
     * Set to the requested follow flag once follow or unfollow succeeds.
     */
    val muteState = MutableLiveData<Boolean>()
    val evbeRo = MutableLiveData<EvbeRo>()
    val memberCount = MutableLiveData<Int>()
    /**
     * Only ever set to true, when a delayed animation arrives in a room that is not followed.
     */
    val followPrompt = MutableLiveData<Boolean>()
    val roomEvents = MutableLiveData<AnimEvent>()
    /**
     * Set to true on every SessionChangeEvent; nothing here resets it.
     */
    val sessionChanged = MutableLiveData<Boolean>()
    val userInfo = MutableLiveData<UserInfo>()
    val partyLevelChange = MutableLiveData<Pair<PartyLevelInfo, PartyLevelInfo>>()
    val realTimeRank = MutableLiveData<RealTimeRankResult>()
    val memberLevelUpgrade = MutableLiveData<MemberLevelUpgradeInfo>()
    val memberEnter = MutableLiveData<MemberEnterModel>()
    val coinsRain = MutableLiveData<CountDownCoinsRainRes>()
    val boxRain = MutableLiveData<CountDownBoxRainRes>()
    val activitiesBanner = MutableLiveData<PartyActivitiesBannerInfo>()
    val voteInfo = MutableLiveData<PartyVoteInfo>()
    val pollInfo = MutableLiveData<OngoingPollInfo>()
    val signal = MutableLiveData<Any>()
    val charismaCounter = MutableLiveData<CharismaCounterInfo>()

    /** Closes the room's charisma counter (switch "0"); a failure goes to errors. */
    fun exitCharismaCounter(partyId: String) {
        launchWithResult({ service.switchCalculator(mapOf("party_id" to partyId, "switch" to "0")) }, {})
    }
    val stopWatch = MutableLiveData<StopWatchInfo>()
    val timer = MutableLiveData<TimerInfo>()
    val reOpenInfo = MutableLiveData<ReOpenInfo>()
    val treasureBox = MutableLiveData<OpenTreasureBoxInfo>()
    val luckyBag = MutableLiveData<UnpayLuckyBagInfo>()
    val unpaidLuckyBag = MutableLiveData<UnpayLuckyBagInfo>()

    /**
     * Without a current session, a fresh PartySession over an empty EvbeRo is used, so the
     * registrations in init never act on null.
     */
    val partyManager = PartyChatManager.getInstance().session ?: PartySession(EvbeRo())

    /**
     * Each callback recounts state.members instead of adding or subtracting one, so the count is
     * also right after a reset; the member argument is not read.
     */
    val memberListener = object : RtmChannelAdapter() {
        override fun onReset() {
            memberCount.setValue(partyManager.state.members.size)
        }

        override fun onMemberJoined(rtmChannelMember: RtmChannelMember) {
            memberCount.setValue(partyManager.state.members.size)
        }

        override fun onMemberLeft(rtmChannelMember: RtmChannelMember) {
            memberCount.setValue(partyManager.state.members.size)
        }
    }
    /**
     * Forwards speaking changes to memberJoinStatus; the other three callbacks call super first
     * and otherwise only write log lines.
     */
    val channelListener = object : AgoraEventHandler() {

        override fun onSpeakingChanged(id: String, isSpeaking: Boolean) {
            memberJoinStatus.setValue(Pair(id, isSpeaking))
        }

        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            val builder = StringBuilder()
            val part = "user join success:$channel"
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
            val text = builder.toString()
            // level 2 log under the model's tag
            if (!TextUtils.isEmpty("PartyChatModel") && !TextUtils.isEmpty(text)) {
                write(2, "PartyChatModel", text)
            }
        }

        // Only the uid is logged; elapsed goes to super alone.
        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            val builder = StringBuilder()
            val part = "on user join:$uid"
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty("PartyChatModel") && !TextUtils.isEmpty(text)) {
                write(2, "PartyChatModel", text)
            }
        }

        // The offline reason reaches super but is not part of the log line.
        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            val builder = StringBuilder()
            val part = "on user offline:$uid"
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty("PartyChatModel") && !TextUtils.isEmpty(text)) {
                write(2, "PartyChatModel", text)
            }
        }
    }

    /**
     * Runs after partyManager and both listener properties are initialised, because Kotlin runs
     * initialisers in text order; moving this block above them would register nulls. The model is
     * added to the chat and session lists only if absent, while the two listener objects are new
     * per instance and are added unchecked.
     */
    init {
        partyManager.rtc.listeners.add(channelListener)
        val state = partyManager.state
        state.memberListeners.add(memberListener)
        val chatListeners = state.listeners
        if (!chatListeners.contains(this)) {
            chatListeners.add(this)
        }
        val sessionListeners = partyManager.listeners
        if (!sessionListeners.contains(this)) {
            sessionListeners.add(this)
        }
        // EventBus throws if the same object registers twice, so registration happens here once
        // per instance and is matched by unregister in onCleared.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }





    /**
     * this. points at the LiveData field, because the parameter shares its name.
     */
    override fun onRoomUpdated(evbeRo: EvbeRo) {
        this.evbeRo.setValue(evbeRo)
    }

    /**
     * Writes to the manager's current session rather than partyManager, so nothing changes when no
     * session exists; missing medal info yields false and level 0.
     */
    override fun onUserInfoUpdated(userInfo: UserInfo) {
        PartyChatManager.getInstance().session?.room?.in_group =
            userInfo.group_medal_info?.in_group ?: false
        PartyChatManager.getInstance().session?.room?.in_group_level =
            userInfo.group_medal_info?.level ?: 0
    }

    override fun onPartyLevelChanged(old: PartyLevelInfo, up: PartyLevelInfo) {
        partyLevelChange.setValue(Pair(old, up))
    }

    override fun onMicStatusChanged(micStatuses: ArrayList<MicStatus>) {
        this.micStatuses.setValue(micStatuses)
    }

    /**
     * The follow prompt is raised before the event itself is republished, and a DelayAnimEvent
     * still reaches roomEvents like any other event.
     */
    override fun onEvent(event: AnimEvent) {
        if (event is DelayAnimEvent && !partyManager.room.is_followed) {
            followPrompt.setValue(true)
        }
        roomEvents.setValue(event)
    }

    /** Opens the room's treasure box at this level and cycle; treasureBox gets what it held. */
    fun openTreasureBox(partyId: String, level: Int, cycle: Int) = launchWithResult(
        { settleTreasureBox(this, hashMapOf<String, Any?>("party_id" to partyId, "level" to level, "cycle" to cycle)) },
        TreasureBoxObserver(this), null
    )

    /** The first tap on a box rain: clicks the rain's box [boxId] in the current room. */
    fun sendSwitchFourElement(boxId: String) {
        // The success handler ignores the response; only the call itself matters.
        launchWithResult(block = {
            service.clickMysteryBox(boxId, partyManager.room.id)
        }, success = {
        })
    }

    /** Follows or unfollows the user [virtualUid] (a locked room's host); muteState gets the new state. */
    fun muteState(virtualUid: String, follow: Boolean, source: String) {
        // Picks the follow or unfollow endpoint from follow; muteState is touched only on success,
        // and then holds the flag that was asked for.
        launchWithResult(block = {
            if (follow) service.followUser(virtualUid, source) else service.unfollowUser(virtualUid, source)
        }, success = {
            muteState.setValue(follow)
        })
    }

    /**
     * A null reason is sent as an empty string; isFollow goes both to the request and to the
     * SwipeHomeFragment action passed to launchRequest.
     */
    fun joinParty(party_id: String, reason: String?, isFollow: Boolean) {
        launchRequest(
            action = SwipeHomeFragment(this, isFollow),
            block = { FollowPartyCoroutine(isFollow, this, party_id, reason ?: "").run() }
        )
    }

    /** What still runs in the room for a member who comes back (reopen_infos); reOpenInfo gets it. */
    fun getReOpenInfo(partyId: String) =
        launchWithResult(GetReOpenInfosContinuation(this, partyId)::invoke, ReOpenInfoHandler(this), null)

    /** Whether the unpaid lucky bag may pop up now; unpaidLuckyBag gets it with its end time. */
    @Suppress("UNCHECKED_CAST")
    fun getUnpayLuckyBagInfo() = launchWithResult(
        { UnpayLuckyBagInfoSuspend(this).invoke() as com.sylabex.ofo.network.IResult<UnpayLuckyBagInfo> },
        UnpayLuckyBagCallback(this), null
    )

    /** Whether the small gift pack may pop up now; luckyBag gets it with its end time. */
    fun getSmallGiftPackInfo() =
        launchWithResult(PaidGiftPackageCoroutine(this)::invoke, LuckyBagCountdownUpdater(this), null)

    /** The poll [pollId] that a vote row or the vote entry ([source]) opens; voteInfo gets it. */
    fun getPollInfo(pollId: String, source: String) =
        request({ PollInfoLambda(this, pollId)() }, PartyVoteInfoUpdater(pollId, source, this), null)

    /**
     * No failure handler is given, so only a successful response reaches realTimeRank.
     */
    fun getPartyRealTimeInfo(party_id: String) {
        launchWithResult(block = {
            service.getPartyRealTimeInfo(party_id)
        }, success = {
            realTimeRank.setValue(it)
        }, failure = null)
    }

    /**
     * Removes exactly the four registrations made in init from the same partyManager, so the
     * session no longer holds this cleared model.
     */
    override fun onCleared() {
        super.onCleared()

        partyManager.apply {
            rtc.listeners.remove(channelListener)
            state.memberListeners.remove(memberListener)
            // Inside apply a plain this would be the session, so the qualified form is needed to
            // remove the model itself.
            state.listeners.remove(this@PartyChatModel)
            listeners.remove(this@PartyChatModel)
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    /**
     * An empty batch yields false; a single message from the signed-in user is enough for true.
     */
    override fun onChatMessages(message: List<ChatMessage>) {
        val isSelf = message.any { LoginModel.isCurrentUser(it.member?.userId) }
        chatMessages.setValue(Pair(message, isSelf))
    }

    /**
     * Sends type to the stopwatch endpoint; StopWatchObserver gets the response together with the
     * same type.
     */
    fun updateMicState(type: Int, party_id: String) {
        launchWithResult(block = {
          service.stopWatch(party_id, type)
        }, success =  StopWatchObserver(type, model = this),failure =  null)
    }

    /**
     * On success, LoginModel.currentUser and the session room are updated before any listener
     * hears of it, so listeners (this model among them, via onUserInfoUpdated) read fresh values,
     * and the room flags are written twice. A null group_medal_info gives in_group false and level
     * 0; userInfo is published last.
     */
    fun updatePartyUserInfo(userId: String, partyId: String) {
        launchWithResult(block = {
            service.getUserInfo(userId, partyId)
        }, success = {
            PartyChatManager.getInstance().localRankInfo = it.local_rank_info

            PartyChatManager.getInstance().session?.room?.in_group =
                it.group_medal_info?.in_group ?: false
            PartyChatManager.getInstance().session?.room?.in_group_level =
                it.group_medal_info?.level ?: 0
            LoginModel.currentUser.group_medal_info = it.group_medal_info
            LoginModel.currentUser.party_level_info = it.party_level_info
            LoginModel.currentUser.is_in_v_club = it.is_in_v_club
            LoginModel.currentUser.wearing_suit = it.wearing_suit
            LoginModel.currentUser.current_used_resources = it.current_used_resources
            LoginModel.currentUser.user_suits = it.user_suits
            LoginModel.currentUser.frame = it.frame
            LoginModel.currentUser.lover_info = it.lover_info
            PartyChatManager.getInstance().session?.listeners?.forEach { listener ->
            listener.onUserInfoUpdated(it)}
            userInfo.setValue(it)
        }, failure =  null)
    }

    override fun onMemberEnter(memberInfo: MemberEnterModel) {
        memberEnter.setValue(memberInfo)
    }

    /**
     * Own upgrades are always shown, others only from level 10: another member reaching 9 shows
     * nothing, reaching 10 is shown; reaching 3 yourself is shown and also sets the room's
     * in_group_level to 3.
     */
    override fun onMemberLevelUp(info: MemberLevelUpgradeInfo) {
        if (LoginModel.isCurrentUser(info.userInfo.virtual_uid) || info.newLevel >= 10) {
            memberLevelUpgrade.setValue(info)
        }
        if (LoginModel.isCurrentUser(info.userInfo.virtual_uid)) {
            PartyChatManager.getInstance().session?.room?.in_group_level = info.newLevel
        }
    }

    /**
     * Does nothing when the manager has no session.
     */
    override fun onInGroupChanged(hasGroup: Boolean) {
        PartyChatManager.getInstance().session?.room?.in_group = hasGroup
    }


    /**
     * Subscribe without a thread mode runs on the posting thread, so UserInfoUpdate must be posted
     * from the main thread for setValue to work; the state's mic list is re-emitted only for the
     * signed-in user.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onUserInfoUpdate(event: UserInfoUpdate) {
        if (LoginModel.isCurrentUser(event.info.virtual_uid)) {
            micStatuses.setValue(partyManager.state.micStatusList)
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun onSessionChange(event: SessionChangeEvent) {
        sessionChanged.setValue(true)
    }
}
