/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor stores a host
 * object and an integer type, and each click switches on that type, casts the host to the class
 * that case expects and runs that screen's action. Most cases log an analytics click event, then
 * close a dialog, finish an activity, post an EventBus event, start a request or open another
 * screen. The listener keeps no state between clicks; each case reads and writes fields of its
 * host instead. The type must match the host's class, because every `as` cast throws
 * ClassCastException on a mismatch at the first click.
 */
package ofo.ui.click

import kotlinx.coroutines.GlobalScope
import analytics.GAEvent
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import app.category.actions.CategoryFilterFragment
import app.chat.ui.ChatMoreDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.bill.RechargeDialogFragment.CouponSetter
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.chat.ConversationBatchUnreadListActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import app.hilt5.PhotoPreviewDialog as ProfileCardCoverPreviewDialogFragment
import app.hilt5.ProfileCardFragment
import com.sylabex.ofo.business.home.boost.BoostEndDialog
import com.sylabex.ofo.business.home.batch.BatchSendActivity
import com.sylabex.ofo.business.home.boost.BoostEntryView
import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.home.category.LikeYouActivity
import com.sylabex.ofo.business.home.location.SlideLocationPermissionTipDialog
import com.sylabex.ofo.business.home.request.RequestActivity
import com.sylabex.ofo.business.home.superlike.SuperLikeSource
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.steps.StepPetFragment
import com.sylabex.ofo.business.more.AccountActivity
import com.sylabex.ofo.business.more.AccountActivity.LogoutListener
import com.sylabex.party.roomcard.EvbeRoCardView
import com.sylabex.ui.cardstackview.CardStackLayoutManager
import app.base.third.AppCropFileEngine
import app.base.third.ConfirmDialogFragment
import app.base.third.PicTypeDialog
import app.config3.ConfigCache
import app.config3.ConfigCache as RemoteConfig
import app.hilt7.MyCouponFragment
import databinding.FragmentCategoryFilterBinding as CardStackBinding2
import app.ui.DialogUtils
import im.model.IdFlag
import im.model.RongUserInfoFlag
import feedback.clickFeedback
import friendrequest.VisitorFragment
import app.home.HomeFragment
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import app.util3.JsonUtils
import app.network.launchInScope
import app.profile.EditNameDialog
import app.profile.ModifyPhotoDialogFragment
import quickmatch.QuickMatchNotificationDialog
import app.inject.DailyRecommendDialog
import app.login.register.DeletePictureConfirmDialog
import app.login.register.MaleFemaleGenderFragment
import app.login.register.UploadPictureFragment
import app.fragment2.BuyRewindDialog
import app.hilt4.SettingsFragment
import app.superlike.BuySuperLikeDialogCoroutine
import app.superlike.ProductsLoadedHandler
import app.superlike.ShowErrorToast
import app.superlike.SuperLikeConfirmDialog
import cardstack.SwipeAnimationSetting
import cardstack.SwipeDirection
import app.ui2.showFragment
import app.ui2.showToast
import unnamed.EventFactory
import app.dialog.home.RealPersonAuthDialog
import com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity

/**
 * Shared click listener for many screens: [type] selects the handler and [obj] is the screen it acts on.
 */
