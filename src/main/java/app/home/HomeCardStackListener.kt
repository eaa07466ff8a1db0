/*
 * Turns the card stack's appear, drag, reset, disappear and swipe callbacks into button styling,
 * analytics events, ad triggers, guide popups and like or dislike calls on the fragment's view
 * model. onCardAppeared stores the shown position, and onCardSwiped reads that stored position to
 * find the swiped item, so the appear callback for a card must come before its swipe. Each swipe
 * also updates shared state: the sort helper's rolling windows, the swipe ad helper's counters and
 * one-shot fragment flags such as accostSent and superLikeSent. Rewinds go through
 * scrollToPreviousCard, which the posted runnables call.
 */
package app.home

import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import adtiming.AdTiming
import ads.InterstitialAdManager
import app.ad.AppUnit as NativeAdConfig
import app.ads.NativeAdPreloader
import app.ui.listeners.RollingAnimatorListener
import analytics.GAEvent
import app.profile.rerank.ProfileDialogManager
import app.profile.rerank.RecallSwipeCallback
import cardstack.CardStackListener
import cardstack.SwipeDirection
import app.login.ClickDispatcher
import com.valdator.app.ad.ui.CommonRewardActivity
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import ui.request.CardStackAdapter
import com.sylabex.ofo.business.home.authentication.AuthenticationTipDialog
import com.sylabex.ofo.business.home.batch.BatchSendActivity
import com.sylabex.ofo.business.home.entity.HomeAdItem
import com.sylabex.ofo.business.home.entity.HomeBoostItem
import com.sylabex.ofo.business.home.location.SlideLocationPermissionTipDialog
import com.sylabex.ofo.business.home.view.CardGuideView
import com.sylabex.ofo.business.home.view.OfoCardItemRootView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.roomcard.EvbeRoCardView
import com.sylabex.ui.cardstackview.CardStackView
import common.CommonUtils
import app.ui.DialogUtils
import common.ViewUtils
import app.config3.AsrConfig as Config2
import app.config3.ConfigCache
import databinding.CardItemBinding
import app.clicks.RewardedDialog
import app.base.ext.ScreenUtils as DensityUtils
import app.base.ext.ScreenUtils as DisplayUtils
import org.greenrobot.eventbus.EventBus as EventDispatcher
import events.PlaceholderEvent
import im.model.UserInfoPage
import im.model.UserInfoUrl
import app.config.checkIconFlag
import app.config.entryRoomFlag
import app.config.flashIconFlag
import app.bio.ChatTipDialog
import app.bio.EditBioDialog
import app.bio.LookingForDialog
import app.bio.ChatTipDialog as PhotoTipDialog
import io.rong.imlib.RongIMClient
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.network.launchInScope
import org.libpag.PAGFile
import org.libpag.PAGView
import app.evbero.cardvoice.MuteIconAnimationListener
import partycard.EvbeRoAudioTask
import app.evbero.cardvoice.EvbeRoCardHelper
import app.evbero.cardvoice.EvbeRoCardUpdater
import app.evbero.cardvoice.EvbeRoLoader
import app.route.DeepLinkBuilder
import app.route.navigate
import app.route.withParam
import app.superlike.SuperLikeGuideDialog
import app.util3.LogHelper as Logger
import app.util3.MmkvStore
import app.dispatch5.DispatchRunnable
import app.ui.LiteEyeUtils
import utils.MainHandler
import app.core2.TimeUtils

/**
 * Keeps the fragment and stack view for its whole life; callbacks read item data through
 * homeFragment.getAdapter().data, indexed by card position.
 */
class HomeCardStackListener : CardStackListener {
    /**
     * Position of the card last reported by onCardAppeared; onCardSwiped treats it as the swiped
     * card and scrollToPreviousCard rewinds from it.
     */
    private var currentPosition = 0
    val homeFragment: HomeFragment
    private val cardStackView: CardStackView

    /**
     * Read from config once, on first use; when true, the card's own overlay icons appear during
     * drags and are hidden again on reset.
     */
    private val flashEnabled by lazy { Config2.getBoolean("home_flash", false) }
    /**
     * Both drawables load lazily because requireContext only works while the fragment is attached,
     * and their first use is the first drag.
     */
    private val checkDrawable by lazy { ContextCompat.getDrawable(homeFragment.requireContext(), R.drawable.ofo_action_check_selected_new) }
    private val deleteDrawable by lazy { ContextCompat.getDrawable(homeFragment.requireContext(), R.drawable.ofo_action_delete_selected_new) }
    /**
     * Action buttons hidden while an ad or boost card shows, keyed by that card's position; the
     * map is cleared before each store, so it holds at most one entry, and onCardDisappeared for
     * the same position restores them.
     */
    private val viewVisibilityMap = HashMap<Int, ArrayList<View>>()

    constructor(homeFragment: HomeFragment, cardStackView: CardStackView) {
        this.homeFragment = homeFragment
        this.cardStackView = cardStackView
    }

    /**
     * Null when the fragment's current card view is not an OfoCardItemRootView, so every caller
     * uses safe calls.
     */
    fun getCurrentCardBinding(): CardItemBinding? {
        return (homeFragment.currentCardView as? OfoCardItemRootView)?.binding
    }

    /**
     * Undoes everything onCardDragging changes: both buttons get their default backgrounds, no
     * tint, full alpha and scale 1. In flash mode the card's overlay icons are also hidden.
     */
    private fun resetActionButtons() {
        with(homeFragment.getBinding2()) {
            checkButton.setBackgroundResource(R.drawable.card_action_check)
            checkIcon.imageTintList = null
            checkButton.background.setTintList(null)
            checkButton.alpha = 1f
            checkButton.scaleX = 1f
            checkButton.scaleY = 1f
            checkIcon.scaleX = 1f
            checkIcon.scaleY = 1f
            deleteIcon.imageTintList = null
            deleteButton.background.setTintList(null)
            deleteButton.alpha = 1f
            deleteButton.scaleY = 1f
            deleteButton.scaleX = 1f
            deleteIcon.scaleY = 1f
            deleteIcon.scaleX = 1f
            deleteButton.setBackgroundResource(R.drawable.card_action_delete)
        }
        if (flashEnabled) {
            getCurrentCardBinding()?.checkIcon?.visibility = View.GONE
            getCurrentCardBinding()?.deleteIcon?.visibility = View.GONE
            getCurrentCardBinding()?.accostView?.visibility = View.GONE
        }
    }

