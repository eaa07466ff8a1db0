/*
 * Drives the home card screen: it loads recommended user cards, sends likes, dislikes, super
 * likes, rewinds and picture views, and tracks the new friend application count, publishing each
 * outcome through its own LiveData for the UI to observe. Most network calls go through
 * launchWithResult from AccostModel, which takes a request, a success lambda that usually writes a
 * LiveData, and an optional error handler. Card loading shares a one-slot cache in MmkvStore under
 * card_cache: a network fetch may set two cards aside there, and the next cached load shows them
 * once and empties the slot. newCountLive and latestCount change only under a lock on
 * newCountLive, so a fresh count and a decrement do not overwrite each other.
 */
package home.viewmodel

import analytics.GAEvent
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.home.OfoApiService
import network.api.ApiService as CardItem
import com.sylabex.ActivityHolder
import com.sylabex.ofo.business.NewCountEvent
import com.sylabex.ofo.business.home.authentication.bean.AuthenticationResultBean
import com.sylabex.ofo.business.home.entity.CheckDiamonds
import com.sylabex.ofo.business.home.entity.RecommendData
import com.sylabex.ofo.business.home.superlike.SuperLikeSource
import com.sylabex.ofo.business.home.tipsdialog.RecommendBean
import com.sylabex.ofo.business.login.LoginModel as LoginManager
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.DislikeResult
import com.sylabex.ofo.business.login.entity.FollowResult
import com.sylabex.ofo.business.login.entity.NewCountBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.BuySuperLikeTimesResult
import app.config3.ConfigCache
import app.config3.ConfigCache as SwitchConfig
import org.greenrobot.eventbus.EventBus as EventHub
import app.fragment2.BuyRewindDialog
import app.fragment3.SwipeBuyDialog
import app.ui.DialogUtils as DialogHelper
import app.util3.JsonUtils
import app.util3.LogHelper
import app.util3.MmkvStore

