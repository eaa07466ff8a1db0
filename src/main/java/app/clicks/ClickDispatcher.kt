/*
 * Routes a view click to one of about thirty actions, chosen by an integer kind, so that a single
 * OnClickListener class can serve buttons across dialogs, activities, fragments, popups and list
 * rows. Each ClickDispatcher holds one target object and one kind. onClick casts the target to the
 * type that its kind expects and then runs that action. Most actions log a GAEvent and close a
 * dialog, open a screen or start a view-model request. A kind must be paired with a target of the
 * matching type, or the cast throws ClassCastException.
 */
package app.clicks

import com.blankj.utilcode.util.KeyboardUtils
import analytics.GAEvent
import anim.ViewAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.bio.EditBioDialog
import app.ui3.BoostTimeDialog
import app.dispatch4.DispatchingCallback
import app.certify.CertifyNoPhotoDialogFragment
import app.chat.ui.ChatListFragment
import app.chat.ui.EditPetFragment
import app.chat.ui.SendMessageCallback
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.ad.ui.PartyACRewardedAdActivity
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.bill.coupon.BillCouponActivity
import com.sylabex.config.AppConfigValue
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.OfoConversationFragment
import com.sylabex.ofo.business.home.boost.BoostCardView
import com.sylabex.ofo.business.home.boost.BoostEntryView
import com.sylabex.ofo.business.home.category.SameGoalActivity
import com.sylabex.ofo.business.home.location.SlideLocationPermissionTipDialog
import app.profile.BioEditDialog
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2.InputTextCallback
import com.sylabex.ofo.business.home.tipsdialog.NewFriendDialog
import com.sylabex.ofo.business.login.GoogleLoginActivity
import com.sylabex.ofo.business.login.LoginFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.SignInButtonFlowCoroutine
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.more.AccountActivity
import com.sylabex.ofo.business.profile.ProfileActivity
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.inject.DailyRecommendDialog
import app.ui.binding.CategoryFilterBinding
import app.ui.binding.ChatViewBinding
import app.ui.binding.RoomPageBinding
import friendrequest.FriendRequestFragment
import app.home.HomeFragment
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.location.LocationPermissions
import app.util3.PermissionRequestDialog
import app.base.third.PicTypeDialog
import app.chat.popup.FollowBackPopup
import app.recharge.PayConfirmDialog
import app.login.register.BoyGirlGenderFragment
import app.login.register.RelationshipGoalFragment
import app.hilt5.FriendRequestGuideDialog
import app.report.upload.BlockReportDialog
import app.fragment2.BuyRewindDialog
import app.hilt4.SettingsFragment
import app.fragment3.SwipeBuyDialog
import app.ui2.ImageUrlUtils
import app.ui2.showFragment
import app.dialog.home.RealPersonAuthDialog