    /**
     * Runs each time a card becomes the top card. Besides analytics, it rearms the no-swipe timer,
     * restyles the action buttons for the item type, may request more cards and, for user cards,
     * schedules the accost guide.
     */
    override fun onCardAppeared(position: Int, view: View) {
        val cardDataSortHelper = homeFragment.getCardDataSortHelper()
        // A no-swipe timer that fired since the last appear is reported once for this position and
        // its flag cleared; no new timer is armed in that branch.
        if (cardDataSortHelper.longNoSwipeTriggered) {
            cardDataSortHelper.longNoSwipeTriggered = false
            cardDataSortHelper.onCardSwiped(position, "case_long_no_swipe")
        } else if ((cardDataSortHelper.config?.case_long_no_swipe?.time ?: 0) > 0) {
            // Otherwise each appear cancels the previous timer and arms a new one, so it only
            // fires when no new card shows for the whole interval; a time of 8 gives a delay of
            // 8000 ms.
            cardDataSortHelper.longNoSwipeTask?.let { MainHandler.removeCallbacks(it) }
            val longNoSwipeTask = com.applovin.mediation.nativeAds.adPlacer.LongNoSwipeTask(cardDataSortHelper, position, 4)
            cardDataSortHelper.longNoSwipeTask = longNoSwipeTask
            val time = cardDataSortHelper.config?.case_long_no_swipe?.time ?: 0
            MainHandler.postDelayed((time * 1000).toLong(), longNoSwipeTask)
        } else {
            // A missing or zero time disarms any pending timer.
            cardDataSortHelper.longNoSwipeTask?.let { MainHandler.removeCallbacks(it) }
            cardDataSortHelper.longNoSwipeTask = null
        }
        // The fragment keeps its own copy of the position and view; getCurrentCardBinding reads
        // this view.
        homeFragment.currentPosition = position
        homeFragment.currentCardView = view
        // The backup button is hidden on the first card, on ad cards and right after a room card.
        // The position == 0 test comes first, so data[position - 1] is never read at index -1.
        if (position == 0 || homeFragment.getAdapter().data[position] is HomeAdItem || homeFragment.getAdapter().data[position - 1] is EvbeRo) {
            homeFragment.updateBackupButton(false)
        }
        // Room cards: a locked room posts a delayed task after 300 ms instead of loading, and an
        // open room is loaded through checkout; the fragment's action views are hidden either way.
        if (homeFragment.getAdapter().data[position] is EvbeRo) {
            val currentCardView = homeFragment.currentCardView
            if (currentCardView is EvbeRoCardView) {
                val roomData = homeFragment.getAdapter().data[position] as EvbeRo
                if (roomData.is_locked) {
                    MainHandler.postDelayed(300L, com.appsflyer.internal.DeferredAppTask(9))
                } else {
                    checkout(currentCardView, roomData)
                }
            }
            HomeFragment.hideActionViews(homeFragment)
            with(homeFragment.getBinding2()) {
                checkIcon.setImageResource(if (entryRoomFlag) R.drawable.card_action_join_party else R.mipmap.ofo_home_check)
            }
        } else {
            with(homeFragment.getBinding2()) {
                checkIcon.setImageResource(if (checkIconFlag) R.drawable.card_action_add_icon else R.mipmap.ofo_home_check)
            }
        }
        // Ad and boost cards log an impression, then hide whichever of the five batch, accost and
        // super-like buttons are visible and remember them, so onCardDisappeared brings back
        // exactly those.
        if (homeFragment.getAdapter().data[position] is HomeAdItem || homeFragment.getAdapter().data[position] is HomeBoostItem) {
            if (homeFragment.getAdapter().data[position] is HomeAdItem) {
                // Only ad cards also log a show_success event with the native ad unit and the card
                // index.
                GAEvent("show_success").also {
                    it.putString("ad_category", "native_ad")
                    it.putString("ad_scene", "swipe_card_page")
                    it.putString("ad_unit", NativeAdConfig.getUnitId())
                    it.putString("idx", position.toString())
                }.track2()
            }
            GAEvent("impr").also {
                it.setPageName("home")
                it.setPageElement(if (homeFragment.getAdapter().data[position] is HomeAdItem) "ad_picture" else "guide_boost_card")
                it.setCampaign("social")
            }.track2()
            val visibleViews = ArrayList<View>()
            listOf(
                homeFragment.getBinding2().batchLike1,
                homeFragment.getBinding2().batchLike2,
                homeFragment.getBinding2().accost1,
                homeFragment.getBinding2().accost2,
                homeFragment.getBinding2().superLike
            ).forEach {
                if (ViewUtils.isVisible(it)) {
                    visibleViews.add(it)
                    it.visibility = View.GONE
                }
            }
            viewVisibilityMap.clear()
            viewVisibilityMap[position] = visibleViews
        }
        // Kept in this listener for onCardSwiped, which gets no position argument.
        this.currentPosition = position
        // Each registered listener is told the card has settled at this position.
        homeFragment.rewardShownListeners.forEach { it.onViewSettled(position, view) }
        val appearedLog = StringBuilder()
        val appearedPart = "onCardAppeared:" + this.currentPosition
        if (!TextUtils.isEmpty(appearedPart)) {
            appearedLog.append(appearedPart)
        }
        if (!TextUtils.isEmpty("HomeFragment") && !TextUtils.isEmpty(appearedLog.toString())) {
            Logger.print(Log.VERBOSE, "HomeFragment", appearedLog.toString())
        }

        // Clears drag styling left over from the previous card.
        resetActionButtons()

        val data = homeFragment.getAdapter().data[position]
        // With 30 items, positions 21 and above call loadCards(true).
        if (position > homeFragment.getAdapter().itemCount - 10) {
            homeFragment.loadCards(true)
        }
        // Everything below applies only to user cards.
        if (data !is UserInfo) return
        // The card marked by the swipe ad helper shows the fragment's ad views; onCardSwiped hides
        // them again on every swipe that gets that far.
        if (data == homeFragment.getSwipeAdHelper().user) {
            homeFragment.setAdViewsVisible(true)
        }
        // card_type 1 cards get no action buttons and log only a lack_photo or lack_face_photo
        // impression, then return before the accost logic.
        if (data.card_type == 1) {
            HomeFragment.hideActionViews(homeFragment)
            GAEvent("impr").also {
                it.putString("page_name", "home")
                it.putString("page_element", if (data.picturesAbnormal?.is_no_face == true) "lack_face_photo" else "lack_photo")
                it.putString("campaign", "social")
            }.track2()
            return
        }
        homeFragment.updateActionButtons()
        // The accost button goes to whichever slot config names direct_messages_new, checking slot
        // 1 first. Otherwise both slots are hidden, the bubble is dismissed and the animator view
        // gets the normal background.
        if (homeFragment.isDirectMessageEntryEnabled() && data.is_accost_version) {
            if (Config2.getString("home_button_1", "") == "direct_messages_new") {
                with(homeFragment.getBinding2().accost1) {
                    visibility = View.VISIBLE
                    ViewUtils.loadGifResource(homeFragment.getBinding2().accost1, R.mipmap.home_accost_icon, 0)
                }
            } else if (Config2.getString("home_button_2", "") == "direct_messages_new") {
                with(homeFragment.getBinding2().accost2) {
                    visibility = View.VISIBLE
                    ViewUtils.loadGifResource(homeFragment.getBinding2().accost2, R.mipmap.home_accost_icon, 0)
                }
            }
        } else {
            homeFragment.getBinding2().accost1.visibility = View.GONE
            homeFragment.getBinding2().accost2.visibility = View.GONE
            homeFragment.bubbleView?.dismiss()
            homeFragment.animatorView?.setBackgroundResource(R.drawable.card_action_normal)
        }
        // The photo on the card's current pager page is posted with the user, and a missing pager
        // counts as page 0. An out-of-range index or failed cast throws, which skips the post and
        // leaves finalPhoto empty.
        var finalPhoto: String? = ""
        try {
            finalPhoto = data.photos[HomeFragment.findPager(view)?.currentItem ?: 0] as String?
            EventDispatcher.getDefault().post(UserInfoPage(data, finalPhoto))
        } catch (e: Exception) {
        }
        // The condition is multiplied by 3600, so with the default 24 a user counts as new while
        // now minus create_time is under 86400.
        val autoNewComer = ConfigCache.getBoolean("is_show_new_comer", false)
        val autoNewComerCondition = ConfigCache.getInt("new_comer_condition", 24)
        // For the new_status flag, a non-empty added_me also blocks the new-user state.
        val showNewRegister = TextUtils.isEmpty(data.added_me) && autoNewComer &&
                (TimeUtils.now() - data.create_time) < (autoNewComerCondition * 3600)
        // The label is picked in order: super like, added_me text, recall reason, new-here text
        // when the user is new, else empty. A user with both a recall reason and new status gets
        // the recall reason.
        val showNewRegister2 = if (data.superlike?.is_superlike == true) {
            OfoApp.appContext.getString(R.string.superlike)
        } else if ((data.added_me ?: "").isNotEmpty()) {
            data.added_me
        } else if ((data.recall_reason?.reason ?: "").isNotEmpty()) {
            data.recall_reason?.reason
        } else if (autoNewComer && (TimeUtils.now() - data.create_time) < (autoNewComerCondition * 3600)) {
            OfoApp.appContext.getString(R.string.new_here)
        } else ""
        GAEvent("impr").also {
            it.putString("page_name", "home")
            it.putString("page_element", "picture")
            it.putString("other_user_id", data.user_id)
            it.putString("online_status", data.online_status)
            it.putBoolean("new_status", showNewRegister)
            it.putBoolean("add_me", !TextUtils.isEmpty(data.added_me))
            it.putString("distance", data.trackDistanceNew)
            // A real distance is one above zero; null or <= 0 logs false.
            it.putBoolean("is_real_distance", data.distance != null && !(data.distance!! <= 0f))
            it.putBoolean("superlike", data.superlike?.is_superlike ?: false)
            it.putBoolean("enable_superlike", ViewUtils.isVisible(homeFragment.getBinding2().superLike))
            it.putBoolean("batch_send_request", ViewUtils.isVisible(homeFragment.getBinding2().batchLike1) || ViewUtils.isVisible(homeFragment.getBinding2().batchLike2))
            it.putString("show_label", showNewRegister2)
            it.putBoolean("enable_accost_unfriend", ViewUtils.isVisible(homeFragment.getBinding2().accost1) || ViewUtils.isVisible(homeFragment.getBinding2().accost2))
            it.putString("result", data.total_score.toString())
            it.putString("case_name", data.sort_from)
            it.putString("campaign", "social")
            it.putBoolean("virtual_avatar", !data.virtual_avatar.isNullOrEmpty() && !data.new_party.isNullOrEmpty())

            it.putString("picture_url", if (!finalPhoto.isNullOrEmpty()) CommonUtils.getImageUrl(finalPhoto) else "")
        }.track2()

        // With no accost button visible, the guide bubble is not scheduled.
        if (homeFragment.getBinding2().accost1.visibility != View.VISIBLE && homeFragment.getBinding2().accost2.visibility != View.VISIBLE) {
            return
        }
        val attachButton = if (homeFragment.getBinding2().accost1.visibility == View.VISIBLE) {
            homeFragment.getBinding2().accost1
        } else {
            homeFragment.getBinding2().accost2
        }
        // The guide runs after 3000 ms and is kept on the fragment, so onCardDisappeared can
        // cancel it if the card leaves first; accost1 wins when both slots are visible.
        val showAccostGuideRunnable = AccostBubbleRunnable(attachButton, 0)
        homeFragment.guidedPopup = showAccostGuideRunnable
        MainHandler.postDelayed(3000L, showAccostGuideRunnable)
    }

