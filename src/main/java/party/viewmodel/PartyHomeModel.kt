package party.viewmodel

import androidx.lifecycle.z_2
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

/**
 * Also a DiamondListener: added to PaymentManager in init and removed in onCleared.
 */
class PartyHomeModel(val matchService: MatchApi, val service: PartyApi) : BaseViewModel(),
    PaymentManager.DiamondListener {
    /**
     * Overwritten by every list response; stays 0 until the first one arrives.
     */
    var costCoins = 0
    val partyList = z_2<ListResult<EvbeRo>>()
    val partyListItems = z_2<ListResult<PartyListItem>>()
    val searchPartyList = z_2<ListResult<EvbeRo>>()
    val ownPartyList = z_2<ListResult<EvbeRo>>()
    val createdPartyList = z_2<ListResult<EvbeRo>>()
    val recentPartyList = z_2<ListResult<EvbeRo>>()
    val joinedPartyList = z_2<ListResult<EvbeRo>>()
    val otherPartyList = z_2<ListResult<EvbeRo>>()
    val ownPartyState = z_2<Pair<EvbeRo?, Boolean?>>()
    val currentParty = z_2<EvbeRo?>()
    val avatars = z_2<List<AvatarInfo>?>()
    val matchStatus = z_2<MatchStatus>()
    val virtualUserInfo = z_2<VirtualInfo?>()
    val timestampUpdate = z_2<Long>()
    val avatarReady = z_2<AvatarReadyResult>()
    val searchInfo = z_2<PartySearchInfo>()
    val homeMatch = z_2<PartyHomeMatchBean?>()
    val subTabs = z_2<List<Pair<String, Int?>>>()
    val newcomerBenefit = z_2<NewComersBenefitInfo?>()
    val bannerInfo = z_2<PartyActivitiesBannerInfo>()

    /**
     * Each list keeps its own counter; it starts at 1 and holds the next page to request.
     */
    var pageSearch = 1;
    var pageCreated = 1;
    var pageOwn = 1;
    var pageParties = 1;
    var pageBanner = 1;
    var pageRecent = 1;
    var pageJoined = 1;
    var pageOther = 1;

    init {
        // Registered for the model's whole lifetime; the matching removal is in onCleared.
        PaymentManager.addListener(this)
    }


    fun loadMineSubTabList(subTab: String, isFirstPage: Boolean) {
        val page = if (!isFirstPage) {
            1
        } else {
            // Tab names are compared exactly and case-sensitively; any other value uses the Other
            // counter and list.
            if (subTab == "Recently") {
                pageRecent
            } else if (subTab == "Joined") {
                pageJoined
            } else {
                pageOther
            }
        }
        // Page size is fixed at 20, and the tab name is sent lowercased, e.g. "Recently" becomes
        // "recently".
        launchWithResult(
            toTry = { service.getMineListTab(page, 20, subTab.lowercase()) },
            then = { result ->
                var partyList = result.parties_info
                val ownParty = result.own_party
                val virtualUser = LoginModel.currentUser.virtual_user_info
                if (!virtualUser.avatar.isNullOrEmpty()) {
                    virtualUser.avatar = result.user_info.avatar
                }
                virtualUserInfo.k(virtualUser)
                if (!isFirstPage) {
                    ownPartyState.k(Pair(ownParty, result.can_create))
                    // Removes the own party by id; unlike PartyListResultHandler, it is not added
                    // back at the top.
                    partyList = result.parties_info.filter { it.id != ownParty?.id }.toMutableList()
                }
                costCoins = result.cost_coins
                if (subTab == "Recently") {
                    // Each sub tab advances only its own counter, so the tabs page independently.
                    pageRecent = page + 1
                    recentPartyList.k(
                        ListResult(isFirstPage, result.has_next, partyList))
                } else if (subTab == "Joined") {
                    pageJoined = page + 1
                    joinedPartyList.k(
                        ListResult(isFirstPage, result.has_next, partyList))
                } else {
                    pageOther = page + 1
                    otherPartyList.k(
                        ListResult(isFirstPage, result.has_next, partyList))
                }
            },
            null);
    }

    public override fun onCleared() {
        super.onCleared()
        // Must mirror the addListener in init, or updates keep arriving after the model is
        // cleared.
        PaymentManager.removeListener(this)
    }

    override fun onUpdate(diamonds: Long) {
        // timestampUpdate receives the diamond count itself.
        timestampUpdate.k(diamonds)
    }

}
