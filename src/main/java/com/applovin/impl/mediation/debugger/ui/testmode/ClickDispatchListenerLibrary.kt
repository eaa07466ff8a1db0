/*
 * Runs one click handler chosen by type on target, which each branch casts to the class it needs.
 * One branch hands the click to the test-mode actions. The others open the camera from the photo
 * dialog, take the verification photo, leave the friend screen, or submit the bio or the
 * preference step of registration. The two submit branches share a guard: each sets the fragment's
 * loading flag before its checks and returns at once while it is already set.
 */
package com.applovin.impl.mediation.debugger.ui.testmode

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.room.ViewTextHelpers
import analytics.GAEvent
import anim.ViewAnimator
import camerasupport.PictureTakenCallback
import capture.CaptureResultHandler
import app.chat.ui.ChatMoreDialog
import app.chat.ui.ChatMoreFollowCallback
import app.chat.ui.UnfollowCallback
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.ConversationUnreadListActivity
import com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.timeline.PhotoPageListener
import com.sylabex.ofo.business.timeline.UserDetailActivity
import app.handlers.TypedHandler
import app.viewmodel.LoginViewModel
import app.network.ApiService
import party.PartyApi
import app.base.third.AppCropFileEngine
import app.base.third.PhotoUploadDialog
import app.login.register.BioStepFragment
import app.login.register.PreferStepFragment
import app.ui2.ImageUrlUtils
import app.ui2.showFragment
import unnamed.EventFactory
import app.ui.actions.UserInfoDialog
import app.hilt.timeline.PhotoViewListener

/**
 * Kinds of the R8 bin [ClickDispatchListener] that stay out of the build.
 * Library internal: 0 (AppLovin's test-mode click, TestModeActions, which the served SDK does not export).
 * App kinds whose view already has a listener that does that view's work, and that name members the
 * build lacks:
 * 7 (PhotoUploadDialog "take photo": binding.photo runs smallPhotoTake; takingPhoto, openPhotoSource,
 * skipCrop, TakePhotoResultListener stand nowhere), 10 (AuthenticationActivityActivity shutter:
 * takePicture runs CameraPreview.takePicture; PictureTakenCallback, CaptureResultHandler, trackPage stand
 * nowhere), 15 (GetNewFriendActivity2 "Next Swipe": tvNextSwipe's listener stands; vid stands nowhere),
 * 18 (BioStepFragment submit: binding.submit registers the bio; prepareSubmit stands nowhere),
 * 20 (PreferStepFragment next: binding.minText sends changePreferAge; prepareSubmit stands nowhere).
 */
