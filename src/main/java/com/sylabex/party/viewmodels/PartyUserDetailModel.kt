/*
 * Loads a party user's profile and changes which title is pinned on top. Both calls go through the
 * base request helper. loadUserDetail posts the fetched user to userInfo, and setTopTitle routes
 * the reply by title type, either patching the cached userInfo or publishing titleResult.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.business.home.entity.UploadCoverPhotoResult
import com.sylabex.ofo.business.login.entity.PartyUserTitle
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.AllGiftResp
import com.sylabex.party.entity.HostEntryInfo
import com.sylabex.party.entity.MemberBadgeInfo
import com.sylabex.party.entity.PartyContributorList
import com.sylabex.party.entity.ReceivedGiftResp
import com.sylabex.party.entity.VCountryInfo
import app.network2.BaseViewModel
import party.PartyApi

class PartyUserDetailModel(val service: PartyApi) : BaseViewModel() {
    val userInfo = MutableLiveData<UserInfo>()
    val contributorList = MutableLiveData<PartyContributorList>()
    val targetUserInfo = MutableLiveData<UserInfo>()
    val titleResult = MutableLiveData<Pair<String, Boolean>>()
    val coverPhotoResult = MutableLiveData<UploadCoverPhotoResult>()
    val receivedGifts = MutableLiveData<ReceivedGiftResp>()
    val allGifts = MutableLiveData<AllGiftResp>()
    val hostEntry = MutableLiveData<HostEntryInfo>()
    val countries = MutableLiveData<List<VCountryInfo>>()
    val followState = MutableLiveData<Any>()
    val blockState = MutableLiveData<Any>()
    val inviteState = MutableLiveData<Any>()
    val topBadges = MutableLiveData<List<MemberBadgeInfo>>()
    val badges = MutableLiveData<List<MemberBadgeInfo>>()
    val reportState = MutableLiveData<Any>()
    val userTitles = MutableLiveData<ListResult<PartyUserTitle>>()
    val extraState = MutableLiveData<Any>()

    fun setTopTitle(titleType: Int, targetVirtualUserId: String, topTitleId: String, top: Boolean) {
        request({
            val hashMap: MutableMap<String, Any?> = hashMapOf("virtual_uid" to targetVirtualUserId, "title_type" to titleType, "top_title_id" to topTitleId, "top" to top)
            service.setTopTitle(hashMap)
        }, {
            when (titleType) {
                60 -> {// 徽章
                    // This changes the badge on the object userInfo already holds without setting
                    // it again, so userInfo observers get no callback; setting extraState to null
                    // is what tells the screen. If userInfo has no value yet, nothing is patched.
                    userInfo.value?.badge = it.data?.top_title_id
                    extraState.value = null
                }
                1, 34 -> {
                    extraState.value = null
                }
                else -> {
                    // A missing title id becomes an empty string, and top is true only when the
                    // reply says true, so a reply with both fields null gives Pair("", false).
                    titleResult.value = Pair(it.data?.top_title_id.orEmpty(), it.data?.top == true)
                }
            }
        }, null)

    }

    fun loadUserDetail(userId: String) {
        request({
            // The reply's data replaces userInfo.
            service.getUserDetail(userId, "homepage")
        }, { userInfo.value = it.data }, null)

    }
}