    override fun onCardReset() {
        resetActionButtons()
    }

    /**
     * Runs when a card leaves the top. It cancels a pending accost guide, preloads native ads at
     * every fifth position, restores buttons hidden for ad cards and posts the shown photo for
     * user cards.
     */
    override fun onCardDisappeared(position: Int, view: View) {
        val disappearedLog = StringBuilder()
        val disappearedPart = "onCardDisappeared:" + position
        if (!TextUtils.isEmpty(disappearedPart)) {
            disappearedLog.append(disappearedPart)
        }
        if (!TextUtils.isEmpty("HomeFragment") && !TextUtils.isEmpty(disappearedLog.toString())) {
            Logger.print(Log.VERBOSE, "HomeFragment", disappearedLog.toString())
        }
        homeFragment.guidedPopup?.let { MainHandler.removeCallbacks(it) }
        try {
            // Positions 0, 5, 10 and so on trigger a native ad preload.
            if (position % 5 == 0) {
                NativeAdPreloader.instance.value.preload()
            }
            if (homeFragment.getAdapter().data[position] is HomeAdItem || homeFragment.getAdapter().data[position] is HomeBoostItem) {
                if (homeFragment.getAdapter().data[position] is HomeAdItem) {
                    GAEvent("click").also {

                        it.setPageName("home")
                        it.setCampaign("social")
                        it.setPageElement("ad_picture")
                        it.putString("type", "leave")
                    }.track2()
                }
                try {
                    // Only the entry for this exact position is restored, and once it is found the
                    // map is cleared.
                    if (viewVisibilityMap.containsKey(position)) {
                        val visibleViews = viewVisibilityMap[position]
                        if (!visibleViews.isNullOrEmpty()) {
                            visibleViews.forEach {
                                it.visibility = View.VISIBLE
                            }
                        }
                        viewVisibilityMap.clear()
                    }
                } catch (e: Exception) {
                }
                return
            }
            // The cast and photo lookup are inside the outer try, so any other item type or an
            // out-of-range photo index ends the method without posting.
            val data = homeFragment.getAdapter().data[position] as UserInfo
            if (flashEnabled) {
                getCurrentCardBinding()?.checkIcon?.visibility = View.GONE
                getCurrentCardBinding()?.deleteIcon?.visibility = View.GONE
                getCurrentCardBinding()?.accostView?.visibility = View.GONE
            }
            EventDispatcher.getDefault().post(UserInfoUrl(data, data.photos[HomeFragment.findPager(view)?.currentItem ?: 0] as String?))
        } catch (e: Exception) {
        }
    }

