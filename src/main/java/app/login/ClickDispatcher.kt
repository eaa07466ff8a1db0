/*
 * A single click listener that routes each tap to a screen-specific action chosen by an integer
 * kind fixed at construction. onClick switches on that kind, casts the stored host to the type the
 * kind expects, and runs that screen's step: dismissing a dialog, opening an activity with extras,
 * starting an upload, purchase or login request, or logging analytics events. The cast is not
 * checked against the kind, so whoever builds the listener must pair each kind with a host of the
 * matching type, or the click throws ClassCastException. Any kind without its own branch treats
 * the host as a no-argument function and invokes it.
 */
package app.login

import analytics.GAEvent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import anim.ViewAnimator
import app.base.third.ConfirmDialogFragment
import app.category.actions.CategoryFilterFragment
import app.certify.ImageUploadCallback
import app.chat.ui.ChatListFragment
import app.chat.ui.ChatMentionDialog
import app.chat.ui.ChatMoreDialog
import app.chat.ui.EditPetFragment
import app.clicks.OfficialMsgRewardedDialog
import app.config3.AppConfigProvider
import app.config3.ConfigCache
import app.dialog.match.MatchingFragment
import app.dialog.match.VoiceMatchFragment
import app.ui2.showDialogSafely
import app.hilt4.SettingsFragment
import app.home.HomeFragment
import app.inject.GetNewFriendDialog
import app.inject.NewFriendDialogCallback
import app.login.register.BirthdayStepFragment
import app.login.register.BirthdaySubmitAction
import app.match.MatchModel
import app.network.launchInLifecycle
import app.network2.LiveDataCallback
import app.network2.NetErrorCallback
import app.profile.DragPicGuideFragment
import app.profile.PreferFilterFragment
import app.profile.ProfileFragment
import app.profile2.PersonalFragment
import app.report.upload.BlockReportDialog
import app.superlike.SuperLikeBuyV2Dialog
import app.ui.actions.OtherSettingContinuation
import app.ui.actions.OtherSettingResultHandler
import app.ui.actions.TagsViewModel as PersonalViewModel
import app.userlist.PartyFriendsFragment
import app.ui.binding.RoomPageBinding
import app.ui2.showFragment
import app.ui2.showMessage
import app.util3.AgeCalculator
import app.util3.FileSizeUtils
import app.util3.ImageUploader
import app.util3.JsonUtils
import app.util3.logMessage
import app.viewmodel.login
import app.viewmodel.LoginViewModel
import com.facebook.login.widget.ToolTipPopup
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity
import com.sylabex.ofo.business.home.category.NearYouActivity
import com.sylabex.ofo.business.home.category.SameGoalActivity
import com.sylabex.ofo.business.home.report.ReportActivity
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2
import com.sylabex.ofo.business.home.tipsdialog.NewFriendDialog
import com.sylabex.ofo.business.login.LoginFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterAgeDialog
import com.sylabex.ofo.business.login.phone.PhoneLoginActivity
import com.sylabex.ofo.business.login.phone.VerifyCodeActivity
import com.sylabex.ofo.business.more.FeedbackActivity
import com.sylabex.ofo.business.splash.OfoSplashAdsActivity
import com.sylabex.ofo.business.timeline.FriendListActivity
import common.bundle.BundleUtils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import feedback.reputation.GoodReputationFragment
import home.viewmodel.OfoHomeModel
import home.viewmodel.SuperLikeCallback
import home.viewmodel.SuperLikePurchaseBlock
import im.model.RongUserInfoFlag
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import java.io.Serializable
import ui.view.children
import unnamed.ViewUtils2

/**
 * Holds only the host and the kind; both are set once, so a given instance always performs the
 * same action. JvmField exposes them as plain fields to Java callers.
 */
