/*
 * Dispatches a view click to one of many screen-specific actions, chosen by the integer type fixed
 * at construction and applied to a target object cast to the class that type expects. Each branch
 * dismisses or finishes its owner, opens another screen or deep link, tracks a GAEvent click, or
 * combines these. The listener keeps no state of its own. Branch 3 reads and writes the counter
 * and timestamp held on OfficialMsgRewardedDialog, and branch 24 sets pending on its dialog before
 * asking the view model to send a super like.
 */
package com.applovin.impl.mediation.debugger.ui.testmode

import analytics.GAEvent
import android.content.Intent
import android.view.View
import anim.ViewAnimator
import app.ui3.BoostBuyDialog
import app.bio.BulbAnimationDialog
import app.category.actions.CategoryFilterFragment
import app.chat.ui.EditPetFragment
import com.valdator.app.ad.ui.OfficialMsgRewardedAdActivity
import com.sylabex.app.R
import com.sylabex.bill.PayMethodDialog
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.ofo.business.change.ChangeLanguageActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.message.WebShareMessage
import com.sylabex.ofo.business.home.category.SameGoalActivity
import com.sylabex.ofo.business.home.superlike.SuperLikeSource
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.timeline.BlockListActivity
import com.sylabex.ofo.photopicker.facebookalbum.FaceBookAlbumActivity
import app.ui2.ImageUrlUtils
import app.base.third.ConfirmDialogFragment
import app.base.third.PhotoUploadDialog
import friendrequest.FriendRequestTabFragment
import app.home.HomeFragment
import app.home.MainHomeFragment
import gallarix.LastStepFinishDialog
import app.network.launchInScope
import app.clicks.OfficialMsgRewardedDialog
import kotlinx.coroutines.GlobalScope
import app.profile.BeLikedFragment
import app.profile.GenderInvalidPicFragment
import app.route.DeepLinkBuilder
import app.hilt4.SettingsFragment
import app.superlike.BuySuperLikeDialogCoroutine
import app.superlike.ProductsLoadedHandler
import app.superlike.ShowErrorToast
import app.superlike.SuperLikeBuySuccessDialog
import app.superlike.SuperLikeTipDialog
import app.fragment3.SwipeBuySuccessDialog
import app.ui.LiteEyeUtils
import app.verification.RealPersonVerificationFragment
import home.viewmodel.OfoHomeModel
import app.chat.ui.ChatMoreDialog
import app.chat.ui.UnfriendDialogListener
import app.ad.AdManager
import app.core2.TimeUtils
import app.util3.MmkvStore
import com.valdator.app.ad.ui.RewardedAdActivityV2
import io.rong.imkit.widget.adapter.ViewHolder
import app.util.StringFormatter

/**
 * Click listener that runs one of several handlers, selected by [type], on the object [target].
 */