    /**
     * Handles a completed swipe of the card at currentPosition, in this order: education and
     * guides, drawer dialogs, room navigation, ad-placeholder handling, heart-foot and
     * authentication tips, sort and ad counters, then the like or dislike call and its analytics.
     * Several branches return early, which skips every later step, including
     * cardItemListener.onSwiped.
     */
    override fun onCardSwiped(direction: SwipeDirection, removedView: View) {
        val swipedLog = StringBuilder()
        val swipedPart = "onCardSwiped:" + this.currentPosition
        if (!TextUtils.isEmpty(swipedPart)) {
            swipedLog.append(swipedPart)
        }
        if (!TextUtils.isEmpty("HomeFragment") && !TextUtils.isEmpty(swipedLog.toString())) {
            Logger.print(Log.VERBOSE, "HomeFragment", swipedLog.toString())
        }
        // Guards the data lookups below when the stored position is past the end of the list.
        if (currentPosition >= homeFragment.getAdapter().data.size) return
        // The swipe education runs only for the first card and only when new_user_swipe_education
        // is 1. The stored flag is set to false first, so later first-card swipes skip this block.
        if (currentPosition == 0) {
            if (Config2.getInt("new_user_swipe_education", 0) == 1 && MmkvStore.getUserBoolean("ofo_first_swipe", true)) {
                MmkvStore.putUserBoolean("ofo_first_swipe", false)
                val isLike = direction == SwipeDirection.Right
                val pagViewLayout = if (isLike) "home/swipe_like.pag" else "home/swipe_dislike.pag"
                // A 184 dp PAG view centred in the card container plays the like or dislike
                // animation picked by direction, and a runnable holding that view is posted on the
                // container after 2000 ms.
                val pagView = PAGView(homeFragment.context)

                val layoutParams = ConstraintLayout.LayoutParams(
                    DensityUtils.dp(184f),
                    DensityUtils.dp(184f)
                )
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                pagView.setLayoutParams(layoutParams)
                homeFragment.getBinding2().cardContainer.addView(pagView)
                ViewUtils.playPagViewAnimation(pagView, pagViewLayout, 0, 6)

                val animatorRuannable = DispatchRunnable(23, homeFragment, pagView)
                homeFragment.getBinding2().cardContainer.postDelayed(animatorRuannable, 2000)

                // show popup window
                val contentResId = if (isLike) {
                    R.string.keep_swiping_to_let
                } else {
                    R.string.try_swiping_right_to
                }
                // Right swipes get the keep_swiping_to_let text; left swipes get
                // try_swiping_right_to.
                val contentText = homeFragment.getString(contentResId)
                // The popup is only built while the hosting activity exists and is neither
                // finishing nor destroyed. Any earlier popup is dismissed first, so the fragment
                // tracks one at a time.
                if (homeFragment.activity != null && !homeFragment.requireActivity().isFinishing && !homeFragment.requireActivity().isDestroyed) {

                    homeFragment.popupWindow?.dismiss()
                    val popupView = LayoutInflater.from(homeFragment.context).inflate(R.layout.view_swipe_tips, homeFragment.getBinding2().cardContainer, false)

                    val closeBtnLayoutParams = popupView.findViewById<ImageView>(R.id.iv_close).layoutParams as ConstraintLayout.LayoutParams
                    // The close button and icon top margins scale with screen height rather than
                    // using fixed dp values.
                    closeBtnLayoutParams.topMargin = (DisplayUtils.getScreenHeight() / 13.392857142857142).toInt()
                    popupView.findViewById<ImageView>(R.id.iv_close).layoutParams = closeBtnLayoutParams
                    popupView.findViewById<ImageView>(R.id.iv_close).setOnClickListener(ClickDispatcher(homeFragment, 9))
                    popupView.findViewById<TextView>(R.id.tv_desc).text = contentText

                    val ivIcLayoutParams = popupView.findViewById<View>(R.id.iv_ic).layoutParams as ConstraintLayout.LayoutParams
                    ivIcLayoutParams.topMargin = (DisplayUtils.getScreenHeight() / 9.615384615384615).toInt()
                    popupView.findViewById<View>(R.id.iv_ic).layoutParams = ivIcLayoutParams

                    val popupWindow = PopupWindow(
                        popupView,
                        ViewGroup.LayoutParams.MATCH_PARENT, // 宽度
                        ViewGroup.LayoutParams.WRAP_CONTENT// 高度
                    )
                    // The window is not focusable and is not dismissed by outside touches;
                    // onCardDragging dismisses it through homeFragment.popupWindow.
                    popupWindow.isFocusable = false
                    popupWindow.isOutsideTouchable = false // 点击外部不关闭弹窗
                    popupWindow.isTouchable = true
                    popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    popupWindow.animationStyle = R.style.AnimationPopupFromTop

                    // Shown full width, 31 dp below the container's top-left corner.
                    val topOffset = DensityUtils.dp(31f)
                    val finalTopPosition = topOffset
                    popupWindow.showAtLocation(
                        homeFragment.getBinding2().cardContainer,
                        Gravity.TOP or Gravity.START,
                        0, // xOffset
                        finalTopPosition // yOffset
                    )
                    // Stored so onCardDragging and a later education popup can dismiss it.
                    homeFragment.popupWindow = popupWindow

                    val dismissRunnable = FragmentActionRunnable(homeFragment, 1)
                    homeFragment.getBinding2().cardContainer.postDelayed(dismissRunnable, 3000)
                }
            }
        }
        // Any swipe that passes the bounds check marks the card guide as dismissed.
        CardGuideView.guideDismissed = true
        val context = homeFragment.context
        if (context != null) {
            // The super-like guide shows when enableShowSuperlike is on and the user flag
            // key_show_super_like is still false.
            val showSuperLike = Config2.getBoolean("enableShowSuperlike", false)
            if (showSuperLike && !MmkvStore.getUserBoolean("key_show_super_like", false)) {
                // show tips card only once
                LiteEyeUtils.showDialogSafely(context, SuperLikeGuideDialog())
            }
        }
        if (Config2.getBoolean("enable_mylikes_show", false)) {
            MmkvStore.putUserBoolean("increased_card_num", true)
        }
        homeFragment.setAdViewsVisible(false)
        // The drawer dialog helper, when present, refreshes its flags. If it has keys, each swipe
        // bumps clickCount and right swipes also bump skipCount. Then the first key in orderedKeys
        // that is unchecked and whose condition is exactly false is handled.
        val currentUser2 = homeFragment.drawerDialogHelper
        currentUser2?.also {

            it.refreshCompletionFlags()
            if (it.orderedKeys.isNotEmpty()) {
                it.clickCount++
                if (direction == SwipeDirection.Right) {
                    it.skipCount++
                }
                // only the first pending action is handled per swipe
                for (action in it.orderedKeys) {
                    // A null condition counts as not pending, the same as true.
                    if (it.checkedMap[action] == true || it.conditionMap[action] != false) continue
                    // Keys 0 to 3 open the chat tip, looking-for, bio and photo tip dialogs. Each
                    // key is marked complete before its dialog shows, and the helper is handed to
                    // the dialog.
                    when (action) {
                        "0" -> if (it.isFieldEnabled("0")) {
                            it.markCompleteAndSave("0")
                            LiteEyeUtils.showDialogSafely(
                                ActivityHolder.getCurrentBaseActivity(),
                                ChatTipDialog().also { d -> d.tracker = it }
                            )
                        }
                        "1" -> if (it.isFieldEnabled("1")) {
                            it.markCompleteAndSave("1")
                            LiteEyeUtils.showDialogSafely(
                                ActivityHolder.getCurrentBaseActivity(),
                                LookingForDialog().also { d -> d.pendingRequest = it }
                            )
                        }
                        "2" -> if (it.isFieldEnabled("2")) {
                            it.markCompleteAndSave("2")
                            LiteEyeUtils.showDialogSafely(
                                ActivityHolder.getCurrentBaseActivity(),
                                EditBioDialog().also { d -> d.listener = it }
                            )
                        }
                        "3" -> if (it.isFieldEnabled("3")) {
                            it.markCompleteAndSave("3")
                            LiteEyeUtils.showDialogSafely(
                                ActivityHolder.getCurrentBaseActivity(),
                                PhotoTipDialog().also { d -> d.drawerHelper = it }
                            )
                        }
                        else -> {
                        }
                    }
                    // The loop stops at the first pending key even when its field is disabled or
                    // the key is unknown, so no dialog shows on that swipe and later keys wait.
                    break
                }
            }
        }

        // Room cards end swipe handling here. A lock reason only shows a toast, a right swipe
        // opens the room with tracking params, and a left swipe is tracked; lastSwipeReason is
        // cleared in each branch.
        if (homeFragment.getAdapter().data[currentPosition] is EvbeRo) {
            val roomData = homeFragment.getAdapter().data[currentPosition] as EvbeRo
            if (homeFragment.lastSwipeReason == "lock") {
                CommonUtils.showToast("Sorry, the room is locked", 0, 7)
                homeFragment.lastSwipeReason = ""
            } else if (direction == SwipeDirection.Right) {
                DeepLinkBuilder.buildUri("/party/room")
                    .withParam("id", roomData.id).withParam("fromParam", "card_swiping")
                    .withParam("rec_tag", EvbeRoCardHelper.formatTags(roomData))
                    .withParam("rec_source", roomData.rec_source).navigate(null)
                // click_right and click_view both count as clicks, but only click_right is logged
                // as party_card_like.
                EvbeRoCardHelper.trackRoomEvent(roomData, if (homeFragment.lastSwipeReason == "click_right" || homeFragment.lastSwipeReason == "click_view") "click" else "right_slide", if (homeFragment.lastSwipeReason == "click_right") "party_card_like" else "party_card")
                homeFragment.lastSwipeReason = ""
            } else {
                EvbeRoCardHelper.trackRoomEvent(roomData, if (homeFragment.lastSwipeReason == "click_left") "click" else "left_slide", if (homeFragment.lastSwipeReason == "click_left") "party_card_dislike" else "party_card")
                homeFragment.lastSwipeReason = ""
            }
            return
        }

        // Any non-user item ends handling here.
        val data = homeFragment.getAdapter().data[currentPosition] as? UserInfo ?: return

        // For the card marked by the swipe ad helper, a swipe tagged right_slide or left_slide may
        // show an interstitial and clears the mark. Any other tag logs the video ad click as yes
        // or no and opens the rewarded ad screen when enableRewardAd is on.
        if (data == homeFragment.getSwipeAdHelper().user) {
            val callback = SwipeRewardCallback(homeFragment, data)
            if (direction == SwipeDirection.Right) {
                if (homeFragment.rightSlideTag == "right_slide") {
                    // The interstitial shows when enabled and either none has shown yet or
                    // enableIntAdCD seconds have passed; a cooldown of 60 needs a gap of 60000 ms.
                    if (Config2.getBoolean("enableIntAd", false) && (AdTiming.lastInterstitialTime <= 0L || System.currentTimeMillis() - AdTiming.lastInterstitialTime >= Config2.getInt("enableIntAdCD", 0) * 1000)) {
                        InterstitialAdManager.showAd("INTERSTITIAL_AD_UNIT_ID")
                    }
                    homeFragment.getSwipeAdHelper().user = null
                } else {
                    HomeFragment.trackVideoAdClick(homeFragment, "yes")
                    ActivityHolder.getCurrentBaseActivity()?.let { context ->
                        if (Config2.getBoolean("enableRewardAd", false)) {
                            val intent = Intent(context, CommonRewardActivity::class.java)
                            val name = SwipeRewardCallback::class.java.name
                            // The callback is passed through the static listenerMap under its
                            // class name, which also goes in the listener extra; registering again
                            // under that name replaces the earlier callback.
                            CommonRewardActivity.listenerMap[name] = callback
                            intent.putExtra("listener", name)
                            intent.putExtra("scene", "card_rv")
                            intent.putExtra("unit_id", "REWARDED_AD_UNIT_ID")
                            context.startActivity(intent)
                        }
                    }
                }
            } else {
                if (homeFragment.leftSlideTag == "left_slide") {
                    if (Config2.getBoolean("enableIntAd", false) && (AdTiming.lastInterstitialTime <= 0L || System.currentTimeMillis() - AdTiming.lastInterstitialTime >= Config2.getInt("enableIntAdCD", 0) * 1000)) {
                        InterstitialAdManager.showAd("INTERSTITIAL_AD_UNIT_ID")
                    }
                    homeFragment.getSwipeAdHelper().user = null
                } else {
                    HomeFragment.trackVideoAdClick(homeFragment, "no")
                    // 展示激励广告
                    ActivityHolder.getCurrentBaseActivity()?.let { context ->
                        if (Config2.getBoolean("enableRewardAd", false)) {
                            val intent = Intent(context, CommonRewardActivity::class.java)
                            val name = SwipeRewardCallback::class.java.name
                            CommonRewardActivity.listenerMap[name] = callback
                            intent.putExtra("listener", name)
                            intent.putExtra("scene", "card_rv")
                            intent.putExtra("unit_id", "REWARDED_AD_UNIT_ID")
                            context.startActivity(intent)
                        }
                    }
                }
            }
        }

        // Any user swipe enables the backup button; onCardAppeared hides it again on the first
        // card, on ad cards and after room cards.
        homeFragment.updateBackupButton(true)

        // Page index and photo count default to 0 and 1. They are filled from the removed card's
        // pager below and shared by reference with ShowCardPopupRunnable, which reads them when it
        // runs.
        val finalDataPageIndex = Ref.IntRef()
        val finalDataPhotoSize = Ref.IntRef()
        finalDataPhotoSize.element = 1

        // pendingIndex goes up once per user-card swipe that reaches here. On the second, the
        // parent's heart-foot bubble shows once per stored key, provided the heart foot is visible
        // and the activity alive.
        if (++homeFragment.pendingIndex == 2) {
            (homeFragment.parentFragment as? MainHomeFragment)?.also {
                MmkvStore.ensureInit()
                val heartBeatShowOnceKey = it.heartBeatShowOnceKey
                if (!MmkvStore.isShown(heartBeatShowOnceKey)) {
                    if (it.binding.heartFoot.visibility == View.VISIBLE && it.activity != null && !it.requireActivity().isFinishing && !it.requireActivity().isDestroyed) {
                        val heartFoot = it.binding.heartFoot
                        if (heartFoot.isLaidOut && !heartFoot.isLayoutRequested) {
                            // No pending layout, proceed to the next step
                            if (it.activity != null && !it.requireActivity().isFinishing && !it.requireActivity().isDestroyed) {
                                it.binding.heartFootPop.visibility = View.VISIBLE
                                // The hider runs in the parent's lifecycleScope, so it is
                                // cancelled with that lifecycle.
                                it.lifecycleScope.launch(block = HeartFootBubbleHider(it))
                                MmkvStore.ensureInit()
                                MmkvStore.markShown(heartBeatShowOnceKey)
                            }
                        } else {
                            // A layout pass is pending, wait for it to complete
                            heartFoot.addOnLayoutChangeListener(HeartFootLayoutListener(it))
                        }
                    }
                }
            }
        }

        // This swipe's time feeds the too-fast window before the like and dislike windows are
        // updated.
        val pos = currentPosition
        val now = System.currentTimeMillis()
        cardDataSortHelperSwipeTooFast(pos, now)
        val cardDataSortHelper = homeFragment.getCardDataSortHelper()
        // Like and dislike streaks use fixed-size windows of recent directions. With
        // case_just_like swipe 5 and like 4, the first five swipes only fill the window. From the
        // sixth on, the oldest entry is dropped, the new direction added, and four or more Right
        // entries report case_just_like.
        run justCases@{
            val justLikeConfig = cardDataSortHelper.config?.case_just_like
            if (justLikeConfig != null && justLikeConfig.swipe > 0) {
                val justLikeCachedItems = cardDataSortHelper.cachedItems
                val currentLikeConfig = cardDataSortHelper.config?.case_just_like
                if (currentLikeConfig != null && justLikeCachedItems.size == currentLikeConfig.swipe) {
                    justLikeCachedItems.removeAt(0)
                    justLikeCachedItems.add(direction)
                    val count = justLikeCachedItems.count { it == SwipeDirection.Right }
                    if (count >= (cardDataSortHelper.config?.case_just_like?.like ?: 0)) {
                        cardDataSortHelper.onCardSwiped(pos, "case_just_like")
                        // When the like case fires, the dislike window is not updated for this
                        // swipe.
                        return@justCases
                    }
                } else {
                    justLikeCachedItems.add(direction)
                }
            }
            val justDislikeConfig = cardDataSortHelper.config?.case_just_dislike
            if (justDislikeConfig != null && justDislikeConfig.swipe > 0) {
                val justDislikeUnusedItems = cardDataSortHelper.unusedItems
                val currentDislikeConfig = cardDataSortHelper.config?.case_just_dislike
                // Same window rule, with Left entries counted against the dislike threshold; no
                // early exit follows.
                if (currentDislikeConfig != null && justDislikeUnusedItems.size == currentDislikeConfig.swipe) {
                    justDislikeUnusedItems.removeAt(0)
                    justDislikeUnusedItems.add(direction)
                    val count = justDislikeUnusedItems.count { it == SwipeDirection.Left }
                    if (count >= (cardDataSortHelper.config?.case_just_dislike?.dislike ?: 0)) {
                        cardDataSortHelper.onCardSwiped(pos, "case_just_dislike")
                    }
                } else {
                    justDislikeUnusedItems.add(direction)
                }
            }
        }

        // The next item if it is a user, or null at the end of the list; it is used only when ad
        // mode 3 marks the next card for the placeholder.
        val data1 = if (currentPosition + 1 < homeFragment.getAdapter().data.size) {
            homeFragment.getAdapter().data[currentPosition + 1] as? UserInfo
        } else {
            null
        }

        // sessionCount goes up by one per user swipe. recallEnabled is turned off when the count
        // before this swipe is a multiple of swipeLimit: with swipeLimit 10 that happens at 0, 10,
        // 20 and so on. A missing or zero swipeLimit skips the check, which avoids a modulo by
        // zero.
        val adHelper = homeFragment.getSwipeAdHelper()
        val previousCount = adHelper.sessionCount
        adHelper.sessionCount = previousCount + 1
        if (adHelper.sessionCount > 0 && (adHelper.swipeNextLimit?.swipeLimit ?: 0) != 0
            && previousCount % adHelper.swipeNextLimit!!.swipeLimit == 0
        ) {
            adHelper.recallEnabled = false
        }

        // Counting starts only after swipeStartMin swipes. While recallEnabled is true, swipes are
        // only counted; otherwise a recall-ad user may get the rewarded dialog instead of being
        // counted.
        if (adHelper.sessionCount > adHelper.swipeStartMin) {
            Logger.log("SwipeAdHelper", arrayOf("isTriggerAd:" + adHelper.recallEnabled), Log.VERBOSE)

            if (adHelper.recallEnabled) {
                adHelper.swipeCount++
                if (direction == SwipeDirection.Right) {
                    adHelper.adShownCount++
                }
            } else {
                // Random.nextInt(0, 101) returns 0 to 100, so a recallLikeProb of 30 matches 31 of
                // the 101 values.
                if (Config2.getBoolean("enableRewardAd", false) && data.isRecallUserAd && Random.nextInt(0, 101) <= adHelper.recallLikeProb) {
                    ActivityHolder.getCurrentBaseActivity()?.let { context ->
                        val title = context.getString(R.string.right_slide_ad_intercept_title)
                        val sureBtn = context.getString(R.string.right_slide_ad_sure_desc)
                        val cancelBtn = context.getString(R.string.right_slide_ad_cancel_desc)
                        // The dialog gets its three texts through arguments and a
                        // RecallSwipeCallback for the swiped user.
                        val dialog = RewardedDialog()
                        dialog.listener = RecallSwipeCallback(data)
                        dialog.arguments = bundleOf("title" to title, "sureBtn" to sureBtn, "cancelBtn" to cancelBtn)
                        LiteEyeUtils.showDialogSafely(context, dialog)
                    }
                } else {
                    // swipeCount rises on every counted swipe and adShownCount on counted right
                    // swipes; both feed the limits below.
                    adHelper.swipeCount++
                    if (direction == SwipeDirection.Right) {
                        adHelper.adShownCount++
                    }
                    Logger.log("SwipeAdHelper", arrayOf("coldTotalSwipeCount:" + adHelper.sessionCount + "\n" +
                            "totalSwipeCount:" + adHelper.swipeCount + "\n" +
                            "rightSwipeCount:" + adHelper.adShownCount), 2)
                    val startMinLog = StringBuilder()
                    val startMinPart = "swipeStartMin:" + adHelper.swipeStartMin
                    if (!TextUtils.isEmpty(startMinPart)) {
                        startMinLog.append(startMinPart)
                    }
                    if (!TextUtils.isEmpty("SwipeAdHelper") && !TextUtils.isEmpty(startMinLog.toString())) {
                        Logger.print(Log.VERBOSE, "SwipeAdHelper", startMinLog.toString())
                    }
                    val swipeEventInfo = adHelper.swipeNextLimit
                    if (swipeEventInfo != null && adHelper.swipeNextEnabled && (adHelper.sessionCount > adHelper.swipeStartMin)) {
                        val swipeLimit = swipeEventInfo.swipeLimit
                        val likeLimit = adHelper.swipeNextLimit?.likeLimit ?: 5
                        // An ad is due once swipeCount reaches swipeLimit or adShownCount reaches
                        // likeLimit, which falls back to 5. Example: with limits 10 and 5, seven
                        // swipes of which five went right trigger it.
                        if (adHelper.swipeCount >= swipeLimit || adHelper.adShownCount >= likeLimit) {
                            val adMode = adHelper.pickAdMode()
                            // A mode of 0 does nothing and leaves the counters as they are. Mode 1
                            // shows an interstitial, 2 only logs, and 3 marks the next user card
                            // and posts PlaceholderEvent.
                            if (adMode != 0) {
                                Logger.log("SwipeAdHelper", arrayOf("adMode:" + adMode), Log.VERBOSE)
                                when (adMode) {
                                    1 -> {
                                        InterstitialAdManager.showAd("INTERSTITIAL_AD_UNIT_ID")
                                        Logger.log("SwipeAdHelper", arrayOf("start play insert ad"), Log.VERBOSE)
                                    }
                                    2 -> {
                                        Logger.log("SwipeAdHelper", arrayOf("start play reward ad"), Log.VERBOSE)
                                    }
                                    3 -> {
                                        // need show placeHolder
                                        adHelper.user = data1
                                        EventDispatcher.getDefault().post(PlaceholderEvent())
                                    }
                                }
                                // After any non-zero mode, recallEnabled is set and the counters
                                // reset, so swipes are only counted until the session check turns
                                // recallEnabled off again.
                                adHelper.recallEnabled = true
                                adHelper.resetCounters()
                            }
                        }
                    }
                }
            }
        }

        if (direction == SwipeDirection.Right) {
            ProfileDialogManager.dialogs.onLiked(data)
        }

        homeFragment.getAdapter().preloadFrom(currentPosition)

        val authActivity = homeFragment.activity
        val swipeTimes = homeFragment.pendingIndex
        val enableAuthentication = ConfigCache.getBoolean("enable_authentication", false)
        // The authentication tip shows once per user, on the third counted swipe, for uncertified
        // users, when enable_authentication is on and isKnokSource is false.
        if (!OfoApp.isKnokSource() && authActivity != null && LoginModel.currentUser.certified != true
            && enableAuthentication && swipeTimes == 3
            && !MmkvStore.getUserBoolean("show_authentication_tip_swipe", false)) {
            MmkvStore.putUserBoolean("show_authentication_tip_swipe", true)
            val authenticationTipDialog = AuthenticationTipDialog()
            authenticationTipDialog.source = "home"
            DialogUtils.show(authActivity, authenticationTipDialog)
        }
        // The batch-send tip decision uses the same swipe count, and any exception from it is
        // ignored.
        try {
            BatchSendActivity.showBatchSendTip(homeFragment.childFragmentManager, homeFragment.pendingIndex)
        } catch (e: Exception) {}
        homeFragment.activity?.let {
            SlideLocationPermissionTipDialog.checkAndShow(it)
        }

        // Reads the removed card's pager for page index and photo count; any failure keeps the
        // defaults 0 and 1.
        try {
            HomeFragment.findPager(removedView)?.also {
                finalDataPageIndex.element = it.currentItem
                val adapter = it.adapter as CardStackAdapter.MyPagerAdapter
                finalDataPhotoSize.element = adapter.photoUrls.size
            }
        } catch (e: Exception) {
        }

        // A swipe that follows actionTriggered is reported as home_view from view_picture. The
        // flag is then cleared, so it applies to one swipe only.
        var swipeEnterFrom = "home"
        val swipeEnterType = Ref.ObjectRef<String>()
        swipeEnterType.element = ""
        if (homeFragment.actionTriggered) {
            swipeEnterType.element = "home_view"
            swipeEnterFrom = "view_picture"
        } else {
            swipeEnterType.element = "home"
        }
        homeFragment.actionTriggered = false
        // On a right swipe, a super like or accost already sent for this card consumes its flag
        // and returns, skipping the like call, the analytics and cardItemListener.onSwiped.
        if (direction == SwipeDirection.Right) {
            if (homeFragment.superLikeSent) {
                homeFragment.superLikeSent = false
                return
            }
            if (homeFragment.accostSent) {
                homeFragment.accostSent = false
                return
            }
            // Only card_type 0 leads to a like or the super-like tip; other types still log the
            // event below.
            if (data.card_type == 0) {
                // With a pending super like and enableShowSuperlike on (default true), the card is
                // rewound and the tip dialog shown instead of liking.
                if (homeFragment.pendingSuperLike != null && Config2.getBoolean("enableShowSuperlike", true)) {
                    if (ActivityHolder.getCurrentBaseActivity() != null) {
                        Handler(Looper.getMainLooper()).post(
                            ShowCardPopupRunnable(this, data, finalDataPageIndex, finalDataPhotoSize, homeFragment)
                        )
                    }
                } else {
                    // 把之前拉黑的用户重新聊天
                    RongIMClient.getInstance().removeFromBlacklist(data.gened_id, null)
                    // When consume_diamonds is false, right swipes are capped by the daily count
                    // from checkDiamondsLive, read as 0 when missing. With infinity_follow, the
                    // cap only applies once currentUser.deadline is earlier than now. Example: cap
                    // 20 with 20 used rewinds and stops, while 19 used passes and becomes 20.
                    if (!Config2.getBoolean("consume_diamonds", true)) {
                        if (Config2.getBoolean("infinity_follow", false)) {
                            if (LoginModel.currentUser.deadline < TimeUtils.now()
                                && LoginModel.currentUser.today_used_follow_times >= (homeFragment.getViewModel().checkDiamondsLive.value?.follow?.right_slides_everyday ?: 0)) {
                                // The rewind is posted to the main looper so it runs after this
                                // callback returns; the view model then opens the tab for the
                                // entry type, and the other branch shows the unlock dialog
                                // instead.
                                Handler(Looper.getMainLooper()).post(
                                    RewindAndResetRunnable(this, homeFragment, swipeEnterType)
                                )
                                return
                            }
                        } else {
                            if (LoginModel.currentUser.today_used_follow_times >= (homeFragment.getViewModel().checkDiamondsLive.value?.follow?.right_slides_everyday ?: 0)) {
                                Handler(Looper.getMainLooper()).post(
                                    RewindAndShowDialogRunnable(listener = this)
                                )
                                return
                            }
                        }
                        // The count is raised and saved before the like, so the next swipe's check
                        // sees it.
                        val currentUser = LoginModel.currentUser
                        currentUser.today_used_follow_times = currentUser.today_used_follow_times + 1
                        LoginModel.saveUser(currentUser)
                    }
                    homeFragment.getViewModel().like(finalDataPageIndex.element, data, homeFragment.rightSlideTag, swipeEnterType.element, finalDataPhotoSize.element)
                }
            }
            // Event name and element follow rightSlideTag, which is reset to right_slide
            // afterwards, so any other value affects only this one swipe.
            val ev = GAEvent(if (homeFragment.rightSlideTag == "right_slide") "right_slide" else "click")
            ev.putString("page_name", swipeEnterFrom)
            ev.putString("page_element", if (homeFragment.rightSlideTag == "right_slide") "picture" else "like")
            ev.putString("campaign", "social")
            ev.putString("case_name", data.sort_from)
            ev.track2()
            homeFragment.rightSlideTag = "right_slide"
        } else {
            // On a left swipe, a sent accost also ends handling here; super-like state is not
            // checked.
            if (homeFragment.accostSent) {
                homeFragment.accostSent = false
                return
            }
            if (data.card_type == 0) {
                // The dislike is tagged cancel_follow when the user id equals
                // homeFragment.avatarUrl, which is cleared at the end of every swipe that gets
                // that far.
                homeFragment.getViewModel().dislike(finalDataPageIndex.element, data, swipeEnterType.element,
                    if (data.user_id == homeFragment.avatarUrl) "cancel_follow" else null, finalDataPhotoSize.element)
            }
            val ev = GAEvent(if (homeFragment.leftSlideTag == "left_slide") "left_slide" else "click")
            ev.putString("page_name", swipeEnterFrom)
            ev.putString("page_element", if (homeFragment.leftSlideTag == "left_slide") "picture" else "dislike")
            ev.putString("campaign", "social")
            ev.putString("case_name", data.sort_from)
            ev.track2()
            homeFragment.leftSlideTag = "left_slide"
        }

        homeFragment.avatarUrl = null
        homeFragment.cardItemListener.onSwiped(direction == SwipeDirection.Left)
    }