class OfoHomeModel(val service: OfoApiService, val userService: SnsApi) :
    AccostModel(userService) {

    var currentIndex = 0
    /** Pages of the category filter list fetched so far; the next page's cursor. */
    var requestCount = 0
    val userService2: SnsApi get() = userService
    val cardList = MutableLiveData<ListResult<CardItem>>()
    val userInfoLive = MutableLiveData<UserInfo>()
    val checkDiamondsLive = MutableLiveData<CheckDiamonds>()
    val newCountLive = MutableLiveData<NewCountBean>()
    /** The count most recently posted to newCountLive, which may not have been applied yet. */
    private var latestCount: NewCountBean? = null
    val newCountView = newCountLive
    val followLive = MutableLiveData<FollowResult>()
    /** errors under the name the super like tip dialog observes. */
    val errorLive get() = errors
    val dislikeLive = MutableLiveData<DislikeResult>()
    val authResultLive = MutableLiveData<AuthenticationResultBean>()
    val moreCardList = MutableLiveData<ListResult<CardItem>>()
    val tipsLive = MutableLiveData<List<RecommendBean>>()
    val loadingLive = MutableLiveData<Boolean>()
    val tabLive = MutableLiveData<String>()
    val superLikeTimesLive = MutableLiveData<BuySuperLikeTimesResult>()
    val selfUserLive = MutableLiveData<UserInfo>()
    /** The user a super like could not be sent to for want of super likes (code -720). */
    val superLikeFailLive = MutableLiveData<UserInfo>()

    /**
     * Builds the super like request body, where only GUIDE_POPUP maps to a source label, every
     * other source sends an empty string, and leave_message is always empty; SuperLikeRequest
     * makes the call and the two handlers receive this model to report the outcome.
     */
    fun sendSuperLike(info: UserInfo, picRank: Int, picNum: Int, source: SuperLikeSource, remind: Boolean = true, position: Int = 0) {
        val params = mutableMapOf("source" to when (source) {
            SuperLikeSource.GUIDE_POPUP -> "guided_popup"
            else -> ""
        },"picture_rank" to picRank, "picture_num" to picNum, "other_user_id" to info.user_id, "leave_message" to "")
        launchWithResult(SuperLikeRequest(this, params), SuperLikeSuccessHandler(info, this, source, remind, position),
            SuperLikeFailHandler(this, info))
    }

    /**
     * Lowers new_application by one on the newest known count. It starts from latestCount rather
     * than newCountLive.value because postValue is applied later: after a post of 5, two quick
     * decrements reading value would both post 4, while chaining through latestCount posts 4 and
     * then 3. With no count received yet, nothing happens.
     */
    fun decrementRequestCount() {
        synchronized(newCountLive) {
            val message = "decrementRequestCount: requestCountInternal.value = ${newCountLive.value}"
            val builder = StringBuilder()
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
            val logText = builder.toString()
            if (!TextUtils.isEmpty("OfoHomeModel") && !TextUtils.isEmpty(logText)) {
                LogHelper.log(Log.VERBOSE, "OfoHomeModel", logText)
            }
            (latestCount ?: newCountLive.value)?.let {
                val updated = it.copy(new_application = it.new_application - 1)
                latestCount = updated
                newCountLive.postValue(updated)
            }
        }
    }

    /** A category card's right swipe: the like itself, whose result the category list observes on followLive. */
    fun sendCardAction(picRank: Int, info: UserInfo, source: String, tab: String, picNum: Int) =
        like(picRank, info, source, tab, picNum)

    /** Likes (follows) the card's user; the result goes to followLive, an error to FollowErrorHandler and errors. */
    fun like(picRank: Int, info: UserInfo, source: String, tab: String, picNum: Int) {
        launchWithResult({ userService.follow(info.user_id, source, picRank, picNum, tab) }, { followLive.setValue(it) },
            FollowErrorHandler(info, tab, this))
    }

    /** Passes on the card's user; action, when given, goes along as the reason. */
    fun dislike(picRank: Int, info: UserInfo, tab: String, action: String?, picNum: Int) {
        val params = mutableMapOf<String, Any>(
            "other_user_id" to info.user_id,
            "user_id" to LoginManager.currentUser.user_id,
            "tab" to tab,
            "picture_rank" to picRank,
            "picture_num" to picNum,
        )
        // The action key is added only when action is non-null, so it is absent rather than sent
        // as null.
        action?.let { params["action"] = it }
        launchWithResult({ userService.dislike(params) }, { dislikeLive.setValue(it) })
    }

    /**
     * With isCache set, the cards saved in card_cache are tried first; if there are any, they are
     * published and no request is made. Otherwise it requests 20 recommendations, may set the
     * first two aside as the next cache, inserts party cards, and publishes the list with refresh
     * passed through.
     */
    fun getOfoHomeList(refresh: Boolean, isCache: Boolean) {
        if (isCache) {
            val cacheList: List<UserInfo> = if (ConfigCache.getBoolean("enable_card_cache_strategy", true)) {
                val cacheJson = MmkvStore.getString("card_cache", "")!!
                if (cacheJson.length > 0) {
                    val parsed = JsonUtils.fromJsonList(UserInfo::class.java, cacheJson)
                    if (parsed.isNotEmpty()) {
                        // Cached cards are shown only once
                        MmkvStore.putString("card_cache", "")
                        parsed
                    } else {
                        emptyList()
                    }
                } else {
                    emptyList()
                }
            } else {
                emptyList()
            }
            if (cacheList.isNotEmpty()) {
                cardList.setValue(ListResult(refresh, false, cacheList))
                return
            }
        }

        launchWithResult({
            service.recommendWithParty(20, isCache, "")
        }, { result: RecommendData ->
            val userList = result.user_info_list.toMutableList<CardItem>()

            if (ConfigCache.getBoolean("enable_card_cache_strategy", true)) {
                val cacheCard = MmkvStore.getString("card_cache", "")!!
                // Caching happens only when the slot is empty and more than two cards came back,
                // so the shown list keeps at least one card; with 20 users, 2 are stored and 18
                // are shown.
                if (cacheCard.length == 0 && userList.size > 2) {
                    val subList = userList.take(2)

                    if (subList.isNotEmpty()) {
                        MmkvStore.putString("card_cache", JsonUtils.toJson(subList))
                        // removeAll drops every element equal to one of the two, so a repeat of
                        // either later in the list goes too.
                        userList.removeAll(subList)
                    }
                }
            }
            // Party entries are inserted in list order, each at its own position, and a position
            // past the end is clamped to an append: with 18 cards, position 25 becomes index 18.
            // Each insert shifts the later cards, so later positions count the earlier inserts.
            if (ConfigCache.getBoolean("enable_recommend_with_party", false)) {
                if (!result.party_info_list.isNullOrEmpty()) {
                    for (evbeRo in result.party_info_list) {
                        evbeRo.slide_card_insert_info?.let { slideCardInsertInfo ->
                            val insertPosition =
                                if (slideCardInsertInfo.position > userList.size) {
                                    userList.size
                                } else {
                                    slideCardInsertInfo.position
                                }
                            userList.add(insertPosition, evbeRo)
                        }
                    }
                }
            }


            cardList.setValue(ListResult(refresh, false, userList))
        }, {
            // On failure an empty list still goes out, carrying the error, so the observer can
            // tell a failed load from an empty one.
            cardList.setValue(ListResult(refresh, false, emptyList(), it))
        })
    }

    /**
     * Reports that a picture was viewed; source is sent only when non-empty, and both the result
     * and any error are ignored.
     */
    fun logPictureView(picRank: Int, user: UserInfo, tab: String, source: String?, picNum: Int) {
        val param = mutableMapOf(
            "other_user_id" to user.user_id,
            "user_id" to LoginManager.currentUser.user_id,
            "picture_rank" to picRank,
            "picture_num" to picNum,
            "tab" to tab)
        if (!source.isNullOrEmpty()) {
            param["source"] = source
        }
        launchWithResult({
            service.logPictureView(param)
        }, 
        {}, null)
    }

    /**
     * Sends the uploaded file id for photo verification and logs a picture analytics event with
     * the outcome.
     */
    fun photoAuthentication(fileId: String) {
        launchWithResult({
            userService.photoAuthentication(mapOf("fileid" to fileId))
        }, {
            // The current user is marked certified and saved before authResultLive fires, so
            // observers already see the updated user; an uncertified result still reaches
            // authResultLive.
            if (it.certify) {
                LoginManager.currentUser.apply {
                    certified = true
                    LoginManager.saveUser(this)
                }
            }
            authResultLive.setValue(it)
            GAEvent("picture").apply {
                put("action", if (it.certify) "certify_success" else "certify_fail")
                put("file_id", fileId)
                track2() }
        }, {
            GAEvent("picture").apply {
                put("action", "certify_fail")
                put("picture_id", fileId)
                track2()
            }
        })
    }

    /** After a match or a friend request from the home screen, the new-friend count is fetched again. */
    fun refresh() = requestCount()

    fun onFriendMatched() = requestCount()

    fun onFriendRequestResult() = requestCount()

    /**
     * Fetches the new friend application count, stores it as latestCount and posts it, then
     * broadcasts it as a NewCountEvent on the EventBus.
     */
    fun requestCount() {
        launchWithResult({
            userService.getNewFriendApplication()
        }, {
            val message = "requestCount: result = $it"
            val builder = StringBuilder()
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
            val logText = builder.toString()
            if (!TextUtils.isEmpty("OfoHomeModel") && !TextUtils.isEmpty(logText)) {
                LogHelper.log(Log.VERBOSE, "OfoHomeModel", logText)
            }
            // Setting latestCount under the same lock as decrementRequestCount makes a later
            // decrement start from this fresh count.
            synchronized(newCountLive) {
                latestCount = it
                newCountLive.postValue(it)
            }
            EventHub.getDefault().post(NewCountEvent(it))
        }, null)
    }

    /**
     * Spends one local rewind right away, without going below zero, then asks the server to
     * withdraw the last swipe on this user.
     */
    fun rewind(user: UserInfo) {
        if (LoginManager.currentUser.remaining_withdraw_times > 0L) LoginManager.currentUser.run { remaining_withdraw_times-- }
        launchWithResult({ userService.withdraw(mapOf("other_user_id" to user.user_id))  }, {}, {
            // Only error code -707 opens the purchase dialog, and only while the withdraw_free
            // switch is off; the dialog goes on the current activity with page name home.
            if (it.code == -707 && !SwitchConfig.getBoolean("withdraw_free", false)) {
                ActivityHolder.getCurrentBaseActivity()?.apply {
                    val swipeBuyDialog = SwipeBuyDialog()
                    SwipeBuyDialog.pageName = "home"
                    DialogHelper.show(this, swipeBuyDialog)
                }
            }
        })
    }

    /** openTab called on an instance, as the swipe and like listeners do. */
    @JvmName("openTabOnModel")
    fun openTab(tab: String) = Companion.openTab(tab)

    companion object {
        @JvmStatic
        fun openTab(tab: String) {
            ActivityHolder.getCurrentBaseActivity()?.apply {
                val swipeBuyDialog = BuyRewindDialog()
                BuyRewindDialog.pageName = when(tab) {
                    "home" -> "home"
                    "home_view" -> "view_picture"
                    else-> "personal"
                }
                swipeBuyDialog.canReEdit = false
                DialogHelper.show(this, swipeBuyDialog)
            }
        }
    }

    /**
     * Sends the daily recommendations: selected users are liked and unselected ones removed,
     * while users that came from a card go as right and left slides. loadingLive reports a
     * success, tabLive the failure message.
     */
    fun sendLike(selected: List<RecommendBean>, unselected: List<RecommendBean>) {
        // Splits both lists by fromCard, because users that came from a card are sent as slides
        // and the rest as recommendations; the task receives selectedOthers, unselectedOthers,
        // selectedCards and unselectedCards in that order.
        val (selectedCards, selectedOthers) = selected.partition { it.fromCard }
        val (unselectedCards, unselectedOthers) = unselected.partition { it.fromCard }
        val task = RecommendLikeCoroutine(selectedOthers, unselectedOthers, selectedCards, unselectedCards, this)
        // Running in viewModelScope ties the sending to this model, so it is cancelled when the
        // model is cleared.
        viewModelScope.launch { task.run(this) }
    }
}
