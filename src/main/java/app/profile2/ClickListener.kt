/*
 * Routes every click from one shared listener class to a handler chosen by an integer code: the
 * `when` on `type` picks a branch, and that branch casts `target` to the one host class it
 * expects. The caller must pair each code with the right host, or the cast throws
 * ClassCastException on the first click. Most branches fire an analytics event, open a dialog,
 * activity or deep link, or dismiss the host. Some branches also check state first, such as mic
 * status, voice-call idleness, login identity or purchase eligibility. No state is kept between
 * clicks beyond the two constructor values, and any code above 28 falls through to the gift
 * recharge branch.
 */
package app.profile2

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.ui.actions.PhotoCardFragment
import app.ui.actions.UserInfoDialog
import app.ui2.showFragment
import app.ui2.showToast
import app.dispatch2.ToastUtils
import app.ui2.showDialogSafely
import app.network2.BaseViewModel
import app.route.DeepLinkBuilder
import app.party.AvatarReviewFragment
import app.party.IndexHolder
import app.party.MineTabFragment
import app.party.PartyChatManager
import app.party.PartyUserDetailFragment
import app.party.avatar.PartyEmojiAnimDialog
import app.party.avatar.UnderAvatarAnimDialog
import app.party.profile.PartyStatusDialog
import party.viewmodel.EditInfoLambda
import party.viewmodel.UpdateVirtualUserInfo
import app.hilt8.PartyCoverPhotoFragment
import app.hilt8.UnlockClickHandler
import app.pribenia.DailyBenefitsDialog
import app.base.third.ConfirmDialogFragment
import app.config3.ConfigCache
import app.hilt2.MentionPickerDialog
import app.util3.logMessage
import analytics.GAEvent
import androidx.exifinterface.media.TrackingHelpers
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.PayMethodDialog
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.ofo.business.BasicWebBottomDialog
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyBlockListActivity
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartySettingActivity
import com.sylabex.party.PartyUserCoverPhotoActivity
import com.sylabex.party.avatar.AvatarFactoryActivity
import com.sylabex.party.avatar.PreviewImageActivity
import com.sylabex.party.jalsazo.JalsaZoSortAdapter
import com.sylabex.party.jalsazo.PartyJalsaZoActivity
import com.sylabex.party.dailytask.DailyTaskSignInDialog
import com.sylabex.party.dailytask.PartyDailyTaskListActivity
import com.sylabex.party.dialog.NotifyFollowView
import com.sylabex.party.findmyone.FindMyOneHomeActivity
import com.sylabex.party.view.CenteredImageSpan
import com.sylabex.third.voice.VoiceCallManager
import party.ui.PartyAdminPopup
import party.ui.PartyLockDialog
import party.ui.PasswordInputCallback
import party.activitynotice.ActivityNoticeDialog
import party.activitynotice.ActivityNoticeHistoryDialog
import party.activitynotice.DurationPickerDialog
import party.activitynotice.OptionSelectHandler
import party.memberGroup.PartyMemberGroupDialog
import party.gift2.GiftDialog
import party.dialog.PartyListActivityDialog
import party.dialog.EvbeRoModeDialog
import party.dialog.StartPartyDialog
import party.dialog.TimerSelectDialog
import party.dialog.UnpayLuckyBagDialog
import org.libpag.PAGImageView
import unnamed.ViewUtils2
import text.SpanBuilder
import app.base.ext.ScreenUtils as DensityUtils
import org.greenrobot.eventbus.EventBus

/**
 * Both values are fixed at construction, so one instance serves one view role. `type` selects the
 * branch in `onClick`, and `target` must be that branch's host type, or a no-argument lambda for
 * code 16.
 */
public class ClickListener(public val target: Any, public val type: Int) : View.OnClickListener {

