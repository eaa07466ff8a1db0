/*
 * A single View.OnClickListener whose integer type code picks one of many click behaviours,
 * casting the stored target to the class that code expects and acting on it. The behaviours
 * include closing activities or dialogs, following or unfollowing a user through an enqueued
 * network call, opening deep links, asking for notification permission, showing a full-photo
 * dialog and sending analytics events. No state is kept beyond target and type, both fixed at
 * construction. Each code must be paired with a target of the matching class, or the cast throws
 * ClassCastException. Any code without its own branch, such as 7, 10, 15, 18 or 20, falls to the
 * party-room report branch, which expects a PartySession.
 */
package com.applovin.impl.mediation.debugger.ui.testmode

import android.content.Intent
import android.os.Build
import android.graphics.Rect
import android.os.Bundle
import android.widget.ImageView
import com.sylabex.app.R
import com.sylabex.ofo.business.timeline.PhotoPageListener
import com.sylabex.ofo.business.timeline.UserDetailActivity
import app.ui.actions.UserInfoDialog
import app.hilt.timeline.PhotoViewListener
import app.ui2.showFragment
import android.view.View


import analytics.GAEvent

import anim.ViewAnimator

import app.recharge.LimitTimeBenefitsDialog



import app.category.actions.CategoryFilterFragment


import com.valdator.app.ad.ui.RewardedAdActivityV2
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.ofo.business.change.ChangeLanguageActivity
import com.sylabex.ofo.business.chat.ConversationUnreadListActivity
import com.sylabex.ofo.business.login.GoogleLoginActivity
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.phone.PhoneLoginActivity
import com.sylabex.ofo.business.notification.NotificationSettingActivity
import com.sylabex.party.PartyAdminPermissionActivity

import app.dispatch.MultiCallbackDispatcher


import app.home.HomeFragment
import app.home.MainHomeFragment


import app.dialog.match.MatchMemberProfileDialog
import app.dialog.match.VoiceMatchFragment


import app.party.PartyChatManager
import app.party.PartySession

import party.dialog.PartyProfileDialog


import app.profile.AvatarUploadSuccessDialog
import app.profile.EditSocialFragment
import app.profile.GenderInvalidPicFragment

import app.notify.PushNotificationDialogImpl as PushNotificationDialog

import app.login.register.StepCardFragment

import app.clicks.OfficialMsgRewardedDialog

import app.fragment2.RewindSuccessDialog

import app.route.DeepLinkBuilder

import app.hilt4.SettingsFragment

import gallarix.LastStepFinishDialog

import app.superlike.SuperLikeTipDialog

import app.core2.TimeUtils




import app.util3.MmkvStore
import app.util3.PartyNotificationManager as NotificationRegistry
import app.util3.PermissionRequestDialog
import app.chat.ui.ChatMoreDialog
import app.chat.ui.ChatMoreFollowCallback
import app.chat.ui.UnfollowCallback
import app.network.ApiService
import party.PartyApi


/**
 * Shared click listener; [type] selects the action performed on [target].
 */
