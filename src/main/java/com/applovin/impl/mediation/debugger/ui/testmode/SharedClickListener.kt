/*
 * Turns one View.OnClickListener into many screen-specific tap actions, chosen by the integer type
 * given at construction and applied to target after a cast. Many branches build a GAEvent with
 * page_name, page_element and campaign and call track2 before they dismiss a dialog, finish an
 * activity, start a route or launch a view-model request. Some branches read or write state shared
 * across screens: the static ProfileActivity.defaultTab, an MmkvStore flag, MatchModel.matchResult
 * and an AsrConfig switch. Branches 18 and 26 set a busy flag on their target so that repeated
 * taps are ignored while their first request is running.
 */
package com.applovin.impl.mediation.debugger.ui.testmode

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.LinearInterpolator

import androidx.compose.ui.platform.ComposeView

import app.ui.actions.TagsViewModel
import app.ui.actions.SetTagsCallback
import app.ui.actions.UpdateRegisterTagsContinuation

import com.sylabex.app.R
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.ConversationBatchUnreadListActivity
import com.sylabex.ofo.business.chat.ConversationUnreadListActivity
import com.sylabex.ofo.business.home.boost.BoostEntryView
import com.sylabex.ofo.business.home.category.VerifiedActivity
import com.sylabex.ofo.business.home.category.LikeYouActivity
import com.sylabex.ofo.business.home.category.NearYouActivity
import com.sylabex.ofo.business.home.heartfoot.HeartbeatFootprintsActivity
import app.superlike.SuperLikeShop
import androidx.core.content.ContextCompat
import com.sylabex.OfoApp
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2
import com.sylabex.ofo.business.home.view.OfoCardItemRootView
import com.sylabex.ofo.business.login.RegisterAgeDialog
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.profile.ProfileActivity

import app.bio.ChatTipDialog
import app.util3.MmkvStore
import app.util3.PermissionHelper
import anim.ViewAnimator
import app.chat.ui.BlockConfirmListener
import app.chat.ui.ChatMoreDialog
import app.match.MatchModel
import app.match.viewmodel.NoOpConsumer
import app.match.viewmodel.MatchLikeSuspend
import app.match.viewmodel.MatchLikedConsumer
import app.dialog.match.MatchMemberProfileDialog
import app.match.viewmodel.VoiceMatchLikeSuspend
import app.ui2.ImageUrlUtils
import unnamed.ViewUtils2
import app.iterators.MapUtils
import app.category.actions.CategoryFilterFragment
import app.home.CardImageFragment
import app.home.HomeFragment
import app.login.register.InterestsFlowFragment
import app.hilt4.SettingsFragment
import app.route.DeepLinkBuilder
import app.superlike.SuperLikeGuideDialog
import app.ui3.BoostTimeDialog
import app.notify.PushNotificationDialogImpl as PushNotificationDialog
import app.clicks.OfficialMsgRewardDialog
import app.inject.PhotoRemovedDialog
import app.base.third.ConfirmDialogFragment
import app.ui.LiteEyeUtils
import card.swipe.ComposeViewHost
import app.dialog.match.VoiceMatchFragment
import app.config3.AsrConfig
import org.greenrobot.eventbus.EventBus as CardStackEvents

import com.sylabex.ofo.business.home.authentication.AuthenticationTipDialog

import events.HomeCardSharkEvent as FlashEvent
import analytics.GAEvent

import java.util.ArrayList

import kotlin.Pair

/**
 * A single click listener shared by many screens: type picks the branch and target must be the
 * object that branch casts to, or the cast throws ClassCastException. Any type not listed
 * (negative, or above 28) falls into the last branch and is cast to SettingsFragment.
 */
