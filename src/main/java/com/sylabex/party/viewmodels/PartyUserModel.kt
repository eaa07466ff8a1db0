/*
 * Holds the LiveData used by party and chat screens and fills a few of them from the network or
 * the RongCloud IM clients. getPetGroupId fetches an AI group id through the inherited request
 * helper and tags the result with the user and source. loadTopConversations reads
 * ConversationCache first and queries the IM client only when the cache is empty. It then reorders
 * the result by saved target ids and writes both the ids and the conversations back to the cache.
 * While the app is in the foreground, top conversations pass through the chat conversation filter
 * before they are published.
 */
package com.sylabex.party.viewmodels

import actions.FetchOtherUserAction
import actions.FetchOtherUserCallback
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import party.PartyApi
import app.network2.BaseViewModel
import cache.ConversationCache
import com.sylabex.ActivityHolder as ActivityStack
import com.sylabex.OfoApp
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.LoginModel as UserManager
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.AiGroupBean
import com.sylabex.ofo.business.login.entity.AiGroupIdBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.entity.BlockInfo
import com.sylabex.party.entity.HoldPartyInfo
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.entity.PartyRecListInfo
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import app.util3.JsonUtils

class PartyUserModel(private val userService: SnsApi, private val service: PartyApi) : BaseViewModel() {
    val aiGroupIdBean = MutableLiveData<AiGroupIdBean>()
    val actionResult = MutableLiveData<Pair<String, Boolean>>()
    val blockInfo = MutableLiveData<BlockInfo>()
    val bannerInfo = MutableLiveData<PartyActivitiesBannerInfo>()

    fun fetchOtherUser(other_virtual_uid: String) {
        request(FetchOtherUserAction(this, other_virtual_uid, null), FetchOtherUserCallback(this, false), null)
    }

    fun getPetGroupId(mUserInfo: UserInfo, mSource: String) {
        // On success the bean is tagged with the user and source before it is published, so it
        // carries both with it. Failures go to ChatRouteCallback.
        request({
            userService.getAiGroupId(mUserInfo.user_id)
        }, {
            it.other_user_info = mUserInfo
            it.source = mSource
            // setValue, unlike postValue, must be called on the main thread.
            aiGroupIdBean.setValue(it)
        }, ChatRouteCallback(mUserInfo))
    }


    /**
     * Keeps the UserInfo it was built with, so the error path knows whose gened_id to open a chat
     * with. Errors with any code other than -701 pass through unchanged.
     */
    private class ChatRouteCallback(var info: UserInfo) : Function1<LitNetError, Unit> {
        override fun invoke(it: LitNetError) {
            // On -701 open the private chat directly and drop the error message
            if (it.code == -701) {
                OfoConversationActivity.source = "chat_list_online"
                // If no activity is on top, nothing is opened, but the message is still cleared.
                ActivityStack.top()?.run {
                    RouteUtils.routeToConversationActivity(this, Conversation.ConversationType.PRIVATE, info.gened_id, Bundle.EMPTY)
                }
                it.message = null
            }
        }
    }

    val userInfo = MutableLiveData<UserInfo>()
    val message = MutableLiveData<String>()
    val userList = MutableLiveData<List<UserInfo>>()
    var isLoading = false
    val userMap = MutableLiveData<MutableMap<String, UserInfo>>()
    val flag = MutableLiveData<Boolean>()
    val pending = MutableLiveData<Any>()
    val holdPartyInfo = MutableLiveData<HoldPartyInfo>()
    val objectList = MutableLiveData<List<Any?>>()
    val resultPair = MutableLiveData<Pair<Boolean, String?>>()
    val objectData = MutableLiveData<Any>()
    val cachedList = ArrayList<UserInfo>()
    val topConversations = MutableLiveData<List<Conversation>>()

    val aiGroupMap = MutableLiveData<MutableMap<String, AiGroupBean>>()

    // Uses the cached top conversations if there are any, else loads them and orders them by the saved ids
    fun loadTopConversations() {
        val conversations: List<Conversation> = ConversationCache.cachedConversations

        (if (conversations.isNotEmpty()) conversations else null)?.let {
            // In the foreground, only conversations that ChatConversationFilter accepts are
            // published. In the background, the whole list is published.
            topConversations.k(if (OfoApp.AppState.isForeground()) {
                it.filter { OfoConversationActivity.ChatConversationFilter.accept(it) }
            } else it)
        } ?: RongIMClient.getInstance().getTopConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(t: List<Conversation>) {
                var conversations: List<Conversation> = t

                // Saved ids come from memory first. Otherwise they are parsed from a JSON string
                // list stored in ConversationCache.sp under the current user's id, and an empty
                // string gives null. A parsed list is copied into cachedIds, so later calls skip
                // the parse.
                val savedIds =
                        if (ConversationCache.cachedIds.isNotEmpty()) ConversationCache.cachedIds else ConversationCache.sp
                                .getString(UserManager.currentUser.user_id, "")?.takeIf { it.isNotEmpty() }
                                ?.let { JsonUtils.fromJsonList(String::class.java, it) }
                                ?.apply { ConversationCache.cachedIds = this.toMutableList() }

                // With no saved order, the IM order is kept and becomes the saved order.
                if (savedIds.isNullOrEmpty()) ConversationCache.save(ConversationCache.toIds(conversations), conversations)
                else {
                    // Conversations in the saved order first, the remaining ones after them
                    conversations = conversations.associateTo(HashMap<String, Conversation>()) { Pair(it.targetId, it) }.let { map ->
                        savedIds.mapNotNull { map.remove(it) }.toMutableList().apply { addAll(map.map { it.value }) }
                    }

                    ConversationCache.save(ConversationCache.toIds(conversations), conversations)
                }

                // The same foreground filter is applied after saving, so the cache keeps the
                // unfiltered conversations.
                topConversations.k(if (OfoApp.AppState.isForeground()) {
                    conversations.filter { OfoConversationActivity.ChatConversationFilter.accept(it) }
                } else conversations)
            }

            // Errors are ignored, so topConversations keeps its previous value when the query
            // fails.
            override fun onError(e: RongIMClient.ErrorCode) {}
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP)
    }

    val unreadConversations = MutableLiveData<List<Conversation>>()

    fun loadUnreadConversations() {
        // Queries private and group conversations that have unread messages. unreadConversations
        // is written only on success.
        RongCoreClient.getInstance().getUnreadConversationList(object : IRongCoreCallback.ResultCallback<List<Conversation>>() {
            override fun onSuccess(conversations: List<Conversation>) {
                unreadConversations.k(conversations)
            }

            override fun onError(e: IRongCoreEnum.CoreErrorCode) {}
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP)
    }

    val filteredConversations = MutableLiveData<List<Conversation>>()

    val otherUserInfo = MutableLiveData<UserInfo>()
    val objectState = MutableLiveData<Any>()


    val partyRecList = MutableLiveData<PartyRecListInfo>()
    val userInfoMap = MutableLiveData<MutableMap<String, UserInfo>>()

}
