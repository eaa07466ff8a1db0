/*
 * Holds the party home screen's state as LiveData and fills it from the party and match APIs. Each
 * fetch goes through BaseViewModel's launchWithResult or request. It passes a block that calls a
 * service and a success handler, often a separate class that takes this model and posts into its
 * fields. Paged lists keep one next-page counter per list, which success handlers advance to the
 * loaded page plus one. The model registers as a diamond listener when created and unregisters in
 * onCleared, so diamond counts reach timestampUpdate only while it lives.
 */
package party.viewmodel

import androidx.lifecycle.MutableLiveData
import party.PartyApi
import app.network2.BaseViewModel
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.VirtualInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.avatar.AvatarInfo
import com.sylabex.party.entity.AvatarReadyResult
import com.sylabex.party.entity.NewComersBenefitInfo
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.entity.PartyListItem
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.PartySearchInfo
import com.sylabex.party.redpacket.PartyHomeMatchBean
import com.sylabex.ofo.business.match.entity.MatchStatus
import app.match.MatchApi
import party.gift2.GiftLoadHelper

class PartyHomeModel(val matchService: MatchApi, val service: PartyApi) : BaseViewModel(),
    PaymentManager.DiamondListener {
    /**
     * Coin cost copied from the latest loaded list result; each page load overwrites it.
     */
    var costCoins = 0
    val partyList = MutableLiveData<ListResult<EvbeRo>>()
    val partyListItems = MutableLiveData<ListResult<PartyListItem>>()
    val searchPartyList = MutableLiveData<ListResult<EvbeRo>>()
    val ownPartyList = MutableLiveData<ListResult<EvbeRo>>()
    val createdPartyList = MutableLiveData<ListResult<EvbeRo>>()
    val recentPartyList = MutableLiveData<ListResult<EvbeRo>>()
    val joinedPartyList = MutableLiveData<ListResult<EvbeRo>>()
    val otherPartyList = MutableLiveData<ListResult<EvbeRo>>()
    /**
     * The user's own party with the can-create flag; the handlers here set it only when
     * isFirstPage is false.
     */
    val ownPartyState = MutableLiveData<Pair<EvbeRo?, Boolean?>>()
    val currentParty = MutableLiveData<EvbeRo?>()
    val avatars = MutableLiveData<List<AvatarInfo>?>()
    val matchStatus = MutableLiveData<MatchStatus>()
    val virtualUserInfo = MutableLiveData<VirtualInfo?>()
    val timestampUpdate = MutableLiveData<Long>()
    val avatarReady = MutableLiveData<AvatarReadyResult>()
    val searchInfo = MutableLiveData<PartySearchInfo>()
    val homeMatch = MutableLiveData<PartyHomeMatchBean?>()
    val subTabs = MutableLiveData<List<Pair<String, Int?>>>()
    val newcomerBenefit = MutableLiveData<NewComersBenefitInfo?>()
    val bannerInfo = MutableLiveData<PartyActivitiesBannerInfo>()
    val avatarList = MutableLiveData<List<AvatarInfo>>()

    /**
     * Next page to request for each list, starting at 1; the success handlers shown here store the
     * loaded page plus one.
     */
    var pageSearch = 1;
    var pageCreated = 1;
    var pageOwn = 1;
    var pageParties = 1;
    var pageBanner = 1;
    var pageRecent = 1;
    var pageJoined = 1;
    var pageOther = 1;

    /** The page counters under the names of the party tabs that load them. */
    var hotRoomPage: Int
        get() = pageCreated
        set(value) { pageCreated = value }
    var forYouPage: Int
        get() = pageSearch
        set(value) { pageSearch = value }
    var localPage: Int
        get() = pageOwn
        set(value) { pageOwn = value }
    var minePage: Int
        get() = pageParties
        set(value) { pageParties = value }

    init {
        // Paired with the removal in onCleared, so PaymentManager stops holding and calling this
        // model once it is cleared.
        PaymentManager.addListener(this)
    }


    fun loadMineSubTabList(subTab: String, isFirstPage: Boolean) {
        // With isFirstPage false, page 1 is requested; with true, the sub tab's stored counter is
        // used, so pageRecent 3 requests page 3 and then leaves pageRecent at 4.
        val page = if (!isFirstPage) {
            1
        } else {
            // Only the exact names "Recently" and "Joined" have their own counter and list; any
            // other name shares pageOther and otherPartyList.
            if (subTab == "Recently") {
                pageRecent
            } else if (subTab == "Joined") {
                pageJoined
            } else {
                pageOther
            }
        }
        // The service gets the sub tab name lowercased and a page size of 20.
        launchWithResult(
            block = { service.getMineListTab(page, 20, subTab.lowercase()) },
            success = { result ->
                var partyList = result.parties_info
                val ownParty = result.own_party
                val virtualUser = LoginModel.currentUser.virtual_user_info
                if (!virtualUser.avatar.isNullOrEmpty()) {
                    virtualUser.avatar = result.user_info.avatar
                }
                virtualUserInfo.setValue(virtualUser)
                if (!isFirstPage) {
                    ownPartyState.setValue(Pair(ownParty, result.can_create))
                    partyList = result.parties_info.filter { it.id != ownParty?.id }.toMutableList()
                }
                costCoins = result.cost_coins
                if (subTab == "Recently") {
                    pageRecent = page + 1
                    recentPartyList.setValue(
                        ListResult(isFirstPage, result.has_next, partyList))
                } else if (subTab == "Joined") {
                    pageJoined = page + 1
                    joinedPartyList.setValue(
                        ListResult(isFirstPage, result.has_next, partyList))
                } else {
                    pageOther = page + 1
                    otherPartyList.setValue(
                        ListResult(isFirstPage, result.has_next, partyList))
                }
            },
            failure = null);
    }

    public override fun onCleared() {
        super.onCleared()
        PaymentManager.removeListener(this)
    }

    override fun onUpdate(diamonds: Long) {
        // Diamond counts from PaymentManager are posted to timestampUpdate and are read through
        // diamonds.
        timestampUpdate.setValue(diamonds)
    }


    /** The party home screen reads these values under these names. */
    /** The posted info as its observers read it: only ever a fetched, non-null info. */
    @Suppress("UNCHECKED_CAST")
    val virtualInfo get() = virtualUserInfo as androidx.lifecycle.LiveData<VirtualInfo>
    val diamonds get() = timestampUpdate
    val newComersBenefit get() = newcomerBenefit
    val activityBanners get() = bannerInfo
    /** The hot-list tags as (name, id) pairs, from getHotListTag. */
    val hotListTags get() = subTabs
    /**
     * The same LiveData as hotListTags.
     */
    val tabInfo get() = subTabs
    val matchResult get() = homeMatch
    val roomState get() = ownPartyState

    /** One page of nearby rooms into createdPartyList; loadMore continues the list. */
    fun fetchPartyList(page: Int, loadMore: Boolean) {
        request(NearbyListLambda(this, page), PartyListHandler(page, this, loadMore))
    }

    /** The gifts of the party tab, handed to the gift preloader. */
    fun preloadGifts() {
        launchWithResult({ service.getGifts("party") }, { gifts -> GiftLoadHelper.preloadGifts(gifts) })
    }

    fun getSuitGiftPreload() {
        // The suits that fetchSuits returns go to SuitGiftResultHandler.
        launchWithResult({ fetchSuits(this) }, SuitGiftResultHandler)
    }

    /** The home match header (radar, left match times, big gift) into homeMatch. */
    fun getPartyMatchInfo() {
        launchWithResult({ PartyMatchInfoCoroutine(this).run() }, PartyMatchObserver(this))
    }

    /** The user's match status into matchStatus. */
    fun refreshHomeMatch() {
        launchWithResult({ matchService.getMatchStatus() }, MatchStatusConsumer(this))
    }

    /** Whether an avatar made for the user waits to be shown, into avatarReady. */
    fun checkAvatarReady() {
        launchWithResult({ CheckAvatarReady(this)() }, AvatarReadyObserver(this))
    }

    fun getNewComersBenefits() {
        launchWithResult({ service.getNewcomersBenefits() }, NewcomersBenefitConsumer(this))
    }

    /** The banner activities of one position (such as "activity_center") into bannerInfo. */
    fun getActivityCenter(position: String) {
        launchWithResult({ service.getBannerActivities(position) }, PartyBannerObserver(this))
    }

    /** Reloads the logged-in user's info; its virtual profile goes into virtualUserInfo. */
    fun refreshUserData() {
        // The user's virtual profile is posted as it comes, replacing any earlier value.
        launchWithResult({ party.chat.handler.fetchUserInfo() }, { user: com.sylabex.ofo.business.login.entity.UserInfo ->
            virtualUserInfo.setValue(user.virtual_user_info)
        })
    }

    fun getHotListTag() {
        // The tags go through PairListConverter, which is given this model.
        launchWithResult({ service.getHotListTags() }, PairListConverter(this))
    }
}
