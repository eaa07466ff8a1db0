/*
 * Holds the state of one party chat room screen as LiveData fields and fills them from channel
 * callbacks and from PartyApi requests. In init it takes PartyChatManager's existing PartyChannel
 * or builds a new one, then registers an RTC handler, a member-count listener and itself as user
 * and channel listener, plus c_2.b().i(this). onCleared removes each of these again, so the two
 * blocks must stay in step. Most callbacks write straight into the matching LiveData, while some
 * also copy group membership and level onto the room of the manager's channel.
 */
package com.sylabex.party.viewmodels

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import au.c_2
import au.j_2
import app.network2.BaseViewModel
import chat.MessageBuffer
import com.sylabex.ofo.business.login.LoginModel as UserManager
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
import io.agora.rtm.RtmChannelMember
import kotlin.Pair
import logging.AppLog
import party.MemberListener
import party.PartyChannel
import app.party.PartyChatManager
import party.PartyRtcEventHandler
import party.PartyApi
import app.party.SessionChangeEvent
import partyevent.FollowPromptEvent
import partyevent.PartyEvent
import partytask.OnGoPartyMainPage
import partytask.OnOfficialChanceInfo
import partytask.PollRoomResult
import partytask.PollRoomTask
import rtm.PartyRtmChannel
import user.UserInfoUpdateEvent

/**
 * Implements both listener interfaces so the same instance can be added to
 * partyChannel.channel.userListeners and partyChannel.listeners in init.
 */
