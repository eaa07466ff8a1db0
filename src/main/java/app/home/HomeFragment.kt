/*
 * Shows a stack of swipeable cards from the activity-scoped OfoHomeModel and turns button clicks
 * and EventBus events into swipes, rewinds and list edits. onCreateView builds the binding.
 * onViewCreated then installs the card layout manager and adapter, attaches click listeners and
 * LiveData observers, and starts the first load. Depending on the "main_lazy_load_v2" flag, the
 * rest of startup either runs at once or is posted to run after the first frame. Most handlers
 * share currentPosition or the card stack's topPosition plus adapter.data, and bounds-check them
 * before reading a card. onDestroyView destroys native ads and removes the fragment and its
 * helpers from ConfigModel and EventBus.
 */
package app.home

import app.base.ext.BaseFragment
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.sylabex.ActivityHolder
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.home.batch.BatchSendActivity
import com.sylabex.ofo.business.home.batch.BatchSendTipDialog
import com.sylabex.ofo.business.home.entity.HomeBoostItem
import com.sylabex.ofo.business.home.util.DialogListBean
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.home.view.OfoCardItemRootView
import com.sylabex.ofo.business.login.LoginModel as UserUtils
import com.sylabex.ofo.business.login.entity.PicturesAbnormal
import com.sylabex.ofo.business.login.entity.SuperLikeGuidedPopup
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.roomcard.EvbeRoCardView
import com.sylabex.ui.cardstackview.CardStackLayoutManager
import com.sylabex.ui.cardstackview.CardStackView
import app.events.BlockUserSuccessEvent
import events.HomeCardSharkEvent as FlashEvent
import app.events.HideAccostEnterEvent
import im.model.UserIdBox as HomeBackupEvent
import app.events.LeaveHomeFragmentEvent
import app.events.PhotosChangeEvent
import im.model.RoomRef
import app.events.ShowMainHomeAdIconEvent
import app.events.SiftChangeEvent
import app.events.SuperLikeDiamondFreeDialogShowEvent
import im.model.UserIdCarrier
import events.UpdateHomeDataEvent as UserInfoExitEvent
import im.model.UserInfoHolder
import im.model.UserInfoUrl
import app.util3.DateFormatter
import app.util3.JsonUtils
import app.util3.LogHelper
import app.util3.MmkvStore
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.config3.ConfigModel
import app.profile.rerank.CardRerankManager
import app.profile.rerank.ProfileCompletionTracker
import app.profile.rerank.SwipeAdHelper
import app.profile.rerank.SwipeStateListener
import app.ui.binding.HomeBinding
import androidx.viewbinding.ViewBindings
import app.ui2.observe
import app.ui2.loadGifResource
import app.lorvinix.LorviNix
import app.party.TitleHolder
import app.clicks.ClickDispatcher
import app.clicktrack.ClickTracker
import ofo.ui.click.MultiClickListener
import app.network.launchRequest
import analytics.GAEvent as EventCat
import adapter.ItemTyped as HomeCardItem
import app.base.ext.ScreenUtils as DensityUtils
import app.core2.TimeUtils
import app.ui.LiteEyeUtils
import ui.request.CardStackAdapter
import home.viewmodel.OfoHomeModel
import app.bio.ChatTipDialog
import app.bio.DislikeTipDialog
import app.bio.EditBioDialog
import app.bio.LookingForDialog
import app.ui3.BoostEvent
import app.ui.actions.ViewClickEvent
import app.ui.actions.DeleteClickEvent
import cardstack.StackFrom
import cardstack.SwipeAnimationSetting
import cardstack.SwipeDirection
import app.splash.SplashResourceManager
import ad.local.LocalAdDownloader
import app.superlike.SuperLikeShop
import com.sylabex.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.libpag.PAGView

class HomeFragment : BaseFragment(), SwipeStateListener, ConfigModel.ConfigListener {
    companion object {

        /**
         * Log tag used only by onSwipeRoomCardViewEvent; the emptiness check there always passes
         * for this constant.
         */
        private const val TAG = "HomeFragment"

        var lastEventTime: Long = 0

        /** Time from the first HomeFragment load start to its first card list; 0 until then. */
        var loadDuration: Long = 0

        /** The user's wait for the first cards, reported with each picture load. */
        val userTime: Long get() = loadDuration

        /**
         * Posts a "click" analytics event for a video ad in the card scene, with the given page
         * element; nothing on the fragment is read or changed.
         */
        fun trackVideoAdClick(hf: HomeFragment, element: String) {
            EventCat("click").apply {
                put("ad_type", "video")
                put("scene", "card_rv")
                setCampaign("deer")
                setPageName("advertising")
                setPageElement(element)
                track2()
            }
        }

        /**
         * Hides both batch-like buttons, both accost buttons and the super-like button; the backup
         * button is left as it is.
         */
        fun hideActionViews(hf: HomeFragment) {
            val binding = hf.binding
            binding.batchLike1.visibility = View.GONE
            binding.accost1.visibility = View.GONE
            binding.batchLike2.visibility = View.GONE
            binding.accost2.visibility = View.GONE
            binding.superLike.visibility = View.GONE
        }

        /**
         * With isShow true the button gets the super-like image on the card_action_like
         * background; with false the image is cleared (resource 0) and send_super_like is the
         * background. Does nothing while the fragment has no context.
         */
        fun updateSuperLikeIcon(hf: HomeFragment, isShow: Boolean) {
            hf.run {
                val ctx = context
                if (ctx != null) {
                    binding.superLike.setImageResource(if (isShow) R.drawable.iv_super_like else 0)
                    binding.superLike.background = ContextCompat.getDrawable(
                        ctx,
                        if (isShow) R.drawable.card_action_like else R.drawable.send_super_like
                    )
                }
            }
        }

        /**
         * Starts the splash-resource and local-ad download checks in their own scopes and returns
         * at once, so the calling thread only performs the two launches.
         */
        fun launchStartupTasks() {
            SplashResourceManager.scope.launch {
                SplashResourceManager.checkAndDownloadSuspend()
            }
            LocalAdDownloader.scope.launch {
                LocalAdDownloader.checkAndDownloadCoroutine()
            }
        }

        /**
         * For an OfoCardItemRootView the pager comes from its binding; any other view is searched
         * by id. Returns null when there is no card view or no pager inside it.
         */
        fun findPager(currentCardView: View?): ViewPager2? {
            if (currentCardView is OfoCardItemRootView) {
                return currentCardView.binding.vp
            }
            return currentCardView?.findViewById(R.id.view_pager)
        }
    }