    /**
     * case_swipe_too_fast keeps the timestamps of the last swipe-many swipes, and until the list
     * is full, times are only added. Example with swipe 3 and time 5: stored 0, 1000 and 2000 ms
     * plus a swipe at 4000 drops 0 and compares 4000 against 5000, so the case fires.
     */
    private fun cardDataSortHelperSwipeTooFast(pos: Int, now: Long) {
        val cardDataSortHelper = homeFragment.getCardDataSortHelper()
        cardDataSortHelper.config?.case_swipe_too_fast?.takeIf { it.swipe > 0 }?.let {
            cardDataSortHelper.pendingItems.also {
                if (it.size == (cardDataSortHelper.config?.case_swipe_too_fast?.swipe ?: 0)) {
                    val longValue = (it.removeAt(0) as Number).toLong()
                    it.add(now)
                    if (now - longValue <= (cardDataSortHelper.config?.case_swipe_too_fast?.time ?: 0) * 1000) {
                        cardDataSortHelper.onCardSwiped(pos, "case_swipe_too_fast")
                    }
                } else {
                    it.add(now)
                }
            }
        }
    }

    /**
     * The button for the drag direction gets its selected background, tinted black once f is
     * positive, and the other button is reset. In flash mode the card's own overlay icon is also
     * faded and scaled by f.
     */
    override fun onCardDragging(direction: SwipeDirection, f: Float) {
        (homeFragment.popupWindow)?.dismiss()
        if (direction == SwipeDirection.Right) {
            with(homeFragment.getBinding2()) {
                deleteIcon.imageTintList = null
                deleteButton.setBackgroundResource(R.drawable.card_action_delete)
                checkButton.background = checkDrawable
                if (f > 0f) {
                    checkIcon.imageTintList = ColorStateList.valueOf(Color.BLACK)
                } else {
                    checkIcon.imageTintList = null
                }
            }
        } else {
            with(homeFragment.getBinding2()) {
                checkButton.setBackgroundResource(R.drawable.card_action_check)
                checkIcon.imageTintList = null
                deleteButton.background = deleteDrawable
                if (f > 0f) {
                    deleteIcon.imageTintList = ColorStateList.valueOf(Color.BLACK)
                } else {
                    deleteIcon.imageTintList = null
                }
            }
        }

        if (flashEnabled) {
            val checkIcon = getCurrentCardBinding()?.checkIcon
            val deleteIcon = getCurrentCardBinding()?.deleteIcon

            // Overlay images are set only when empty, so the flashIconFlag choice holds from the
            // first drag of each card view.
            if (checkIcon?.drawable == null) {
                checkIcon?.setImageResource(if (flashIconFlag) R.drawable.card_swipe_flash_pass else R.mipmap.home_left_slide)
            }
            if (deleteIcon?.drawable == null) {
                deleteIcon?.setImageResource(if (flashIconFlag) R.drawable.card_swipe_flash_add else R.mipmap.home_right_slide)
            }
            // 左滑大，右滑小
            val leftSlideIcon: View
            val leftSlideBtn: View
            val rightIcon: View
            val rightBtn: View
            val iconView: ImageView?
            if (direction == SwipeDirection.Right) {
                // A right drag shows the deleteIcon overlay, shrinks checkButton and checkIcon as
                // the leftSlide* pair, and resets deleteButton and deleteIcon to scale 1; the left
                // branch swaps the roles.
                deleteIcon?.visibility = View.VISIBLE
                checkIcon?.visibility = View.GONE
                leftSlideIcon = homeFragment.getBinding2().checkButton
                leftSlideBtn = homeFragment.getBinding2().checkIcon
                rightIcon = homeFragment.getBinding2().deleteButton
                rightBtn = homeFragment.getBinding2().deleteIcon
                iconView = deleteIcon
            } else {
                deleteIcon?.visibility = View.GONE
                checkIcon?.visibility = View.VISIBLE
                leftSlideIcon = homeFragment.getBinding2().deleteButton
                leftSlideBtn = homeFragment.getBinding2().deleteIcon
                rightIcon = homeFragment.getBinding2().checkButton
                rightBtn = homeFragment.getBinding2().checkIcon
                iconView = checkIcon
            }
            if (flashIconFlag) {
                getCurrentCardBinding()?.accostView?.visibility = View.VISIBLE
            }
            rightIcon.scaleX = 1F
            rightIcon.scaleY = 1F
            rightBtn.scaleX = 1F
            rightBtn.scaleY = 1F

            // progress is f over 0.6, so the full effect comes at f 0.6. Overlay alpha and scale
            // are 0.8 × progress + 0.2, clamped to 0..1, and the shrinking pair goes from 1 down
            // to no less than 0.85. Example: f 0.3 gives progress 0.5, overlay 0.6 and scale
            // 0.925; f 0.6 gives 1 and 0.85.
            val valueScale = 0.6F
            val progress = f / valueScale

            var max = 0.8F * progress + 0.2F
            if (max > 1f) {
                max = 1f
            } else if (max < 0f) {
                max = 0f
            }

            var endScaleX = 1f - progress * 0.15F
            if (endScaleX < 0.85F) {
                endScaleX = 0.85F
            }
            val endScaleY = endScaleX

            leftSlideIcon.apply {
                scaleX = endScaleX
                scaleY = endScaleY
            }
            leftSlideBtn.apply {
                scaleX = endScaleX
                scaleY = endScaleY
            }

            iconView?.apply {
                alpha = max
                scaleX = max
                scaleY = max
            }

            // An f of 0 hides all overlays, so a drag back to the centre leaves none showing.
            if (f == 0f) {
                deleteIcon?.visibility = View.GONE
                checkIcon?.visibility = View.GONE
                getCurrentCardBinding()?.accostView?.visibility = View.GONE
            }
        }
    }

