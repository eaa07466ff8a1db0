package party.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.business.home.entity.UploadCoverPhotoResult
import com.sylabex.ofo.business.login.entity.PartyUserTitle
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.HostEntryInfo
import com.sylabex.party.entity.MemberBadgeInfo
import com.sylabex.party.entity.PartyContributorList
import com.sylabex.party.entity.ReceivedGiftItem
import com.sylabex.party.entity.VCountryInfo
import app.network2.BaseViewModel
import party.PartyApi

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

    fun loadUserHomepage(userId: String) {
        // Always passes the literal "homepage" alongside userId.
        launchWithResult(UserHomepageContinuation(this, userId, "homepage"), UserHomepageCallback(this), null)
    }

    companion object {
        /**
         * JvmStatic lets Java code call followUser on the class itself. isSilent defaults to
         * false, and the callback always gets false as its last argument.
         */
        @JvmStatic
        fun followUser(model: PartyUserDetailModel, otherVirtualUid: String, isSilent: Boolean = false) {
            model.launchWithResult(
                FollowUserContinuation(model, otherVirtualUid),
                FollowUserCallback(isSilent, model, false),
                null
            )
        }
    }
}