class MultiClickListener(val obj: Any, val type: Int) : View.OnClickListener {
    /**
     * Only type decides the action; the clicked view v matters only where a case plays click
     * feedback on it, animates it or compares it with binding views, as type 23 does.
     */
    override fun onClick(v: View) {
        when (type) {
            2 -> {
                // Type 2 opens the coupon picker over the recharge dialog. It passes the coupon
                // now held in the view model's LiveData under key "id" (null if none is set) and a
                // CouponSetter bound to this recharge dialog for the selection.
                val rechargeDialogFragment = obj as RechargeDialogFragment
                val context = rechargeDialogFragment.context
                MyCouponFragment().apply {
                    arguments = androidx.core.os.bundleOf("id" to rechargeDialogFragment.viewModel.couponLiveData.value)
                    onCouponSelected = CouponSetter(rechargeDialogFragment)
                }.let { DialogUtils.show(context, it) }
            }
            3 -> {
                val chatMoreDialog = obj as ChatMoreDialog
                GAEvent("click").apply {
                    putString("page_name", "im")
                    putString("page_element", "menu_pet")
                    putString("campaign", "im")
                }.track2()
                // petUser is asserted with !!, so this menu entry throws NullPointerException if
                // the dialog has no pet user when it is clicked.
                val user = chatMoreDialog.petUser!!
                // Posts the pet as IM user info with the flag true. An avatar that starts with
                // "http" is used unchanged. Any other avatar is joined to the base URL from the
                // system property ofo.base_url (or its built-in default) and the image path, so
                // avatar "a.jpg" becomes that base followed by "api/sns/v1/app/simage/a.jpg".
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    RongUserInfoFlag(
                        io.rong.imlib.model.UserInfo(
                            user.gened_id,
                            user.nickname,
                            Uri.parse(
                                if (user.avatar.startsWith("http")) user.avatar else System.getProperty("ofo.base_url", "https://prod.app.example/") + "api/sns/v1/app/simage/" + user.avatar
                            )
                        ).apply {
                            // extra is filled from JsonUtils.toJson2 of this UserInfo inside
                            // apply, so it is computed after the id, name and portrait have been
                            // passed to the constructor.
                            extra = JsonUtils.toJson2(this)
                        }, true
                    )
                )
                // dismissAllowingStateLoss does not throw if the host has already saved its
                // instance state, which is why every dialog case below closes this way.
                chatMoreDialog.dismissAllowingStateLoss()
            }
            4 -> {
                val conversationBatchUnreadListActivity =
                    obj as ConversationBatchUnreadListActivity
                // Type 4 logs the exit from the batch unread list and then finishes that activity.
                GAEvent("click").apply {
                    pageName = "batch_resolve_unread"
                    pageElement = "exit"
                    campaign = "im"
                }.track2()
                conversationBatchUnreadListActivity.finish()
            }
            // The pet sheet's Next: sends the picked pet picture and the typed name.
            5 -> {
                val editPetFragment = obj as app.chat.ui.EditPetFragment
                // The whole action runs only while isReady is false; when it is true the click
                // does nothing, not even the tracking call.
                if (!editPetFragment.isReady) {
                    editPetFragment.trackClick("confirm")
                    v.clickFeedback()
                    editPetFragment.showLoading()
                    val viewBinding = editPetFragment.binding
                    // The keyboard is hidden before the typed name is read and the request starts.
                    com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(viewBinding.input)
                    val viewModel = editPetFragment.viewModel
                    // The request goes through the view model's launchRequest, with
                    // EnsurePetCoroutine built from the stored avatarUrl and the current text of
                    // the input, and PetInfoHandler on the same view model for the result.
                    viewModel.launchRequest(
                        app.viewmodel.EnsurePetCoroutine(
                            viewModel,
                            editPetFragment.avatarUrl,
                            viewBinding.input.text.toString(),
                            null
                        ),
                        app.viewmodel.PetInfoHandler(viewModel),
                        null
                    )
                }
            }
            6 -> {
                // Type 6 delegates entirely to the conversation screen's openUserDetail.
                val ofoConversationActivity = obj as OfoConversationActivity
                ofoConversationActivity.openUserDetail()
            }
            7 -> {
                val profileCardFragment = obj as ProfileCardFragment
                // The click closes the enclosing cover preview dialog only when this profile card
                // is hosted inside one; under any other parent it has no effect.
                if (profileCardFragment.parentFragment is ProfileCardCoverPreviewDialogFragment) {
                    val coverPreviewDialog =
                        profileCardFragment.parentFragment as ProfileCardCoverPreviewDialogFragment
                    coverPreviewDialog.dismissAllowingStateLoss()
                }
            }
            8 -> {
                val quickMatchNotificationDialog =
                    obj as QuickMatchNotificationDialog
                // The source is written to the conversation activity's static field before
                // routing, so it is already set when the conversation below opens.
                OfoConversationActivity.pendingSource = "quick_match_card"
                // If there is no top activity, nothing is routed, but pendingSource stays set.
                com.blankj.utilcode.util.ActivityUtils.getTopActivity()?.let { activity ->
                    val conversationType = if (!quickMatchNotificationDialog.quickMatch!!.group_id.isNullOrEmpty()) {
                        Conversation.ConversationType.GROUP
                    } else {
                        Conversation.ConversationType.PRIVATE
                    }
                    val targetId = if (!quickMatchNotificationDialog.quickMatch!!.group_id.isNullOrEmpty()) {
                        quickMatchNotificationDialog.quickMatch!!.group_id
                    } else {
                        quickMatchNotificationDialog.quickMatch!!.gened_id
                    }
                    RouteUtils.routeToConversationActivity(
                        activity,
                        conversationType,
                        targetId,
                        Bundle.EMPTY
                    )
                }
            }
            9 -> {
                val picTypeDialog = obj as PicTypeDialog
                // The chosen type is logged before the camera opens, even if the dialog turns out
                // to be detached.
                PicTypeDialog.logChooseType("take_photo")
                // The camera opens only while the dialog is attached to an activity. It captures
                // images with a crop engine whose aspect ratio is the dialog's width by height,
                // and PhotoResultListener receives the result.
                picTypeDialog.activity?.let { _ ->
                    PictureSelector.create(picTypeDialog).openCamera(SelectMimeType.ofImage())
                        .apply {
                            setCropEngine(AppCropFileEngine().apply {
                                aspectRatioWidth = picTypeDialog.width
                                aspectRatioHeight = picTypeDialog.height
                            })
                        }.forResult(PicTypeDialog.PhotoResultListener(picTypeDialog))
                }
            }
            10 -> {
                val homeFragment = obj as HomeFragment
                val cardStackView = homeFragment.binding.cardStackView
                v.clickFeedback()
                // The swipe animation is set on the layout manager before swipeNext, so this
                // programmatic swipe runs left for 200 ms with an accelerating curve instead of
                // whatever setting was there before.
                val animation = SwipeAnimationSetting(
                    SwipeDirection.Left,
                    200,
                    AccelerateInterpolator()
                )
                (cardStackView.layoutManager as CardStackLayoutManager).settings.animationSetting = animation
                homeFragment.leftSlideTag = "click"
                // lastSwipeReason is recorded only when the current card is an EvbeRoCardView;
                // leftSlideTag is set for every click.
                if (homeFragment.currentCardView is EvbeRoCardView) {
                    homeFragment.lastSwipeReason = "click_left"
                }
                cardStackView.swipeNext()
            }
            12 -> {
                val batchSendActivity = obj as BatchSendActivity
                GAEvent("click").apply {
                    pageElement = "finish_batch_send"
                    pageName = "home"
                    campaign = "batch_send_request"
                }.track2()
                // BatchSendFinishedEvent is posted before the activity finishes, so subscribers
                // learn that the batch send has ended.
                org.greenrobot.eventbus.EventBus.getDefault().post(events.BatchSendFinishedEvent())
                batchSendActivity.finish()
            }
            13 -> {
                val boostEndDialog = obj as BoostEndDialog
                // If a boost is active or any boost remains, the dialog stays open. While a boost
                // is enabled a toast says so; otherwise a new boost starts from the host activity
                // with source "boost_again". With neither condition met, "ok" is logged and the
                // dialog is closed.
                if (BoostHelper.isBoostActive() || BoostHelper.getRemainingBoostTimes() > 0) {
                    BoostEndDialog.trackClick("boost_again")
                    if (BoostHelper.isBoostEnabled()) {
                        showToast("You are using boost now!")
                    } else {
                        boostEndDialog.activity?.let {
                            BoostEntryView.boostNow(
                                it,
                                "boost_again",
                                true
                            )
                        }
                    }
                } else {
                    BoostEndDialog.trackClick("ok")
                    boostEndDialog.dismissAllowingStateLoss()
                }
            }
            14 -> {
                val categoryFilterFragment = obj as CategoryFilterFragment
                val cardStackView =
                    (categoryFilterFragment.binding as CardStackBinding2).cardStackView
                v.clickFeedback()
                // Rewind applies only after at least one card has been swiped, meaning the top
                // position is above 0.
                if (cardStackView.getTopPosition() > 0) {
                    // Unless remote config marks withdraw_free, a user with no remaining withdraw
                    // times gets the purchase dialog on the current activity, and onClick returns
                    // without rewinding.
                    if (!ConfigCache.getBoolean("withdraw_free", false) && LoginModel.currentUser.remaining_withdraw_times <= 0) {
                        ActivityHolder.getCurrentBaseActivity()?.let { activity ->
                            val dialog = BuyRewindDialog()
                            BuyRewindDialog.pageName = "home"
                            showFragment(activity, dialog)
                        }
                        return
                    }
                    // Walk back from the top card to the nearest user card, counting the cards to rewind
                    var backIndex = 0
                    var userInfo: UserInfo? = null
                    val topPosition = cardStackView.getTopPosition()
                    // Every card walked counts, user or not, so backIndex is how far swipeBy must
                    // go back. For example, top position 5 with items 4 and 3 not UserInfo and
                    // item 2 a UserInfo gives backIndex 3. If no earlier item is a UserInfo,
                    // backIndex equals the top position.
                    for (i in topPosition - 1 downTo 0) {
                        backIndex++
                        val item = categoryFilterFragment.adapter.data[i]
                        if (item is UserInfo) {
                            userInfo = item
                            break
                        }
                    }
                    // Only when a user card was found does this request the rewind for that user,
                    // remember its id, and grey out and disable the third icon.
                    userInfo?.let { user ->
                        categoryFilterFragment.filterViewModel
                            .rewind(user)
                        categoryFilterFragment.lastEventUserId = user.user_id
                        (categoryFilterFragment.binding as CardStackBinding2).thirdIcon
                            .setColorFilter(Color.parseColor("#6E6F71"))
                        (categoryFilterFragment.binding as CardStackBinding2).thirdIcon
                            .isEnabled = false
                    }
                    // swipeBy moves back backIndex cards, whether or not a user card was found.
                    cardStackView.swipeBy(backIndex)
                }
            }
            15 -> {
                val likeYouActivity = obj as LikeYouActivity
                // Type 15 just finishes the screen.
                likeYouActivity.finish()
            }
            // The real-person prompt's verify: opens the photo verification and closes the prompt.
            16 -> {
                val dialog = obj as RealPersonAuthDialog
                GAEvent("click").apply {
                    pageName = "home"
                    pageElement = "verification_guide_verify"
                    campaign = "social"
                }.track2()
                // Verification starts from the current base activity with source "swipe_page"
                // before the prompt is closed.
                AuthenticationActivityActivity.Launcher.start(
                    ActivityHolder.getCurrentBaseActivity(),
                    "swipe_page"
                )
                dialog.dismissAllowingStateLoss()
            }
            17 -> {
                val slideLocationPermissionTipDialog =
                    obj as SlideLocationPermissionTipDialog
                // The cancel is logged before dismissing, while the dialog is still attached.
                slideLocationPermissionTipDialog.trackClick("cancel")
                slideLocationPermissionTipDialog.dismissAllowingStateLoss()
            }
            18 -> {
                val requestActivity = obj as RequestActivity
                // Type 18 plays click feedback and then runs the activity's own back handling.
                v.clickFeedback()
                requestActivity.onBackPressed()
            }
            19 -> {
                val visitorFragment = obj as VisitorFragment
                // The activity finishes only while the fragment is attached; otherwise the click
                // does nothing.
                visitorFragment.activity?.finish()
            }
            20 -> {
                val superLikeConfirmDialog = obj as SuperLikeConfirmDialog
                // There are three paths. With no super likes left, products are loaded for
                // purchase. When the dialog came from PROFILE_SEND_POPUP, an IdFlag is posted and
                // the dialog closes. Otherwise the super like is sent.
                if (LoginModel.currentUser.superlike_remaining_times <= 0) {
                    // The purchase path needs an attached activity; without one onClick returns.
                    val context = superLikeConfirmDialog.activity ?: return
                    // GlobalScope ties this coroutine to no screen's lifecycle.
                    // ProductsLoadedHandler gets the activity and the target user's avatar, or an
                    // empty string when it is absent.
                    launchInScope(GlobalScope, BuySuperLikeDialogCoroutine(1, null), ProductsLoadedHandler(context, superLikeConfirmDialog.userInfo?.avatar ?: ""), ShowErrorToast)
                } else if (superLikeConfirmDialog.source == SuperLikeSource.PROFILE_SEND_POPUP) {
                    // The IdFlag carries the user id ("" if unknown) and the inverse of ivRemind's
                    // selected state, so an unselected remind sends true.
                    org.greenrobot.eventbus.EventBus.getDefault().post(IdFlag(superLikeConfirmDialog.userInfo?.user_id ?: "", !superLikeConfirmDialog.binding.ivRemind.isSelected))
                    superLikeConfirmDialog.dismissAllowingStateLoss()
                } else {
                    // loading is set to true before sending; userInfo is asserted non-null, so a
                    // missing user throws here.
                    superLikeConfirmDialog.showLoading()
                    superLikeConfirmDialog.loading = true
                    superLikeConfirmDialog.homeModel
                        .sendSuperLike(superLikeConfirmDialog.userInfo!!, superLikeConfirmDialog.superLikeTimes, superLikeConfirmDialog.type, superLikeConfirmDialog.source, false)
                }
            }
            21 -> {
                val dailyRecommendDialog = obj as DailyRecommendDialog
                // Type 21 only closes the daily recommendation dialog.
                dailyRecommendDialog.dismissAllowingStateLoss()
            }
            22 -> {
                val deletePictureConfirmDialog = obj as DeletePictureConfirmDialog
                // The listener's cancel runs first, if a listener is set, and the dialog is closed
                // afterwards.
                deletePictureConfirmDialog.listener?.cancel()
                deletePictureConfirmDialog.dismissAllowingStateLoss()
            }
            23 -> {
                val maleFemaleFragment = obj as MaleFemaleGenderFragment
                val binding = maleFemaleFragment.binding
                // Selection follows the clicked view: the male image and label are selected only
                // when v is ivMale, and the female pair only when v is ivFemale. A click from any
                // other view clears all four.
                binding.ivMale.isSelected = v == binding.ivMale
                binding.ivFemale.isSelected = v == binding.ivFemale
                binding.tvMale.isSelected = v == binding.ivMale
                binding.tvFemale.isSelected = v == binding.ivFemale
                // The clicked view pulses: it scales to 1.05 over 125 ms, then back to 1.0 over
                // 200 ms, with X and Y together. The shrink pair starts after scaleUpX ends, about
                // 325 ms in all.
                val scaleUpX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 1.05f)
                val scaleUpY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 1.05f)
                val scaleDownX = ObjectAnimator.ofFloat(v, "scaleX", 1.05f, 1.0f)
                val scaleDownY = ObjectAnimator.ofFloat(v, "scaleY", 1.05f, 1.0f)
                scaleUpX.duration = 125L
                scaleUpY.duration = 125L
                scaleDownX.duration = 200L
                scaleDownY.duration = 200L
                AnimatorSet().run {
                    play(scaleUpX).with(scaleUpY)
                    play(scaleDownX).with(scaleDownY).after(scaleUpX)
                    start()
                }
                // Next is enabled on any click here, whichever view was clicked.
                binding.next.isEnabled = true
                val event = GAEvent("click").apply {
                    putString("page_name", "gender")
                }
                // The gender choice is logged with page "gender", element "choose_gender" and
                // campaign "register".
                androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", "choose_gender", "campaign", "register")
            }
            24 -> {
                val stepPetFragment = obj as StepPetFragment
                // Type 24 only logs the click on the pet nickname field.
                stepPetFragment.trackElementClick("pet_nickname")
            }
            25 -> {
                val uploadPictureFragment = obj as UploadPictureFragment
                // isDirty blocks repeat clicks: the first click sets it, and later clicks return
                // at once. This listener never clears it.
                if (uploadPictureFragment.isDirty) return
                uploadPictureFragment.isDirty = true
                EventFactory.create("click", "page_name", "view_picture", "page_element", "next").apply {
                    putString("campaign", "register")
                }.track2()
                v.clickFeedback()
                // The keyboard is hidden through the fragment's activity, so the fragment must be
                // attached or requireActivity throws.
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(uploadPictureFragment.requireActivity())
                val photos = arrayListOf<String>()
                // The non-empty file ids of the pictures are collected in order, and pictures
                // without one are skipped. For example, ids "a", null and "" give ["a"].
                uploadPictureFragment.pictures.forEach { bean ->
                    bean.filedId?.let {
                        if (it.isNotEmpty()) {
                            photos.add(it)
                        }
                    }
                }
                // The collected ids are uploaded under the key "photos", possibly as an empty
                // list.
                uploadPictureFragment.viewModel.uploadPhotos(
                    mapOf("photos" to photos),
                    true,
                    "register"
                )
            }
            26 -> {
                val accountActivity = obj as AccountActivity
                // The logout click is logged, then an impression of the confirm page, then the
                // confirm dialog is shown.
                GAEvent("click").apply {
                    putString("page_name", "settings")
                    putString("page_element", "log_out")
                    putString("campaign", "common")
                }.track2()
                EventFactory.create("impr", "page_name", "confirm_page", "page_element", "log_out").apply {
                    putString("campaign", "common")
                }.track2()
                // This case does not log out itself; it only shows the confirm dialog with cancel
                // and confirm labels and hands the result to a new LogoutListener.
                ConfirmDialogFragment.DialogHelper.showDefaultDialog(
                    accountActivity, accountActivity.getString(R.string.are_you_sure_to_logout), "", accountActivity.getString(
                        R.string.cancel
                    ), accountActivity.getString(R.string.confirm), true, LogoutListener())
            }
            27 -> {
                val settingsFragment = obj as SettingsFragment
                // The guideline URL comes from remote config, keyed by build. An app_source
                // resource of "in" uses the first key, OfoApp.isKnok() the second with an empty
                // default, and any other build the third. Each default applies when config holds
                // no value.
                val url = if (OfoApp.getApp().getString(R.string.app_source) == "in") {
                    RemoteConfig.getString(
                        "deer_community_guideline_url",
                        "https://h5.app.example/agreements/deer/community_guidelines.html?needTitle=1&#34;"
                    )
                } else if (OfoApp.isKnok()) {
                    RemoteConfig.getString("knok_community_guideline_url", "")
                } else {
                    RemoteConfig.getString(
                        "ofo_community_guideline_url",
                        "https://h5.app.example/agreements/community_guidelines.html?needTitle=1&#34;"
                    )
                }
                // The chosen URL opens in the shared web activity using the fragment's context.
                BasicWebActivity.launch(settingsFragment.context, url)
            }
            28 -> {
                val editNameDialog = obj as EditNameDialog
                v.clickFeedback()
                editNameDialog.showLoading()
                val viewBinding = editNameDialog.binding
                // The keyboard is hidden first, then the typed name is sent under the key
                // "nickname" through the view model's uploadPhotos, and the confirm click is
                // logged afterwards.
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(viewBinding.inputField)
                editNameDialog.viewModel.uploadPhotos(
                    androidx.room.ViewTextHelpers.mapWith("nickname", viewBinding.inputField.text.toString())
                )
                EventFactory.create("click", "page_name", "personal", "page_element", "confirm").apply {
                    putString("campaign", "common")
                }.track2()
            }
            else -> {
            // Any other type, including 11 and any value not listed, treats the host as
            // ModifyPhotoDialogFragment. It dismisses first and then calls onChangeClick on the
            // listener, if one is set.
            val modifyPhotoDialogFragment = obj as ModifyPhotoDialogFragment
            modifyPhotoDialogFragment.dismissAllowingStateLoss()
            modifyPhotoDialogFragment.listener?.onChangeClick()
            }
        }
    }
}