class SharedClickListener(val target: Any, val type: Int) : View.OnClickListener {
    /**
     * The view v is used only by branches 11, 15, 18 and 26, and each of them unwraps it with !!.
     * A call with a null view throws in those branches and is harmless in the others.
     */
    override fun onClick(v: View?) {
        // Type is fixed when the listener is built, so every tap on the same view runs the same
        // branch. Types 0 to 3, 9 and 25 also have no branch of their own and reach the else cast.
        when(type) {
            /* 4 */ 4 -> {
                val officialMsgRewardDialog = target as OfficialMsgRewardDialog
                officialMsgRewardDialog.dismissAllowingStateLoss()
            }
            /* 5 */ 5 -> {
                val basicWebActivity = target as BasicWebActivity
                basicWebActivity.finish()
            }
            /* 6 */ 6 -> {
                val chatMoreDialog = target as ChatMoreDialog
                // Dismissal is requested before the tracking and the confirm dialog. The context
                // used below is read from the dialog after that request.
                chatMoreDialog.dismissAllowingStateLoss()

                val event = GAEvent("click")
                event.putString("page_name", "chat_list")
                event.putString("page_element", "block")
                // user!! is read here and again for the nickname, so a dialog with no user throws
                // here before any confirm dialog is shown.
                event.putString("other_user_id", chatMoreDialog.user!!.user_id)
                event.putString("campaign", "common")
                event.track2()

                val context = chatMoreDialog.requireContext()
                // The message is formatted with the user's nickname. BlockConfirmListener receives
                // the dialog and the context, so the confirm button's work is tied to this dialog.
                ConfirmDialogFragment.DialogHelper.showDefaultGravity(context, chatMoreDialog.getString(R.string.are_you_sure_you_want_to_block, chatMoreDialog.user!!.nickname),
                    "", chatMoreDialog.getString(R.string.cancel), chatMoreDialog.getString( R.string.btn_confirm), true, BlockConfirmListener(chatMoreDialog, context))
            }
            /* 7 */ 7 -> {
                val conversationUnreadListActivity = target as ConversationUnreadListActivity
                val event = GAEvent("click")
                event.setPageName("unread_msg_list")
                event.setPageElement("batch")
                event.setCampaign("im")
                event.track2()

                conversationUnreadListActivity.startActivity(Intent(conversationUnreadListActivity, ConversationBatchUnreadListActivity::class.java))
            }
            /* 8 */ 8 -> {
                val ofoConversationActivity = target as OfoConversationActivity
                val event = GAEvent("click")
                event.setPageName("all")
                event.setPageElement("im_floating")
                // Group chats report their target id under group_id and one-to-one chats under
                // other_gened_id. Only one of the two keys is set per event.
                if (ofoConversationActivity.isLoveGroup()) {
                    event.putString("group_id", ofoConversationActivity.getTargetId())
                } else {
                    event.putString("other_gened_id", ofoConversationActivity.getTargetId())
                }
                event.putString("type", "enlarge")
                event.setCampaign("im")
                event.track2()
                ofoConversationActivity.applyDisplayState(1)
            }
            /* 10 */ 10 -> {
                val cardImageFragment = target as CardImageFragment
                // The pager is read once here. When the fragment has no pager, the whole tap is
                // ignored, including the swipe guide.
                val viewPager = cardImageFragment.viewPager
                if (viewPager != null) {
                    // The swipe guide is considered only when the card is hosted in MainActivity.
                    // In any other host the tap goes straight to picture paging.
                    if (cardImageFragment.requireActivity() is MainActivity) {
                        var parent: ViewParent? = cardImageFragment.viewPager?.parent
                        // Walks up the parent chain until it finds the card root. If no ancestor
                        // is an OfoCardItemRootView, the loop ends at null and the guide is
                        // skipped.
                        while (parent != null && parent !is OfoCardItemRootView) {
                            parent = parent.parent
                        }

                        if (parent is OfoCardItemRootView) {
                            val viewGroup = parent as ViewGroup
                            val userInfo = cardImageFragment.userInfo
                            val isGirl = userInfo != null && userInfo.isGirl()
                            val key2 = "swipe_guide_view_shown"
                            // Show the swipe guide once; the tap is consumed by it
                            if (!MmkvStore.getBoolean(key2, false)) {
                                // The flag is written before the guide is added, so even a failure
                                // while showing it leaves the guide marked as shown.
                                MmkvStore.putBoolean(key2, true)
                                val composeView = ComposeView(viewGroup.getContext(), null, 6)
                                val composeViewHost = ComposeViewHost(isGirl, viewGroup, composeView)
                                composeView.setContent { composeViewHost() }
                                // The guide covers the whole card root.
                                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                viewGroup.addView(composeView, layoutParams)
                                return
                            }
                        }
                    }
                    // A null adapter or a single picture means nothing happens and no click event
                    // is logged. Paging is pointless with one item.
                    val adapter = viewPager.getAdapter()
                    if (adapter != null) {
                        val itemCount = adapter.itemCount
                        if (itemCount != 1) {
                            val event = GAEvent("click")
                            event.setPageName("home")
                            event.setPageElement("open")
                            event.setCampaign("social")
                            event.track2()
                            val currentItem = viewPager.currentItem
                            val index = cardImageFragment.index

                            val binding = cardImageFragment.binding
                            val container = binding.root
                            // The tap side is decided by comparing index with half the root width.
                            // For example, with a width of 1080, an index of 300 is below 540 and
                            // moves left, while an index of 700 moves right.
                            if (index < container.getWidth() / 2) {
                                val newPosition = currentItem - 1
                                // From the first picture, currentItem 0 gives newPosition -1, so
                                // the pager does not move and the card gives feedback instead.
                                if (newPosition >= 0) {
                                    viewPager.setCurrentItem(newPosition, true)
                                    CardImageFragment.Companion.reportClick("picture_left")
                                } else {
                                    val animView = cardImageFragment.cardStack

                                    if (animView != null) {
                                        // The card stack is rotated around the Y axis to -1 degree
                                        // and back over 200 ms, which reads as a small shake
                                        // toward the left edge.
                                        val ofFloat = ObjectAnimator.ofFloat(animView, "rotationY", 0.0f, -1.0f, 0.0f)
                                        ofFloat.setDuration(200)
                                        ofFloat.setInterpolator(LinearInterpolator())
                                        ofFloat.start()
                                    }
                                    // The flash event is posted to the default EventBus only when
                                    // there is no card stack to animate and the home_flash config
                                    // is on. The two kinds of feedback never happen together.
                                    if (animView == null && AsrConfig.getBoolean("home_flash", false)) {
                                        val flashEvent = FlashEvent()
                                        CardStackEvents.getDefault().post(flashEvent)
                                    }
                                }
                            } else {
                                val newPosition = currentItem + 1
                                // On the last picture, for example currentItem 3 with itemCount 4,
                                // newPosition 4 is out of range and the mirror feedback runs
                                // instead.
                                if (newPosition < itemCount) {
                                    viewPager.setCurrentItem(newPosition, true)
                                    CardImageFragment.Companion.reportClick("picture_right")
                                } else {
                                    val animView = cardImageFragment.cardStack

                                    if (animView != null) {
                                        // Same shake as on the left edge, but toward +1 degree.
                                        val ofFloat = ObjectAnimator.ofFloat(animView, "rotationY", 0.0f, 1.0f, 0.0f)
                                        ofFloat.setDuration(200)
                                        ofFloat.setInterpolator(LinearInterpolator())
                                        ofFloat.start()
                                    }
                                    if (animView == null && AsrConfig.getBoolean("home_flash", false)) {
                                        val flashEvent = FlashEvent()
                                        CardStackEvents.getDefault().post(flashEvent)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            /* 11 */ 11 -> {
                val homeFragment = target as HomeFragment
                // Only the cast and the forwarding happen here. What an accost does is left to the
                // fragment.
                homeFragment.onAccostClick(v!!)
            }
            /* 12 */ 12 -> {
                val info = target as UserInfo
                try {
                    val picturesAbnormal = info.picturesAbnormal
                    // Any exception inside this try, from reading the router, parsing it or
                    // starting the route, falls through to the catch. The catch then opens the
                    // personal home tab.
                    val uri = Uri.parse(picturesAbnormal?.router)
                    val path = uri.path
                    // Only an exact path match counts, whatever the scheme, host or query. Such
                    // links are redirected to /home/personal with defaultTab set to home, and only
                    // this case is tracked.
                    if (path == "/user/personal") {
                        ProfileActivity.defaultTab = "home"
                        DeepLinkBuilder.buildUri("/home/personal").start(null)
                        val event2 = GAEvent("click")
                        event2.putString("page_name", "home")
                        val picturesAbnormal1 = info.picturesAbnormal
                        // picturesAbnormal is read a second time. The face-specific element is
                        // reported only when it is present and is_no_face is true, otherwise
                        // lack_photo is reported.
                        event2.putString("page_element", if (picturesAbnormal1 != null && picturesAbnormal1.is_no_face) "lack_face_photo" else "lack_photo")
                        event2.putString("campaign", "social")
                        event2.track2()
                    } else {
                        // Any other router is started unchanged as a deep link, including its
                        // scheme, host and query.
                        DeepLinkBuilder.buildUri(uri.toString()).start(null)
                    }
                } catch (e: Exception) {
                    ProfileActivity.defaultTab = "home"
                    DeepLinkBuilder.buildUri("/home/personal").start(null)
                }
            }
            /* 13 */ 13 -> {
                val authenticationTipDialog = target as AuthenticationTipDialog
                authenticationTipDialog.dismissAllowingStateLoss()
            }
            /* 14 */ 14 -> {
                val boostEntryView = target as BoostEntryView
                val event4 = GAEvent("click")
                event4.putString("page_name", "home")
                // The page_element and campaign pairs are handed to trackWith together with the
                // event. Unlike the other branches, there is no direct track2 call here.
                androidx.exifinterface.media.TrackingHelpers.trackWith(event4, "page_element", "boost", "campaign", "social")
                val context5 = boostEntryView.getContext()
                // The boost dialog is shown with the entry view's own context rather than an
                // activity taken from the target.
                LiteEyeUtils.showDialogSafely(context5, BoostTimeDialog())
            }
            /* 15 */ 15 -> {
                val categoryFilterFragment = target as CategoryFilterFragment
                // The fragment handles the super-like tap itself. This branch only checks the view
                // and forwards it.
                categoryFilterFragment.onSuperLikeClick(v!!)
            }
            /* 16 */ 16 -> {
                val nearYouActivity = target as NearYouActivity
                // The request runs only when both fine and coarse location are denied, and either
                // one granted is enough to move on.
                if (ContextCompat.checkSelfPermission(OfoApp.AppHelper.getAppContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(OfoApp.AppHelper.getAppContext(), "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {

                    val event5 = GAEvent("click")
                    event5.setPageName("near you")
                    event5.setPageElement("Grant location permission")
                    event5.setCampaign("social")
                    event5.track2()
                    // Both permissions are requested together with a MultiEventListener bound to
                    // this activity. The prompt text passed is empty.
                    PermissionHelper.requestPermissions(nearYouActivity, com.applovin.impl.sdk.nativeAd.MultiEventListener(nearYouActivity, 11), null, "", arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"))
                } else {
                    val event6 = GAEvent("click")
                    event6.setPageName("near you")
                    event6.setPageElement("See next category")
                    event6.setCampaign("social")
                    event6.track2()
                    // With location available, the user moves on to the next category and this
                    // screen is finished. Back navigation therefore does not return to it.
                    nearYouActivity.startActivity(Intent(nearYouActivity, LikeYouActivity::class.java))
                    nearYouActivity.finish()
                }
            }
            /* 17 */ 17 -> {
                val verifiedActivity = target as VerifiedActivity
                // The tap is tracked before the camera permission request, so it is logged whether
                // the permission is later granted or not.
                val gAEvent17 = GAEvent("click")
                gAEvent17.setPageName("verified")
                gAEvent17.setPageElement("go verified")
                gAEvent17.setCampaign("social")
                gAEvent17.track2()

                // Only the camera permission is requested. What happens after it is granted
                // depends on the MultiEventListener bound to this activity.
                PermissionHelper.requestPermissions(verifiedActivity, com.applovin.impl.sdk.nativeAd.MultiEventListener(verifiedActivity, 12), null, "Photo Authentication", arrayOf("android.permission.CAMERA"))
            }
            /* 18 */ 18 -> {
                val chatTipDialog = target as ChatTipDialog
                // While isUploading is set, repeated taps are ignored. It is set before the upload
                // request so a second tap cannot send it twice.
                if (chatTipDialog.isUploading) {

                } else {
                    val event7 = GAEvent("click")
                    event7.setPageElement("more_picture")
                    event7.setPageName("home")
                    event7.setCampaign("social")
                    event7.track2()
                    chatTipDialog.isUploading = true
                    ViewAnimator.animateClick(v!!)
                    chatTipDialog.showLoading()
                    val arrayList = ArrayList<String>()
                    // Pictures whose filedId is null or empty are skipped. If none remain, an
                    // empty photos list is still uploaded.
                    for (pictures in chatTipDialog.pictures) {
                        val filedId = pictures.filedId
                        if (filedId != null && filedId.length > 0) {
                            arrayList.add(pictures.filedId!!)
                        }
                    }
                    // The request body is a map whose single key, photos, holds the collected ids,
                    // sent with source personal. isUploading is not cleared anywhere in this
                    // branch.
                    chatTipDialog.viewModel.uploadPhotos(MapUtils.mapOf(Pair("photos", arrayList)), source = "personal")
                }
            }
            /* 19 */ 19 -> {
                val heartbeatFootprintsActivity = target as HeartbeatFootprintsActivity
                SuperLikeShop.show(heartbeatFootprintsActivity, "")
            }
            /* 20 */ 20 -> {
                val pushNotificationDialog = target as PushNotificationDialog
                // The cancel choice is recorded before the dialog is dismissed, so the tracking
                // still has a live dialog to read from.
                pushNotificationDialog.trackAuthorityCheck("cancel")
                pushNotificationDialog.dismissAllowingStateLoss()
            }
            /* 21 */ 21 -> {
                val superLikeGuideDialog = target as SuperLikeGuideDialog
                superLikeGuideDialog.dismissAllowingStateLoss()
            }
            /* 22 */ 22 -> {
                val getNewFriendActivity2 = target as GetNewFriendActivity2
                getNewFriendActivity2.finish()
            }
            /* 23 */ 23 -> {
                val photoRemovedDialog = target as PhotoRemovedDialog
                // defaultTab is the same static field that branch 12 sets to home. It is written
                // before ProfileActivity is started.
                ProfileActivity.defaultTab = "delete_remind"
                val context7 = photoRemovedDialog.getActivity()
                photoRemovedDialog.startActivity(Intent(context7, ProfileActivity::class.java))
                // This uses dismiss rather than dismissAllowingStateLoss, unlike the other dialog
                // branches. It runs after startActivity, so the profile screen is opened from a
                // dialog that is still attached.
                photoRemovedDialog.dismiss()
                val gAEvent20 = GAEvent("click")
                gAEvent20.putString("page_name", "picture")
                androidx.exifinterface.media.TrackingHelpers.trackWith(gAEvent20, "page_element", "okay", "campaign", "delete")
            }
            /* 24 */ 24 -> {
                val registerAgeDialog = target as RegisterAgeDialog
                val event8 = GAEvent("click")
                event8.putString("page_name", "confirm_page")
                androidx.exifinterface.media.TrackingHelpers.trackWith(event8, "page_element", "age", "campaign", "register")
                // onConfirm is an optional callback. When it is null, the dialog is still
                // dismissed, only with no confirm action.
                val onConfirm = registerAgeDialog.onConfirm
                if (onConfirm != null) {
                    onConfirm()
                }
                registerAgeDialog.dismissAllowingStateLoss()
            }
            /* 26 */ 26 -> {
                val interestsFragment2 = target as InterestsFlowFragment
                // While isRequesting is set, further taps do nothing. The flag is cleared here
                // only when the selection is empty, so after a successful launch it stays set in
                // this branch.
                if (interestsFragment2.isRequesting) {

                } else {
                    interestsFragment2.isRequesting = true
                    // The next click is tracked before the selection is checked, so an empty
                    // selection is logged as well.
                    val event9 = ViewUtils2.newFromStrings("click", "page_name", "interests", "page_element", "next")
                    event9.putString("campaign", "register")
                    event9.track2()
                    val selectedTags = interestsFragment2.selectedTags
                    if (selectedTags != null && !selectedTags.isEmpty()) {
                        ViewAnimator.animateClick(v!!)
                        interestsFragment2.showLoading()
                        val appViewModel: TagsViewModel = interestsFragment2.viewModel
                        // selectedTags is read again and unwrapped. The value just checked as
                        // non-empty is the one passed to both the continuation and the callback.
                        val tagarr = interestsFragment2.selectedTags!!
                        appViewModel.launchRequest({ UpdateRegisterTagsContinuation(tagarr, appViewModel) }, SetTagsCallback(appViewModel, tagarr), null)
                    } else {
                        // No request is made for an empty selection. A message is shown and the
                        // busy flag is released so that the user can try again.
                        ImageUrlUtils.showMessage(interestsFragment2.getString(R.string.interest_is_empty), 0, 7)
                        interestsFragment2.isRequesting = false
                    }
                }
            }
            /* 27 */ 27 -> {
                val matchMemberProfileDialog = target as MatchMemberProfileDialog
                val matchResult = MatchModel.matchResult
                // Nothing is sent when there is no current match result. record_id!! and userId!!
                // throw if either is null. A liked match closes the dialog (its matchLiked observer).
                if (matchResult != null) {
                    val matchUserModel = matchMemberProfileDialog.viewModel
                    val recordId = matchResult.record_id!!
                    val userId = matchMemberProfileDialog.userId!!
                    // The like uses the shared MatchModel.matchResult record id together with the
                    // dialog's own userId. The result goes to MatchLikedConsumer for this view
                    // model.
                    matchUserModel.launchWithResult({ MatchLikeSuspend(matchUserModel, recordId, userId, null)() }, MatchLikedConsumer(matchUserModel))
                }
            }
            /* 28 */ 28 -> {
                val voiceMatchFragment = target as VoiceMatchFragment
                val event10 = GAEvent("instant_voice_call")
                event10.putString("action", "clap")
                val matchResult2 = MatchModel.matchResult
                // match_id and other_virtual_uid come from the shared MatchModel.matchResult, and
                // each is null when there is no current match.
                event10.putString("match_id", if (matchResult2 == null) null else matchResult2.record_id)
                val matchResult3 = MatchModel.matchResult
                event10.putString("other_virtual_uid", matchResult3?.other_user_info?.virtual_uid)
                // The interval is in milliseconds since the view model's startTime. For example, a
                // startTime of 10,000 and a current time of 25,500 report 15,500 under
                // participate_interval.
                event10.putLong(System.currentTimeMillis() - voiceMatchFragment.viewModel.startTime, "participate_interval")
                event10.track2()

                val voiceMatchModel = voiceMatchFragment.viewModel
                // The like request itself uses the fragment's own matchResult rather than the
                // shared one. A missing record id, user info or virtual uid throws here, after the
                // event has already been tracked.
                val recordId = voiceMatchFragment.matchResult.record_id!!

                val virtualUid = voiceMatchFragment.matchResult.other_user_info!!.virtual_uid!!

                // The outcome of the voice like is given to NoOpConsumer.instance, so this branch
                // does nothing further with the result.
                voiceMatchModel.launchRequest({ VoiceMatchLikeSuspend(voiceMatchModel, recordId, virtualUid, null)() }, NoOpConsumer.instance, null)
            }
            else -> {
                val settingsFragment = target as SettingsFragment
                // A fragment that is not attached to an activity makes the tap a no-op. Otherwise
                // the activity's back handling runs.
                val activity = settingsFragment.getActivity()
                if (activity != null) {
                    activity.onBackPressed()
                }
            }
        }
    }
}
