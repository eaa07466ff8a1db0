/*
 * A ViewModel with many LiveData fields that party and chat screens observe. Most methods start a
 * request through BaseViewModel's launchWithResult and pass small callback classes or lambdas that
 * write the response back into one of these fields. Several getters re-expose the same field under
 * the names that particular dialogs use, so writing one field updates every alias. The
 * conversation methods take their lists from Rong IM client callbacks and the
 * ConversationTopManager caches and publish them with postValue. Block-list paging depends on the
 * page field.
 */
package party.viewmodel

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.sylabex.ActivityHolder as ActivityTracker
import com.sylabex.OfoApp
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.AiGroupBean
import com.sylabex.ofo.business.login.entity.AiGroupIdBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.entity.BlockInfo
import com.sylabex.party.entity.HoldPartyInfo
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.entity.PartyRecCardListInfo
import com.sylabex.party.entity.PartyRecListInfo

import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

import app.config3.ConfigCache
import app.chat.ui.ConversationTopManager
import app.util3.JsonUtils
import app.network2.BaseViewModel
import party.PartyApi

import java.util.ArrayList
import java.util.HashMap

class PartyUserModel(
    val userService: SnsApi,
    val service: PartyApi
) : BaseViewModel() {
    var loaded:Boolean = false
    /**
     * getBlockUserList reads this as the last block-list page and asks for page + 1 on a
     * load-more.
     */
    var page:Int = 1
    val userInfo = MutableLiveData<UserInfo?>()
    val otherUserInfo = MutableLiveData<UserInfo?>()
    /** The user asked from the hold-a-party list and the id of the group chat with them. */
    val followResult = MutableLiveData<Pair<String, String>>()
    val message = MutableLiveData<String?>()

    val blockInfo = MutableLiveData<BlockInfo?>()

    val userList = MutableLiveData<ListResult<UserInfo>>()
    val userMap = MutableLiveData<Map<String, UserInfo>?>()

    val loading = MutableLiveData<Boolean>()
    val result = MutableLiveData<Any>()

    init {
        // 未使用的 LiveData 实例
        MutableLiveData<Any>()
    }
    
    val aiGroupMap = MutableLiveData<Map<String, AiGroupBean>>()
    val holdPartyInfo = MutableLiveData<HoldPartyInfo>()

    val listData = MutableLiveData<List<Any>>()

    val joinResult = MutableLiveData<Pair<Boolean?, String?>?>()

    val event = MutableLiveData<Any>()

    val cache = ArrayList<Any>()

    val aiGroupId = MutableLiveData<AiGroupIdBean>()

    init {
        // 未使用的 LiveData 实例
        MutableLiveData<Any>()
    }

    val petGroupId = MutableLiveData<Any>()

    val userCache = MutableLiveData<Map<String, UserInfo>?>()
    val unreadConversations = MutableLiveData<List<Conversation>>()
    
    // 派对推荐信息
    val recommendedParties = MutableLiveData<PartyRecListInfo>()
    
    // 派对推荐大卡片列表信息
    val recommendedPartyCards = MutableLiveData<PartyRecCardListInfo>()
    
    val topConversations = MutableLiveData<List<Conversation>>()
    val conversationList = MutableLiveData<List<Conversation>>()
    val activitiesBanner = MutableLiveData<PartyActivitiesBannerInfo>()
    val textResult = MutableLiveData<Pair<String, Boolean>>()
    val groupsPartyInfo = MutableLiveData<Map<String, UserInfo>>()

    // The admin dialog's names for what its three actions set: invite admin (TrueObserver),
    // unset admin (FalsePairConsumer) and invite member (InviteResultConsumer).
    val resultFlag get() = loading
    val resultPair get() = joinResult
    val resultEvent get() = result

    // The more-action dialog's names: blocking publishes blockInfo (BlockInfoPublisher), unblocking
    // publishes the user's id to message (StringForwarder).
    val blockedResult get() = blockInfo
    val unblockedResult get() = message

    /**
     * Blocking calls PartyUserBlockContinuation with an empty extra map and publishes through
     * BlockInfoPublisher, with no failure handler. Unblocking goes through unBlockUser, which
     * publishes the user's id to message.
     */
    fun blockUser(userId: String, block: Boolean) {
        if (block) {
            launchWithResult(PartyUserBlockContinuation(this, userId, emptyMap()), BlockInfoPublisher(this), null)
        } else {
            unBlockUser(userId)
        }
    }

    /** Group ids whose party info is being requested. */
    val loadingGroupIds = HashSet<String>()
    
    
    /**
     * This always asks for page 1. Its size comes from the config key, for example 18 when the key
     * is missing, and the response is published to recommendedPartyCards.
     */
    fun fetchPartyRecommendationBigCardList() {
        // 从配置缓存中获取分页大小，默认为18
        val pageCount: Int = ConfigCache.getInt("chat_room_card_first_page_size", 18)
        launchWithResult(
            block = {
                  userService.getChatPartyListCard(pageCount, 1)
            },
            success = {
                recommendedPartyCards.setValue(it)
            },
            failure = null
        )
    }

    /** Opens the pet chat with a user: getPetGroupId under the name the chat list header calls. */
    fun startPetChat(userInfo: UserInfo, source: String) = getPetGroupId(userInfo, source)

    /**
     * On success, the response bean is mutated so it carries the user and source before it is
     * published to aiGroupId. This lets observers open the chat without a second lookup.
     */
    fun getPetGroupId(mUserInfo: UserInfo, mSource: String) {
        launchWithResult({
            userService.getGroupId(mUserInfo.user_id)
        }, success = {
            aiGroupId.setValue(it.apply {
                this.other_user_info = mUserInfo
                this.source = mSource
            })
        }, failure = PetGroupErrorHandler(mUserInfo))
    }

    private class PetGroupErrorHandler(private val info: UserInfo) :
        Function1<LitNetError, Unit> {
        /**
         * Any other error code passes through untouched. For -701, this opens a private
         * conversation with info.gened_id on the current activity, if one exists, instead of
         * publishing anything.
         */
        override fun invoke(p1: LitNetError) {
            // 错误码 -701 时直接打开私聊会话
            if (p1.code == -701) {
                // This is set before the route call, so the conversation screen can read the
                // source when it opens.
                OfoConversationActivity.pendingSource = "chat_list_online"
                ActivityTracker.getCurrentBaseActivity()
                    ?.let {
                        // 跳转到会话页面
                        RouteUtils.routeToConversationActivity(
                            it,
                            Conversation.ConversationType.PRIVATE,
                            info.gened_id,
                            Bundle.EMPTY
                        )
                    }
                // For this case only, the error's message is cleared after routing.
                p1.message = null
            }
        }
    }

    /**
     * This publishes the same aiGroupId field as getPetGroupId, but through GroupIdCallback, so
     * the bean gets no other_user_info or source. It also has no failure handler.
     */
    fun loadByVirtualUid(other_virtual_uid: String) {
        launchWithResult(
            { userService.getGroupId(other_virtual_uid) },
            GroupIdCallback(this, false),
            null
        )
    }

    /** Asks for the group chat with a user of the hold-a-party list; followResult gets its id. */
    fun launch(fetch: FetchFollowCoroutine) = launchWithResult(fetch, success = { groupId: String ->
        followResult.setValue((fetch.uid ?: "") to groupId)
    })

    /**
     * There are two paths. If ConversationTopManager already holds top conversations, they are
     * filtered and published right away, with no platform call. Otherwise, private and group top
     * conversations are requested from RongIMClient, reordered by the saved top id order, saved
     * back to ConversationTopManager, filtered and published.
     */
    fun loadConversations() {
        val cachedTopConversations = ConversationTopManager.topConversations
        
        // 如果有缓存数据，直接使用
        if (cachedTopConversations.isNotEmpty()) {
            // 按条件过滤会话
            val filteredConversations = if (OfoApp.shouldFilterConversations()) {
                // Filtering applies only when OfoApp.shouldFilterConversations() returns true;
                // otherwise the cached list is published as is.
                cachedTopConversations.filter { 
                    // Drops conversations for which isExcludedConversation returns true.
                    !OfoConversationActivity.ConversationHelper.isExcludedConversation(it) 
                }
            } else {
                cachedTopConversations
            }
                topConversations.postValue(filteredConversations)
        }else {
        // 从平台获取最新的置顶会话列表
        RongIMClient.getInstance().getTopConversationList(
            object : RongIMClient.ResultCallback<List<Conversation>>() {
                // An error publishes nothing, so topConversations keeps its previous value.
                override fun onError(e: RongIMClient.ErrorCode) {
                }

                override fun onSuccess(t: List<Conversation>) {
                    // This is a var because the reorder branch replaces it with the sorted list.
                    var conversations: List<Conversation> = t

                    //1.内存缓存 2.mmkv 本地缓存兜底
                    val topConversationIds: List<String>? =
                        if (ConversationTopManager.topTargetIds.isNotEmpty()) {
                            // The in-memory ids take priority over the MMKV copy.
                            ConversationTopManager.topTargetIds
                        } else {
                            // The MMKV cache is keyed by the current user's id and returns "" when
                            // nothing is stored.
                            val cached = ConversationTopManager.topCacheMMKV.getString(
                                LoginModel.currentUser.user_id,
                                ""
                            )
                            if (!cached.isNullOrEmpty()) {
                                // The ids parsed from disk are copied into memory, so later calls
                                // take the in-memory branch.
                                val toList = JsonUtils.fromJsonList(String::class.java, cached)
                                ConversationTopManager.topTargetIds = ArrayList(toList)
                                toList
                            } else {
                                null
                            }
                        }

                    // With no known order, the platform's own order is saved as the top list and
                    // then published.
                    if (topConversationIds.isNullOrEmpty()){
                        ConversationTopManager.saveTopList(
                            ConversationTopManager.toTargetIds(conversations),
                            conversations
                        )
                    } else {
                        // 按置顶顺序重新排序（先按targetId建立索引，便于快速查找）
                        val conversationMap = HashMap<String, Conversation>()
                        // If two conversations share a targetId, the later one overwrites the
                        // earlier one in the map, so only one of them survives the reorder.
                        for (conversation in conversations) {
                            conversationMap[conversation.targetId] = conversation
                        }
                        // 按topConversationIds的顺序构建新列表
                        val sorted = ArrayList<Conversation>()
                        // conversations points at the same list object that the loops below fill,
                        // so the saveTopList call and the filter further down both see the
                        // finished order.
                        conversations = sorted
                        // Example: conversations A, B, C with saved ids [C, X, A] gives [C, A],
                        // because X has no conversation and is skipped. Each match is removed from
                        // the map so that it is not appended again below.
                        for (targetId in topConversationIds) {
                            if (conversationMap.containsKey(targetId)) {
                                conversationMap[targetId]?.let { sorted.add(it) }
                                conversationMap.remove(targetId)
                            }
                        }
                        
                        // 不在置顶顺序中的会话，添加到末尾
                        if (conversationMap.isNotEmpty()) {
                            // Conversations missing from the saved ids are appended in HashMap
                            // iteration order, which is not the platform order. With the example
                            // above, B is added to give [C, A, B].
                            for (entry in conversationMap.entries) {
                                sorted.add(entry.value)
                            }
                        }
                        // 保存到缓存
                        ConversationTopManager.saveTopList(
                            ConversationTopManager.toTargetIds(conversations),
                            conversations
                        )
                    }

                    // 按条件过滤会话并更新排序后的列表
                    val filteredConversations = if (OfoApp.shouldFilterConversations()) {
                        conversations.filter { 
                            !OfoConversationActivity.ConversationHelper.isExcludedConversation(it) 
                        }
                    } else {
                        conversations
                    }
                    // postValue can be called from the client's callback thread, and the value is
                    // delivered to observers on the main thread.
                    topConversations.postValue(filteredConversations)
                }
            },
            Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.GROUP,
        )
        }
    }

    /**
     * Only a success posts the list of private and group conversations with unread messages. An
     * error leaves unreadConversations unchanged.
     */
    fun loadUnreadConversations() {
        RongCoreClient.getInstance().getUnreadConversationList(object :
            IRongCoreCallback.ResultCallback<List<Conversation>>(){
            override fun onSuccess(conversations: List<Conversation>) {
                unreadConversations.postValue(conversations)
            }
            override fun onError(e: IRongCoreEnum.CoreErrorCode) {
            }
        },
            Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.GROUP,
        )
    }

    /** The block list page by page into userList; the party block list screen reads it as blockUserList. */
    val blockUserList get() = userList

    /** The id of the last unblocked user, published to message once the unblock succeeds. */
    val unBlockUserId get() = message

    /**
     * For example, with page 3, a load-more asks for page 4, and a refresh asks for page 1.
     * BlockListHandler and PartyUserListErrorHandler both receive isLoadMore.
     */
    fun getBlockUserList(isLoadMore: Boolean) {
        // The first page is 1; a load-more asks for the page after the last one received.
        val pageNum = if (isLoadMore) page + 1 else 1
        // A new BlockListLambda is built for this call and invoked inside the block, so the page
        // number is fixed when the request is launched.
        launchWithResult({ BlockListLambda(this, pageNum)() }, BlockListHandler(this, isLoadMore, pageNum),
            PartyUserListErrorHandler(this, isLoadMore))
    }

    /**
     * There is no failure handler. On success, StringForwarder receives the userId, which the
     * comments above say ends up in message.
     */
    fun unBlockUser(userId: String) {
        launchWithResult({ UnblockSuspend(this, userId)() }, StringForwarder(this, userId))
    }
}

/**
 * The success callback for loadByVirtualUid; it publishes the bean to aiGroupId unchanged.
 */
private class GroupIdCallback(
    private val model: PartyUserModel,
    private val follow: Boolean
) : Function1<AiGroupIdBean, Unit> {

    override fun invoke(p1: AiGroupIdBean) {
        model.aiGroupId.setValue(p1)
    }
}
