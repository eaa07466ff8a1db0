/*
 * Routes one click to one of many screen-specific actions. The integer chosen at construction
 * selects the branch, and the host object is cast to the type that branch expects. Most branches
 * follow the same pattern: optionally send an analytics event built with GAEvent or ViewUtils2,
 * then open a dialog, start an activity or change view-model state, and often finish by dismissing
 * the host dialog or activity. Branches share no state with each other; each one reads and changes
 * only its own host and global helpers such as config, storage and the payment account.
 */
package app.dialog.match

import analytics.GAEvent
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.TrackingHelpers
import app.avatar.AvatarExplainDialog
import app.base.third.ConfirmDialogFragment
import app.charisma.CharismaContributionFragment
import app.charisma.CharismaCounterDialog
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.dispatch2.ToastUtils
import app.hilt2.MemberBadgeDialog
import app.hilt6.PartySendSuitConfirmDialog
import app.hilt6.SuitGiftDialog
import app.hilt8.CutPathUploadAction
import app.hilt8.GalleryPickAction
import app.hilt8.NoOpAction
import app.party.dailytask.StoreItemPreviewDialog
import app.profile.AdRewardCallback
import app.profile.InvalidPicTwoFragment
import app.profile.LbsGuideCallback
import app.profile.PreferFilterFragment
import app.route.DeepLinkBuilder
import app.route.navigate
import app.route.withString
import app.ui.LiteEyeUtils
import app.ui.binding.UserInfoBinding
import app.ui2.ImageUrlUtils
import app.util3.DateFormatter
import app.util3.MmkvStore
import com.valdator.app.ad.ui.CommonRewardActivity
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.more.FeedbackActivity
import com.sylabex.ofo.business.notification.NotificationSettingActivity
import com.sylabex.ofo.business.user.MyMinorAgeLimitActivity
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartyHomeFragment
import com.sylabex.party.activitynotice.PartyActivityNoticePosterActivity
import com.sylabex.party.avatar.AvatarUploadPhotoActivity
import com.sylabex.party.charmcount.PartyCharismaCounterEntryView
import com.sylabex.party.coverphoto.PartyEditCoverPhotoActivity
import com.sylabex.party.entity.Gift
import com.sylabex.party.findmyone.FindMyOneHomeActivity
import common.bundle.BundleUtils
import party.dialog.InviteFriendsDialog
import party.dialog.PartyAdminDialog
import party.dialog.GiftDetailDialog as PartyNoticeDialog
import party.dialog.PartyProfileDialog
import party.dialog.EvbeRoModeDialog
import party.dialog.WelcomeToRoomChatDialog
import party.gift2.GiftAnimPreviewDialog
import party.gift2.GiftDialog
import zenbevel.ZenbeVelDialog
import party.gift2.SendRingConfirmDialog
import party.info.PartyMemberFragment
import party.memberGroup.PartyMemberGroupDialog
import party.ui.PartyAdminPopup
import party.ui.PartyLeaveDialog
import party.viewmodel.GroupJoinHandler
import unnamed.CommonUtils
import unnamed.ViewUtils2
import java.util.Date
import app.hilt4.SettingsFragment

/**
 * Click listener shared by several screens: [impl] picks which click handler
 * runs and [host] is the object that handler acts on.
 */
