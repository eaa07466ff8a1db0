/*
 * Handles the picture picker's result for the cover-photo screen. A confirmed pick logs a "pv"
 * analytics event with element "confirm", posts the first picked item, wrapped in
 * LocalMediaHelper, on the default EventBus, and then finishes the activity even when the list is
 * empty. A cancel only logs the "cancel" event and leaves the activity open.
 */
package com.sylabex.party

import analytics.GAEvent
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import im.model.LocalMediaHelper
import org.greenrobot.eventbus.EventBus

class CoverPhotoSelectListener(private val activity: PartyUserCoverPhotoActivity) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        GAEvent("pv").apply {
            pageName = "homepage"
            pageElement = "confirm"
            campaign = "cover"
        }.track2()

        if (result.size > 0) {
            EventBus.getDefault().post(LocalMediaHelper(result[0]))
        }
        activity.finish()
    }

    override fun onCancel() {
        GAEvent("pv").apply {
            pageName = "homepage"
            pageElement = "cancel"
            campaign = "cover"
        }.track2()
    }

}
