package party.viewmodel

import androidx.lifecycle.z_2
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

    val userInfo = z_2<UserInfo>()

    val contributors = z_2<PartyContributorList>()

    val targetUserInfo = z_2<UserInfo>()

    val followState = z_2<Pair<String, Boolean>>()

    //封面图结果
    val coverPhotoResult = z_2<UploadCoverPhotoResult>()

    val receivedGifts = z_2<List<ReceivedGiftItem>>()

    val hostEntry = z_2<HostEntryInfo>()

    val countries = z_2<List<VCountryInfo>>()//所有国家信息

    val followResult = z_2<Any>()

    val inviteResult = z_2<Any>()
    val reportResult = z_2<Any>()
    val selfBadges = z_2<List<MemberBadgeInfo>>()
    val targetBadges = z_2<List<MemberBadgeInfo>>()

    val unblockResult = z_2<Any>()

    val userTitles = z_2<ListResult<PartyUserTitle>>()

    val operationResult = z_2<Any>()

    val textResult = z_2<String>()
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