/**
 * Both fields are fixed at construction, so one instance always does the same action on the same
 * target; the caller must pair each kind with the type that onClick casts it to.
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : android.view.View.OnClickListener {

    /**
     * The clicked view is only used by some kinds: for click or scale animations, or for
     * forwarding in kind 9. The other kinds ignore it.
     */
    override fun onClick(view: android.view.View) {
        // Kinds 0 to 28 each have a branch, and every other value, including negatives, falls
        // through to the settings privacy-policy branch at the end.
        when (kind) {
            0 -> {
                val dialog = target as BioEditDialog
                dialog.dismissAllowingStateLoss()
            }

            1 -> {
                val activity = target as PartyACRewardedAdActivity
                activity.finish()
            }

            2 -> {
                val dialog = target as PayConfirmDialog
                dialog.dismissAllowingStateLoss()
            }

            // Opens the coupon screen through the dialog's own result launcher, so the dialog gets
            // the result back. The "fromPay" extra marks the launch as coming from the recharge
            // flow.
            3 -> {
                val dialog = target as RechargeDialogFragment
                val launcher = dialog.resultLauncher
                val intent = Intent(
                    dialog.requireContext(), BillCouponActivity::class.java
                )
                intent.putExtra("fromPay", true)
                launcher.launch(intent)
            }

            4 -> {
                val fragment = target as ChatListFragment
                // A new EditPetFragment is created on each click and shown on the list fragment's
                // child manager with an empty tag, so repeated clicks can stack several copies.
                val dialog2 = EditPetFragment()
                dialog2.show(fragment.childFragmentManager, "")
                val event = GAEvent("click")
                event.putString("page_name", "chat_list")
                event.putString("page_element", "pet")
                event.putString("campaign", "chat")
                event.track()
            }

            5 -> {
                val activity = target as OfoConversationActivity
                val fragment = activity.chatFragment
                // If collapseInputPanel returns true, an input panel was open and is now closing,
                // so opening the detail waits 200 ms on the root layout. If no chat fragment
                // exists or nothing was collapsed, the detail opens at once.
                if (fragment != null
                    && fragment.collapseInputPanel()
                ) {
                    activity.getBinding<ChatViewBinding>().layoutRoot.postDelayed({
                        activity.openChatDetail()
                    }, 200)
                } else {
                    activity.openChatDetail()
                }
            }

            6 -> {
                val fragment = target as OfoConversationFragment
                // The quick-match reply is a fixed localized string taken from the application
                // context. It is used as the message body and also as both text arguments passed
                // to sendMessage.
                val replyText = OfoApp.appContext.getString(
                    R.string.we_have_become_friends_come_and_chat
                )
                val isShow = TextMessage.obtain(replyText)
                val msg = Message.obtain(
                    fragment.targetId, fragment.conversationType, isShow
                )
                // Tags the outgoing message with the "is_model" extra before it is sent.
                msg.setExtra("is_model")
                // Removes the peer from the blacklist before sending, with a null callback so the
                // outcome is not checked. When the host activity is not an
                // OfoConversationActivity, the id passed is null.
                RongIMClient.getInstance().removeFromBlacklist(
                    (fragment.activity as? OfoConversationActivity)?.userInfo?.gened_id,
                    null
                )
                IMCenter.getInstance().sendMessage(
                    msg, replyText, replyText, SendMessageCallback(fragment)
                )
                // Hides the quick-reply button after sending so the same reply is not offered
                // again; nothing happens if the binding is null.
                fragment.quickReplyBinding?.replyQuickMatch?.visibility = View.GONE
                val event = GAEvent("click")
                event.putString("page_name", "im")
                event.putString("page_element", "quick_match_reply")
                event.putString(
                    "other_user_id",
                    (fragment.activity as? OfoConversationActivity)?.userInfo?.user_id
                )
                event.putString("campaign", "social")
                event.track()
            }

            7 -> {
                // Moves the click on this row to the row's iv_read image by calling performClick,
                // so the image's own listener does the work.
                val holder = target as BaseViewHolder
                (holder.getView<View>(R.id.iv_read) as ImageView).performClick()
            }

            8 -> {
                val dialog = target as FriendRequestGuideDialog
                val event = GAEvent("click")
                event.apply {
                    setPageName("friend_request_reminder")
                    setCampaign("im")
                    setPageElement("give up viewing")
                }
                event.track()
                dialog.dismissAllowingStateLoss()
            }

            9 -> {
                // Plain forwarding: the target is already a listener and gets the same clicked
                // view.
                val listener = target as View.OnClickListener
                listener.onClick(view)
            }

            10 -> {
                val popup = target as FollowBackPopup
                popup.dismiss()
            }

            11 -> {
                val dialog = target as PicTypeDialog
                // Logs the gallery choice and fires the shared static callback's onCropFinished
                // before the dialog closes. The callback is skipped when it is null.
                PicTypeDialog.logChooseType("upload_from_gallery")
                PicTypeDialog.callback?.onCropFinished()
                // A failure while dismissing is caught and ignored, so the callback above has
                // already run even if the dialog cannot close.
                try {
                    dialog.dismissAllowingStateLoss()
                } catch (e: Exception) {
                }
            }

            12 -> {
                val fragment = target as HomeFragment
                // When hasBackup is set, a "no cards" message is shown and the branch stops before
                // any animation or event.
                if (fragment.hasBackup) {
                    ImageUrlUtils.showMessage(fragment.getString(R.string.there_are_no_cards_that_can), 0, 7)
                    return
                }
                val cardStackView = fragment.binding.cardStackView
                // The click animation and the "back" event always happen once hasBackup is false,
                // even if the check below then finds nothing to go back to.
                ViewAnimator.playClickAnim(view)
                GAEvent("click").apply {
                    putString("page_name", "home")
                    putString("page_element", "back")
                    putString("campaign", "social")
                }.track()
                // A top position of 0 or less means no card has been swiped yet, so there is
                // nothing behind the top card.
                if (cardStackView.getTopPosition() <= 0) {
                    return
                }
                // A rewind is allowed if the "withdraw_free" config flag is on or the user still
                // has remaining_withdraw_times above zero. Otherwise the purchase dialog below is
                // offered.
                if (AsrConfig.getBoolean("withdraw_free", false) || LoginModel.userInfo.remaining_withdraw_times > 0L) {
                    var position = cardStackView.getTopPosition() - 1
                    var num = 0
                    var first: UserInfo? = null
                    // walk back from the top card to the nearest user card, counting the cards passed
                    while (position >= 0) {
                        // Worked case: with the top at 5, item 4 an ad and item 3 a UserInfo, the
                        // loop reads item 4 (num 1), then item 3 (num 2), and stops with first set
                        // to item 3.
                        val item = fragment.adapter.items[position]
                        num++
                        if (item is UserInfo) {
                            first = item
                            break
                        }
                        position--
                    }
                    // If no UserInfo is found down to index 0, first stays null and no rewind
                    // request or avatar update is made. num then equals the top position, because
                    // every earlier item was counted.
                    if (first != null) {
                        fragment.viewModel.rewind(first)
                        fragment.avatarUrl = first.user_id
                        fragment.updateBackupButton(false)
                    }
                    // swipeBy is called with the number of items passed over, including the found
                    // user card, whether or not one was found.
                    cardStackView.swipeBy(num)
                    return
                }
                // The purchase dialog needs a current base activity. If there is none, the click
                // does nothing more.
                val activity = ActivityHolder.getCurrentBaseActivity()
                if (activity != null) {
                    val buyRewindDialog = BuyRewindDialog()
                    // pageName is a static field on BuyRewindDialog and is set before the dialog
                    // is shown, so it tags this display as coming from the home screen.
                    BuyRewindDialog.pageName = "home"
                    showFragment(activity, buyRewindDialog)
                }
            }

            13 -> {
                val dialog = target as CertifyNoPhotoDialogFragment
                // The profile screen is opened only when the dialog is not already hosted by
                // ProfileActivity, to avoid opening a second copy of that screen.
                if (dialog.activity !is ProfileActivity) {
                    val context = OfoApp.appContext
                    val intent = Intent(OfoApp.appContext, ProfileActivity::class.java)
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context, not from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                dialog.dismissAllowingStateLoss()
            }

            14 -> {
                val view = target as BoostCardView
                GAEvent("click").apply {
                    setPageName("home")
                    setCampaign("social")
                    setPageElement("guide_boost_card")
                }.track()
                // Starts the boost flow from the card's own context with the "boost_guide" source
                // and true as the third argument.
                BoostEntryView.boostNow(
                    view.context,
                    "boost_guide",
                    true
                )
            }

            15 -> {
                val dialog = target as BoostTimeDialog
                dialog.dismissAllowingStateLoss()
            }

            16 -> {
                val activity = target as SameGoalActivity
                // The confirm button's selected state is treated as whether a goal has been
                // picked. If it is not selected, only a prompt is shown.
                if ((activity.getBinding<CategoryFilterBinding>()).button.isSelected) {
                    val event = GAEvent("click")
                    event.setPageElement("confirm")
                    event.setPageName("same goal")
                    event.setCampaign("social")
                    event.track()
                    // Takes the first selected goal. If goals is null or none is selected, the
                    // event is still logged but no loading indicator or update request starts.
                    val relationshipGoal = activity.goals?.firstOrNull {
                        it.isSelected
                    }
                    if (relationshipGoal != null) {
                        activity.showLoading()
                        activity.viewModel.updateRelationshipGoal(relationshipGoal)
                    }
                } else {
                    ImageUrlUtils.showMessage(activity.getString(R.string.please_choose_one_of_the_goals_first), 0, 7)
                }
            }

            17 -> {
                val dialog = target as EditBioDialog
                GAEvent("click").apply {
                    setPageElement("bio")
                    setPageName("home")
                    setCampaign("social")
                }.track()
                // dismissOnError is set before the upload starts, so a failed request also closes
                // the dialog.
                dialog.dismissOnError = true
                ViewAnimator.playClickAnim(view)
                dialog.showLoading()
                // The keyboard is hidden before the request. The bio text is trimmed, so
                // surrounding spaces and newlines are not sent.
                KeyboardUtils.hideSoftInput(dialog.binding.bioInput)
                dialog.viewModel.uploadPhotos(
                    mapOf("bio" to dialog.binding.bioInput.text.toString().trim())
                )
            }

            18 -> {
                val dialog = target as RealPersonAuthDialog
                GAEvent("click").apply() {
                    setPageName("home")
                    setPageElement("verification_guide_no")
                    setCampaign("social")
                }.track()
                dialog.dismissAllowingStateLoss()
            }

            19 -> {
                val dialog = target as SlideLocationPermissionTipDialog
                // Records the "set" choice on the tip dialog itself, separate from the impression
                // event logged next.
                dialog.trackClick("set")
                val activity = ActivityHolder.getCurrentBaseActivity()
                val event = GAEvent("impr")
                event.putString("page_name", "home_slide")
                event.putString("page_element", "open_lbs_guide")
                event.putString("campaign", "lbs")
                event.track()
                // Asks for the location permissions from the current base activity, with a
                // DispatchingCallback tagged "home_slide" and kind 8 to handle the result. The tip
                // dialog is dismissed right after the request is made.
                PermissionRequestDialog.show2(
                    activity,
                    false,
                    LocationPermissions.locationPermissions,
                    DispatchingCallback("home_slide", 8)
                )
                dialog.dismissAllowingStateLoss()
            }

            20 -> {
                val dialog = target as BlockReportDialog
                dialog.dismissAllowingStateLoss()
            }

            21 -> {
                val fragment = target as FriendRequestFragment
                fragment.activity?.finish()
            }

            22 -> {
                val dialog = target as SwipeBuyDialog
                dialog.dismissAllowingStateLoss()
                // The cancel event reads SwipeBuyDialog's static pageName, so it reports the page
                // set by whoever last showed that dialog.
                val event = GAEvent("click").apply {
                    putString("page_name", SwipeBuyDialog.pageName)
                    putString("page_element", "buy_right_swipe")
                    putString("type", "cancel")
                    putString("campaign", "social")
                }
                event.track()
            }

            23 -> {
                val dialog = target as DailyRecommendDialog
                GAEvent("click").apply {
                    setPageName("daily recommendations")
                    setPageElement("close")
                    setCampaign("social")
                }.track()
                dialog.dismissAllowingStateLoss()
            }

            24 -> {
                val activity = target as GetNewFriendActivity2
                // Passes the text currently in the activity's edit field to the new dialog, and
                // links the dialog's callback back to the activity through InputTextCallback.
                val newInstance = NewFriendDialog.newInstance(
                    (activity.getBinding<app.ui.binding.ActivityGetNewFriend2Binding>()).edit.text.toString()
                ).apply {
                    callback = InputTextCallback(activity)
                }
                newInstance.show(activity.supportFragmentManager, "")
            }

            25 -> {
                val fragment = target as LoginFragment
                ViewAnimator.playScaleAnim(view, 0.92f, 300)
                // The "GetSignInWithGoogleOption" config flag defaults to true, so the coroutine
                // sign-in flow runs unless the config turns it off. The separate login activity is
                // the other path.
                if (ConfigCache.getBoolean("GetSignInWithGoogleOption", true)) {
                    val context: Context = fragment.requireContext()
                    // The sign-in flow runs in GlobalScope on the main dispatcher, so it is not
                    // tied to the fragment's lifecycle and keeps running if the fragment is
                    // destroyed.
                    GlobalScope.launch(Dispatchers.Main, block = SignInButtonFlowCoroutine(context, null))
                } else {
                    val intent = Intent(fragment.getContext(), GoogleLoginActivity::class.java)
                    fragment.startActivity(intent)
                }
                // The proxy status report and the login event run after either sign-in path has
                // been started.
                LoginFragment.reportVpnProxyStatus()
                GAEvent("click").apply {
                    putString("page_name", "login")
                    putString("page_element", "log_in")
                    putString("campaign", "register")
                    putString("login_type", "GG")
                }.track()
            }

            26 -> {
                val fragment = target as BoyGirlGenderFragment
                // isLoading blocks repeated taps from sending several gender uploads. It is set to
                // true here and never cleared in this branch.
                if (!fragment.isLoading) {
                    fragment.isLoading = true
                    val event = GAEvent("click")
                    event.putString("page_name", "gender")
                    event.putString("page_element", "next")
                    event.putString("campaign", "register")
                    event.track()
                    ViewAnimator.playClickAnim(view)
                    fragment.showLoading()
                    // The gender sent is "boy" when frameStart is selected and "girl" in every
                    // other case, including when neither option is selected.
                    fragment.viewModel.uploadPhotos(
                        mapOf(
                            "gender" to if ((fragment.binding)
                                    .frameStart.isSelected) "boy" else "girl"
                        )
                    )
                }
            }

            27 -> {
                val fragment = target as RelationshipGoalFragment
                ViewAnimator.playClickAnim(view)
                // If no goal is selected, the tap only plays the animation.
                val goal = fragment.selectedGoal
                if (goal != null) {
                    fragment.showLoading()
                    fragment.viewModel.updateRelationshipGoal(goal)
                }
            }

            28 -> {
                val activity = target as AccountActivity
                // Account deletion is opened as the "/delete-account" route through FlutterHelper,
                // not as a native screen.
                FlutterHelper.jumpTo(activity, "/delete-account")
            }

            else -> {
                val fragment = target as SettingsFragment
                // Picks the privacy-policy link by app source. The "in" source uses its own config
                // key with a built-in default, the knok source uses its key with an empty default,
                // and all other sources use the general key.
                val link = if (OfoApp.appContext.getString(R.string.app_source) == "in")
                    ConfigCache.getString(
                        "deer_privacy_policy_url",
                        "https://h5.example/agreements/deer/privacyPolicy.html?needTitle=1&#34;"
                    )
                else if (OfoApp.isKnokSource()) {
                    // If this key is missing, the link is an empty string, and that is what gets
                    // passed to the web activity.
                    ConfigCache.getString("knok_privacy_policy_url", "")
                } else {
                    // The fallback here is the value from AppConfigValue, not a literal string.
                    ConfigCache.getString("privacy_policy_url", AppConfigValue.privacy_policy_url)
                }
                BasicWebActivity.launch(fragment.context, link)
            }
        }
    }
}