class ClickDispatchListenerLibrary(
    @JvmField val target: Any,
    @JvmField val type: Int
) : View.OnClickListener {
    /**
     * A type with no branch does nothing. A target of the wrong class makes the cast throw
     * ClassCastException.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                TestModeActions.handleClick(target as TestModeActions, v)
            }
            7 -> {
                val dialog = target as PhotoUploadDialog
                dialog.takingPhoto = true
                dialog.openPhotoSource("take")
                val context = dialog.activity
                // The flag and the photo-source call above run even without an activity; only the
                // camera needs one.
                if (context != null) {
                    val model = PictureSelector.create(dialog).openCamera(SelectMimeType.ofImage())
                    // With skipCrop no crop engine is set; otherwise the engine takes the dialog's
                    // crop width and height.
                    if (!dialog.skipCrop) {
                        val cropStrategyDialog = AppCropFileEngine()
                        cropStrategyDialog.cropWidth = dialog.cropWidth
                        cropStrategyDialog.cropHeight = dialog.cropHeight
                        model.setCropEngine(cropStrategyDialog)
                    }
                    // The captured image is delivered to the dialog's TakePhotoResultListener.
                    model.setSandboxFileEngine(TypedHandler(19)).forResult(PhotoUploadDialog.TakePhotoResultListener(dialog))
                }
                Unit
            }
            10 -> {
                val activity = target as AuthenticationActivityActivity
                activity.cameraPreview?.let {
                    // If takePicture throws, the preview's camera listener, when one is set, gets
                    // savePhotoFile(null) in place of a saved photo.
                    try {
                        it.camera.takePicture(null, null, PictureTakenCallback(it))
                    }catch (e: Exception){
                        e.printStackTrace()
                        val listener = it.cameraListener
                        if (listener != null) {
                            (listener as CaptureResultHandler).savePhotoFile(null)
                        }
                    }
                }
                // These run after the let block, so the shutter is hidden and the confirm row
                // shown even when there is no preview or the capture failed.
                activity.binding.takePicture.visibility = View.GONE
                activity.binding.comfirmLl.visibility = View.VISIBLE

                // Tracks the shutter click, then the freeze-photo page.
                GAEvent("click").apply {
                    this.pageName = activity.pageName
                    this.setPageElement("certify_take_photo")
                    this.campaign = "picture"
                }.track2()
                activity.trackPage("certify_freeze_photo")
                Unit
            }
            15 -> {
                val activity = target as GetNewFriendActivity2
                // The event carries activity.vid under the key vid, and the screen closes once it
                // is tracked.
                val recommendUsersId = "vid"
                GAEvent("click").apply {
                    this.pageName = "be_friend"
                    this.setPageElement("Next Swipe")
                    this.campaign = "home"
                    this.putInt(activity.vid, recommendUsersId)
                }.track2()
                activity.finish()
                Unit
            }
            18 -> {
                val fragment = target as BioStepFragment
                // A click while loading is set does nothing. Each failed check below clears
                // loading again, so the user can submit once more.
                if (fragment.loading) {
                    return
                }
                fragment.loading = true
                EventFactory.create("click",
                        "page_name",
                        "bio",
                        "page_element",
                        "next")
                    .apply { putString("campaign", "register") }
                    .track2()
                // Text of only blanks passes this check but fails the next. For example, "  " is
                // not empty, yet it trims to empty, so both checks show the same message.
                if (fragment.binding.input.text.isNullOrEmpty()) {
                    ImageUrlUtils.showMessage("bio is empty", 0, 7)
                    fragment.loading = false
                    return
                }
                if (fragment.binding.input.text.trim().isEmpty()) {
                    ImageUrlUtils.showMessage("bio is empty", 0, 7)
                    fragment.loading = false
                    return
                }
                // v!! makes a click with a null view throw here.
                ViewAnimator.clickEffect(v!!)
                fragment.prepareSubmit()

                // The keyboard is closed, then the trimmed bio is sent through the view model
                // under the key bio.
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(fragment.binding.input)
                (fragment.viewModel.value as LoginViewModel).uploadPhotos(
                    ViewTextHelpers.mapWith("bio",
                        (fragment.binding.input.text.toString().trim()))
                )
                Unit
            }
            20 -> {
                val fragment = target as PreferStepFragment
                if (fragment.loading) {
                    return
                }
                fragment.loading = true
                EventFactory.create("click",
                        "page_name",
                        "prefer",
                        "page_element",
                        "next")
                    .apply { putString("campaign", "register") }
                    .track2()
                ViewAnimator.clickEffect(v!!)
                fragment.prepareSubmit()
                // With minAge 18, a maxAge of 100 or more gives "18+" and a maxAge of 35 gives
                // "18-35".
                val ageRange = if (fragment.maxAge >= 100) {
                    "${fragment.minAge}+"
                } else {
                    "${fragment.minAge}-${fragment.maxAge}"
                }
                // With nothing selected, tag.toString() yields "null" and is compared as that
                // text. The activity's pending flag is true only when the chosen tag or the age
                // range differs from the stored values; each branch also logs its own message.
                if (fragment.siftViews.firstOrNull { it.isSelected }?.tag.toString()==fragment.preferMeet
                    && ageRange == fragment.preferAgeRange) {
                    (fragment.activity as RegisterActivity).hasPendingFlag = false
                    Log.i("划卡测试","没改变")
                } else {
                    (fragment.activity as RegisterActivity).hasPendingFlag = true
                    Log.i("划卡测试","有改变")
                }
                // Stored after the comparison, so the next click compares against this submit.
                // Both values are then uploaded together.
                fragment.preferAgeRange = ageRange
                fragment.preferMeet = fragment.siftViews.firstOrNull { it.isSelected }?.tag.toString()
                (fragment.viewModel.value as LoginViewModel).uploadPhotos(mapOf(
                    Pair("prefer_meet", fragment.siftViews.firstOrNull { it.isSelected }?.tag.toString()),
                    Pair("prefer_age_range", ageRange)
                ))
                Unit
            }
        }
    }
}
