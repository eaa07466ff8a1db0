package com.applovin.impl.mediation.debugger.ui.testmode

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.room.m_2

import analytics.GAEvent

import anim.ViewAnimator

import app.recharge.LimitTimeBenefitsDialog

import camerasupport.PictureTakenCallback

import capture.CaptureResultHandler

import app.category.actions.CategoryFilterFragment

import app.chat.ui.ChatMoreDialog
import app.chat.ui.FollowCallback2
import app.chat.ui.UnfollowCallback

import com.valdator.app.ad.ui.RewardedAdActivityV2
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.change.ChangeLanguageActivity
import com.sylabex.ofo.business.chat.ConversationUnreadListActivity
import com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2
import com.sylabex.ofo.business.login.GoogleLoginActivity
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.phone.PhoneLoginActivity
import com.sylabex.ofo.business.notification.NotificationSettingActivity
import com.sylabex.ofo.business.timeline.PhotoPageListener
import com.sylabex.ofo.business.timeline.UserDetailActivity
import com.sylabex.party.PartyAdminPermissionActivity

import app.dispatch.MultiCallbackDispatcher

import app.handlers.TypedHandler

import app.home.HomeFragment
import app.home.MainHomeFragment

import app.viewmodel.LoginViewModel

import app.dialog.match.MatchMemberProfileDialog
import app.dialog.match.VoiceMatchFragment

import app.network.ApiService

import party.PartyApi
import app.party.PartyChatManager
import app.party.PartySession

import party.dialog.PartyProfileDialog

import app.base.third.AppCropFileEngine
import app.base.third.PhotoUploadDialog

import app.profile.AvatarUploadSuccessDialog
import app.profile.EditSocialFragment
import app.profile.GenderInvalidPicFragment

import app.notify.PushNotificationDialog

import app.login.register.BioStepFragment
import app.login.register.PreferStepFragment
import app.login.register.StepCardFragment

import app.clicks.OfficialMsgRewardedDialog

import app.fragment2.RewindSuccessDialog

import app.route.DeepLinkBuilder

import app.hilt4.SettingsFragment

import gallarix.LastStepFinishDialog

import app.superlike.SuperLikeTipDialog

import app.core2.TimeUtils

import app.ui2.ImageUrlUtils
import app.ui2.showFragment

import unnamed.EventFactory

import app.ui.actions.UserInfoDialog

import app.util3.MmkvStore
import app.util3.NotificationRegistry
import app.util3.PermissionRequestDialog

import app.hilt.timeline.PhotoViewListener

/**
 * Shared click listener; [type] selects the action performed on [target].
 */
