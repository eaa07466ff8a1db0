package com.sylabex.party.viewmodels

import androidx.lifecycle.v_2
import com.sylabex.bill.BillManager
import com.sylabex.ofo.business.login.UserManager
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
import cp.c0_2
import app.network2.BaseViewModel
import mh.MatchService
import party.PartyApi

/**
 * Loads the mine sub-tab party lists, each sub-tab with its own page counter, and forwards balance
 * updates.
 */
class PartyHomeModel(val matchService: MatchService, val service: PartyApi) : BaseViewModel(), BillManager.BalanceListener {
    val partyListData = v_2<ListResult<EvbeRo>>()
    val partyItemListData = v_2<ListResult<PartyListItem>>()
    val hotPartyListData = v_2<ListResult<EvbeRo>>()
    val ownPartyListData = v_2<ListResult<EvbeRo>>()
    val recentlyPartyListData = v_2<ListResult<EvbeRo>>()
    val joinedPartyListData = v_2<ListResult<EvbeRo>>()
    val allPartyListData = v_2<ListResult<EvbeRo>>()
    val ownPartyStateData = v_2<Pair<EvbeRo?, Boolean>>()
    val ownPartyData = v_2<EvbeRo>()
    val avatarListData = v_2<List<AvatarInfo>>()
    val matchStatusData = v_2<MatchStatus>()
    var costCoins = 0
    val virtualUserData = v_2<VirtualInfo>()
    val onlineCountData = v_2<Long>()
    val avatarReadyData = v_2<AvatarReadyResult>()
    val searchInfoData = v_2<PartySearchInfo>()
    val matchData = v_2<PartyHomeMatchBean>()
    val tabCountsData = v_2<List<Pair<String, Int>>>()
    val newComersBenefitData = v_2<NewComersBenefitInfo?>()
    val activitiesBannerData = v_2<PartyActivitiesBannerInfo?>()

    init {
        BillManager.addListener(this)
    }

    private var hotPage = 1
    private var bannerPage = 1
    private var avatarPage = 1
    private var searchPage = 1

    private var recentlyPage = 1
    private var joinedPage = 1
    private var allPage = 1

    /**
     * Pairs with the registration in init so BillManager drops this model once it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        BillManager.removeListener(this)
    }

    fun loadPartyList(subTab: String, refresh: Boolean) {
        // Any subTab other than "Recently" or "Joined" uses the all-parties counter.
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
            service.getMineSubTabList(page, 20, subTab.lowercase())
        }, { result: PartyListResult ->
            var parties = result.parties_info
            val ownParty = result.own_party
            val userInfo = UserManager.userInfo
            val virtual = userInfo.virtual_user_info
            // The avatar is replaced by the server's only when it is already non-empty.
            if (!virtual.avatar.isNullOrEmpty()){
                virtual.avatar = result.user_info.avatar
            }
            virtualUserData.k(virtual)
            // Only a first-page load posts own-party state and filters the own party out of the
            // list.
            if (!refresh) {
                ownPartyStateData.k(Pair(ownParty, result.can_create))
                parties = c0_2.b0(result.parties_info.filter { e ->
                    e.id != ownParty?.id
                })
            }
            costCoins = result.cost_coins
            // The next request for this tab uses page + 1. For example, loading page 3 stores 4.
            val newPage = page + 1
            when (subTab) {
                "Recently" -> {
                    recentlyPage = newPage
                    recentlyPartyListData.k(ListResult(refresh, result.has_next, parties))
                }
                "Joined" -> {
                    joinedPage = newPage
                    joinedPartyListData.k(ListResult(refresh, result.has_next, parties))
                }
                else -> {
                    allPage = newPage
                    allPartyListData.k(ListResult(refresh, result.has_next, parties))
                }
            }
        }, null)
    }

    /**
     * The balance value is posted as onlineCountData.
     */
    override fun onUpdate(balance: Long) {
        onlineCountData.k(balance)
    }
}
