package party.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.business.home.entity.UploadCoverPhotoResult
import com.sylabex.ofo.business.login.entity.PartyUserTitle
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.HostEntryInfo
import com.sylabex.party.entity.LoveStatusInfo
import com.sylabex.party.entity.ReceivedGiftPageRes
import com.sylabex.party.entity.MemberBadgeInfo
import com.sylabex.party.entity.PartyContributorList
import com.sylabex.party.entity.ReceivedGiftItem
import com.sylabex.party.entity.VCountryInfo
import app.network2.BaseViewModel
import party.PartyApi
import com.sylabex.ofo.network.LitNetError
import party.viewmodel.PartyUserTitleListLambda as UpdateTopTitleContinuation
import party.viewmodel.UserTitleListHandler as UpdateTopTitleCallback
import party.viewmodel.GetUserInfoContinuation as UserHomepageContinuation
import party.viewmodel.UserInfoReceivedHandler as UserHomepageCallback

class PartyUserDetailModel(val service: PartyApi) : BaseViewModel() {

    val userInfo = MutableLiveData<UserInfo>()

    val contributors = MutableLiveData<PartyContributorList>()

    val targetUserInfo = MutableLiveData<UserInfo>()

    val followState = MutableLiveData<Pair<String, Boolean>>()

    //封面图结果
    val coverPhotoResult = MutableLiveData<UploadCoverPhotoResult>()

    val receivedGifts = MutableLiveData<List<ReceivedGiftItem>>()

    val hostEntry = MutableLiveData<HostEntryInfo>()

    val countries = MutableLiveData<List<VCountryInfo>>()//所有国家信息

    val followResult = MutableLiveData<Any>()

    val inviteResult = MutableLiveData<Any>()
    val reportResult = MutableLiveData<Any>()
    val selfBadges = MutableLiveData<List<MemberBadgeInfo>>()
    val targetBadges = MutableLiveData<List<MemberBadgeInfo>>()

    val unblockResult = MutableLiveData<Any>()

    val userTitles = MutableLiveData<ListResult<PartyUserTitle>>()

    val operationResult = MutableLiveData<Any>()

    val textResult = MutableLiveData<String>()
    val listData = MutableLiveData<List<*>>()
    val shareLink = MutableLiveData<String>()
    val removeResult = MutableLiveData<Any>()
    /**
     * The callback also receives setState, so success handling knows which state was requested.
     */
    fun updateTopTitle(setState: Int, targetVirtualUserId: String, topTitleId: String, showToast: Boolean) {
        launchWithResult(
            UpdateTopTitleContinuation(this, showToast, targetVirtualUserId, setState, topTitleId),
            UpdateTopTitleCallback(this, setState),
            null
        )
    }

    /** coverPhotoResult and selfBadges (the shown user's worn badges) under the names the profile page observes. */
    val coverUpload get() = coverPhotoResult
    val memberBadges get() = selfBadges

    /** The group chat id of the user whose profile is shown. */
    val groupId = MutableLiveData<String>()

    /** A failed profile request, shown by the profile page. */
    val error = MutableLiveData<LitNetError>()

    /** The user's profile (with the title shown on top) for the profile page. */
    fun getUserTitleInfo(userId: String) {
        launchWithResult(UserHomepageContinuation(this, userId, "homepage"), UserHomepageCallback(this)) {
            error.setValue(it)
        }
    }

    /** The room the user hosts, for the party card of the profile. */
    fun getEvbeRoInfo(userId: String) {
        launchWithResult({ service.getHomePartyInfo(userId) }, { info: HostEntryInfo -> hostEntry.setValue(info) }, null)
    }

    /** The user's top gift contributors; isRefresh reloads them after a follow or a gift. */
    fun getPartyContributor(userId: String, isRefresh: Boolean = false) {
        launchWithResult({ service.getUserOtherInfo(userId) }, PartyContributorListHandler(this), null)
    }

    /** The love status choices, into listData; the user's own status comes with the profile. */
    fun getLoveStatus(userId: String) {
        launchWithResult({ service.getLoveStatus() }, { info: LoveStatusInfo -> listData.setValue(info.status_list) }, null)
    }

    /** The first gifts the user received, and the user's member badges, for the profile preview. */
    fun getPreviewEvbeRoInfo(userId: String) {
        launchWithResult({ service.getReceivedGifts(userId, 1, 20, 0) }, { res: ReceivedGiftPageRes ->
            receivedGifts.setValue(res.res)
        }, null)
        launchWithResult({ service.getCurrentMedals(userId) }, { list: MutableList<MemberBadgeInfo> ->
            selfBadges.setValue(list)
        }, null)
    }

    /** The medals of the member groups this user is in, for the badge editor. */
    suspend fun fetchBadgeList() = MedalsListFetch(this)()

    /** The badge editor's list arrives: into targetBadges, which the editor shows. */
    fun onBadgesLoaded(badges: List<MemberBadgeInfo>) {
        targetBadges.setValue(badges)
    }

    /** Wears the chosen badges in this order; unblockResult tells the editor it worked. */
    fun updateBadges(partyIds: List<String>) {
        launchWithResult({ service.updateCurrentMedals(hashMapOf<String, Any>("party_ids" to ArrayList(partyIds))) }, UpdateMedalsCallback(this))
    }

    /** Saves the chosen virtual country; followResult tells the country dialog. */
    fun followCountry(country: String, emoji: String) =
        launchWithResult(UpdateVCountry(this, mapOf("v_country" to country, "v_country_emoji" to emoji)), ValueObserver(this), null)

    /** Every virtual country, into countries. */
    fun findAllCountries() =
        launchWithResult({ service.getVCountries() }, { list: MutableList<VCountryInfo> -> countries.setValue(list) }, null)

    /** The country list's refresh: loads every country again. */
    fun requestPartyCountries() = findAllCountries()

    fun loadUserHomepage(userId: String) {
        // Always passes the literal "homepage" alongside userId.
        launchWithResult(UserHomepageContinuation(this, userId, "homepage"), UserHomepageCallback(this), null)
    }

    companion object {
        /**
         * JvmStatic lets Java code call followUser on the class itself. isSilent defaults to
         * false, and the callback always gets false for unfollow.
         */
        @JvmStatic
        fun followUser(model: PartyUserDetailModel, otherVirtualUid: String, isSilent: Boolean = false) {
            model.launchWithResult(
                FollowUserContinuation(model, otherVirtualUid),
                FollowUserCallback(isSilent, model, false, otherVirtualUid),
                null
            )
        }
    }
}