    /**
     * Scoped to the activity, so the card list and other LiveData outlive this view and are shared
     * with other fragments of the same activity.
     */
    val viewModel by activityViewModels<OfoHomeModel>()
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeBinding
    /**
     * Assigned in onViewCreated; onEnterRoomFailed checks isInitialized before using it, while the
     * other handlers assume it is set.
     */
    lateinit var adapter: CardStackAdapter
    lateinit var cardDataSortHelper: CardRerankManager
    lateinit var swipeAdHelper: SwipeAdHelper

    /**
     * Title of the last room-card swipe event, such as "click_view" or "lock".
     */
    var lastSwipeReason: String = ""
    /**
     * Set to true just before a check or delete click is forwarded from an event.
     */
    var actionTriggered = false
    /**
     * onConfigChanged refreshes the action buttons only while this is true.
     */
    var actionButtonsReady = false

    var pendingIndex = 0

    /**
     * Index of the last inserted "pictures abnormal" card (card_type 1). Non-zero means such cards
     * were inserted, and onPhotosChangeEvent removes them and sets this back to 0.
     */
    var batchStartIndex = 0
    /**
     * The num used for the first insertion in applyPicturesAbnormal; while non-zero, no further
     * cards are inserted.
     */
    var insertedCount = 0
    var picturesAbnormal: PicturesAbnormal? = null
    /**
     * Set to true by loadCards. While it stays true, later loadCards calls only show the spinner
     * and do not request again.
     */
    var isLoading = false

    var loadStartTime = 0L
    /**
     * Passed to getOfoHomeList. loadCards clears it after its first request, so only that request
     * carries true.
     */
    var firstLoad = true
    var avatarUrl: String? = null
    /**
     * The check and delete ad icons, toggled together by setAdViewsVisible.
     */
    var adViews = arrayListOf<View>()
    /**
     * The top card's view. The shake animation, the photo pager lookup and the room-card check in
     * onSwipeRoomCardViewEvent all read it.
     */
    var currentCardView: View? = null
    val cardItemListener = LorviNix(this)

    var rightSlideTag = "right_slide"
    var leftSlideTag = "left_slide"
    /**
     * Keeps the super-like impression event to once per fragment instance.
     */
    var superLikeTipShown = false
    var isFirstResume = true

    /**
     * Non-null once showDrawerDialogs has built a tracker; after that showDrawerDialogs returns at
     * once, so the drawer flow runs at most once per fragment.
     */
    var drawerDialogHelper: ProfileCompletionTracker? = null
    /**
     * Always the inverse of the argument last passed to updateBackupButton.
     */
    var hasBackup = false
    var popupWindow: PopupWindow? = null

    var pendingTask: Runnable? = null
    var bubbleView: com.cpiz.android.bubbleview.c_2? = null
    var animatorView: ImageView? = null

    /**
     * Adapter index of the card on top, starting as NO_POSITION (-1); each reader range-checks it
     * or catches the failure.
     */
    var currentPosition = RecyclerView.NO_POSITION
    /**
     * Set when a super-like event matches the top user, just before that card is swiped right.
     */
    var superLikeSent = false
    /**
     * Set whenever an accost success event arrives while a user card is on top, even if the ids
     * differ.
     */
    var accostSent = false

    var pendingSuperLike: SuperLikeGuidedPopup? = null
    /** The delayed accost guide bubble of the card on top, cancelled when the card leaves. */
    var guidedPopup: Runnable? = null

    /** Whether this user is in variant A of the swipe-right test, which shows the accost bubble after a like. */
    fun isSwipeRightExpVariantA(): Boolean = abtest.ABTestPack.getBoolean("swipe_right_exp", false)

    /**
     * Listeners kept by the addListener and removeListener overrides; nothing in this class calls
     * them.
     */
    val rewardShownListeners = arrayListOf<cardstack.CardStackListener>()