class ClickDispatcher(val host: Any, val impl: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Each branch casts host without checking its type, so a ClassCastException is thrown at
        // click time if the host does not match the impl number. Any impl outside 0 to 28,
        // including negative values, falls through to the final else branch.
        when (impl) {
            0 -> {
                val fragment = host as VoiceMatchFragment
                val viewModel = fragment.viewModel
                // The call mapper is released and the countdown is cancelled before matchState
                // changes, so observers of the new state never see a timer still running.
                viewModel.callMapper.release()
                viewModel.countDownTimer?.cancel()
                // Anything observing matchState reacts to the value 4; this branch does not
                // explain what that value means.
                viewModel.matchState.value = 4
            }
            1 -> {
                val fragment = host as SettingsFragment
                // The source checks are tried in order, so a knok source wins even if the
                // in-source check would also pass. Each lookup falls back to an empty string when
                // the config key is missing, and FeedbackActivity receives that empty string as
                // its url.
                val feedbackUrl = when {
                    OfoApp.isKnokSource() -> ConfigCache.getString("knok_feedback_url", "")
                    OfoApp.isInSource() -> ConfigCache.getString("deer_feedback_url", "")
                    else -> ConfigCache.getString("feedback_url", "")
                }
                val intent = Intent(fragment.requireContext(), FeedbackActivity::class.java)
                intent.putExtra("url", feedbackUrl)
                fragment.startActivity(intent)
            }
            2 -> {
                val activity = host as NotificationSettingActivity
                activity.finish()
            }
            3 -> {
                val fragment = host as PreferFilterFragment
                // The filter is submitted directly if the confirm gate is off, if rewarded ads are
                // off, or if the user has already watched the ad. Only when both flags are on and
                // no ad has been watched does the code fall through to the ad flow below.
                if (!AsrConfig.getBoolean("enable_filter_confirm", false) ||
                    !AsrConfig.getBoolean("enableRewardAd", false) ||
                    fragment.hasWatchedRewardAd
                ) {
                    // The location prompt is considered only when the user picked a distance
                    // (anything other than -1). It is shown only if neither fine nor coarse
                    // location is granted and the activity is still alive, because the dialog
                    // needs a live activity.
                    if (fragment.pendingDistanceChoice != -1) {
                        if (ContextCompat.checkSelfPermission(
                                OfoApp.appContext, Manifest.permission.ACCESS_FINE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(
                                OfoApp.appContext, Manifest.permission.ACCESS_COARSE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED &&
                            fragment.activity != null &&
                            !fragment.requireActivity().isDestroyed &&
                            !fragment.requireActivity().isFinishing
                        ) {
                            // The location prompt is shown at most once every few days.
                            val key = "last_show_location_permission_day"
                            val lastShown = MmkvStore.getUserString(key)
                            // The prompt shows if it was never recorded or if more than 2 days
                            // have passed. For example, a stored date 3 days ago gives 3 > 2, so
                            // the prompt shows; one stored 2 days ago does not, and the filter is
                            // submitted without the prompt.
                            if (lastShown == null || lastShown.isEmpty() ||
                                DateFormatter.daysBetween(
                                    DateFormatter.dateFormat.parse(lastShown),
                                    Date(System.currentTimeMillis())
                                ) > 2
                            ) {
                                // Today's date is saved before the dialog opens, so the next few
                                // clicks skip the prompt whatever the user answers.
                                MmkvStore.putUserString(key, DateFormatter.getTodayDate())
                                ConfirmDialogFragment.DialogHelper.showDefaultGravity(
                                    fragment.requireActivity(),
                                    fragment.getString(R.string.permission_is_not_enabled),
                                    fragment.getString(R.string.you_have_turned_on_positioning),
                                    fragment.getString(R.string.cancel),
                                    fragment.getString(R.string.turn_on_now),
                                    false,
                                    LbsGuideCallback(fragment)
                                )
                                val impr = ViewUtils2.newFromStrings(
                                    "impr", "page_name", "home_prefer", "page_element", "lbs_prompt"
                                )
                                impr.putString("campaign", "lbs")
                                impr.track2()
                                // Returning here means this click does not submit the filter. The
                                // user has to click again once the location dialog is done.
                                return
                            }
                        }
                    }
                    // Submit the prefer filter.
                    fragment.showLoading()
                    // A maxAge of 100 or more is treated as open-ended, and the range is built
                    // from minAge and '+'. Otherwise the string is "min-max", for example minAge
                    // 18 and maxAge 35 give "18-35".
                    val ageRange: String = if (fragment.maxAge >= 100) {
                        CommonUtils.appendIntCharToString(StringBuilder(), fragment.minAge, '+')
                    } else {
                        "${fragment.minAge}-${fragment.maxAge}"
                    }
                    val selectedView = fragment.siftViews.firstOrNull { it.isSelected }
                    // When no sift view is selected, the nullable tag's toString() yields the text
                    // "null", which is then sent as prefer_meet.
                    val tagFilter = (selectedView?.tag).toString()
                    val map = mutableMapOf<String, Any>(
                        "prefer_meet" to tagFilter,
                        "prefer_age_range" to ageRange
                    )
                    val pendingDistance = fragment.pendingDistanceChoice
                    // prefer_distance is added only when a distance was chosen, so the request
                    // leaves it out rather than sending -1.
                    if (pendingDistance != -1) {
                        map["prefer_distance"] = pendingDistance
                    }
                    // The loading state shown above is expected to be cleared by whatever handles
                    // the result of this request; nothing in this branch hides it.
                    fragment.viewModel.uploadPhotos(map)
                    val click = GAEvent("click")
                    click.putString("page_name", fragment.pageName)
                    click.putString("page_element", "prefer")
                    TrackingHelpers.trackWith(click, "type", "confirm", "campaign", "common")
                    return
                }
                // A rewarded ad has to be watched before the filter is applied.
                val ad = ViewUtils2.newFromStrings("click", "ad_type", "video", "scene", "filter_rv")
                ad.setCampaign("deer")
                ad.setPageName("advertising")
                ad.setPageElement("confirm")
                ad.track2()
                // Only the analytics event is sent if the fragment has no context, because the
                // fragment is detached; no ad screen opens.
                val context = fragment.context
                if (context != null) {
                    val listener = AdRewardCallback(fragment)
                    if (AsrConfig.getBoolean("enableRewardAd", false)) {
                        val intent = Intent(context, CommonRewardActivity::class.java)
                        val name = AdRewardCallback::class.java.name
                        // The listener cannot travel in the Intent, so it is stored in a static
                        // map keyed by its class name, and that name is passed as the "listener"
                        // extra for CommonRewardActivity to look up. A later registration under
                        // the same key replaces this one.
                        CommonRewardActivity.listeners.put(name, listener)
                        intent.putExtra("listener", name)
                        intent.putExtra("scene", "filter_rv")
                        intent.putExtra("unit_id", "ca-app-pub-0000000000000000/0000000000")
                        context.startActivity(intent)
                    }
                }
            }
            4 -> {
                val fragment = host as InvalidPicTwoFragment
                val ga = GAEvent("click")
                ga.putString("page_name", fragment.contentType)
                ga.putString("page_element", "upload_fail")
                ga.putString("campaign", fragment.campaign)
                ga.track2()
                // The callback is optional. It runs before the dismissal, while the fragment is
                // still attached.
                val cb = fragment.callback
                if (cb != null) cb.invoke()
                // dismissAllowingStateLoss lets the dialog close even after its state has been
                // saved, where a plain dismiss would throw.
                fragment.dismissAllowingStateLoss()
            }
            5 -> {
                val activity = host as MyMinorAgeLimitActivity
                val ga = GAEvent("click")
                ga.putString("page_name", "teenage_mode")
                TrackingHelpers.trackWith(ga, "page_element", "log_out", "campaign", "register")
                // The content text is empty, so only the title question is shown. The actual
                // logout is left to LogoutConfirmListener when the user confirms.
                ConfirmDialogFragment.DialogHelper.showDefaultGravity(
                    activity,
                    activity.getString(R.string.are_you_sure_to_logout),
                    "",
                    activity.getString(R.string.cancel),
                    activity.getString(R.string.confirm),
                    true,
                    MyMinorAgeLimitActivity.LogoutConfirmListener()
                )
            }
            6 -> {
                val activity = host as PartyChatActivity
                activity.scrollChatToBottom()
            }
            7 -> {
                PartyHomeFragment.openVirtualUserProfile()
            }
            8 -> {
                val dialog = host as PartyLeaveDialog
                dialog.dismiss()
            }
            9 -> {
                val popup = host as PartyAdminPopup
                val ga = GAEvent("click")
                ga.putString("page_name", "party_room")
                TrackingHelpers.trackWith(ga, "page_element", "invite_friend", "campaign", "party")
                // The invite dialog is shown from the popup's context before the popup is
                // dismissed, while that context is still in use.
                LiteEyeUtils.showDialogSafely(popup.context, InviteFriendsDialog())
                popup.dismiss()
            }
            10 -> {
                val activity = host as PartyActivityNoticePosterActivity
                activity.finish()
            }
            11 -> {
                val activity = host as AvatarUploadPhotoActivity
                // The number of AI avatar cards reaches AvatarExplainDialog only through its
                // arguments bundle, under "cards_num_key".
                LiteEyeUtils.showDialogSafely(activity, AvatarExplainDialog().apply {
                    arguments = BundleUtils.create(
                        "cards_num_key" to activity.aiAvatarCards
                    )
                })
            }
            12 -> {
                val fragment = host as CharismaContributionFragment
                // The profile opens only when both the target user and its virtual_uid are
                // non-null; otherwise the click does nothing. The clicked view's context is used
                // rather than the fragment's.
                fragment.targetUser?.virtual_uid?.let { uid ->
                    PartyProfileDialog.showProfile(v.context, uid, "charisma_list", true)
                }
            }
            13 -> {
                val view = host as PartyCharismaCounterEntryView
                LiteEyeUtils.showDialogSafely(view.context, CharismaCounterDialog())
            }
            14 -> {
                val activity = host as PartyEditCoverPhotoActivity
                val cutAction = CutPathUploadAction(1, activity)
                val pickAction = GalleryPickAction(1, activity)
                // The pick helper receives three actions: NoOpAction first, then a crop-and-upload
                // action and a gallery-pick action, both built with the activity and the value 1.
                activity.lifecycleHelper.pick(NoOpAction, cutAction, pickAction)
            }
            15 -> {
                val dialog = host as StoreItemPreviewDialog
                dialog.dismissAllowingStateLoss()
            }
            16 -> {
                val dialog = host as PartyNoticeDialog
                dialog.dismissAllowingStateLoss()
            }
            17 -> {
                val dialog = host as party.dialog.PartyProfileDialog
                // Nothing happens, not even the dismissal, when the dialog has no user info yet.
                if (dialog.userInfo != null) {
                    dialog.trackClickWithoutParams("at")
                    // The task is posted on the gift image view with a 600 ms delay, so it runs
                    // after the dialog has been dismissed on the next line.
                    dialog.binding.giftImage.postDelayed(com.applovin.impl.sdk.DeferredTargetTask(dialog, 25), 600L)
                    dialog.dismiss()
                }
            }
            18 -> {
                val dialog = host as PartyAdminDialog
                // The selected state of innerLayoutOne decides the flow: if it is selected, the
                // user is treated as an admin and removal is offered; otherwise the "be admin"
                // invitation is shown.
                val isAdmin = dialog.binding.innerLayoutOne.isSelected
                if (isAdmin) {
                    dialog.trackMiniProfileClick("remove_admin")
                    val requireActivity = dialog.requireActivity()
                    // Different confirmation text is used when the admin being removed is the
                    // signed-in user.
                    val content: String = if (LoginModel.isCurrentUser(dialog.userInfo.virtual_uid)) {
                        dialog.getString(R.string.are_you_sure_you_want)
                    } else {
                        dialog.getString(R.string.are_you_sure_you_want_to_remove)
                    }
                    val cancel = dialog.getString(R.string.cancel)
                    val confirm = dialog.getString(R.string.confirm)
                    val removeListener = PartyAdminDialog.RemoveAdminListener(dialog)
                    ConfirmDialogFragment.DialogHelper.show(
                        requireActivity,
                        content,
                        "",
                        cancel,
                        confirm,
                        true,
                        8388611,
                        removeListener
                    )
                } else {
                    // In this path the confirm dialog has both a title and a body, unlike the
                    // removal path, which passes an empty body.
                    dialog.trackMiniProfileClick("be_admin")
                    val requireActivity = dialog.requireActivity()
                    val title = dialog.getString(R.string.invite_this_user_to_be_a_rom)
                    val content = dialog.getString(R.string.administrators_have_the)
                    val cancel = dialog.getString(R.string.cancel)
                    val confirm = dialog.getString(R.string.confirm)
                    val removeMemberListener = PartyAdminDialog.RemoveMemberListener(dialog)
                    ConfirmDialogFragment.DialogHelper.show(
                        requireActivity,
                        title,
                        content,
                        cancel,
                        confirm,
                        true,
                        8388611,
                        removeMemberListener
                    )
                }
            }
            19 -> {
                val dialog = host as EvbeRoModeDialog
                // The upgrade is triggered before the dialog is dismissed, while the dialog is
                // still attached.
                dialog.openUpgradeRoom()
                dialog.dismissAllowingStateLoss()
            }
            20 -> {
                val dialog = host as WelcomeToRoomChatDialog
                val ga = GAEvent("click")
                ga.setPageName("party_list")
                ga.setPageElement("welcome_popup_cancel")
                ga.setCampaign("party")
                ga.track2()
                dialog.dismissAllowingStateLoss()
            }
            21 -> {
                // Join the room's member group (the fee comes out of the wallet), and follow the
                // room as well when it is not followed yet.
                val dialog = host as party.memberGroup.PartyMemberGroupDialog
                val ga = GAEvent("click")
                ga.setPageName("member_group_join")
                ga.setCampaign("party")
                ga.setPageElement("join")
                ga.putString("source", dialog.sourceFrom)
                ga.track2()
                val vm = dialog.joinViewModel
                // The party id comes from the session's room, and the same sourceFrom value is
                // used for both the analytics event and the join request.
                val params = hashMapOf("party_id" to dialog.partySession.room.id, "source" to dialog.sourceFrom)
                // The join result is handled asynchronously by GroupJoinHandler; this branch does
                // not wait for it.
                vm.launchWithResult({ vm.service.joinGroup(params) }, party.viewmodel.GroupJoinHandler(vm), null)
                // The follow request runs only for rooms that are not followed yet, so clicking on
                // an already followed room does not follow it again.
                if (!dialog.partySession.room.is_followed) {
                    dialog.memberGroupViewModel.joinParty(dialog.partySession.room.id, "", true)
                }
                // Loading is shown after both requests have been launched; clearing it is left to
                // whatever handles their results.
                dialog.showLoading()
            }
            22 -> {
                val dialog = host as MemberBadgeDialog
                // badgeInfo must be set before this click, because the !! throws if it is null.
                // Navigation to the room goes through the deep-link route with the badge's
                // party_id and "member_badge" as fromParam.
                DeepLinkBuilder.buildUri("/party/room")
                    .withString("id", dialog.badgeInfo!!.party_id)
                    .withString("fromParam", "member_badge")
                    .navigate(null)
                dialog.dismissAllowingStateLoss()
            }
            23 -> {
                val activity = host as FindMyOneHomeActivity
                val binding = activity.binding as UserInfoBinding
                // performClick runs the click listener already set on the wealth level icon, so
                // this button behaves exactly like a tap on that icon.
                binding.wealthLevelIcon.performClick()
            }
            24 -> {
                val dialog = host as GiftAnimPreviewDialog
                dialog.dismissAllowingStateLoss()
            }
            25 -> {
                val dialog = host as GiftDialog
                // The dialog's currently selected gift is passed along with mode 2, so the mode
                // switch keeps the current selection.
                dialog.setSendMode(2, dialog.getCurrentGift())
            }
            26 -> {
                val dialog = host as SendRingConfirmDialog
                // The confirm listener is optional. The dialog is dismissed whether or not one is
                // set.
                dialog.listener?.onConfirm()
                dialog.dismissAllowingStateLoss()
            }
            27 -> {
                val dialog = host as ZenbeVelDialog
                // The switch state read here is the value after the click, so a checked switch
                // selects every uid in selectedTargets and an unchecked one clears the selection.
                val switchOn = dialog.binding.switchAllMic.isChecked
                if (switchOn) {
                    dialog.giftSendTargetAdapter.selectUsers(
                        dialog.selectedTargets
                            .map { info -> info.virtual_uid }
                            .toMutableSet()
                    )
                } else {
                    // The selected-id set is cleared in place, so the adapter is told to redraw
                    // everything by hand; without this, rows would keep showing as selected.
                    dialog.giftSendTargetAdapter.selectedUserIds.clear()
                    dialog.giftSendTargetAdapter.notifyDataSetChanged()
                }
            }
            28 -> {
                val dialog = host as SuitGiftDialog
                // A suit with a priced gift animation must be selected, because the !! on the next
                // line throws if any link in this chain is null.
                val price = dialog.selectedSuit?.gift_animation?.price
                // Only a price strictly above the diamond balance triggers the recharge path. For
                // example, a price of 500 with 300 diamonds opens recharge with source
                // "send_gift", while a price equal to the balance goes on to sending.
                if (price!! > PaymentManager.accountInfo.diamonds) {
                    ToastUtils.show(dialog.context, R.string.costs_no_diamond_tip)
                    val recharge = RechargeDialogFragment()
                    recharge.source = "send_gift"
                    LiteEyeUtils.showDialogSafely(dialog.requireContext(), recharge)
                } else {
                    // When the recipient list is empty the click does nothing. With recipients
                    // present but none selected (position -1), a message asks the user to pick
                    // one.
                    if (dialog.giftSendTargetAdapter.data.isNotEmpty()) {
                        if (dialog.giftSendTargetAdapter.selectedPosition == -1) {
                            ImageUrlUtils.showMessage(
                                dialog.getString(R.string.party_gift_select_recipient), 0, 7
                            )
                        } else {
                            val ctx = dialog.requireContext()
                            val suitDialog = PartySendSuitConfirmDialog()
                            val adapter = dialog.giftSendTargetAdapter
                            val userInfoArg = adapter.data[adapter.selectedPosition]
                            // The Gift passed to the confirm dialog is built from the selected
                            // suit's gift animation: its price, r_id as id, thumbnail and name.
                            val giftArg = Gift().apply {
                                this.price = dialog.selectedSuit?.gift_animation?.price!!
                                id = dialog.selectedSuit?.gift_animation?.r_id
                                thumbnail = dialog.selectedSuit?.gift_animation?.thumbnail
                                name = dialog.selectedSuit?.gift_animation?.name
                            }
                            // The confirm dialog gets the chosen recipient, the showPage value and
                            // the gift through its arguments, and handles the send itself.
                            suitDialog.arguments = BundleUtils.create(
                                "user" to userInfoArg,
                                "showPage" to dialog.showPage,
                                "gift" to giftArg
                            )
                            LiteEyeUtils.showDialogSafely(ctx, suitDialog)
                        }
                    }
                }
            }
            else -> {
                // This branch handles every impl not matched above: the ban icon. It reloads the
                // banned list (loadMembers) and shows it.
                val fragment = host as PartyMemberFragment
                // loadMembers runs before setMode, so the member list is already loading when the
                // fragment switches to banned mode.
                fragment.loadMembers(false)
                fragment.setMode(fragment.MODE_BANNED)
            }
        }
    }
}