class ClickDispatchListener(
    @JvmField val target: Any,
    @JvmField val type: Int
) : View.OnClickListener {
    /**
     * The cast in each branch must match the type chosen at construction, or it throws
     * ClassCastException. Any type outside 0 to 28 falls through to the else branch and is treated
     * as a PartySession.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                TestModeActions.handleClick(target as TestModeActions, v)
            }
            1 -> {
                val dialog = target as OfficialMsgRewardedDialog
                dialog.dismissAllowingStateLoss()
                Unit
            }
            2 -> {
                val activity = target as RewardedAdActivityV2
                activity.finish()
                Unit
            }
            3 -> {
                val dialog = target as LimitTimeBenefitsDialog
                dialog.dismissAllowingStateLoss()
                Unit
            }
            4 -> {
                val activity = target as ChangeLanguageActivity
                activity.finish()
                // finish() only schedules the activity to close, so the language click can still
                // be tracked after it.
                activity.trackLanguageClick("back")
                Unit
            }
            5 -> {
                val dialog = target as ChatMoreDialog
                // This toggles the follow state, with the current value of followed choosing
                // follow or unfollow. The !! makes a null user throw here.
                if (!dialog.user!!.followed) {
                    ApiService.api.create(PartyApi::class.java)
                        .follow(dialog.user!!.virtual_uid, "im_more").enqueue(FollowCallback2(dialog))
                } else {
                    ApiService.api.create(PartyApi::class.java)
                        .unfollow(dialog.user!!.virtual_uid, "im_more").enqueue(UnfollowCallback(dialog))
                }
                Unit
            }
            6 -> {
                val activity = target as ConversationUnreadListActivity
                activity.finish()
                Unit
            }
            7 -> {
                val dialog = target as PhotoUploadDialog
                // takingPhoto is set before the camera is requested, so the flag is already on
                // when the result listener runs.
                dialog.takingPhoto = true
                dialog.openPhotoSource("take")
                // dialog.activity is null once the dialog is detached, and then no camera is
                // opened. takingPhoto and openPhotoSource have already run by this point.
                val context = dialog.activity
                if (context != null) {
                    val model = PictureSelector.create(dialog).openCamera(SelectMimeType.ofImage())
                    // A crop engine is attached only when cropping is enabled, using the dialog's
                    // own crop dimensions.
                    if (!dialog.skipCrop) {
                        val cropStrategyDialog = AppCropFileEngine()
                        cropStrategyDialog.cropWidth = dialog.cropWidth
                        cropStrategyDialog.cropHeight = dialog.cropHeight
                        model.setCropEngine(cropStrategyDialog)
                    }
                    model.setSandboxFileEngine(TypedHandler(19)).forResult(PhotoUploadDialog.TakePhotoResultListener(dialog))
                }
                Unit
            }
            8 -> {
                val dialog = target as HomeFragment
                dialog.openBatchSendDialog()
                Unit
            }
            9 -> {

                val fragment = target as MainHomeFragment

                DeepLinkBuilder.buildUri("/heartbeat_footprints").start(null)

                // The red dot is cleared and the clear time recorded only if the dot was showing.
                // The dot is hidden either way.
                if (fragment.binding.ivHeartFootRed.visibility == View.VISIBLE) {
                    // The flag is written only when it is currently true, so a false value is
                    // never rewritten.
                    if (MmkvStore.getUserBoolean("increased_card_num", false)) {
                        MmkvStore.putUserBoolean("increased_card_num", false)
                    }
                    MmkvStore.putUserLong(TimeUtils.now(), "clear_card_num")
                }
                val imageLeft = fragment.binding.ivHeartFootRed
                imageLeft.visibility = View.GONE

                GAEvent("click").apply {
                    this.pageName = "home"
                    this.setPageElement("heartbeat_footprints")
                    this.campaign = "social"
                }.track2()

                Unit
            }
            10 -> {
                val activity = target as AuthenticationActivityActivity
                activity.cameraPreview?.let {
                    // takePicture can throw. In that case the camera listener is handed a null
                    // file so the capture flow still finishes. The listener must be a
                    // CaptureResultHandler or the cast throws.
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
                // The UI switches to the confirm controls whether or not the capture call
                // succeeded.
                activity.binding.takePicture.visibility = View.GONE
                activity.binding.comfirmLl.visibility = View.VISIBLE

                GAEvent("click").apply {
                    this.pageName = activity.pageName
                    this.setPageElement("certify_take_photo")
                    this.campaign = "picture"
                }.track2()
                activity.trackPage("certify_freeze_photo")
                Unit
            }
            11 -> {
                val fragment = target as CategoryFilterFragment
                // The clicked view is required here, and a null view throws.
                fragment.onUserCardClick(v!!)
                Unit
            }
            12 -> {
                val dialog = target as PushNotificationDialog
                dialog.dismissAllowingStateLoss()
                dialog.trackAuthorityCheck("Turn on")
                // The dialog is already dismissed and the tap already tracked before this check.
                // Without a current base activity the click ends here and no permission prompt or
                // settings screen opens.
                val activity = ActivityHolder.getCurrentBaseActivity() ?: return
                // API level 33 added the POST_NOTIFICATIONS runtime permission. Older versions
                // have no such prompt, so the system notification settings are opened instead.
                if (Build.VERSION.SDK_INT >= 33) {
                    PermissionRequestDialog.show2(
                        activity,
                        false,
                        mutableListOf("android.permission.POST_NOTIFICATIONS").toTypedArray(),
                        MultiCallbackDispatcher(17)
                    )
                } else {
                    NotificationRegistry.openNotificationSetting(OfoApp.context)
                }
                Unit
            }
            13 -> {
                val dialog = target as RewindSuccessDialog
                dialog.dismissAllowingStateLoss()
                Unit
            }
            14 -> {
                val dialog = target as SuperLikeTipDialog
                dialog.dismissAllowingStateLoss()
                Unit
            }
            15 -> {
                val activity = target as GetNewFriendActivity2
                val recommendUsersId = "vid"
                GAEvent("click").apply {
                    this.pageName = "be_friend"
                    this.setPageElement("Next Swipe")
                    this.campaign = "home"
                    // The event is tracked before finish so it is sent while the activity is still
                    // active.
                    this.putInt(activity.vid, recommendUsersId)
                }.track2()
                activity.finish()
                Unit
            }
            16 -> {
                val dialog = target as LastStepFinishDialog
                // dismissNow removes the dialog synchronously before the close event is tracked.
                dialog.dismissNow()

                GAEvent("click").apply {
                    this.putString("page_name","slide_last_step_pop_up")
                    this.setPageElement("close")
                    this.putString("campaign", "social")
                }.track2()

                Unit
            }
            17 -> {
                val context = target as PhoneLoginActivity
                context.startActivity(Intent(context, GoogleLoginActivity::class.java))
                androidx.exifinterface.media.a_2.j(GAEvent("login_app"),
                    "action",
                    "click",
                    "type",
                    "google")
                Unit
            }
            18 -> {
                val fragment = target as BioStepFragment
                // The loading flag ignores repeat taps while a submit is in flight. It is set
                // before the bio is validated.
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
                // A null or empty input is rejected first. Whitespace-only input is caught by the
                // trimmed check below, and the uploaded bio is trimmed too.
                if (fragment.binding.input.text.isNullOrEmpty()) {
                    ImageUrlUtils.showMessage("bio is empty", 0, 7)
                    return
                }
                if (fragment.binding.input.text.trim().isEmpty()) {
                    ImageUrlUtils.showMessage("bio is empty", 0, 7)
                    return
                }
                ViewAnimator.clickEffect(v!!)
                fragment.prepareSubmit()

                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(fragment.binding.input)
                (fragment.viewModel.value as LoginViewModel).uploadPhotos(
                    m_2.o("bio",
                        (fragment.binding.input.text.toString().trim()))
                )
                Unit
            }
            19 -> {
                val step = target as StepCardFragment
                ViewAnimator.clickEffect(v!!)
                (step.activity as? RegisterActivity)?.nextStep()
                // getOrNull skips tracking when currentPosition is out of range. An itemType of
                // -300 reports the "grey_card" page instead of "slide_last_step".
                val accostData = step.cards.getOrNull(step.currentPosition)
                if (accostData != null) {
                    if(accostData.itemType==-300){
                        GAEvent("click").apply {
                            this.putString("page_name","grey_card")
                            this.setPageElement("go_to_finish")
                            this.putString("campaign", "social")
                        }.track2()
                    }else{
                        GAEvent("click").apply {
                            this.putString("page_name","slide_last_step")
                            this.setPageElement("go_to_finish")
                            this.putString("campaign", "social")
                        }.track2()
                    }
                }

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
                // A maxAge of 100 or more becomes an open-ended range: minAge 18 with maxAge 100
                // gives "18+", while 18 with 35 gives "18-35".
                val ageRange = if (fragment.maxAge >= 100) {
                    "${fragment.minAge}+"
                } else {
                    "${fragment.minAge}-${fragment.maxAge}"
                }
                if (fragment.siftViews.firstOrNull { it.isSelected }?.tag.toString()==fragment.preferMeet
                    && ageRange == fragment.preferAgeRange) {
                    (fragment.activity as RegisterActivity).hasPendingFlag = false
                    Log.i("划卡测试","没改变")
                } else {
                    (fragment.activity as RegisterActivity).hasPendingFlag = true
                    Log.i("划卡测试","有改变")
                }
                fragment.preferAgeRange = ageRange
                fragment.preferMeet = fragment.siftViews.firstOrNull { it.isSelected }?.tag.toString()
                (fragment.viewModel.value as LoginViewModel).uploadPhotos(mapOf(
                    Pair("prefer_meet", fragment.siftViews.firstOrNull { it.isSelected }?.tag.toString()),
                    Pair("prefer_age_range", ageRange)
                ))
                Unit
            }
            21 -> {
                val dialog = target as MatchMemberProfileDialog
                dialog.dismissAllowingStateLoss()
                Unit
            }
            22 -> {
                val fragment = target as VoiceMatchFragment
                DeepLinkBuilder.buildUri("/report")
                    .putExtra("userId",
                        fragment.matchResult.other_user_info.virtual_uid)
                    .putExtra("reportType",
                        "match")
                    .putExtra("matchId", fragment.matchResult.record_id)
                    .start(null)
                Unit
            }
            23 -> {
                val fragment = target as SettingsFragment
                fragment.startActivity(Intent(fragment.requireContext(),
                    NotificationSettingActivity::class.java))
                androidx.exifinterface.media.a_2.j(GAEvent("click").apply {
                    this.putString("page_name", "settings")
                }, "page_element", "notifications", "campaign", "common")
                Unit
            }
            24 -> {
                val dialog = target as AvatarUploadSuccessDialog
                dialog.dismissAllowingStateLoss()
                Unit
            }
            25 -> {
                val dialog = target as EditSocialFragment
                dialog.dismissAllowingStateLoss()

                androidx.exifinterface.media.a_2.j(GAEvent("click").apply {
                    this.putString("page_name", "pageName")
                    this.putString("page_element", "social_media")
                }, "type", "cancel", "campaign", "common")

                Unit
            }
            26 -> {
                val fragment = target as GenderInvalidPicFragment
                // The clicked layout becomes the only selected one. A click from any other view
                // deselects both.
                fragment.binding.leftLayout.isSelected = v == fragment.binding.leftLayout
                fragment.binding.rightLayout.isSelected = v == fragment.binding.rightLayout
                Unit
            }
            27 -> {
                val activity = target as UserDetailActivity
                // The photo dialog opens only when user info is loaded, the avatar area is visible
                // and the pager currently holds an image view.
                if (activity.userInfo != null
                    && activity.binding.avatarLayout.visibility == View.VISIBLE
                    && activity.binding.viewPager.findViewById<ImageView?>(R.id.image_view) != null) {
                    // The pager's on-screen bounds size and place the dialog over it. For example,
                    // a rect of (0, 200, 1080, 1280) gives width 1080, height 1080, marginStart 0
                    // and marginTop 200.
                    val globalRect = Rect()
                    activity.binding.viewPager.getGlobalVisibleRect(globalRect)
                    val dialog = UserInfoDialog()
                    val bundle = Bundle().apply {
                        putSerializable("userInfo", activity.userInfo)
                        putBoolean("showActionBar", false)
                        putInt("pos", activity.binding.viewPager.currentItem)
                        putInt("height", globalRect.bottom - globalRect.top)
                        putInt("width", globalRect.right - globalRect.left)
                        putInt("marginStart", globalRect.left)
                        putInt("marginTop", globalRect.top)
                        putString("source", "personal")
                    }
                    dialog.arguments = bundle
                    dialog.superLikeRecord = PhotoViewListener(dialog, activity)
                    dialog.pageChangeListener = PhotoPageListener(activity)
                    activity.showFragment(dialog)
                }
                Unit
            }
            28 -> {
                val activity = target as PartyAdminPermissionActivity
                activity.finish()
                Unit
            }
            else -> {
                // The party id comes from the current PartyChatManager session. The report
                // messages come from the session passed in as target.
                val partySession = target as PartySession
                DeepLinkBuilder.buildUri("/report").putExtra("userId", "").putExtra("reportType", "party_room")
                    .putExtra("partyId", PartyChatManager.getInstance().session?.room?.id).putExtra("reportMessages",
                        PartyProfileDialog.getLast10TextMessages(
                            partySession
                        )
                    ).start(null)
                Unit
            }
        }
    }
}
