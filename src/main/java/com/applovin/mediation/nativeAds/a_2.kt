/*
 * Dispatches a tap to one of many screen-specific handlers, chosen by the integer action code
 * passed in with the target object. Each branch casts the target to its expected type, reads that
 * screen's state (bindings, adapters, view models) and then dismisses a dialog, starts an
 * activity, shows a picker or starts a payment, like or call request. Many branches also build an
 * analytics event and send it with track2, usually after the screen change. Apart from the two
 * constructor values, the listener keeps no state between clicks, so each tap is handled only from
 * the target's current fields.
 */
package com.applovin.mediation.nativeAds

import com.blankj.utilcode.util.Utils
import analytics.GAEvent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import anim.ViewAnimator
import common.bundle.BundleUtils
import app.callbacks.CallbackAdapter
import app.category.actions.CategoryFilterFragment
import app.chat.ui.ChatListFragment
import app.chat.ui.ChatMoreDialog
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.BuyAccostDialog
import com.sylabex.bill.PayMethodDialog
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.bill.a
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity
import com.sylabex.ofo.business.home.category.SameGoalActivity
import com.sylabex.ofo.business.home.category.SameGoalFragment
import com.sylabex.ofo.business.home.request.RequestActivity
import com.sylabex.ofo.business.home.request.RequestNewActivity
import com.sylabex.ofo.business.login.FacebookLoginActivity
import com.sylabex.ofo.business.login.LoginFragment
import com.sylabex.ofo.business.match.MatchHostActivity
import com.sylabex.ofo.business.more.FeedbackActivity
import app.config3.AsrConfig
import app.config3.ConfigCache
import coroutines.GlobalCoroutineScope
import app.ui.DialogUtils
import app.floating.FloatingViewManager
import app.handlers.TypedHandler
import app.dialog.match.MatchingFragment
import app.dialog.match.VoiceMatchFragment
import network.CoroutineHelper
import builder.TimePickerBuilder as DatePickerBuilder
import feedback.reputation.GoodReputationFragment
import app.recharge.PrepareCouponTask as PreparePurchaseTask
import app.recharge.PayConfirmDialog
import app.inject.DailyRecommendDialog
import app.ui2.ImageUrlUtils
import unnamed.MiscUtils
import recharge.PurchaseErrorHandler
import app.inject.GetNewFriendDialog
import app.login.register.BirthdayStepFragment
import app.login.register.CountdownUpdateHandler
import app.hilt5.FriendRequestGuideDialog
import app.clicks.ReceiveSuccessDialog
import androidx.fragment.app.DialogFragment as BaseBottomSheetFragment
import gallarix.BirthdayPickerDialog
import app.core2.TimeUtils
import unnamed.ViewUtils2
import app.util3.AppUtils
import app.util3.MmkvStore
import java.util.Calendar

/**
 * Shared click listener; [action] selects which screen-specific handling is applied to [target].
 */