class ClickDispatchListener(
    @JvmField val target: Any,
    @JvmField val type: Int
) : View.OnClickListener {
    /**
     * The clicked view is used only by codes 11, 19 and 26; codes 11 and 19 force it non-null with
     * !!, so a null view throws there, while code 26 only compares it.
     */
    override fun onClick(v: View?) {
        when (type) {
            6 -> {
                val activity = target as ConversationUnreadListActivity
                activity.finish()
                Unit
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
                // finish() only schedules the activity to close, so the tracking call after it
                // still runs on the same live instance.
                activity.trackLanguageClick("back")
                Unit
            }
            5 -> {
                val dialog = target as ChatMoreDialog
                // user is force-unwrapped, so the dialog must have a user set before the click.
                // Its current followed flag picks follow or unfollow, and each callback receives
                // the dialog itself.
                if (!dialog.user!!.followed) {
                    // Both the follow and the unfollow request pass "im_more" as the second
                    // argument beside the user's virtual_uid.
                    ApiService.api.create(PartyApi::class.java)
                        .followUserCall(dialog.user!!.virtual_uid, "im_more").enqueue(ChatMoreFollowCallback(dialog))
                } else {
                    ApiService.api.create(PartyApi::class.java)
                        .unfollowUserCall(dialog.user!!.virtual_uid, "im_more").enqueue(UnfollowCallback(dialog))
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

                // The footprints page opens on every click, whatever the red dot's state.
                DeepLinkBuilder.buildUri("/heartbeat_footprints").start(null)

                // Only when the red dot was showing is the "increased_card_num" flag cleared and
                // the current time stored under "clear_card_num"; the dot is then hidden in every
                // case.
                if (fragment.binding.ivHeartFootRed.visibility == View.VISIBLE) {
                    // Reading first means the store is written only when the flag is actually
                    // true.
                    if (MmkvStore.getUserBoolean("increased_card_num", false)) {
                        MmkvStore.putUserBoolean("increased_card_num", false)
                    }
                    MmkvStore.putUserLong(TimeUtils.nowMillis(), "clear_card_num")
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
            11 -> {
                val fragment = target as CategoryFilterFragment
                // The clicked view is handed on with !!, so this code needs a non-null view.
                fragment.onUserCardClick(v!!)
                Unit
            }
            12 -> {
                val dialog = target as PushNotificationDialog
                dialog.dismissAllowingStateLoss()
                dialog.trackAuthorityCheck("Turn on")
                // The dialog is dismissed and the click tracked before the current activity is
                // looked up; with no current activity the handler returns without requesting
                // anything.
                val activity = ActivityHolder.getCurrentBaseActivity() ?: return
                // From Android 13 (TIRAMISU) onward, POST_NOTIFICATIONS is a runtime permission,
                // so it is requested through the permission dialog; older versions have no such
                // permission, so the system notification settings are opened instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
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
            16 -> {
                val dialog = target as LastStepFinishDialog
                // dismissNow removes the dialog synchronously, unlike the dismissAllowingStateLoss
                // used by the other dialog branches, so the dialog is already gone when the event
                // is sent.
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
                // Google login starts on top of the phone login screen without finishing it, and a
                // login_app event is then sent with the strings action, click, type and google.
                context.startActivity(Intent(context, GoogleLoginActivity::class.java))
                androidx.exifinterface.media.TrackingHelpers.trackWith(GAEvent("login_app"),
                    "action",
                    "click",
                    "type",
                    "google")
                Unit
            }
            19 -> {
                val step = target as StepCardFragment
                ViewAnimator.clickEffect(v!!)
                (step.activity as? RegisterActivity)?.nextStep()
                // getOrNull turns an out-of-range currentPosition into null, so no event is sent.
                // A card whose itemType is -300 is tracked under page "grey_card", and any other
                // card under "slide_last_step".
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
            21 -> {
                val dialog = target as MatchMemberProfileDialog
                dialog.dismissAllowingStateLoss()
                Unit
            }
            22 -> {
                val fragment = target as VoiceMatchFragment
                // The report deep link carries the matched user's virtual_uid, the report type
                // "match" and the match record id.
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
                // Opens notification settings from the settings fragment, then tracks a click on
                // page "settings" with the strings page_element, notifications, campaign and
                // common.
                androidx.exifinterface.media.TrackingHelpers.trackWith(GAEvent("click").apply {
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

                androidx.exifinterface.media.TrackingHelpers.trackWith(GAEvent("click").apply {
                    this.putString("page_name", "pageName")
                    this.putString("page_element", "social_media")
                }, "type", "cancel", "campaign", "common")

                Unit
            }
            26 -> {
                val fragment = target as GenderInvalidPicFragment
                // Selection is exclusive: the clicked layout becomes selected and the other is
                // cleared. A click arriving from any other view clears both layouts.
                fragment.binding.leftLayout.isSelected = v == fragment.binding.leftLayout
                fragment.binding.rightLayout.isSelected = v == fragment.binding.rightLayout
                Unit
            }
            27 -> {
                val activity = target as UserDetailActivity
                // The photo dialog opens only when user info is loaded, the detail button is
                // visible and the pager currently holds an image view.
                if (activity.userInfo != null
                    && activity.binding.detailLayout.visibility == View.VISIBLE
                    && activity.binding.viewPager.findViewById<ImageView?>(R.id.image_view) != null) {
                    // getGlobalVisibleRect fills the pager's visible bounds in screen coordinates.
                    // For example, left 0, top 200, right 1080 and bottom 1400 give width 1080,
                    // height 1200, marginStart 0 and marginTop 200 in the bundle.
                    val globalRect = Rect()
                    activity.binding.viewPager.getGlobalVisibleRect(globalRect)
                    val dialog = UserInfoDialog()
                    val bundle = Bundle().apply {
                        // putSerializable needs userInfo's runtime class to be Serializable, and
                        // pos carries the pager's current page index.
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
                    // Both listeners are set as fields on the dialog object rather than in the
                    // arguments bundle, and each is given the activity.
                    dialog.superLikeRecord = PhotoViewListener(dialog, activity)
                    dialog.pageChangeListener = PhotoPageListener(activity)
                    showFragment(activity, dialog)
                }
                Unit
            }
            28 -> {
                val activity = target as PartyAdminPermissionActivity
                activity.finish()
                Unit
            }
            else -> {
                // The fallback branch sends an empty userId. partyId comes from the chat manager's
                // current session room, and is null when there is no session or room, while
                // reportMessages are built from the target session. The two values can therefore
                // come from different sessions.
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