    /**
     * The clicked `view` is used only by branch 17, for its context, and branch 23, to mark it
     * selected; every other branch reads only `target`.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val context = target as ProfilePreviewFragment
                // The viewer opens only when `userInfo` is non-null, the icon is visible and the
                // pager holds an `image_view` child; if any of these fails, the tap does nothing.
                context.userInfo?.let {
                    if (context.getViewBinding().iconView.visibility == View.VISIBLE && context.getViewBinding().pager.findViewById<ImageView>(
                            R.id.image_view
                        ) != null
                    ) {
                        val pagerView = context.getViewBinding().pager
                        val rect = Rect()
                        // The pager's on-screen bounds go into the bundle as "rect", alongside the
                        // current page as "pos". The dialog thus gets both where the picture sits
                        // on screen and which page to start from.
                        pagerView.getGlobalVisibleRect(rect)

                        val dialog = UserInfoDialog()
                        val bundle = Bundle()
                        bundle.putSerializable("userInfo", context.userInfo)
                        bundle.putBoolean("showActionBar", false)
                        bundle.putInt("pos", context.getViewBinding().pager.currentItem)
                        bundle.putParcelable("rect", rect)
                        bundle.putString("source", "personal")
                        dialog.arguments = bundle
                        // Both callbacks are built around the preview fragment, so events from the
                        // dialog are routed back to the fragment that opened it.
                        dialog.superLikeRecord = PicturePreviewListener(dialog, context)
                        dialog.pageChangeListener = PreviewPageListener(context)
                        showFragment(
                            context.requireContext(),
                            dialog
                        )
                    }
                }
            }
            1 -> {
                val context = target as PhotoCardFragment
                // If the pager reference yields nothing or the pager has no adapter, `itemCount`
                // stays null and the whole tap is ignored.
                val itemCount = context.pagerRef?.get()?.let {
                    it.adapter?.itemCount
                }
                if (itemCount != null) {
                    // The page is read again through the reference; if it is gone by now, 0 is
                    // used as the current page.
                    val currentItem = context.pagerRef?.get()?.currentItem ?: 0
                    // A tap on the left half of the image steps back and a tap on the right half
                    // steps forward (by the x that the touch-down recorded). Example: with width 400, x 150 goes back and 250 goes
                    // forward.
                    if (context.touchDownX < context.binding.imageView.width / 2) { // pageIndex 左侧
                        if (currentItem - 1 >= 0) {
                            context.pagerRef?.get()?.setCurrentItem(currentItem - 1, true)
                        } else {
                            // On the first page there is no previous page, so the image tilts to
                            // -2 degrees around Y and back over 200 ms with linear timing, as
                            // feedback instead of paging.
                            val animator = ObjectAnimator.ofFloat(context.binding.imageView, "rotationY", 0f, -2f, 0f)
                            animator.duration = 200
                            animator.interpolator = LinearInterpolator()
                            animator.start()
                        }
                    } else { // pageIndex 右侧
                        // Example: with 3 items and currentItem 2, the check 3 < 3 fails, so the
                        // mirrored +2 degree tilt plays instead of a page change.
                        if (currentItem + 1 < itemCount) {
                            context.pagerRef?.get()?.setCurrentItem(currentItem + 1, true)
                        } else {
                            val animator = ObjectAnimator.ofFloat(context.binding.imageView, "rotationY", 0f, 2f, 0f)
                            animator.duration = 200
                            animator.interpolator = LinearInterpolator()
                            animator.start()
                        }
                    }
                }
            }
            2 -> {
                val context = target as AvatarReviewFragment
                // Loading is shown before the request starts. The request's block and action share
                // the same one-entry map, which holds the virtual avatar URL under the key
                // "avatar".
                context.showLoading()
                val value = context.viewModel
                val virtualUrl: String = context.avatarReadyResult.virtual_avatar
                val paires: Map<String, String> = mapOf(Pair("avatar", virtualUrl))
                value.launchRequest(
                    block = EditInfoLambda(value, paires, null),
                    action = UpdateVirtualUserInfo(value, paires),
                )
                TrackingHelpers.trackPageEvent("click", "free_ai_avatar", "try_now", "party")
            }
            3 -> {
                val imageView = target as PAGImageView
                // The pv event is sent before the web sheet opens, with its page, campaign and
                // location set one by one before `track`.
                val event = GAEvent("pv")
                event.setPageName("sky_wheel")
                event.setCampaign("party_chat")
                event.setLocation("party_room_bottom")
                event.track()

                val context: android.content.Context = imageView.context
                // The URL is read from ConfigCache on each click, so a changed config value takes
                // effect on the next tap without rebuilding the listener.
                val str = ConfigCache.getString("party_lucky_restaurant_url", "")
                BasicWebBottomDialog.Launcher.launch(
                    context,
                    str,
                    "1.6",
                    false
                )
            }

            4 -> {
                val context = target as PartyChatActivity

                // Users on the mic get the emoji animation dialog, and only that path records a
                // click event; everyone else gets the under-avatar dialog with no tracking.
                if (context.partySession.isSelfOnMic) {
                    val map = ViewUtils2.newFromStrings(
                        "click",
                        "page_name", "party_room",
                        "page_element", "on_mic_emoji"
                    )
                    map.putString("campaign", "party")
                    map.track()

                    showDialogSafely(
                        context,
                        PartyEmojiAnimDialog()
                    )
                } else {
                    showDialogSafely(
                        context,
                        UnderAvatarAnimDialog()
                    )
                }
            }

            5 -> {
                val fragment = target as MineTabFragment

                // A party can be started only while VoiceCallManager reports idle. During a call,
                // a toast explains why, and neither the dialog nor the tracking happens.
                if (VoiceCallManager.getInstance().isIdle()) {
                    showDialogSafely(
                        fragment.requireContext(),
                        StartPartyDialog(null, null)
                    )

                    val gaEvent = GAEvent("click")
                    gaEvent.putString("page_name", "party_list")
                    TrackingHelpers.trackWith(gaEvent, "page_element", "create_party", "campaign", "party")
                } else {
                    ToastUtils.show(
                        fragment.context,
                        OfoApp.getApp().getString(R.string.currently_in_voice_call)
                    )
                }
            }
            6 -> {
                val context = target as PartySettingActivity
                context.startActivity(Intent(context, PartyBlockListActivity::class.java))
            }
            7 -> {
                val context = target as PartyUserCoverPhotoActivity

                // The page view is tracked before the picker launches. The two callbacks wrap the
                // activity, so the picked cover photo or the cancel is delivered back to it.
                val event = GAEvent("pv")
                event.setPageName("media_explore")
                event.setPageElement("cover_photo")
                event.setCampaign("cover")
                event.track()

                context.photoPicker.launchSinglePicker(
                    PartyUserCoverPhotoActivity.PickerMode.COVER,
                    PartyUserCoverPhotoActivity.PhotoPickedCallback(context),
                    PartyUserCoverPhotoActivity.PhotoPickCancelledCallback(context)
                )
            }

            8 -> {
                val context = target as PartyUserDetailFragment

                val otherVirtualId = context.otherVirtualUid

                // The status dialog opens only when the viewed profile belongs to the logged-in
                // user; a tap on anyone else's profile does nothing.
                if (LoginModel.isCurrentUser(otherVirtualId)) {
                    showDialogSafely(
                        context.requireContext(),
                        PartyStatusDialog()
                    )
                }
            }

            9 -> {
                val popup = target as PartyAdminPopup
                // The permission route starts with a null context, unlike branch 26, which passes
                // the dialog's context; the popup is dismissed right after the start call.
                DeepLinkBuilder.buildUri("/party/admin/permission").start(null)

                popup.dismiss()
            }
            10 -> {
                val dialog = target as PartyLockDialog
                // If the dialog has no context, no confirmation appears. Otherwise the confirm
                // dialog is cancelable, has an empty second text, and reports its outcome to a
                // callback that wraps the lock dialog.
                dialog.getContext()?.let { context ->
                    ConfirmDialogFragment.DialogHelper.showDefaultGravity(
                        context,
                        dialog.getString(R.string.party_sure_unfollow_the_room),
                        "",
                        dialog.getString(R.string.cancel),
                        dialog.getString(R.string.confirm),
                        true,
                        PasswordInputCallback(dialog)
                    )
                }
            }
            11 -> {
                val dialog = target as ActivityNoticeHistoryDialog
                // `dismissAllowingStateLoss` completes the dismissal even after the host has saved
                // its state, where plain `dismiss` would throw; branches 18, 20, 22, 24 and 27
                // rely on the same behavior.
                dialog.dismissAllowingStateLoss()
            }
            12 -> {
                val noticeDialog = target as ActivityNoticeDialog
                val context = noticeDialog.getContext()
                // The picker's listener wraps the notice dialog, so the chosen option flows back
                // to the dialog that opened the picker.
                val dialog = DurationPickerDialog().apply {
                    listener = OptionSelectHandler(noticeDialog)
                }
                showDialogSafely(context, dialog)
            }
            13 -> {
                val context = target as AvatarFactoryActivity

                // A `styleType` of 2 previews `alternatePreviewImage`; any other value, including
                // null, previews `previewImage`.
                PreviewImageActivity.Launcher.startFrom(
                    context,
                    if (context.getAvatarViewModel().styleType.value == 2) context.alternatePreviewImage else context.previewImage
                )
            }
            14 -> {
                val it = target as PreviewImageActivity
                // The view model refreshes first, and then the click is recorded under
                // "manga_avatar" with a null second argument.
                it.viewModelDelegate.value.refresh()

                PreviewImageActivity.trackClick("manga_avatar", null)
            }
            15 -> {
                val activity = target as PartyJalsaZoActivity
                val selectedGift = activity.selectedGift
                // Checks run in a fixed order: no selection, affordable, locked by room points,
                // price at or above the free-card coin limit, then no free cards left. The first
                // check that applies decides the outcome, and at most one toast appears.
                if (selectedGift == null) {
                    showToast(activity.getString(R.string.select_a_background), 0, 7)
                } else {
                    if (activity.canAfford(selectedGift)) {

                        // 可以购买
                        activity.updateBuyState(activity.selectedGift!!, false)
                    } else {
                        // 不能购买
                        val locked = JalsaZoSortAdapter.GiftLockChecker.isLocked(
                            activity.jalsaZoInfo?.room_point ?: 0,
                            activity.selectedGift!!
                        )
                        // The lock test uses the room's points, counted as 0 when `jalsaZoInfo` is
                        // null, so a missing info object is judged as having no points.
                        if (locked) {
                            showToast(activity.getString(R.string.room_point_is_not_enough), 0, 7)
                        } else {
                            // Elvis binds tighter than >=, so this reads (price ?: 0) >=
                            // (free_card_coins ?: 1000) and yields a Boolean. Example: price 1200
                            // with free_card_coins 1000 gives true, so the free card cannot cover
                            // it. A null jalsaZoInfo compares against 1000.
                            val price =
                                activity.selectedGift?.price ?: 0 >= (activity.jalsaZoInfo?.free_card_coins ?: 1000)
                            // 免费卡金币数 不够
                            if (price) {
                                showToast(activity.getString(R.string.free_card_is_not), 0, 7)
                            } else {
                                // 无免费卡
                                if (activity.jalsaZoInfo?.free_card_num ?: 0 < 1) {
                                    // This is reached only when the price is below the free-card
                                    // coin limit. Precedence makes the test `(free_card_num ?: 0)
                                    // < 1`, so a null count shows this toast, while a count of 2
                                    // ends the tap with no action at all.
                                    showToast(activity.getString(R.string.your_free_card_is_not), 0, 7)
                                }
                            }
                        }
                    }
                }
            }
            16 -> {
                // This is an unchecked cast: any no-argument lambda passed as `target` is simply
                // run, so this code can wrap arbitrary callers.
                val context = target as Function0<Unit>
                context.invoke()
            }
            17 -> {
                val context = target as PartyCoverPhotoFragment
                val map = GAEvent("impr")
                map.setPageName("homepage")
                map.setPageElement("unlock_photo_popup")
                map.setCampaign("party")
                map.putString("other_user_id", context.userId)
                map.track()

                // The coin icon is set to a 20 dp square before being wrapped in a span. The built
                // text reads the gift name, then the icon, then the price.
                val coinIconDrawable = context.requireContext().getDrawable(R.mipmap.coin_icon_small)

                coinIconDrawable?.setBounds(0, 0, DensityUtils.dpToPx(20F), DensityUtils.dpToPx(20F))
                val spans = SpanBuilder()
                spans.appendPlain("Sure to send ${context.giftInfo?.gift_name}(")
                spans.appendIcon(CenteredImageSpan(coinIconDrawable!!))
                spans.appendPlain(" ${context.giftInfo?.price}) to unlock this photo")

                // The dialog's context comes from the clicked view rather than the fragment. The
                // confirm dialog is not cancelable, and UnlockClickHandler wraps the fragment to
                // receive its result.
                ConfirmDialogFragment.DialogHelper.showDefaultGravity(
                    view.context,
                    "", spans, context.getString(R.string.cancel), context.getString(R.string.confirm),
                    false, UnlockClickHandler(context))
            }

            18 -> {
                val dialog = target as DailyBenefitsDialog

                dialog.dismissAllowingStateLoss()
            }

            19 -> {
                val it = target as PartyDailyTaskListActivity
                it.switchTab(true)
            }

            20 -> {
                val dialog = target as DailyTaskSignInDialog
                dialog.dismissAllowingStateLoss()
            }

            21 -> {
                val it = target as NotifyFollowView
                // Without a current session the tap does nothing and the view stays. A followed
                // room only dismisses the view. Otherwise `joinParty` runs with "follow_toast" and
                // true when a view model exists, and the view is dismissed either way.
                val session = PartyChatManager.getInstance().session
                if (session != null) {
                    if (session.room.is_followed) {
                        it.dismiss()
                    } else {
                        it.viewModel?.let {
                            it.joinParty(session.room.id, "follow_toast", true)
                        }
                        it.dismiss()
                    }
                }
            }

            22 -> {
                val dialog = target as PartyListActivityDialog

                val map = GAEvent("click")
                map.setPageName("party_list")
                map.setPageElement("pop_up_activity_close")
                // The closed banner is read at `dialog.index`, so `banners` must be non-null and
                // the index in range before this click.
                map.putString("activity_name", dialog.banners!![dialog.index].name)
                map.setCampaign("party")
                map.track()

                dialog.dismissAllowingStateLoss()
            }

            23 -> {
                val dialog = target as EvbeRoModeDialog
                // All mode selections are cleared before the tapped view is marked, so exactly one
                // mode view ends up selected. `roomMode` 3 and the IndexHolder(3) posted on the
                // default EventBus carry the same index.
                dialog.clearModeSelection()
                view.isSelected = true
                dialog.roomMode = 3

                dialog.binding.titleText.text = dialog.getString(R.string.confirm)

                EventBus.getDefault().post(IndexHolder(3))
            }

            24 -> {
                val dialog = target as TimerSelectDialog

                // `selectedTime` must already be set when this runs; an attached listener receives
                // it before the dialog closes.
                dialog.listener?.onDateSelected(dialog.selectedTime!!)
                dialog.dismissAllowingStateLoss()
            }

            25 -> {
                val b = target as UnpayLuckyBagDialog

                val event = GAEvent("click")
                event.setPageName("unpay_lucky_bags")
                event.setPageElement("buy_now")
                event.setCampaign("party")
                event.track()
                // Payment goes ahead only when pinned products exist and the "unpay_lucky_bags"
                // product has `skuDetails`. Otherwise the case is only logged, and the user sees
                // no message.
                if (PaymentManager.pinnedProducts.isEmpty() || PaymentManager.findActivityProduct("unpay_lucky_bags")?.skuDetails == null) {
                    // google play 未配置商品
                    logMessage(
                        "UnpayLuckyBagDialog",
                        "还未获取到语音房小额充值礼包google play 商品配置"
                    )
                } else {
                    // The product is looked up a second time, and the earlier `skuDetails` check
                    // is what lets the `!!` hold; no payment starts if the dialog has lost its
                    // context.
                    val product = PaymentManager.findActivityProduct("unpay_lucky_bags")
                    b.context?.let {
                        PayMethodDialog.Launcher.startPay(
                            it,
                            product!!
                        )
                    }
                }
            }
            26 -> {
                val dialog = target as PartyMemberGroupDialog

                // The FAQ URL is read from ConfigCache on each click and passed as the "url" extra
                // to the "/browser" route, which starts with the dialog's context.
                val fullUrl = ConfigCache.getString("member_group_faq_url", "")

                DeepLinkBuilder.buildUri("/browser").putExtra("url", fullUrl).start(dialog.getContext())
            }
            27 -> {
                val dialog = target as MentionPickerDialog

                // The selection is handed to the listener, if one is set, before the dialog is
                // dismissed.
                dialog.selectionListener?.onSelectionChanged(dialog.selection)
                dialog.dismissAllowingStateLoss()
            }

            28 -> {
                val activity = target as FindMyOneHomeActivity
                activity.finish()
            }

            else -> {
                // This branch handles every code outside 0 to 28, so any such code requires a
                // GiftDialog target.
                val dialog = target as GiftDialog

                val context = dialog.requireContext()

                // The recharge dialog is marked with source "send_gift" before it is shown, and
                // the coins click is tracked under the recharge campaign after the show call.
                val rechargeDialogFragment = RechargeDialogFragment().apply {
                    source = "send_gift"
                }

                showDialogSafely(context, rechargeDialogFragment)

                val gaEvent = GAEvent("click")
                gaEvent.putString("page_name", "gift_list")
                TrackingHelpers.trackWith(gaEvent, "page_element", "coins", "campaign", "recharge")
            }
        }
    }
}