    /**
     * Prepares a room card: loads the room data in GlobalScope and applies it to the view, makes
     * this view the helper's current card, starts room audio only when the room differs from the
     * helper's current room, and restarts the card's colour animation.
     */
    private fun checkout(cardView: EvbeRoCardView, roomData: EvbeRo) {
        launchInScope(
            GlobalScope,
            EvbeRoLoader(roomData, null),
            EvbeRoCardUpdater(cardView, roomData),
            null
        )
        EvbeRoCardHelper.cardView = cardView
        if (roomData != EvbeRoCardHelper.currentRoom) {
            GlobalScope.launch(block = EvbeRoAudioTask(roomData, false, cardView, null))
        }
        // The old animator is cancelled first, so each card view keeps one; the new one waits 2000
        // ms and then runs for 1000 ms.
        cardView.animator?.cancel()
        ValueAnimator.ofArgb(0xFFFFFF, 0x0DFFFFFF).also {
            cardView.animator = it
        }?.let {
            it.addUpdateListener(RollingAnimatorListener(cardView, 2))
            it.duration = 1000
            it.startDelay = 2000
            it.start()
        }
        // The unmute animation plays once while isConnected is false; the flag is then set, so
        // later room cards skip it while it stays true.
        if (!EvbeRoCardHelper.isConnected) {
            PAGFile.Load(OfoApp.appContext.assets, "party_room_card_unmute_anim.pag").also {
                cardView.binding.pagviewUnmute.visibility = View.VISIBLE
                cardView.binding.pagviewUnmute.composition = it
                cardView.binding.pagviewUnmute.setRepeatCount(1)
                cardView.binding.pagviewUnmute.addListener(MuteIconAnimationListener(cardView))
                cardView.binding.pagviewUnmute.play()
            }
            EvbeRoCardHelper.isConnected = true
        }
    }

    companion object {
        /**
         * Rewinds one card from the listener's currentPosition, never below 0: 5 goes to 4, while
         * 1 and 0 both go to 0, and reaching 0 also hides the backup button. The posted runnables
         * call it.
         */
        @JvmStatic
        fun scrollToPreviousCard(listener: HomeCardStackListener) {
            val current = listener.currentPosition
            val target = if (current > 1) current - 1 else 0
            if (target == 0) {
                listener.homeFragment.updateBackupButton(false)
            }
            listener.cardStackView.scrollToPosition(target)
        }
    }
}