class a_2(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * Each action value casts target to one fixed type, so a mismatched pair throws
     * ClassCastException. A value not listed does nothing.
     */
    override fun onClick(v: View?) {
        // The handled codes are not contiguous: 10, 11, 19, 23, 25 and 28 have no branch, and a
        // code above 29 also falls through.
        when (action) {
            1 -> (target as ReceiveSuccessDialog).dismissAllowingStateLoss()
            2 -> (target as BuyAccostDialog).dismissAllowingStateLoss()
            3 -> {
                val payConfirmDialog = target as PayConfirmDialog
                val binding = payConfirmDialog.binding
                if (binding != null) {
                    val purchase = payConfirmDialog.purchase
                    if (purchase != null) {
                        // This branch runs only when both the binding and the pending purchase are
                        // non-null; otherwise the tap is ignored. The retry counter goes up before
                        // the status check, so a status other than 2 or 4 still counts as an
                        // attempt and still switches the UI to loading.
                        payConfirmDialog.retryCount++
                        when (payConfirmDialog.status) {
                            // Status 2 consumes the purchase; status 4 starts the server coin
                            // payment with the dialog's buyDiamond value and the purchase's
                            // orderId.
                            2 -> PaymentManager.consumePurchase(purchase)
                            4 -> PaymentManager.startServerPayCoin(payConfirmDialog.buyDiamond, purchase.orderId)
                        }
                        // The action row (back and retry) is hidden while the request runs, so
                        // retry cannot be tapped again until updatePayStatus shows it.
                        binding.linearLayout.visibility = View.GONE
                        binding.loadingView.visibility = View.VISIBLE
                        binding.loadingView.showGreenLoading()
                    }
                }
            }
            4 -> {
                val rechargeDialogFragment = target as RechargeDialogFragment
                val adapter = rechargeDialogFragment.adapter
                if (adapter != null) {
                    val selectedIndex = adapter.selectedIndex
                    // A negative selectedIndex means no product is selected, and the tap does
                    // nothing, not even tracking.
                    if (selectedIndex >= 0) {
                        val item = adapter.products[selectedIndex]
                        val skuDetails = item.getSkuDetails()
                        // With no SKU details for the product, only a page event is tracked and no
                        // payment flow is started.
                        if (skuDetails == null) {
                            androidx.exifinterface.media.TrackingHelpers.trackPageEvent(
                                "click", "wallet", "payment_without_response", "recharge"
                            )
                        } else {
                            val event = androidx.appcompat.app.EventBuilders.eventWith("click", "page_name", "payment")
                            event.putString("dollars", skuDetails.a())
                            event.putString("coins", item.diamonds.toString())
                            event.putString("campaign", "recharge")
                            // This putLong overload takes the value first and the key second, here
                            // the current diamond balance under "total_balance".
                            event.putLong(PaymentManager.accountInfo.getDiamonds(), "total_balance")
                            val source = rechargeDialogFragment.source
                            // The source is attached only when it is present and non-empty, so
                            // events from an unknown entry point have no "source" key.
                            if (source != null && source.length != 0) {
                                event.putString("source", source)
                            }
                            event.track2()
                            val payViewModel = rechargeDialogFragment.getPayViewModel()
                            val productId = item.product_id
                            // With a coupon chosen, the coupon is first applied to this product
                            if (payViewModel.couponLiveData.value != null) {
                                // Without a coupon this launch is skipped and the flow goes
                                // straight to startPay with the selected product.
                                CoroutineHelper.launchSafely(
                                    GlobalCoroutineScope.instance,
                                    PreparePurchaseTask(payViewModel, productId, null),
                                    PurchaseErrorHandler.instance,
                                    null
                                )
                            }
                            // If the fragment has no context, the elvis return leaves onClick
                            // before the payment dialog starts, even though the payment event was
                            // already tracked above.
                            PayMethodDialog.Launcher.startPay(
                                rechargeDialogFragment.context ?: return,
                                item
                            )
                        }
                    }
                }
            }
            5 -> {
                val chatListFragment = target as ChatListFragment
                // The config key is chosen by app variant, with knok checked before deer and the
                // generic key as the last case. A missing key yields the empty default, and that
                // empty string is still passed to FeedbackActivity as "url".
                val persisted = if (OfoApp.isKnokApp()) {
                    ConfigCache.getString("knok_feedback_url", "")
                } else if (OfoApp.isDeerApp()) {
                    ConfigCache.getString("deer_feedback_url", "")
                } else {
                    ConfigCache.getString("feedback_url", "")
                }
                chatListFragment.startActivity(
                    Intent(
                        chatListFragment.requireContext(),
                        FeedbackActivity::class.java
                    ).putExtra("url", persisted)
                )
                // The event is built from alternating key and value strings after the initial
                // "click", then tagged with the "im" campaign.
                val event = ViewUtils2.newFromStrings(
                    "click",
                    "page_name",
                    "chat_list",
                    "page_element",
                    "feedback"
                )
                event.putString("campaign", "im")
                event.track2()
            }
            6 -> (target as ChatMoreDialog).dismissAllowingStateLoss()
            7 -> (target as OfoConversationActivity).setProfileCardVisible(true, true)
            8 -> {
                val friendRequestGuideDialog = target as FriendRequestGuideDialog
                val event = GAEvent("click")
                event.setPageName("friend_request_reminder")
                event.setCampaign("im")
                event.setPageElement("view who likes me")
                event.track2()
                // The click time is stored under a user-scoped key, with the value as the first
                // argument and the key as the second.
                MmkvStore.putUserLong(TimeUtils.nowMillis(), "friend_request_click_time")
                // Either config flag is enough to route to the new request screen; only when both
                // are off is the older RequestActivity used.
                val friendRequestOnline: Class<*> =
                    if (AsrConfig.isVisitorsListNew() || AsrConfig.isMyLikesTabEnabled()) {
                        RequestNewActivity::class.java
                    } else {
                        RequestActivity::class.java
                    }
                // With no host activity the screen is not opened, but the dialog is still
                // dismissed below.
                if (friendRequestGuideDialog.activity != null) {
                    val context = friendRequestGuideDialog.activity
                    Intent(context, friendRequestOnline).also { intent ->
                        friendRequestGuideDialog.startActivity(intent)
                    }
                }
                friendRequestGuideDialog.dismissAllowingStateLoss()
            }
            // Code 9 forwards the same view to another listener held as the target.
            9 -> (target as View.OnClickListener).onClick(v)
            12 -> (target as AuthenticationActivityActivity).finish()
            13 -> (target as CategoryFilterFragment).showBatchSendDialog()
            14 -> {
                val sameGoalActivity = target as SameGoalActivity
                val event = GAEvent("click")
                event.setPageName("same goal")
                event.setPageElement(sameGoalActivity.goalTranslation)
                event.setCampaign("social")
                event.track2()
                // The goal sheet is shown with an empty tag, after the click is tracked with the
                // activity's goal text as page element.
                SameGoalFragment().show(sameGoalActivity.supportFragmentManager, "")
            }
            15 -> {
                val blockReportDialog = target as app.report.upload.BlockReportDialog
                val event = GAEvent("click")
                event.putString("page_name", "")
                event.putString("page_element", "block")
                // userInfo must be non-null here; the !! throws otherwise, and it is read again
                // for the nickname in the confirm text.
                event.putString("other_user_id", blockReportDialog.userInfo!!.user_id)
                event.putString("campaign", "common")
                event.track2()
                blockReportDialog.dismissAllowingStateLoss()
                // The confirm dialog receives a title built from the nickname, an empty second
                // text, cancel and confirm labels and the true flag. The confirm dialog's callback
                // gets both the report dialog and this context.
                val context2 = blockReportDialog.requireContext()
                app.base.third.ConfirmDialogFragment.DialogHelper.showDefaultGravity(
                    context2, blockReportDialog.getString(
                        R.string.are_you_sure_you_want_to_block,
                        blockReportDialog.userInfo!!.nickname
                    ), "", blockReportDialog.getString(R.string.cancel),
                    blockReportDialog.getString(R.string.btn_confirm), true,
                    app.report.upload.BlockConfirmCallback(blockReportDialog, context2)
                )
            }
            16 -> {
                val goodReputationFragment = target as GoodReputationFragment
                // The store app is tried first through the market scheme. If no app handles it,
                // the web URL for the same package id is opened instead. The fallback is not
                // wrapped, so its own failure propagates.
                try {
                    goodReputationFragment.startActivity(
                        Intent("android.intent.action.VIEW")
                            .setData(Uri.parse("market://details?id=${Utils.getApp().getPackageName()}"))
                    )
                } catch (e: ActivityNotFoundException) {
                    goodReputationFragment.startActivity(
                        Intent("android.intent.action.VIEW").setData(
                            Uri.parse(
                                "https://play.google.com/store/apps/details?id=${Utils.getApp().getPackageName()}"
                            )
                        )
                    )
                }
                val event = ViewUtils2.newFromStrings(
                    "click", "page_name", "appraise", "page_element", "rate_now"
                )
                event.putString("campaign", "feedback")
                event.track2()
                goodReputationFragment.dismissAllowingStateLoss()
            }
            17 -> (target as BaseBottomSheetFragment).dismissAllowingStateLoss()
            18 -> {
                val dailyRecommendDialog = target as DailyRecommendDialog
                // With nothing selected, a toast is shown and the method returns before any
                // tracking, storage or request.
                if (dailyRecommendDialog.selectedItems.size <= 0) {
                    val string = dailyRecommendDialog.getString(R.string.recommend_toast)
                    ImageUrlUtils.showMessage(string, 0, 7)
                    return
                }
                val event = MiscUtils.buildRequest(
                    "click", "daily recommendations", "like", "social"
                )
                // putInt also takes the value first; like_num is the count of selected items.
                event.putInt(dailyRecommendDialog.selectedItems.size, "like_num")
                event.track2()
                // Both the clicked flag and the click time are written before the like request is
                // sent.
                MmkvStore.putUserBoolean("daily_recommend_click_like", true)
                MmkvStore.putUserLong(TimeUtils.nowMillis(), "daily_recommend_click_like_time")
                // Loading is shown before the likes are sent; the model splits both selections by
                // whether the user came from a card.
                dailyRecommendDialog.showLoading()
                dailyRecommendDialog.mViewModel.value.sendLike(dailyRecommendDialog.selectedItems, dailyRecommendDialog.unselectedItems)
            }
            20 -> (target as GetNewFriendDialog).dismissAllowingStateLoss()
            21 -> {
                val loginFragment = target as LoginFragment
                // v must be non-null here because of the !!, and the bounce runs on the tapped
                // view itself.
                ViewAnimator.scaleBounce(v!!, 0.92f, 300L)
                loginFragment.startActivity(Intent(loginFragment.context, FacebookLoginActivity::class.java))
                LoginFragment.reportVpnProxyStatus()
                val event = GAEvent("click")
                event.putString("page_name", "login")
                event.putString("page_element", "log_in")
                // trackWith adds the campaign and login type pairs to the event and sends it.
                androidx.exifinterface.media.TrackingHelpers.trackWith(event, "campaign", "register", "login_type", "FB")
            }
            22 -> {
                val birthdayFragment = target as BirthdayStepFragment
                // When the constellation option is on, the dialog picker is used and the wheel
                // picker below is never built. The current birthdate goes in under "birthday", and
                // the chosen date comes back through CountdownUpdateHandler. The return happens
                // even when the context is null, in which case nothing is shown.
                if (birthdayFragment.constellationEnabled) {
                    val context5 = birthdayFragment.context
                    if (context5 != null) {
                        val countdownUpdateHandler = CountdownUpdateHandler(birthdayFragment)
                        val birthday = birthdayFragment.birthdate
                        val birthdayPickerDialog = BirthdayPickerDialog()
                        birthdayPickerDialog.onDateSelected = countdownUpdateHandler
                        birthdayPickerDialog.arguments = BundleUtils.toBundle(Pair("birthday", birthday))
                        DialogUtils.showDialog(context5, birthdayPickerDialog)
                    }
                    return
                }
                val context5 = birthdayFragment.context
                val text = birthdayFragment.binding.birthday.text.toString()
                val listener = CallbackAdapter(birthdayFragment, 11)
                // Selectable range: from 60 years ago up to today
                val calendar2 = Calendar.getInstance()
                calendar2.setTimeInMillis(TimeUtils.nowMillis())
                // The earliest selectable day is day 1 of the current month, 60 years back. If today
                // is the 17th, the start is the 1st of the same month 60 years earlier.
                calendar2.add(Calendar.YEAR, -60)
                calendar2.set(Calendar.DAY_OF_MONTH, 1)
                val calendar3 = Calendar.getInstance()
                calendar3.setTimeInMillis(TimeUtils.nowMillis())
                // Adding zero years leaves the end date at the current moment, so a future
                // birthday cannot be picked.
                calendar3.add(Calendar.YEAR, 0)
                val calendar4 = Calendar.getInstance()
                // The field text is read as year-month-day split on "-". For "1995-07-14" the
                // calendar is set to 1995, month index 6, day 14, since Calendar months start at
                // zero. Text with fewer than three parts or a non-number part throws, and both
                // that case and empty text fall back to 1 January 2003.
                if (!TextUtils.isEmpty(text)) {
                    try {
                        val split = text.split("-")
                        val date = split[0].toInt()
                        val date_index = split[1].toInt()
                        val date_index2 = split[2].toInt()
                        calendar4.set(date, date_index - 1, date_index2)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        calendar4.set(2003, 0, 1)
                    }
                } else {
                    calendar4.set(2003, 0, 1)
                }
                val builder = DatePickerBuilder(AppUtils.findActivity(context5))
                val options = builder.options
                // Of the six column flags only the first three are switched on.
                options.displayedFields = booleanArrayOf(true, true, true, false, false, false)
                // context5 must be non-null from here on; the !! throws for a detached fragment,
                // which happens after findActivity was already called with it.
                options.cancelText = context5!!.getString(R.string.cancel)
                options.submitText = context5.getString(R.string.done)
                options.textSize = 14
                options.titleText = ""
                options.isDialog = true
                options.isCyclic = false
                options.textColor = Color.BLACK
                options.cancelColor = Color.BLUE
                options.submitColor = -16776961
                val timeSelectChangeHandler = TypedHandler(21)
                options.layoutRes = R.layout.register_picker_view_time
                options.customListener = timeSelectChangeHandler
                options.selectListener = null
                options.startDate = calendar2
                options.endDate = calendar3
                options.date = calendar4
                // The picked date is delivered to the fragment through CallbackAdapter with code
                // 11; the separate selectListener is left null.
                options.timeSelectListener = listener
                builder.setLabels(
                    context5.getString(R.string.hours),
                    context5.getString(R.string.mins),
                    context5.getString(R.string.seconds)
                )
                val pickerView = builder.build()
                try {
                    // Any exception from showing the picker is swallowed, so a failure leaves no
                    // picker on screen and nothing logged.
                    pickerView.show()
                } catch (ignored: Exception) {
                }
            }
            24 -> {
                val registerNameFragment = target as app.login.register.RegisterNameFragment
                // This flag blocks repeated taps from submitting twice; the step's answer clears it.
                if (!registerNameFragment.isSubmitting) {
                    registerNameFragment.isSubmitting = true
                    val event = ViewUtils2.newFromStrings(
                        "click",
                        "page_name", "nickname",
                        "page_element", "next"
                    )
                    event.putString("campaign", "register")
                    event.track2()
                    ViewAnimator.animateClick(v!!)
                    registerNameFragment.showLoading()
                    // The keyboard is hidden before the nickname is read, and the nickname is sent
                    // as a one-entry map under the "nickname" key.
                    val nickNameEdit = registerNameFragment.binding.editText
                    com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(nickNameEdit)
                    val nickName = nickNameEdit.text.toString()
                    registerNameFragment.viewModel.uploadPhotos(mapOf("nickname" to nickName))
                }
            }
            26 -> {
                val matchingFragment = target as MatchingFragment
                val floatingViewManager = FloatingViewManager.getInstance()
                // MatchHostActivity is registered under the "float_match" key before the floating
                // view with that key is shown, and only then is the hosting activity finished.
                floatingViewManager.addPageActivity(MatchHostActivity::class.java, "float_match")
                floatingViewManager.showFloating("float_match")
                matchingFragment.requireActivity().finish()
                val event = androidx.appcompat.app.EventBuilders.eventWith("instant_voice_call", "action", "mini_match_query")
                // The interval is the time since matching started, for example a start at
                // 1,000,000 ms and a tap at 1,045,000 ms gives 45,000, stored under
                // "participate_interval".
                event.putLong(
                    System.currentTimeMillis() - matchingFragment.getViewModel().matchStartTime,
                    "participate_interval"
                )
                event.track2()
            }
            27 -> {
                val voiceMatchFragment = target as VoiceMatchFragment
                val value = voiceMatchFragment.getViewModel()
                val callMapper = value.callMapper
                // Toggle the speakerphone; keep the new state only if the engine accepted it
                val z = !callMapper.muteOnJoin
                val rtcEngine = callMapper.engine
                // With muteOnJoin false, speakerphone is requested on, and a result of 0 stores
                // true. A missing engine or any other result keeps the old value.
                if (rtcEngine != null && rtcEngine.setEnableSpeakerphone(z) == 0) {
                    callMapper.muteOnJoin = z
                }
                // The stored flag is published either way, so after a rejected toggle the UI shows
                // the unchanged state.
                value.loading.setValue(value.callMapper.muteOnJoin)
            }
            29 -> {
                val photoCardFragment = target as app.ui.actions.PhotoCardFragment
                // The retry row is hidden and the loader started and shown before bindPhoto
                // reloads the photo.
                photoCardFragment.binding.llRetry.visibility = View.GONE
                photoCardFragment.binding.loading.startLoading()
                photoCardFragment.binding.loading.visibility = View.VISIBLE
                photoCardFragment.bindPhoto()
            }
        }
    }
}
