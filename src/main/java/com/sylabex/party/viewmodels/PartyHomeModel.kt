/*
 * Loads the home screen's mine-tab party lists (Recently, Joined and all others) from PartyApi in
 * pages of twenty, keeping a separate page counter per tab and posting each page to that tab's
 * LiveData. The same response also updates the user's virtual info, the own-party state and the
 * coin cost. The model registers with BillManager on creation and unregisters in onCleared,
 * passing each balance update to onlineCountData.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sylabex.bill.BillManager
import com.sylabex.ofo.business.login.LoginModel as UserManager
import com.sylabex.ofo.business.login.entity.VirtualInfo
import com.sylabex.ofo.business.match.entity.MatchStatus
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.avatar.AvatarInfo
import com.sylabex.party.entity.AvatarReadyResult
import com.sylabex.party.entity.NewComersBenefitInfo
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.entity.PartyListItem
import com.sylabex.party.entity.PartyListResult
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.PartySearchInfo
import com.sylabex.party.redpacket.PartyHomeMatchBean
import app.network2.BaseViewModel
import mh.MatchService
import party.PartyApi

class PartyHomeModel(val matchService: MatchService, val service: PartyApi) : BaseViewModel(), BillManager.BalanceListener {
    val partyListData = MutableLiveData<ListResult<EvbeRo>>()
    val partyItemListData = MutableLiveData<ListResult<PartyListItem>>()
    val hotPartyListData = MutableLiveData<ListResult<EvbeRo>>()
    val ownPartyListData = MutableLiveData<ListResult<EvbeRo>>()
    val recentlyPartyListData = MutableLiveData<ListResult<EvbeRo>>()
    val joinedPartyListData = MutableLiveData<ListResult<EvbeRo>>()
    val allPartyListData = MutableLiveData<ListResult<EvbeRo>>()
    val ownPartyStateData = MutableLiveData<Pair<EvbeRo?, Boolean>>()
    val ownPartyData = MutableLiveData<EvbeRo>()
    val avatarListData = MutableLiveData<List<AvatarInfo>>()
    val matchStatusData = MutableLiveData<MatchStatus>()
    /**
     * Coin cost from the latest successful loadPartyList response; 0 until one arrives.
     */
    var costCoins = 0
    val virtualUserData = MutableLiveData<VirtualInfo>()
    val onlineCountData = MutableLiveData<Long>()
    val avatarReadyData = MutableLiveData<AvatarReadyResult>()
    val searchInfoData = MutableLiveData<PartySearchInfo>()
    val matchData = MutableLiveData<PartyHomeMatchBean>()
    val tabCountsData = MutableLiveData<List<Pair<String, Int>>>()
    val newComersBenefitData = MutableLiveData<NewComersBenefitInfo?>()
    val activitiesBannerData = MutableLiveData<PartyActivitiesBannerInfo?>()

    /**
     * Paired with removeListener in onCleared, so the listener added here is removed once the
     * model is cleared.
     */
    init {
        BillManager.addListener(this)
    }

    private var hotPage = 1
    private var bannerPage = 1
    private var avatarPage = 1
    private var searchPage = 1

    /**
     * Per-tab next-page counters for loadPartyList; each starts at 1 and becomes the requested
     * page plus one after a successful load.
     */
    private var recentlyPage = 1
    private var joinedPage = 1
    private var allPage = 1

    override fun onCleared() {
        super.onCleared()
        BillManager.removeListener(this)
    }

    fun loadPartyList(subTab: String, refresh: Boolean) {
        // With refresh true the matching tab's stored counter is used, and with false page 1 is
        // requested. Any subTab other than Recently or Joined shares allPage.
        val page = if (refresh) {
            when (subTab) {
                "Recently" -> {
                    recentlyPage
                }
                "Joined" -> {
                    joinedPage
                }
                else -> {
                    allPage
                }
            }
        } else {
            1
        }
        launch({
            // The tab name is lowercased for the request, so Recently is sent as recently.
            service.getMineSubTabList(page, 20, subTab.lowercase())
        }, { result: PartyListResult ->
            var parties = result.parties_info
            val ownParty = result.own_party
            val userInfo = UserManager.userInfo
            val virtual = userInfo.virtual_user_info
            // The virtual avatar is replaced by the response's user avatar only when it already
            // holds a non-empty value.
            if (!virtual.avatar.isNullOrEmpty()){
                virtual.avatar = result.user_info.avatar
            }
            virtualUserData.setValue(virtual)
            // Only refresh false publishes the pair (own_party, can_create) and drops the own
            // party from the list by id; when own_party is null, items are compared against a null
            // id.
            if (!refresh) {
                ownPartyStateData.setValue(Pair(ownParty, result.can_create))
                parties = (result.parties_info.filter { e ->
                    e.id != ownParty?.id
                }).toMutableList()
            }
            costCoins = result.cost_coins
            // Example: refresh true on Joined with joinedPage 3 requests page 3, then sets
            // joinedPage to 4 and posts to joinedPartyListData.
            val newPage = page + 1
            when (subTab) {
                "Recently" -> {
                    recentlyPage = newPage
                    recentlyPartyListData.setValue(ListResult(refresh, result.has_next, parties))
                }
                "Joined" -> {
                    joinedPage = newPage
                    joinedPartyListData.setValue(ListResult(refresh, result.has_next, parties))
                }
                else -> {
                    allPage = newPage
                    allPartyListData.setValue(ListResult(refresh, result.has_next, parties))
                }
            }
        }, null)
    }

    /**
     * BillManager balance callback; the value is posted unchanged to onlineCountData.
     */
    override fun onUpdate(balance: Long) {
        onlineCountData.setValue(balance)
    }
}