class TypedClickListener(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : View.OnClickListener {

    /**
     * The value of type decides the class target is cast to. A type that does not match target's
     * class throws ClassCastException. Any type outside 0..28, including a negative one, falls
     * through to the last branch.
     */
    override fun onClick(v: View?) {
        // target is read once into a local, so every branch casts the same reference; after each
        // "as" cast Kotlin smart-casts owner for the rest of that branch.
        val owner = target
        when (type) {
            3 -> {
                owner as OfficialMsgRewardedDialog
                // A view that is not selected stops the click here: the limit message is shown and
                // nothing is counted. v must be non-null, because of the !!.
                if (!v!!.isSelected) {
                    val msg = owner.getString(R.string.you_have_reached_the_limit)
                    ImageUrlUtils.showMessage(msg, 0, 7)
                    return
                }
                // Counts clicks, restarting the count once 10 seconds have passed
                val timeNow = System.currentTimeMillis()
                val cnt = OfficialMsgRewardedDialog.counter
                // A counter of 0 marks the first click, so its time starts the 10-second window.
                if (cnt == 0) {
                    OfficialMsgRewardedDialog.timestamp = timeNow
                }
                OfficialMsgRewardedDialog.counter = cnt + 1
                val ts = OfficialMsgRewardedDialog.timestamp
                // Example: a first click at t=0 sets timestamp 0 and counter 1, and a click at
                // 5000 makes the counter 2. A click at 12000 first raises the counter to 3, then,
                // since 12000 - 0 > 10000, resets it to 1 with timestamp 12000.
                if (timeNow - ts > 10000) {
                    OfficialMsgRewardedDialog.counter = 1
                    OfficialMsgRewardedDialog.timestamp = timeNow
                }
                // The flag is set before the deep link is started, so it is already true when the
                // linked screen opens.
                OfoConversationActivity.awaitingDiamondsEarn = true
                DeepLinkBuilder.buildUri("/official_msg/ad").start(null)
            }
            4 -> {
                owner as OfficialMsgRewardedAdActivity
                owner.finish()
            }
            5 -> {
                owner as PayMethodDialog
                val ev = GAEvent("click")
                ev.setPageName("payment_method")
                ev.setPageElement("unfold")
                ev.setCampaign("recharge")
                ev.track2()
                // The unfold control is hidden before the method list is loaded.
                v!!.visibility = View.GONE
                // Passing true starts the load right after the control is hidden; the handler
                // never makes the control visible again.
                owner.loadPayMethods(true)
            }
            6 -> {
                owner as ChangeLanguageActivity
                // A null locale means no language was picked, so the click does nothing and the
                // activity stays open.
                val selected = owner.adapter.locale
                if (selected != null) {
                    com.blankj.utilcode.util.LanguageUtils.applyLanguage(selected)
                    owner.finish()
                    owner.trackLanguageClick("done")
                }
            }
            7 -> {
                owner as ChatMoreDialog
                // The dialog is dismissed first, but owner is still used afterwards for its
                // strings, context and user. user must be non-null, because both the tracked id
                // and the nickname use !!.
                owner.dismissAllowingStateLoss()
                val ev1 = GAEvent("click")
                ev1.putString("page_name", "chat_list")
                ev1.putString("page_element", "unfriend")
                ev1.putString("other_user_id", owner.user!!.user_id)
                ev1.putString("campaign", "common")
                ev1.track2()
                val ctx = owner.requireContext()
                // The prompt shows the user's nickname with cancel and confirm buttons. What
                // confirming does is left to UnfriendDialogListener, which gets both the dialog
                // and the context.
                ConfirmDialogFragment.DialogHelper.showDefaultGravity(
                    ctx,
                    owner.getString(R.string.are_you_sure_you_want_to_unfriend, owner.user!!.nickname),
                    "",
                    owner.getString(R.string.cancel),
                    owner.getString(R.string.btn_confirm),
                    true,
                    UnfriendDialogListener(owner, ctx)
                )
            }
            8 -> {
                owner as EditPetFragment
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(owner.binding.input)
            }
            9 -> {
                // This is a nullable cast, so a null target is accepted here and only the count
                // view is skipped. A non-null target of another class still throws.
                val holder = owner as ViewHolder?
                val act = com.blankj.utilcode.util.ActivityUtils.getTopActivity() ?: return
                val cfg = AdManager.getInstance().config
                // A missing config counts as having views left. Only a config whose times_left is
                // 0 or below shows the limit message instead. The result arrives in the top
                // activity under request code 10000.
                if (cfg == null || cfg.times_left > 0) {
                    act.startActivityForResult(Intent(act, RewardedAdActivityV2::class.java), 10000)
                    val left = holder?.getView<View>(R.id.count)
                    // Hides the count view and records when the rewarded screen
                    // was shown.
                    left?.visibility = View.GONE
                    // TimeUtils.now() is stored under the user key "show_earn_diamond_time" only
                    // when the rewarded screen is actually launched.
                    MmkvStore.putUserLong(TimeUtils.now(), "show_earn_diamond_time")
                } else {
                    val msg2 = StringFormatter.getString(R.string.you_have_reached_the_limit_of_rewarded, null)
                    ImageUrlUtils.showMessage(msg2, 0, 7)
                }
            }
            10 -> {
                owner as RealPersonVerificationFragment
                val ev2 = GAEvent("click")
                ev2.setPageName("im")
                ev2.setPageElement("verification_guide_later")
                ev2.setCampaign("social")
                ev2.track2()
                owner.dismissAllowingStateLoss()
            }
            11 -> {
                owner as WebShareMessage
                // A null jump_url becomes an empty string, which is still passed to buildUri and
                // started.
                val url = owner.jump_url ?: ""
                DeepLinkBuilder.buildUri(url).start(null)
            }
            12 -> {
                owner as ConfirmDialogFragment
                // The listener is optional. The dialog is dismissed after the callback whether or
                // not a listener is set.
                owner.listener?.onConfirm()
                owner.dismissAllowingStateLoss()
            }
            13 -> {
                owner as PhotoUploadDialog
                owner.startActivity(Intent(owner.context, FaceBookAlbumActivity::class.java))
            }
            14 -> {
                owner as HomeFragment
                owner.openBatchSendDialog()
            }
            15 -> {
                owner as MainHomeFragment
                val binding0 = owner.binding
                // Both views are animated before the recharge dialog is shown. The dialog's source
                // is set to "home_click" before it is displayed.
                ViewAnimator.animate(binding0.cl)
                ViewAnimator.animate(binding0.authenticationIcon)
                val ctx2 = owner.requireContext()
                val dlg = RechargeDialogFragment()
                dlg.source = "home_click"
                LiteEyeUtils.showDialogSafely(ctx2, dlg)
                val ev3 = GAEvent("click")
                ev3.putString("page_name", "home")
                // trackWith receives the event followed by alternating keys and values.
                androidx.exifinterface.media.TrackingHelpers.trackWith(ev3, "page_element", "coins", "campaign", "recharge")
            }
            17 -> {
                owner as BoostBuyDialog
                owner.dismiss()
            }
            18 -> {
                owner as CategoryFilterFragment
                // v must be non-null. It is passed on as the clicked card view.
                owner.onUserCardClick(v!!)
            }
            19 -> {
                owner as SameGoalActivity
                owner.finish()
            }
            20 -> {
                owner as BulbAnimationDialog
                owner.dismissAllowingStateLoss()
            }
            21 -> {
                owner as FriendRequestTabFragment
                // This finishes the hosting activity, not just the fragment. A detached fragment
                // has no activity, so the call is then skipped.
                owner.activity?.finish()
            }
            22 -> {
                owner as SwipeBuySuccessDialog
                owner.dismissAllowingStateLoss()
            }
            23 -> {
                owner as SuperLikeBuySuccessDialog
                owner.dismissAllowingStateLoss()
            }
            24 -> {
                owner as SuperLikeTipDialog
                // With zero or fewer remaining super likes, a purchase flow is launched instead of
                // sending a super like.
                if (LoginModel.currentUser.superlike_remaining_times <= 0) {
                    // Without an activity the click does nothing. A null user avatar becomes an
                    // empty string.
                    val act2 = owner.activity ?: return
                    val av = owner.user?.avatar ?: ""
                    // The work runs in GlobalScope, so it is not tied to the dialog's lifecycle.
                    launchInScope(
                        GlobalScope,
                        BuySuperLikeDialogCoroutine(1, null),
                        ProductsLoadedHandler(act2, av),
                        ShowErrorToast
                    )
                } else {
                    // Loading and pending are set before sendSuperLike is called. In this branch
                    // user must be non-null, unlike the purchase branch, which tolerates a null
                    // user.
                    owner.showLoading()
                    owner.pending = true
                    val mdl: OfoHomeModel = owner.viewModel
                    val u = owner.user!!
                    val cnt = owner.likeCount
                    val stp = owner.step
                    mdl.sendSuperLike(u, cnt, stp, SuperLikeSource.REMINDER_POPUP, false)
                }
            }
            25 -> {
                owner as LastStepFinishDialog
                // The delegated listener runs first with the same view. The event is tracked even
                // when no listener is set.
                owner.clickListener?.onClick(v)
                val ev4 = GAEvent("click")
                ev4.putString("page_name", "slide_last_step")
                ev4.setPageElement("go_to_finish")
                ev4.putString("campaign", "social")
                ev4.track2()
            }
            27 -> {
                owner as SettingsFragment
                // The block list opens from the fragment's context, and the "block" click is
                // tracked after the start call.
                val it = Intent(owner.requireContext(), BlockListActivity::class.java)
                owner.startActivity(it)
                val ev5 = GAEvent("click")
                ev5.putString("page_name", "settings")
                androidx.exifinterface.media.TrackingHelpers.trackWith(ev5, "page_element", "block", "campaign", "common")
            }
            28 -> {
                owner as BeLikedFragment
                owner.dismissAllowingStateLoss()
            }
            else -> {
                // Besides types outside 0..28, the unlisted values 0, 1, 2, 16 and 26 also reach
                // this branch, so target must then be a GenderInvalidPicFragment.
                owner as GenderInvalidPicFragment
                val cb = owner.onGenderSelected
                if (cb != null) {
                    // A selected left layout gives "boy"; anything else gives "girl". The callback
                    // is optional, and the dialog is dismissed either way.
                    cb(if (owner.binding.leftLayout.isSelected) "boy" else "girl")
                }
                owner.dismissAllowingStateLoss()
            }
        }
    }
}
