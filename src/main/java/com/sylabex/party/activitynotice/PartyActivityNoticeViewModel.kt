/*
 * Fetches the activity notices of a party through ActivityService and posts the list to
 * activityNoticeList when the call succeeds. getActivityList writes to none of the other LiveData
 * fields.
 */
package com.sylabex.party.activitynotice

import androidx.lifecycle.MutableLiveData
import com.sylabex.party.entity.ActivityDetailInfo
import com.sylabex.party.entity.ActivityNoticeInfo
import app.network2.BaseViewModel
import api.ActivityService

class PartyActivityNoticeViewModel(private val activityService: ActivityService) : BaseViewModel() {

    val activityNoticeList = MutableLiveData<List<ActivityNoticeInfo>>()

    val resultLiveData = MutableLiveData<Any>()

    val noticeListLiveData = MutableLiveData<List<ActivityNoticeInfo>>()

    val tagLiveData = MutableLiveData<List<String>>()

    val activityDetailLiveData = MutableLiveData<ActivityDetailInfo>()

    val joinResultLiveData = MutableLiveData<Any>()

    val leaveResultLiveData = MutableLiveData<Any>()

    val successLiveData = MutableLiveData<Boolean>()

    fun getActivityList(party_id: String) {
        // No onFail is passed, so failures fall to launch's default handling, and the party id is
        // forwarded unchanged.
        launch(
            block = {
                activityService.getActivityList(party_id)
            },
            onSuccess = {
                activityNoticeList.value = it
            })
    }
}