class PartyChatModel(val service: PartyApi) : BaseViewModel(), PartyRtmChannel.Listener,
    PartyChannel.Listener {
    val pendingMessages: MessageBuffer = MessageBuffer()
    val micStatuses: MutableLiveData<List<MicStatus>> = MutableLiveData()
    val chatEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * First element is the delivered batch; second is true when any message in it was sent by the
     * current user.
     */
    val chatMessages: MutableLiveData<Pair<List<ChatMessage>, Boolean?>> = MutableLiveData()
    /**
     * Holds the id and the isLeft flag from the RTC handler's onUserStateChanged.
     */
    val userJoinedEvent: MutableLiveData<Pair<String?, Boolean?>> = MutableLiveData()
    val dataRefreshing: MutableLiveData<Boolean?> = MutableLiveData()
    val evbeRo: MutableLiveData<EvbeRo?> = MutableLiveData()
    /**
     * Always the full size of partyChannel.channel.members, read again after every join, leave or
     * change.
     */
    val memberCount: MutableLiveData<Int?> = MutableLiveData()
    /**
     * Only ever set to true here, never reset.
     */
    val showFollowHint: MutableLiveData<Boolean?> = MutableLiveData()
    val partyEvent: MutableLiveData<PartyEvent?> = MutableLiveData()
    val sessionChanged: MutableLiveData<Boolean?> = MutableLiveData()
    val currentUserInfo: MutableLiveData<UserInfo?> = MutableLiveData()
    val partyLevelChange: MutableLiveData<Pair<PartyLevelInfo, PartyLevelInfo>> = MutableLiveData()
    val rankResult: MutableLiveData<RealTimeRankResult?> = MutableLiveData()
    /**
     * Assigned in init and removed in onCleared; removal needs this same instance.
     */
    val memberListener: MemberListener
    /**
     * Posted only for the current user or for any user reaching level 10 or higher.
     */
    val memberLevelUpgrade: MutableLiveData<MemberLevelUpgradeInfo?> = MutableLiveData()
    val memberEnter: MutableLiveData<MemberEnterModel?> = MutableLiveData()
    val coinsRain: MutableLiveData<CountDownCoinsRainRes?> = MutableLiveData()
    val boxRain: MutableLiveData<CountDownBoxRainRes?> = MutableLiveData()
    val activitiesBanner: MutableLiveData<PartyActivitiesBannerInfo?> = MutableLiveData()
    val voteInfo: MutableLiveData<PartyVoteInfo?> = MutableLiveData()
    val pollInfo: MutableLiveData<OngoingPollInfo?> = MutableLiveData()
    val extraEvent: MutableLiveData<Any?> = MutableLiveData()
    val charismaCounter: MutableLiveData<CharismaCounterInfo?> = MutableLiveData()
    val stopWatch: MutableLiveData<StopWatchInfo?> = MutableLiveData()
    val timer: MutableLiveData<TimerInfo?> = MutableLiveData()
    val reOpen: MutableLiveData<ReOpenInfo?> = MutableLiveData()
    val treasureBox: MutableLiveData<OpenTreasureBoxInfo?> = MutableLiveData()
    val unpayLuckyBag: MutableLiveData<UnpayLuckyBagInfo?> = MutableLiveData()
    val unpayLuckyBag2: MutableLiveData<UnpayLuckyBagInfo?> = MutableLiveData()
    val joinListener: PartyRtcEventHandler
    /**
     * Either the channel shared through PartyChatManager or a new PartyChannel(EvbeRo()) that only
     * this model holds.
     */
    val partyChannel: PartyChannel

    fun requestPartyInfo(party_id: String, keyword: String?, isMainRoomChat: Boolean) {
        // Both tasks receive this model and isMainRoomChat; only OnOfficialChanceInfo also gets
        // party_id and keyword.
        launchTask(OnOfficialChanceInfo(isMainRoomChat, this, party_id, keyword, null), OnGoPartyMainPage(this, isMainRoomChat))
    }

    fun getPartyRealTimeInfo(party_id: String) {
        launchRequest({ service.getRealTimeRank(party_id) },
            { result: RealTimeRankResult -> rankResult.setValue(result) },
            null)
    }

    /**
     * Undoes every registration made in init; any that stays would leave this model referenced
     * from the channel's lists after it is cleared.
     */
    public override fun onCleared() {
        super.onCleared()
        // Removes from rtmClient.joinListeners, the same list init added it to.
        partyChannel.rtmClient.joinListeners.remove(joinListener)
        val channel: PartyChannel = partyChannel
        val listener: MemberListener = memberListener
        channel.channel.memberListeners.remove(listener)
        channel.channel.userListeners.remove(this)
        channel.listeners.remove(this)
        // Pairs with c_2.b().i(this) at the end of init.
        c_2.b().k(this)
    }

    @j_2
    fun onSessionChange(event: SessionChangeEvent) {
        sessionChanged.setValue(true)
    }

    @j_2
    fun onUserInfoUpdate(event: UserInfoUpdateEvent) {
        // Only an update of the current user matters; the channel's current micStatusList is
        // re-posted, not anything taken from the event.
        if (UserManager.isCurrentUser(event.userInfo.virtual_uid)) {
            micStatuses.setValue(partyChannel.channel.micStatusList)
        }
    }

    fun pollRoom(delayMs: Int, party_id: String) {
        // The same delayMs goes to both the poll task and its result handler.
        launchRequest(PollRoomTask(this, party_id, delayMs, null),
            PollRoomResult(delayMs, this), null)
    }

    /**
     * On success, copies the returned data onto shared state, notifies channel listeners and only
     * then posts currentUserInfo.
     */
    fun updatePartyUserInfo(userId: String, partyId: String) {
        launchRequest({ service.getPartyUserInfo(userId, partyId) }, { mPartyUserInfo: UserInfo ->
            //直播间本地排行榜信息
            PartyChatManager.getInstance().localRankInfo = mPartyUserInfo.local_rank_info
            val it = PartyChatManager.getInstance().partyChannel
            if (it != null) {
                // A null group_medal_info gives in_group false and level 0.
                it.room.in_group = mPartyUserInfo.group_medal_info?.in_group ?: false
                it.room.in_group_level = mPartyUserInfo.group_medal_info?.level ?: 0
            }

            // Just these eight fields are copied onto the current user; the others keep their
            // values.
            UserManager.currentUser.group_medal_info = mPartyUserInfo.group_medal_info
            UserManager.currentUser.party_level_info = mPartyUserInfo.party_level_info
            UserManager.currentUser.is_in_v_club = mPartyUserInfo.is_in_v_club
            UserManager.currentUser.wearing_suit = mPartyUserInfo.wearing_suit
            UserManager.currentUser.current_used_resources = mPartyUserInfo.current_used_resources
            UserManager.currentUser.user_suits = mPartyUserInfo.user_suits
            UserManager.currentUser.frame = mPartyUserInfo.frame
            UserManager.currentUser.lover_info = mPartyUserInfo.lover_info
            val channel = PartyChatManager.getInstance().partyChannel
            if (channel != null) {
                // If the manager's channel is the one this model registered with in init, its own
                // onUserInfoUpdated is among these calls.
                val iterator = channel.listeners.iterator()
                while (iterator.hasNext()) {
                    iterator.next().onUserInfoUpdated(mPartyUserInfo)
                }
            }

            // Posted last, so observers already see the updated current user and room flags.
            currentUserInfo.setValue(mPartyUserInfo)
        }, null)
    }

    init {
        // Forwards user state changes to userJoinedEvent and writes join and offline callbacks to
        // AppLog.
        joinListener = object : PartyRtcEventHandler() {
            override fun onUserStateChanged(id: String, isLeft: Boolean) {
                userJoinedEvent.setValue(Pair(id, isLeft))
            }

            override fun onJoinChannelSuccess(s: String, i: Int, i2: Int) {
                super.onJoinChannelSuccess(s, i, i2)
                // Builds the log line by joining the non-empty parts, of which there is one here,
                // then writes it at level 2 under the class tag.
                val array: Array<String?> = arrayOf<String?>("user join success:$s")
                val stringBuilder = StringBuilder()
                val parts = array
                val size = array.size
                var index = 0

                while (index < size) {
                    val obj = parts[index]
                    if (!TextUtils.isEmpty(obj)) {
                        stringBuilder.append(obj)
                    }

                    ++index
                }

                val out = stringBuilder.toString()
                if (!TextUtils.isEmpty("PartyChatModel") && !TextUtils.isEmpty(out)) {
                    AppLog.write(2, "PartyChatModel", out)
                }
            }

            override fun onUserJoined(i: Int, i2: Int) {
                super.onUserJoined(i, i2)
                // Same logging steps as onJoinChannelSuccess, with the RTC user id in the text.
                val array: Array<String?> = arrayOf<String?>("on user join:$i")
                val stringBuilder = StringBuilder()
                val parts = array
                val size = array.size
                var index = 0

                while (index < size) {
                    val obj = parts[index]
                    if (!TextUtils.isEmpty(obj)) {
                        stringBuilder.append(obj)
                    }

                    ++index
                }

                val out = stringBuilder.toString()
                if (!TextUtils.isEmpty("PartyChatModel") && !TextUtils.isEmpty(out)) {
                    AppLog.write(2, "PartyChatModel", out)
                }
            }

            override fun onUserOffline(i: Int, i2: Int) {
                super.onUserOffline(i, i2)
                // Same logging steps again, for a user going offline.
                val array: Array<String?> = arrayOf<String?>("on user offline:$i")
                val stringBuilder = StringBuilder()
                val parts = array
                val size = array.size
                var index = 0

                while (index < size) {
                    val obj = parts[index]
                    if (!TextUtils.isEmpty(obj)) {
                        stringBuilder.append(obj)
                    }

                    ++index
                }

                val out = stringBuilder.toString()
                if (!TextUtils.isEmpty("PartyChatModel") && !TextUtils.isEmpty(out)) {
                    AppLog.write(2, "PartyChatModel", out)
                }
            }
        }

        //如果不存在历史rtm频道则初始化一个新频道
        partyChannel = PartyChatManager.getInstance().partyChannel ?: PartyChannel(EvbeRo())
        // partyChannel must already be set here, so this assignment has to stay above every
        // registration.
        partyChannel.rtmClient.joinListeners.add(joinListener)
        memberListener = object : MemberListener {
            override fun onMemberJoined(rtmChannelMember: RtmChannelMember) {
                // Reading the whole member list rather than counting deltas keeps all three
                // callbacks consistent.
                memberCount.setValue(partyChannel.channel.members.size)
            }

            override fun onMemberLeft(rtmChannelMember: RtmChannelMember) {
                memberCount.setValue(partyChannel.channel.members.size)
            }

            override fun onMembersChanged() {
                memberCount.setValue(partyChannel.channel.members.size)
            }
        }
        // Added without a contains check, unlike the two registrations below.
        partyChannel.channel.memberListeners.add(memberListener)
        // The contains checks stop this model from being added twice to a shared list, so each
        // callback reaches it once.
        if (!partyChannel.channel.userListeners.contains(this)) {
            partyChannel.channel.userListeners.add(this)
        }
        if (!partyChannel.listeners.contains(this)) {
            partyChannel.listeners.add(this)
        }
        c_2.b().i(this)
    }

    override fun onChatMessages(message: List<ChatMessage>) {
        // For example, a batch of three with one own message gives true; an empty batch gives
        // false.
        chatMessages.setValue(Pair(message, message.any { UserManager.isCurrentUser(it.member.userId) }))
    }

    override fun onPartyEvent(event: PartyEvent) {
        // The hint depends on the event type and the room's is_followed flag, but the event itself
        // is posted in every case.
        if (event is FollowPromptEvent && !partyChannel.room.is_followed) {
            showFollowHint.setValue(true)
        }
        partyEvent.setValue(event)
    }

    override fun onMicStatusChanged(micStatuses: ArrayList<MicStatus>) {
        this.micStatuses.setValue(micStatuses)
    }

    override fun onEvbeRoUpdated(evbeRo: EvbeRo) {
        this.evbeRo.setValue(evbeRo)
    }

    /**
     * Writes to the manager's channel, not necessarily partyChannel; nothing is posted, and a
     * missing manager channel makes this a no-op.
     */
    override fun onInGroupChanged(in_group: Boolean) {
        val channel = PartyChatManager.getInstance().partyChannel
        if (channel != null) {
            channel.room.in_group = in_group
        }
    }

    override fun onMemberLevelUpgrade(info: MemberLevelUpgradeInfo) {
        // Another user going from 9 to 10 is posted; another user reaching 9 is not; the current
        // user is posted at any level.
        if (UserManager.isCurrentUser(info.userInfo.virtual_uid) || info.newLevel >= 10) {
            memberLevelUpgrade.setValue(info)
        }
        //等级刷新
        if (UserManager.isCurrentUser(info.userInfo.virtual_uid)) {
            val channel = PartyChatManager.getInstance().partyChannel
            if (channel != null) {
                channel.room.in_group_level = info.newLevel
            }
        }
    }

    override fun onUserInfoUpdated(userInfo: UserInfo) {
        val groupChannel = PartyChatManager.getInstance().partyChannel
        if (groupChannel != null) {
            // Same defaults as in updatePartyUserInfo: without group_medal_info, in_group becomes
            // false and the level below becomes 0.
            groupChannel.room.in_group = userInfo.group_medal_info?.in_group ?: false
        }
        val levelChannel = PartyChatManager.getInstance().partyChannel
        if (levelChannel != null) {
            levelChannel.room.in_group_level = userInfo.group_medal_info?.level ?: 0
        }
    }

    override fun onMemberEnter(memberInfo: MemberEnterModel) {
        memberEnter.setValue(memberInfo)
    }

    override fun onPartyLevelUp(old: PartyLevelInfo, up: PartyLevelInfo) {
        // The first element is the level before the change, the second the new one.
        partyLevelChange.setValue(Pair(old, up))
    }
}
