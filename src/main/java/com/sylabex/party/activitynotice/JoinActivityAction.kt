/*
 * Handles the popup's delete choice by asking the detail dialog's view model to shield this
 * activity by its activity_id, with the result going to onActivityShielded.
 */
package com.sylabex.party.activitynotice

import com.sylabex.party.entity.ActivityDetailInfo

class JoinActivityAction(private val activity: ActivityNoticeDetailDialog, private val detail: ActivityDetailInfo) : DetailMorePopup.DeleteCallback {


    override fun onDelete() {
        val viewModel = activity.viewModel
        val activityId = detail.activity_info.activity_id
        val params = hashMapOf("activity_id" to activityId)
        viewModel.request({ viewModel.shieldActivity(params) }, { viewModel.onActivityShielded(it) }, null)
    }


}