    /**
     * Inflates the layout without a parent and looks up each required child. missingId always
     * holds the id being looked up, so when a lookup returns null the run block exits with that id
     * and the exception names it. action_ll, iv_super_like and tv_super_like are only checked for
     * presence; they are not passed to HomeBinding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ofo_fragment_home, null, false)
        // id of the first required view that could not be found
        var missingId = R.id.accost_1
        run {
            val accost1 = ViewBindings.findChildViewById(view, R.id.accost_1) as ImageView? ?: return@run
            missingId = R.id.accost_2
            val accost2 = ViewBindings.findChildViewById(view, R.id.accost_2) as ImageView? ?: return@run
            missingId = R.id.action_ll
            ViewBindings.findChildViewById(view, R.id.action_ll) as LinearLayout? ?: return@run
            missingId = R.id.backup
            val backup = ViewBindings.findChildViewById(view, R.id.backup) as ImageView? ?: return@run
            missingId = R.id.batch_like_1
            val batchLike1 = ViewBindings.findChildViewById(view, R.id.batch_like_1) as ImageView? ?: return@run
            missingId = R.id.batch_like_2
            val batchLike2 = ViewBindings.findChildViewById(view, R.id.batch_like_2) as ImageView? ?: return@run
            missingId = R.id.card_stack_view
            val cardStackView =
                ViewBindings.findChildViewById(view, R.id.card_stack_view) as CardStackView? ?: return@run
            missingId = R.id.check
            val check = ViewBindings.findChildViewById<View>(view, R.id.check) ?: return@run
            missingId = R.id.check_iv
            val checkIv = ViewBindings.findChildViewById(view, R.id.check_iv) as ImageView? ?: return@run
            missingId = R.id.check_rl
            val checkRl = ViewBindings.findChildViewById(view, R.id.check_rl) as RelativeLayout? ?: return@run
            missingId = R.id.delete
            val delete = ViewBindings.findChildViewById<View>(view, R.id.delete) ?: return@run
            missingId = R.id.delete_iv
            val deleteIv = ViewBindings.findChildViewById(view, R.id.delete_iv) as ImageView? ?: return@run
            missingId = R.id.delete_rl
            val deleteRl = ViewBindings.findChildViewById(view, R.id.delete_rl) as RelativeLayout? ?: return@run
            missingId = R.id.iv_check_ad
            val ivCheckAd =
                ViewBindings.findChildViewById(view, R.id.iv_check_ad) as AppCompatImageView? ?: return@run
            missingId = R.id.iv_delete_ad
            val ivDeleteAd =
                ViewBindings.findChildViewById(view, R.id.iv_delete_ad) as AppCompatImageView? ?: return@run
            missingId = R.id.iv_send_super_like
            val ivSendSuperLike =
                ViewBindings.findChildViewById(view, R.id.iv_send_super_like) as ImageView? ?: return@run
            missingId = R.id.iv_super_like
            ViewBindings.findChildViewById(view, R.id.iv_super_like) as ImageView? ?: return@run
            missingId = R.id.ll_super_like_bubble
            val llSuperLikeBubble =
                ViewBindings.findChildViewById(view, R.id.ll_super_like_bubble) as LinearLayout? ?: return@run
            missingId = R.id.loading_avatar
            val loadingAvatar =
                ViewBindings.findChildViewById(view, R.id.loading_avatar) as OfoAvatarView? ?: return@run
            missingId = R.id.loading_retry
            val loadingRetry = ViewBindings.findChildViewById(view, R.id.loading_retry) as TextView? ?: return@run
            missingId = R.id.pag_super_like
            val pagSuperLike = ViewBindings.findChildViewById(view, R.id.pag_super_like) as PAGView? ?: return@run
            missingId = R.id.spin_kit
            val spinKit = ViewBindings.findChildViewById(view, R.id.spin_kit) as ImageView? ?: return@run
            missingId = R.id.super_like
            val superLike = ViewBindings.findChildViewById(view, R.id.super_like) as ImageView? ?: return@run
            missingId = R.id.super_like_animator
            val superLikeAnimator =
                ViewBindings.findChildViewById(view, R.id.super_like_animator) as ImageView? ?: return@run
            missingId = R.id.tv_super_like
            ViewBindings.findChildViewById(view, R.id.tv_super_like) as TextView? ?: return@run
            binding = HomeBinding(
                view as ConstraintLayout,
                accost1, accost2, backup, batchLike1, batchLike2,
                cardStackView, check, checkIv, checkRl, delete,
                deleteIv, deleteRl, ivCheckAd, ivDeleteAd, ivSendSuperLike,
                llSuperLikeBubble, loadingAvatar, loadingRetry, pagSuperLike, spinKit,
                superLike, superLikeAnimator
            )
            // Returning from the function here skips the exception below, which runs only when a
            // lookup failed.
            return binding.root
        }
        // Turns the id into its resource name, such as the package, type and entry, for the error
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Logs the title, then acts only when the top card is a room card view. A "lock" title swipes
     * the card left; "click_view" and any other title swipe it right, using a 200 ms accelerating
     * animation.
     */
    @Subscribe
    fun onSwipeRoomCardViewEvent(event: TitleHolder) {
        val logMessage: String
        logMessage = "onSwipeRoomCardViewEvent : " + event.title
        val log = arrayOf(logMessage)
        val context = log[0]
        // The builder ends up holding the same text as logMessage, because that text always starts
        // with a non-empty prefix.
        val message = StringBuilder()
        if (!TextUtils.isEmpty(context)) {
            message.append(context)
        }
        val msgStr = message.toString()

        if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(msgStr)) {
            LogHelper.print(Log.VERBOSE, TAG, msgStr)
        }
        if (currentCardView !is EvbeRoCardView) {
            return
        }
        val reason = event.title
        lastSwipeReason = reason
        val direction: SwipeDirection = when (reason) {
            "click_view" -> SwipeDirection.Right
            "lock" -> SwipeDirection.Left
            else -> SwipeDirection.Right
        }
        // The layout manager's animation setting is replaced before swipeNext, so the swipe uses
        // this direction and duration; every handler that swipes in code follows the same order.
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(direction)
            .setDuration(200)
            .setInterpolator(AccelerateInterpolator())
            .build()
        (binding.cardStackView.layoutManager as CardStackLayoutManager).settings.animationSetting = setting
        binding.cardStackView.swipeNext()
    }

    /**
     * Places the send-super-like bubble next to the super-like button. The x margin is the
     * button's window x plus 10dp; the y margin is the button's window y minus the root's window
     * y, plus 11dp. Example at density 3 with the button at (900, 1700) and the root at y 80:
     * marginStart is 930 and topMargin is 1653. When the button is not laid out yet or a layout is
     * pending, the window position would be stale, so the work waits for the next layout.
     */
    fun positionSuperLikeButton() {
        val isLaidOut = binding.superLike.isLaidOut
        val isLayoutRequested = binding.superLike.isLayoutRequested

        if (!isLaidOut || isLayoutRequested) {
            binding.superLike.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so the bubble is positioned once and not
                    // on every later layout.
                    view.removeOnLayoutChangeListener(this)
                    val superLikeLocation = IntArray(2)
                    binding.superLike.getLocationInWindow(superLikeLocation)

                    val rootLocation = IntArray(2)
                    binding.root.getLocationInWindow(rootLocation)

                    val bubbleX = superLikeLocation[0] + DensityUtils.dpToPx(10f)
                    val bubbleY = superLikeLocation[1] - rootLocation[1] + DensityUtils.dpToPx(11f)

                    val params = binding.ivSendSuperLike.layoutParams as ConstraintLayout.LayoutParams
                    params.marginStart = bubbleX
                    params.topMargin = bubbleY
                    binding.ivSendSuperLike.layoutParams = params
                }
            })
        } else {
            val superLikeLocation = IntArray(2)
            binding.superLike.getLocationInWindow(superLikeLocation)

            val rootLocation = IntArray(2)
            binding.root.getLocationInWindow(rootLocation)

            val bubbleX = superLikeLocation[0] + DensityUtils.dpToPx(10f)
            val bubbleY = superLikeLocation[1] - rootLocation[1] + DensityUtils.dpToPx(11f)

            val params = binding.ivSendSuperLike.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = bubbleX
            params.topMargin = bubbleY
            binding.ivSendSuperLike.layoutParams = params
        }
    }

    @Subscribe
    fun onShowMainHomeAdIcon(showMainHomeAdIcon: ShowMainHomeAdIconEvent) {
        // Shows the ad icons; setAdViewsVisible does nothing if they are already visible.
        setAdViewsVisible(true)
    }

    /**
     * A config change redraws the action buttons once they are ready and retries the drawer
     * dialogs, which run at most once per fragment.
     */
    override fun onConfigChanged() {
        if (actionButtonsReady) {
            updateActionButtons()
        }
        showDrawerDialogs()
    }

    /**
     * Reports currentPosition as the swipe mode.
     */
    override val swipeMode get() = currentPosition

    /**
     * Uses the stack's topPosition rather than currentPosition. A non-user card on top ends the
     * handler; a user card on top sets accostSent and is swiped right only when its user_id equals
     * the event's.
     */
    @Subscribe
    fun onAccostSuccessEvent(event: UserIdCarrier) {
        val currentIndex = binding.cardStackView.topPosition
        if (currentIndex >= 0 && currentIndex < adapter.data.size) {
            val item = adapter.data[currentIndex]
            if (item !is UserInfo) return
            accostSent = true
            if (TextUtils.equals(event.userId, item.user_id)) {
                val setting = SwipeAnimationSetting.Builder()
                    .setDirection(SwipeDirection.Right)
                    .setDuration(200)
                    .setInterpolator(AccelerateInterpolator())
                    .build()
                (binding.cardStackView.layoutManager as CardStackLayoutManager).settings.animationSetting =
                    setting
                binding.cardStackView.swipeNext()
            }
        }
    }

    /**
     * Swipes the top card left when it belongs to the user who was just blocked; any other top
     * card is left in place.
     */
    @Subscribe
    fun onBlockUserSuccessEvent(event: BlockUserSuccessEvent) {
        val currentIndex = binding.cardStackView.topPosition
        if (currentIndex >= 0 && currentIndex < adapter.data.size) {
            val item = adapter.data[currentIndex]
            if (item !is UserInfo) return
            if (TextUtils.equals(event.userId, item.user_id)) {
                val setting = SwipeAnimationSetting.Builder()
                    .setDirection(SwipeDirection.Left)
                    .setDuration(200)
                    .setInterpolator(AccelerateInterpolator())
                    .build()
                (binding.cardStackView.layoutManager as CardStackLayoutManager).settings.animationSetting =
                    setting
                binding.cardStackView.swipeNext()
            }
        }
    }

    /**
     * Drops every boost item from the list and redraws the whole adapter, because the removed
     * items may be spread anywhere in it.
     */
    @Subscribe
    fun onBoostStart(event: BoostEvent) {
        adapter.data.removeAll { it is HomeBoostItem }
        adapter.notifyDataSetChanged()
    }

    @Subscribe
    fun onClickCheckEvent(event: ViewClickEvent) {
        actionTriggered = true
        binding.check.performClick()
    }

    @Subscribe
    fun onClickDeleteEvent(event: DeleteClickEvent) {
        actionTriggered = true
        binding.delete.performClick()
    }

    fun updateSuperLikeIcon(isShow: Boolean) = updateSuperLikeIcon(this, isShow)

    @Subscribe
    fun onHideAccostEnterEvent(event: HideAccostEnterEvent) {
        binding.accost1.visibility = View.GONE
        binding.accost2.visibility = View.GONE
    }

    @Subscribe
    fun onHomeBackupEvent(event: HomeBackupEvent) {
        // count the cards back to (and including) the given user and rewind that many
        var index = binding.cardStackView.topPosition - 1
        var count = 0
        // With topPosition 5 and the user at index 3, indices 4 and 3 are counted and swipeBy(2) is
        // called. If the user is not found, count equals topPosition and every card back to index
        // 0 is rewound. With topPosition 0 nothing is rewound.
        while (-1 < index) {
            // Reads backwards from just below the top card, so index starts no higher than
            // topPosition minus 1.
            val item = adapter.data[index]
            if (item is UserInfo && item.user_id == event.userId) {
                count++
                break
            }
            count++
            index--
        }
        binding.cardStackView.swipeBy(count)
    }

    @Subscribe
    fun onLeaveHomeFragment(event: LeaveHomeFragmentEvent) {
        sendPhotoViewed()
    }

    @Subscribe
    fun onLoadMoreEvent(ev: LoadMoreEvent) {
        // Requests more cards with refresh set to true. It skips loadCards, so the isLoading
        // guard, the spinner and the load timing are not applied.
        viewModel.getOfoHomeList(true, firstLoad)
    }

    /**
     * Posts the top user with the photo on the card pager's current page, using page 0 when there
     * is no pager. Any failure is caught and nothing is posted, for example a non-user card,
     * currentPosition -1 or a page past the photo list.
     */
    fun sendPhotoViewed() {
        try {
            val position = findPager(currentCardView)?.currentItem ?: 0

            val item = adapter.data[currentPosition] as? UserInfo ?: return
            EventBus.getDefault().post(UserInfoUrl(item, item.photos[position]))
        } catch (_: Exception) {
        }
    }

    /**
     * Only on the first resume, and after a 2 s delay in the view's lifecycle scope, shows the
     * super-like bubble. That needs remaining super likes, the "enableShowSuperlike" flag, and no
     * bubble shown yet on the current calendar day. The bubble hides itself after 5 s, and the
     * time is saved so the same day is skipped later.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            viewLifecycleOwner.lifecycleScope.launch {
                delay(2000)
                if (UserUtils.currentUser.superlike_remaining_times > 0
                    && AsrConfig.getBoolean("enableShowSuperlike", false)
                ) {
                    // Checked again after the delay because the user may have left the screen
                    // during the 2 s.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                        && !DateFormatter.isSameDay(
                            MmkvStore.getUserLong("super_like_bubble_tips"),
                            System.currentTimeMillis()
                        )
                    ) {
                        // Shows the bubble at once when the button is already laid out; otherwise
                        // waits for one layout pass, then shows the bubble and saves the time the
                        // same way.
                        if (binding.superLike.isLaidOut && !binding.superLike.isLayoutRequested) {
                            binding.llSuperLikeBubble.visibility = View.VISIBLE
                            binding.llSuperLikeBubble.postDelayed(
                                HideViewRunnable(binding.llSuperLikeBubble),
                                5000
                            )
                            MmkvStore.putUserLong(
                                System.currentTimeMillis(),
                                "super_like_bubble_tips"
                            )
                        } else {
                            binding.superLike.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    v.removeOnLayoutChangeListener(this)
                                    binding.llSuperLikeBubble.visibility = View.VISIBLE
                                    binding.llSuperLikeBubble.postDelayed(
                                        HideViewRunnable(binding.llSuperLikeBubble),
                                        5000
                                    )
                                    MmkvStore.putUserLong(
                                        System.currentTimeMillis(),
                                        "super_like_bubble_tips"
                                    )
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports the photo being viewed whenever the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        sendPhotoViewed()
    }

    /**
     * Destroys every native ad held by the adapter and unregisters the fragment, the rerank helper
     * and the swipe-ad helper from ConfigModel. It also unregisters the fragment from EventBus and
     * dismisses any popup before the view goes away.
     */
    override fun onDestroyView() {
        val nativeAds = adapter.nativeAds
        val size = nativeAds.size()
        for (i in 0 until size) {
            nativeAds.keyAt(i)
            nativeAds.valueAt(i).destroy()
        }
        ConfigModel.removeListener(this)
        EventBus.getDefault().unregister(this)
        ConfigModel.removeListener(cardDataSortHelper)
        ConfigModel.removeListener(swipeAdHelper)
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroyView()
    }

    /**
     * Under the adapter's lock, finds the first card of item type 0 whose new_party equals the
     * room id and whose user_id equals the event's name. That card is replaced by a copy with an
     * empty new_party and only its row is refreshed; at most one card changes.
     */
    @Subscribe
    fun onEnterRoomFailed(enterRoomFailed: RoomRef) {
        if (!::adapter.isInitialized) {
            return
        }
        val cardAdapter = adapter
        synchronized(cardAdapter.lock) {
            // clear the room on the matching user's card
            val iterator = cardAdapter.data.listIterator()
            while (iterator.hasNext()) {
                val obj = iterator.next()
                if (obj.itemType != 0) {
                    continue
                }
                // Item type 0 is treated as a UserInfo card here, so the cast relies on every
                // type-0 item being one.
                val user: UserInfo = obj as UserInfo
                if (user.new_party == enterRoomFailed.roomId && user.user_id == enterRoomFailed.name) {
                    iterator.set(user.copy(new_party = ""))
                    // After next(), previousIndex() is the index of the element just returned and
                    // replaced.
                    cardAdapter.notifyItemChanged(iterator.previousIndex())
                    break
                }
            }
        }
    }

    /**
     * Runs only when the user now has a first photo and abnormal cards were inserted. All
     * card_type 1 cards are removed and the top position moves back by the number removed above
     * the current card. Example: currentPosition 10 with such cards at 4 and 12 removes 12 and
     * then 4, and sets topPosition to 9.
     */
    @Subscribe
    fun onPhotosChangeEvent(event: PhotosChangeEvent) {
        if (UserUtils.currentUser.has_first_photo && batchStartIndex != 0) {
            var removedBefore = 0
            val removeIndices = ArrayList<Int>()
            // Scanning from the end gives indices in descending order, so each removal leaves the
            // indices still to be removed unchanged.
            for (i in adapter.data.indices.reversed()) {
                val item = adapter.data[i]
                if (item is UserInfo && item.card_type == 1) {
                    if (i < currentPosition) {
                        removedBefore++
                    }
                    removeIndices.add(i)
                }
            }
            if (removeIndices.isNotEmpty()) {
                for (index in removeIndices) {
                    adapter.removeItem(index)
                }
                (binding.cardStackView.layoutManager as CardStackLayoutManager).state.topPosition =
                    currentPosition - removedBefore
            }
            batchStartIndex = 0
        }
    }

    // 滑动外露效果
    @Subscribe
    fun onHomeCardSharkEvent(event: FlashEvent) {
        val view = currentCardView ?: return
        // Rocks the top card about its vertical axis between -1 and 1 degree in ten linear steps
        // over 500 ms, ending at 0 so the card is left flat.
        val spinAnimator =
            ObjectAnimator.ofFloat(view, "rotationY", -1f, 0f, 1f, 0f, -1f, 0f, 1f, 0f, -1f, 0f)
        spinAnimator.duration = 500
        spinAnimator.interpolator = LinearInterpolator()
        spinAnimator.start()
    }

    /**
     * Clears the cards, shows the spinner and loads a fresh list without refresh. It then sets the
     * backup button unselected with a grey tint and hasBackup true.
     */
    @Subscribe
    fun onSiftChange(event: SiftChangeEvent) {
        adapter.setNewData(arrayListOf())
        loadCards(false)
        updateBackupButton(false)
    }

    @Subscribe
    fun onSuperLikeDiamondFreeDialogShow(event: SuperLikeDiamondFreeDialogShowEvent) {
    }

    /**
     * When the confirmed super-liked user is the top card, sets superLikeSent and swipes that card
     * right; any failure is ignored.
     */
    @Subscribe
    fun onSuperLikeEvent(event: UserInfoHolder) {
        try {
            val size = adapter.data.size
            if (currentPosition >= 0 && currentPosition < size) {
                val item = adapter.data[currentPosition] as? UserInfo ?: return
                if (TextUtils.equals(item.user_id, event.userInfo.user_id)) {
                    superLikeSent = true
                    val setting = SwipeAnimationSetting.Builder()
                        .setDirection(SwipeDirection.Right)
                        .setDuration(200)
                        .setInterpolator(AccelerateInterpolator())
                        .build()
                    (binding.cardStackView.layoutManager as CardStackLayoutManager).settings.animationSetting =
                        setting
                    binding.cardStackView.swipeNext()
                }
            }
        } catch (_: Exception) {
        }
    }

    @Subscribe
    fun onUpdateHomeDataEvent(event: UserInfoExitEvent) {
        adapter.setNewData(arrayListOf())
        loadCards(false)
        updateBackupButton(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //卡片管理器
        val cardView = binding.cardStackView
        // The stack shows two cards with no scaling, can be swiped in both horizontal directions,
        // and is repeatable. Swipe callbacks go to HomeCardStackListener together with the card
        // view.
        val manager = CardStackLayoutManager(requireContext(), HomeCardStackListener(this, cardView))
        manager.setStackFrom(StackFrom.None)
        manager.setVisibleCount(2)
        manager.setScaleFactor(0f)
        manager.setTranslationInterval(0.95f)
        manager.setSwipeEnabled(true)
        manager.setRepeatable(true)
        manager.setSwipeDirections(SwipeDirection.HORIZONTAL)
        manager.setSwipeThresholdRatio(30f)
        cardView.layoutManager = manager

        // The adapter is created after the layout manager is set; cardDataSortHelper and the
        // observers below read it, so it has to exist first.
        adapter = CardStackAdapter(this, cardView, true)
        adapter.cardDataListener = PhotoViewReportListener(this)
        //卡片布局绑定适配器
        cardView.adapter = adapter

        // Each button gets a listener object that holds the fragment and a fixed integer code.
        binding.backup.setOnClickListener(ClickDispatcher(this, 12))
        binding.checkRl.setOnClickListener(SwipeLikeClickListener(this))
        binding.deleteRl.setOnClickListener(MultiClickListener(this, 10))
        binding.superLike.setOnClickListener(SuperLikeClickListener(this, 0))
        binding.accost1.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.ScreenClickListener(this, 12))
        binding.accost2.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener(this, 11))
        binding.batchLike1.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.ClickDispatchListener(this, 8))
        binding.batchLike2.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.TypedClickListener(this, 14))
        adViews = arrayListOf(binding.ivCheckAd, binding.ivDeleteAd)

        // The rerank helper works on the same adapter that the card view displays.
        cardDataSortHelper = CardRerankManager()
        cardDataSortHelper.adapter = adapter

        // The swipe-ad helper listens for config changes and loads its config right away; both
        // helpers are removed from ConfigModel in onDestroyView.
        val adHelper = SwipeAdHelper()
        ConfigModel.addListener(adHelper)
        adHelper.loadConfig()
        swipeAdHelper = adHelper

        val actionLayouts = listOf(
            binding.deleteRl,
            binding.checkRl
        )
        val model = viewModel
        // Each LiveData goes to a handler that holds the fragment; the card-list handler also gets
        // the delete and check layouts.
        observe(this, model.cardList, ListResultHandler(this, actionLayouts))
        observe(this, model.followLive, FollowResultConsumer(this))
        observe(this, model.dislikeLive, DislikeResultConsumer(this))
        observe(this, model.accostInfo, AccostInfoConsumer(this))
        observe(this, model.errors, NetErrorConsumer(this))
        observe(this, model.selfUserLive, SuperLikeEventConsumer(this))
        observe(this, model.tipsLive, FragmentListConsumer(this))

        // The first load; firstLoad is still true here, so this is the request sent with that
        // flag.
        loadCards(false)

        // With the lazy flag on (the default), the posted action runs after layout and the first
        // frame, and the download checks are launched from the IO dispatcher. Otherwise the
        // fragment registers with ConfigModel and EventBus here, tries the drawer dialogs and
        // starts the downloads on the main thread.
        if (ConfigCache.getBoolean("main_lazy_load_v2", true)) {
            // 使用 view.post 让布局和首帧完成后再执行
            view.post(ActionRunnable(this, 0))
            lifecycleScope.launch {
                withContext(Dispatchers.IO) { launchStartupTasks() }
            }
        } else {
            ConfigModel.addListener(this)
            EventBus.getDefault().register(this)
            showDrawerDialogs()
            launchStartupTasks()
        }
    }

    /**
     * Hides the slot buttons and then shows a batch-like button in slot 1 or slot 2, depending on
     * the "home_button_1" and "home_button_2" config. Because of the check on slot 1, at most one
     * batch-like button is shown. The accost buttons stay hidden, and the backup button is always
     * shown.
     */
    fun updateActionButtons() {

        binding.batchLike1.visibility = View.GONE
        binding.accost1.visibility = View.GONE
        binding.superLike.visibility = View.GONE

        val homeButton1Enabled =
            AsrConfig.getString("home_button_1", "") == "batch_friend_request"

        if (homeButton1Enabled) {
            if (BatchSendActivity.shouldShowBatchSendTip()) {
                binding.batchLike1.visibility = View.VISIBLE
            }
        }
        binding.batchLike2.visibility = View.GONE
        binding.accost2.visibility = View.GONE
        val homeButton2Enabled =
            AsrConfig.getString("home_button_2", "") == "batch_friend_request"

        if (homeButton2Enabled) {
            if (BatchSendActivity.shouldShowBatchSendTip() && binding.batchLike1.visibility != View.VISIBLE) {
                binding.batchLike2.visibility = View.VISIBLE
            }
        }

        binding.backup.visibility = View.VISIBLE
        val enableShowSuperlike = AsrConfig.getBoolean("enableShowSuperlike", false)
        // The super-like button was hidden at the top of this method, so with the flag on this
        // branch runs on every call.
        if (enableShowSuperlike && binding.superLike.visibility != View.VISIBLE) {
            binding.superLike.visibility = View.VISIBLE
            // For a user card on top, logs the super-like impression once and positions the bubble
            // next to the button.
            if (currentPosition >= 0 && currentPosition < adapter.data.size) {
                val currentItem = adapter.data[currentPosition]
                if (currentItem is UserInfo) {
                    if (!superLikeTipShown) {
                        superLikeTipShown = true
                        EventCat("impr").apply {
                            setPageName("home")
                            put("other_user_id", currentItem.user_id)
                            setPageElement("super_like")
                            setCampaign("social")
                            track2()
                        }
                    }
                    positionSuperLikeButton()
                }
            }
        }
    }

    override fun addListener(listener: cardstack.CardStackListener) {
        rewardShownListeners.add(listener)
    }

    override fun removeListener(listener: cardstack.CardStackListener) {
        rewardShownListeners.remove(listener)
    }

    /**
     * True only when "direct_messages_new" is 1 or 2 and either home button slot is set to
     * "direct_messages_new". Example: mode 2 with only slot 2 set gives true; mode 0 gives false
     * whatever the slots hold.
     */
    fun isDirectMessageEntryEnabled(): Boolean {
        val mode = AsrConfig.getInt("direct_messages_new", 0)
        return (mode == 1 || mode == 2) && (AsrConfig.getString("home_button_1", "") == "direct_messages_new"
                || AsrConfig.getString("home_button_2", "") == "direct_messages_new")
    }

    /**
     * Shows at most one profile-prompt dialog, picked from the configured key list. The flow goes
     * on only for the creation-time check below and a non-empty key list. The first configured key
     * must already be true in conditionMap or marked done in the stored map. After that, the first
     * key that is not done and whose condition is exactly false gets its dialog.
     */
    fun showDrawerDialogs() {
        if (drawerDialogHelper != null) {
            return
        }

        val createTime = UserUtils.currentUser.create_time

        // create_time is multiplied by 1000 before the day comparison, so it is taken to be in
        // seconds.
        if (!DateFormatter.isSameDay(createTime * 1000, 0L)) {
            return
        }

        if (AsrConfig.getList(String::class.java, "register_information_trans_to_slide").isEmpty()) {
            return
        }

        val tracker = ProfileCompletionTracker()

        tracker.orderedKeys = ArrayList()
        tracker.checkedMap = LinkedHashMap<String, Boolean>()
        val conditionMap = LinkedHashMap<String, Boolean>()
        tracker.conditionMap = conditionMap
        tracker.storageKey = "key_drawer_dialog"

        val registerInfoList =
            ArrayList(AsrConfig.getList(String::class.java, "register_information_trans_to_slide"))

        tracker.orderedKeys = registerInfoList

        // Saved state from earlier runs under "key_drawer_dialog". Its four flags map to keys "0"
        // to "3"; with nothing saved the map stays empty.
        val dialogInfo: DialogListBean? = JsonUtils.gson.fromJson(
            MmkvStore.getUserString("key_drawer_dialog"),
            DialogListBean::class.java
        )

        val completedMap: LinkedHashMap<String, Boolean>
        if (dialogInfo == null) {
            completedMap = LinkedHashMap<String, Boolean>()
        } else {
            completedMap = LinkedHashMap<String, Boolean>()
            completedMap.put("0", dialogInfo.tag)
            completedMap.put("1", dialogInfo.need)
            completedMap.put("2", dialogInfo.bio)
            completedMap.put("3", dialogInfo.photos)
        }

        tracker.checkedMap = completedMap
        // Stored before any dialog is shown, so later calls return at the first check even when
        // this call shows nothing.
        drawerDialogHelper = tracker

        // conditionMap is the map the tracker holds, and it is read only after this refresh.
        tracker.refreshCompletionFlags()

        if (registerInfoList.isEmpty()) {
            return
        }

        // 判断第一个字段是否已填写或已展示，否则不弹窗
        if (!(conditionMap[registerInfoList[0]] == true || completedMap.containsKey(registerInfoList[0]) && completedMap[registerInfoList[0]] == true)) {
            return
        }

        for (key in registerInfoList) {

            // 字段已展示，或条件不为 false 时跳过
            if (completedMap.containsKey(key) && completedMap[key] == true || conditionMap[key] != false) {
                continue
            }

            when (key) {
                // 0:标签 1:必选标签 2:简介 3:照片
                "0" -> {
                    // Each branch marks its key done and saves it before showing the dialog, so
                    // the same prompt is not picked again; the dialog is shown on the current
                    // activity.
                    tracker.markCompleteAndSave("0")
                    val dislikeTipDialog = DislikeTipDialog()
                    dislikeTipDialog.tracker = tracker
                    LiteEyeUtils.showDialogSafely(
                        ActivityHolder.currentBaseActivity,
                        dislikeTipDialog
                    )
                    return
                }

                "1" -> {
                    tracker.markCompleteAndSave("1")
                    val lookingForDialog = LookingForDialog()
                    lookingForDialog.pendingRequest = tracker
                    LiteEyeUtils.showDialogSafely(
                        ActivityHolder.currentBaseActivity,
                        lookingForDialog
                    )
                    return
                }

                "2" -> {
                    tracker.markCompleteAndSave("2")
                    val editBioDialog = EditBioDialog()
                    editBioDialog.listener = tracker
                    LiteEyeUtils.showDialogSafely(
                        ActivityHolder.currentBaseActivity,
                        editBioDialog
                    )
                    return
                }

                "3" -> {
                    tracker.markCompleteAndSave("3")
                    val chatTipDialog = ChatTipDialog()
                    chatTipDialog.tracker = tracker
                    LiteEyeUtils.showDialogSafely(
                        ActivityHolder.currentBaseActivity,
                        chatTipDialog
                    )
                    return
                }

                else -> {
                    // An unknown key ends the loop, so keys after it are never reached on this
                    // call.
                    return
                }
            }
        }
    }

    /**
     * Shows the loading spinner and avatar whenever the list is empty, even if a load is already
     * running. Only the first call while isLoading is true sends a request, and that call records
     * the start time and clears firstLoad.
     */
    fun loadCards(refresh: Boolean) {
        if (adapter.data.isEmpty()) {
            val spinKit = binding.spinKit
            spinKit.loadGifResource(R.mipmap.ofo_loading, -1)
            binding.spinKit.visibility = View.VISIBLE
            binding.loadingAvatar.visibility = View.VISIBLE
        }

        if (isLoading) {
            return
        }
        isLoading = true
        loadStartTime = TimeUtils.now()
        viewModel.getOfoHomeList(refresh, firstLoad)
        firstLoad = false
    }

    /**
     * Returns the card at currentPosition, or null when the position is out of range, including
     * -1.
     */
    fun getCurrentCard(): HomeCardItem? {
        return if (currentPosition >= 0 && currentPosition < adapter.data.size) {
            adapter.data.getOrNull(currentPosition)
        } else {
            null
        }
    }

    /**
     * Records the click and shows the host's loading view when it is a BaseActivity. It then
     * requests accost info for the top user and logs the event. A non-user top card or an
     * out-of-range position does nothing, and failures are caught.
     */
    fun onAccostClick(v: View) {
        ClickTracker.onViewClick(v)
        val currentIndex = currentPosition
        if (currentIndex < 0 || currentIndex >= adapter.data.size) return
        try {
            val user = (adapter.data[currentIndex] as? UserInfo) ?: return
            val baseActivity: BaseActivity? = activity as? BaseActivity
            baseActivity?.showLoading()
            viewModel.getAccostInfo(user.user_id)
            //埋点
            EventCat("click").apply {
                put("page_name", "home")
                put("page_element", "accost_unfriend")
                put("other_user_id", user.user_id)
                put("campaign", "social")
                track2()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Needs a top card. For a non-user card the logged other_user_id is empty. The tip dialog
     * opens with from_slide false in the child fragment manager.
     */
    fun openBatchSendDialog() {
        val current = getCurrentCard() ?: return
        val otherUserId = if (current is UserInfo) current.user_id else ""
        EventCat("click").apply {
            setPageElement("batch_send_button")
            setPageName("home")
            put("other_user_id", otherUserId)
            setCampaign("batch_send_request")
            track2()
        }
        BatchSendTipDialog().apply {
            arguments = bundleOf(
                "from_slide" to false
            )
        }.show(childFragmentManager, "")
    }

    /**
     * Asking to show icons that are already visible, judged by the first icon, returns early, so
     * the "pv" event is logged only when the icons go from hidden to visible. Hiding always
     * applies.
     */
    fun setAdViewsVisible(visible: Boolean) {
        if (adViews.getOrNull(0)?.visibility == View.VISIBLE && visible) {
            return
        }

        adViews.forEach {
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
        if (visible) {
            EventCat("pv").apply {
                setPageName("advertising")
                put("ad_type", "video")
                put("scene", "card_rv")
                setCampaign("deer")
                track2()
            }
        }
    }

    /**
     * With true the button is selected, untinted and hasBackup is false; with false it is
     * unselected, tinted grey and hasBackup is true.
     */
    fun updateBackupButton(isEmpty: Boolean) {
        binding.backup.isSelected = isEmpty
        hasBackup = isEmpty.not()
        when (isEmpty) {
            true -> binding.backup.clearColorFilter()
            false -> binding.backup.setColorFilter(Color.parseColor("#6E6F71"))
        }
    }

    /**
     * Stores p, and only on the first call with num of at least 1 inserts abnormal cards: one at
     * num + 2, then more with num + 2 ordinary cards between each pair. Example: num 1 and 20
     * cards insert at 3, leaving 17 after it, so step 3 gives extras 5. Four more cards go in at
     * 7, 11, 15 and 19, and batchStartIndex ends at 19. The first card goes in only when num + 2
     * is within the current list.
     */
    fun applyPicturesAbnormal(p: PicturesAbnormal?) {
        p ?: return
        picturesAbnormal = p
        if (insertedCount != 0 || p.num < 1) return
        val startPos = p.num + 2
        if (startPos > adapter.data.size - 1) return
        insertedCount = p.num
        adapter.insertCard(startPos, listOf(UserInfo(card_type = 1, picturesAbnormal = p)))
        batchStartIndex = startPos
        // Computed after the first insertion, so the size already counts the card just inserted.
        val remaining = adapter.data.size - 1 - startPos
        val step = insertedCount + 2
        val extras = remaining / step
        if (extras < 1) return
        var pos = startPos
        // The loop runs extras - 1 times; with extras 1 only the first card exists and
        // batchStartIndex stays at startPos.
        for (i in 1 until extras) {
            pos += step + 1
            adapter.insertCard(pos, listOf(UserInfo(card_type = 1, picturesAbnormal = p)))
        }
        batchStartIndex = pos
    }

    /**
     * False when super likes are switched off in config, and true when the user has super likes
     * left. Otherwise, if attached to an activity, it starts loading the products in GlobalScope
     * and shows the buy dialog with the avatar when they arrive. It returns false without waiting,
     * and a failed load shows nothing.
     */
    fun canSendSuperLike(avatar: String): Boolean {
        val enable = AsrConfig.getBoolean("enableShowSuperlike", false)
        if (!enable) {
            return false
        }
        val u = UserUtils.currentUser
        if (u.superlike_remaining_times > 0) {
            return true
        } else {
            activity?.let { context ->
                launchRequest(
                    GlobalScope,
                    { SuperLikeShop.loadProducts() },
                    { products -> SuperLikeShop.showBuyDialog(context, avatar, products) },
                    { }
                )
            }
        }
        return false
    }
}