class ClickDispatcher(
    @JvmField val host: Any,
    @JvmField val clickType: Int
) : View.OnClickListener {
    /**
     * The clicked view is used only by kinds that animate it or compare it: 18, 20 and 25
     * dereference it with !! and throw on null, while 28 compares it against the tab children.
     */
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // The cast comes before the crash check, so a host of the wrong type throws even
                // when clicks would otherwise be ignored.
                val popup = host as ToolTipPopup
                // Once CrashShieldHandler reports ToolTipPopup as crashing, clicks are ignored. Any
                // Throwable from dismiss() goes to CrashShieldHandler instead of propagating out of onClick.
                if (!CrashShieldHandler.isObjectCrashing(ToolTipPopup::class.java)) {
                    try {
                        popup.dismiss()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ToolTipPopup::class.java)
                    }
                }
            }
            // Kinds 1 and 2 were Material's own end-icon listeners (clear text, dropdown); the served
            // library wires its own, and no app view builds them.
            1, 2 -> Unit
            // dismissAllowingStateLoss lets the dialog close even after its host has saved
            // instance state, where a plain dismiss would throw.
            3 -> {
                (host as OfficialMsgRewardedDialog).dismissAllowingStateLoss()
            }
            4 -> {
                (host as ChatListFragment).let {
                    // The friend list opens first, then a click event is logged with page element
                    // contact and campaign im.
                    it.startActivity(Intent(it.requireContext(), FriendListActivity::class.java))
                    val event = GAEvent("click")
                    event.putString("page_name", "chat_list")
                    androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", "contact", "campaign", "im")
                }
            }
            5 -> {
                (host as ChatMoreDialog).startActivity(Intent(host.context, ReportActivity::class.java).apply {
                    // The user object is cast to Serializable for the extra; a non-serializable
                    // user throws here.
                    putExtra("userInfo", host.user as Serializable)
                    // Private conversations and pet chats report as "chat", everything else as
                    // "virtual_im"; a group chat without a pet gives "virtual_im".
                    putExtra("reportType", if (host.conversationType == Conversation.ConversationType.PRIVATE || host.isPet) "chat" else "virtual_im")
                    putExtra("reportMessages", host.reportMessages)
                })
                // The dialog is dismissed only after startActivity, so the report screen is
                // launched while the dialog's context is still attached.
                host.dismissAllowingStateLoss()
            }
            6 -> {
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput((host as EditPetFragment).binding.input)
            }
            7 -> {
                (host as ChatMentionDialog).let {
                    // petInfo is forced non-null, so this kind must only be wired once the dialog
                    // has pet data.
                    val server = it.petInfo!!
                    // A value starting with "http" (which also covers "https") is used as is. Any
                    // other value is appended to the image base on the base-url setting, so "abc.jpg" becomes the
                    // base followed by "abc.jpg".
                    val avatar = server.avatar.let { a -> if (a.startsWith("http")) a else System.getProperty("ofo.base_url", "https://prod.backend.example/") + "api/sns/v1/app/simage/$a" }
                    val info = io.rong.imlib.model.UserInfo(server.gened_id, server.nickname, Uri.parse(avatar))
                    // The user info's extra field holds the JSON of that same object, set before
                    // it is wrapped in RongUserInfoFlag with false and posted on the default
                    // EventBus.
                    info.extra = JsonUtils.toJson2(info)
                    org.greenrobot.eventbus.EventBus.getDefault().post(RongUserInfoFlag(info, false))
                    it.dismissAllowingStateLoss()
                }
            }
            8 -> {
                (host as ConfirmDialogFragment).let {
                    // The listener is optional; without one the click only closes the dialog.
                    it.listener?.onCancel()
                    it.dismissAllowingStateLoss()
                }
            }
            // A missing popup window makes this click do nothing.
            9 -> {
                (host as HomeFragment).popupWindow?.dismiss()
            }
            10 -> {
                (host as AuthenticationActivityActivity).let {
                    // The confirm click is tracked before the path check, so it is logged even
                    // when nothing is uploaded.
                    it.trackClick("confirm")
                    val picturePath = it.picturePath
                    // Without a picture path the click only logs and returns, before showLoading,
                    // so no loading indicator is shown for a request that never starts.
                    if (picturePath == null) {
                        logMessage("AuthenticationActivityActivity", "Confirm error,picturePath is null")
                    } else {
                        // The file size in KB is measured before upload and handed to
                        // ImageUploadCallback together with the activity, which receives the
                        // upload result.
                        val fileSizeKb = FileSizeUtils.getFileSizeKb(picturePath)
                        it.showLoading()
                        val builder = ImageUploader.Builder()
                        // The path is read again from the activity with !!; it was non-null in the
                        // local copy checked above.
                        builder.setUri(Uri.parse(it.picturePath!!))
                        builder.method = ImageUploader.defaultMethod()
                        builder.upload(ImageUploadCallback(fileSizeKb, it))
                    }
                }
            }
            11 -> {
                (host as CategoryFilterFragment).showBatchSendDialog()
            }
            12 -> {
                (host as SameGoalActivity).let {
                    it.startActivity(Intent(it, NearYouActivity::class.java))
                    // finish removes this screen, so back from NearYouActivity does not return to
                    // it.
                    it.finish()
                }
            }
            // Same flow as the chat report: open ReportActivity, then dismiss; a missing picture
            // field id is sent as an empty string.
            13 -> {
                (host as BlockReportDialog).startActivity(Intent(host.context, ReportActivity::class.java).apply {
                    putExtra("userInfo", host.userInfo as Serializable)
                    putExtra("reportType", host.reportType)
                    putExtra("reportPicFieldId", host.picFieldId ?: "")
                })
                host.dismissAllowingStateLoss()
            }
            14 -> {
                (host as GoodReputationFragment).let { f ->
                    if (OfoApp.AppHelper.isKnokSource()) {
                        // The feedback URL key depends on the app source: the knok check runs
                        // first, then the in-source check, otherwise the default key; a missing
                        // key yields an empty string that is still passed as the url extra.
                        ConfigCache.getString("knok_feedback_url", "")
                    } else if (OfoApp.AppHelper.isInSource()) {
                        ConfigCache.getString("deer_feedback_url", "")
                    } else {
                        ConfigCache.getString("feedback_url", "")
                    }.also {
                        f.startActivity(
                            Intent(
                                f.requireContext(),
                                FeedbackActivity::class.java
                            ).also { intent -> intent.putExtra("url", it); }
                        )
                        f.dismissAllowingStateLoss()
                    }
                    // The feedback click is logged after the dialog is dismissed, whichever URL
                    // key was used.
                    val event = ViewUtils2.newFromStrings("click", "page_name", "appraise", "page_element", "feedback")
                    event.putString("campaign", "feedback")
                    event.track2()
                }
            }
            15 -> {
                (host as SuperLikeBuyV2Dialog).adapter.let {
                    // A negative selection means no package is chosen, and the click does nothing.
                    val i = it.selectedPosition
                    if (i >= 0) {
                        val p = it.data.get(i)
                        // A package costing more coins than the account's diamonds triggers the
                        // recharge prompt; with 50 coins and 30 diamonds it recharges, while with
                        // 50 and 50 the purchase proceeds because equality is not greater.
                        if (p.coins > PaymentManager.accountInfo.diamonds) {
                            (host.getString(R.string.please_recharge_coins)).showMessage()
                            host.context?.let { context ->
                                val dialog = RechargeDialogFragment()
                                dialog.source = ""
                                showDialogSafely(context, dialog)
                            }
                        } else {
                            val model = host.viewModel
                            // The purchase runs on the dialog's view model, buying the selected
                            // package's times, with SuperLikeCallback given the outcome.
                            model.launchWithResult(
                                SuperLikePurchaseBlock(model, p.times),
                                SuperLikeCallback(model),
                                null
                            )
                        }
                    }
                }
            }
            16 -> {
                (host as GetNewFriendActivity2).let {
                    // popupType picks the behavior; values outside 1 to 5 make the click do
                    // nothing.
                    when (it.popupType) {
                        // Type 1 sends whatever is typed, flagged false.
                        1 -> it.sendMessage((it.binding as RoomPageBinding).input.text.toString(), false)
                        2, 3 -> {
                            val event = GAEvent("click")
                            event.setPageName("be_friend")
                            event.setPageElement("random")
                            event.setCampaign("home")
                            event.track2()
                            // Types 2 and 3 log a random-greeting click, replace the input with a
                            // picked greeting, and play the entrance animation.
                            it.setInputText(it.pickGreeting())
                            it.startEntranceAnimation()
                        }
                        4 -> {
                            androidx.exifinterface.media.TrackingHelpers.trackPageEvent("click", "be_friend", "topic", "home")
                            // Type 4 opens NewFriendDialog seeded with the current input, with its
                            // callback bound back to this activity.
                            val dialog = NewFriendDialog.newInstance((it.binding as RoomPageBinding).input.text.toString())
                            dialog.callback = NewFriendDialogCallback(it)
                            dialog.show(it.supportFragmentManager, "")
                            it.startEntranceAnimation()
                        }
                        5 -> {
                            val text = ((it.binding as RoomPageBinding).input.text.let { t -> t.toString() })
                            // Type 5 flags the message true only when the text exactly matches one
                            // of the greetings; an unchanged greeting sends true, an edited one
                            // false.
                            it.sendMessage(text, it.greetings.contains((it.binding as RoomPageBinding).input.text.let { t -> t.toString() }))
                        }
                    }
                }
            }
            17 -> {
                (host as GetNewFriendDialog).let {
                    // The dialog closes and the static pendingSource is set to "be_friend" before
                    // the route call below opens the conversation.
                    it.dismissAllowingStateLoss()
                    OfoConversationActivity.pendingSource = "be_friend"
                }
                // Defaults are a private conversation with the friend's id; both may be switched
                // to the group below.
                var tp = Conversation.ConversationType.PRIVATE
                var gid = (host.friendMessage!!).friend_gened_id

                // A group chat is used only when the group id is non-empty, the pet setting exists
                // with non-empty pet selections and pets enabled, and the current user has pet
                // info; a missing user_group gives null, which == true turns into false.
                val useGroup = host.friendMessage!!.user_group?.let { group ->
                    val groupId = group.group_id
                    if (groupId != null && groupId.isNotEmpty() && AppConfigProvider.getPetSetting() != null) {
                        ((!AppConfigProvider.getPetSetting()!!.pet_selections.isNullOrEmpty()) &&
                        AppConfigProvider.getPetSetting()!!.enable_pets &&
                            LoginModel.currentUser.pet_info != null)
                    } else false
                } == true
                if (useGroup) {
                    tp = Conversation.ConversationType.GROUP
                    gid = host.friendMessage!!.user_group!!.group_id!!
                    // The friend's nickname and photo are cached as the group's name and portrait
                    // before routing to the group conversation.
                    RongUserInfoManager.getInstance().refreshGroupInfoCache(
                        Group(
                            gid,
                            host.friendMessage!!.friend_nickname,
                            Uri.parse(host.friendMessage!!.friend_photo)
                        )
                    )
                }
                // Bundle.EMPTY means the conversation screen gets no extra arguments.
                RouteUtils.routeToConversationActivity(host.context, tp, gid, Bundle.EMPTY)
            }
            18 -> {
                (host as LoginFragment).let { f ->
                    ViewAnimator.scaleBounce(v!!, 0.92f, 300L)
                    f.startActivity(Intent(f.context, PhoneLoginActivity::class.java))
                    LoginFragment.reportVpnProxyStatus()
                    // Two events are logged: a login_app event of type phone, and a login click
                    // with login_type PH.
                    val loginEvent = GAEvent("login_app")
                    loginEvent.putString("action", "click")
                    loginEvent.putString("type", "phone")
                    loginEvent.track2()
                    val clickEvent = GAEvent("click")
                    clickEvent.putString("page_name", "login")
                    clickEvent.putString("page_element", "log_in")
                    androidx.exifinterface.media.TrackingHelpers.trackWith(clickEvent, "campaign", "register", "login_type", "PH")
                }
            }
            19 -> {
                (host as VerifyCodeActivity).let { act ->
                    if (!TextUtils.isEmpty((act.binding.input.text.toString()))) {
                        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(act.binding.input)
                        act.showLoading()
                        val model = act.viewModel
                        val code = act.binding.input.text.toString()
                        val liveData = model.loginResult
                        // login(code) runs in the view model scope; its result is posted to
                        // loginResult through LiveDataCallback and failures go to
                        // NetErrorCallback. loginResult is cast to MutableLiveData, which throws
                        // if it is not one.
                        launchInLifecycle(
                            model.viewModelScope,
                            { model.login(code) },
                            liveData,
                            LiveDataCallback(liveData as androidx.lifecycle.MutableLiveData<Any?>, null),
                            NetErrorCallback(model, null)
                        )
                    } else "Verify code is null".showMessage()
                }
            }
            20 -> {
                (host as BirthdayStepFragment).let {
                    // When pageSelected is set the click is ignored entirely, with no event,
                    // animation or dialog.
                    if (!it.pageSelected) {
                        val event = ViewUtils2.newFromStrings("click", "page_name", "birthday", "page_element", "next")
                        event.putString("campaign", "register")
                        event.track2()
                        ViewAnimator.clickEffect(v!!)
                        // The age computed from the chosen birthdate is passed to
                        // RegisterAgeDialog under "age", and BirthdaySubmitAction runs when the
                        // user confirms it.
                        val age = AgeCalculator.getAgeFromBirthday(it.birthdate)
                        val context = it.requireContext()
                        val callback = BirthdaySubmitAction(it)
                        val dialog = RegisterAgeDialog()
                        dialog.arguments = BundleUtils.bundleOf(Pair("age", age))
                        dialog.onConfirm = callback
                        context.showFragment(dialog)
                    }
                }
            }
            21 -> {
                // Stops the match of this fragment's type.
                MatchModel.stopMatch((host as MatchingFragment).type)
            }
            22 -> {
                (host as VoiceMatchFragment).let {
                    val model = it.viewModel
                    // Toggles local mute and mirrors the new muted state into connected; going
                    // from unmuted to muted logs action "mute".
                    model.callMapper.setLocalMuted(!model.callMapper.localMuted)
                    model.connected.setValue(model.callMapper.localMuted)
                    val event = GAEvent("instant_voice_call")
                    event.putString("action", if (model.callMapper.localMuted) "mute" else "unmute")
                    event.putString("match_id", MatchModel.matchResult?.record_id)
                    event.putString("other_virtual_uid", MatchModel.matchResult?.other_user_info?.virtual_uid)
                    // The interval is milliseconds since the view model's startTime; putLong takes
                    // the value first and the key second.
                    event.putLong(System.currentTimeMillis() - model.startTime, "participate_interval")
                    event.track2()
                }
            }
            23 -> {
                (host as SettingsFragment).let { h ->
                    PreferFilterFragment().show(h.childFragmentManager, "")
                    val event = GAEvent("click")
                    event.putString("page_name", "settings")
                    androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", "prefer", "campaign", "common")
                }
            }
            24 -> {
                (host as DragPicGuideFragment).let { it.dismiss() }
            }
            25 -> {
                (host as ProfileFragment).let { ViewAnimator.clickEffect(v!!); it.requireActivity().onBackPressed() }
            }
            26 -> (host as PersonalFragment).let {
                // prepareReload runs before the request so the page is ready for the reload the
                // handler triggers.
                it.prepareReload()
                val model = it.viewModel.value
                model.launchWithResult({ OtherSettingContinuation(model) }, OtherSettingResultHandler(false, model), null)
            }
            27 -> {
                (host as OfoSplashAdsActivity).let {
                    // jumpedToMain makes navigation happen once; later skip clicks neither
                    // navigate nor log again.
                    if (!it.jumpedToMain) {
                        it.navigateToMain()
                        it.jumpedToMain = true
                        val event = GAEvent("click")
                        event.setPageName("splash_screen_ad")
                        event.setPageElement("skip")
                        event.track2()
                    }
                }
            }
            28 -> {
                // Highlight the clicked tab and switch the pager to its position
                (host as PartyFriendsFragment).let { f ->
                    f.binding.tabs.children.forEachIndexed { index, child ->
                        if (child is TextView) child.paint.isFakeBoldText = (v == child)
                        // Every child gets selected state, but only TextViews get bold; clicking
                        // the third tab moves the pager to index 2 without smooth scrolling.
                        child.isSelected = (v == child)
                        if (v == child) f.binding.pager.setCurrentItem(index, false)
                    }
                }
            }
            else -> (host as () -> Unit).invoke()
        }
    }
}
