/*
 * Shows a swipeable stack of user cards for one category filter, loading it page by page and
 * letting the user like, dislike, super like, accost or batch-send from the top card.
 * onViewCreated builds the card stack layout manager and adapter, attaches the button listeners
 * and LiveData observers, reads the "type" argument into filterType, then calls loadData(false).
 * loadData sends the "like" type to batchViewModel and any other type to filterViewModel; results
 * come back through the observed handlers. EventBus events trigger programmatic swipes, reloads
 * and visibility changes. Registration with EventBus and ConfigModel in onViewCreated is undone in
 * onDestroyView.
 */
package app.category.actions

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.login.ClickDispatcher as BatchLikeClickListener
import app.ui.actions.ViewClickEvent as ClickCheckEvent
import app.ui.actions.DeleteClickEvent as ClickDeleteEvent
import ui.request.CardStackAdapter as UserCardAdapter
import cardstack.StackFrom
import cardstack.SwipeAnimationSetting
import cardstack.SwipeDirection
import ofo.ui.click.MultiClickListener
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.home.batch.BatchSendActivity
import com.sylabex.ofo.business.home.batch.BatchSendTipDialog
import com.sylabex.ofo.business.home.superlike.SuperLikeSource
import com.sylabex.ofo.business.login.LoginModel as LoginManager
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ui.cardstackview.CardStackLayoutManager
import app.config3.AsrConfig
import app.config3.ConfigModel
import databinding.FragmentCategoryFilterBinding
import events.AccostSuccessEvent
import app.events.BlockUserSuccessEvent
import app.events.HideAccostEnterEvent
import im.model.UserIdBox as HomeBackupEvent
import events.HomeCardSharkEvent
import app.events.SiftChangeEvent
import im.model.UserInfoHolder as SuperLikeEvent
import events.UpdateHomeDataEvent
import im.model.UserInfoUrl
import app.ui2.loadGifResource as loadPlaceholderImage
import app.ui2.observe as observeVm
import app.ui2.showDialog
import home.viewmodel.CategoryFilterListCallback
import home.viewmodel.CategoryFilterListErrorCallback
import home.viewmodel.CategoryFilterListFetch
import home.viewmodel.OfoHomeModel
import home.viewmodel.RequestModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.superlike.SuperLikeBuyDialog
import app.clicktrack.ClickTracker
import ui.click.SwitchClickListener

/**
 * Implementing ConfigModel.ConfigListener lets the fragment, once added as a listener in
 * onViewCreated, receive onConfigChanged and refresh the action buttons.
 */
class CategoryFilterFragment : AccostBubbleRunnable(), ConfigModel.ConfigListener {
    private val tag = "CategoryFilterFragment"
    val logTag: String get() = tag
    lateinit var adapter: UserCardAdapter
    val filterViewModel: OfoHomeModel by viewModels()
    val batchViewModel: RequestModel by viewModels()
    /**
     * Guards loadData so that only one request is started at a time; loadData sets it to true
     * before starting a request.
     */
    var loading = false
    /**
     * Taken from the "type" argument and empty if that argument is missing; the value "like"
     * selects batchViewModel's like list and any other value selects filterViewModel's category
     * fetch.
     */
    var filterType = ""
    /**
     * While false, loadData(true) returns at once, so no further page is requested; it starts
     * false.
     */
    var hasMoreData = false
    /**
     * This and lastPosition form the paging cursor that loadData passes to loadLikeList when
     * loading more of the "like" list.
     */
    var lastUserId: String? = null
    var lastPosition = 0
    /**
     * Runs only through invokePendingCallback and only while callbackPending is true.
     */
    var pendingCallback: (() -> Unit)? = null
    var callbackPending = false
    var pendingRunnable: Runnable? = null
    /**
     * Read by the shake animation and in onPause; while it is null, both skip their work.
     */
    var rootView: View? = null
    var rightSlideDirection = "right_slide"
    var leftSlideDirection = "left_slide"
    /**
     * Index of the current card in adapter.data; -1 means none, and the click handlers check it
     * against the data size before they use it.
     */
    var currentPosition = -1
    /**
     * This flag and accostSwiped are set just before the swipe that they mark is started by code.
     */
    var superLikeSwiped = false
    var accostSwiped = false
    /**
     * Set by the EventBus click events just before they call performClick on a button.
     */
    var checkClicked = false
    var lastEventUserId: String? = null
    var swipeCount = 0
    /**
     * While false, config changes leave the action buttons as they are.
     */
    var buttonsReady = false

    /**
     * Casts the binding created by createBinding, so it is valid only while the view exists.
     */
    private val cardBinding get() = binding as FragmentCategoryFilterBinding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCategoryFilterBinding.inflate(inflater)

    fun invokePendingCallback() {
        if (callbackPending) {
            pendingCallback?.invoke()
        }
    }

    companion object {
        /** The result handlers and the swipe listener fire a pending callback through this. */
        fun invokeCallbackIfPending(fragment: CategoryFilterFragment) = fragment.invokePendingCallback()
    }

    /**
     * The load-more check comes first, so loadData(true) with no more data shows no spinner. The
     * spinner check comes before the loading check, so with an empty list a call made during a
     * request still shows the spinner but starts nothing. Example: loadData(false) on an empty
     * list shows the spinner, sets loading and fetches; a second call then shows the spinner again
     * and returns.
     */
    fun loadData(shouldLoadMore: Boolean) {
        if (shouldLoadMore && !hasMoreData) return
        if (adapter.data.isEmpty()) {
            cardBinding.spinKit.loadPlaceholderImage(R.mipmap.ofo_loading, -1)
            cardBinding.spinKit.visibility = View.VISIBLE
            cardBinding.loadingAvatar.visibility = View.VISIBLE
        }
        if (loading) return
        loading = true
        // When loading more, the cursor of the last card is passed; the first page uses
        // loadLikeList's defaults.
        if (filterType == "like") {
            if (shouldLoadMore) {
                batchViewModel.loadLikeList(lastUserId, lastPosition)
            } else {
                batchViewModel.loadLikeList()
            }
        } else {
            // The fetch, success and error objects each receive shouldLoadMore, so a result can be
            // told apart as a first page or a further page.
            val viewModel = filterViewModel
            viewModel.launchWithResult(
                CategoryFilterListFetch(
                    viewModel,
                    filterType,
                    shouldLoadMore,
                ),
                CategoryFilterListCallback(viewModel, shouldLoadMore),
                CategoryFilterListErrorCallback(viewModel, shouldLoadMore)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each registration here is undone in onDestroyView, so events and config changes reach
        // only a fragment that has a view.
        ConfigModel.addListener(this)
        EventBus.getDefault().register(this)
        val cardStackView = cardBinding.cardStackView
        val cardStackLayoutManager =
            CardStackLayoutManager(requireContext(), CardSwipeListener(this, cardStackView))
        // Two cards are drawn with no scaling, swipes go only left or right, and repeatable lets
        // cards already swiped be brought back, as swipeBy does in onHomeBackupEvent.
        cardStackLayoutManager.settings.apply {
            mode = StackFrom.None
            visibleCount = 2
            scaleFactor = 0.0f
            translationInterval = 0.95f
            swipeEnabled = true
            repeatable = true
            swipeDirections = SwipeDirection.HORIZONTAL
            swipeThresholdRatio = 15.0f
        }
        cardStackView.setLayoutManager(cardStackLayoutManager)
        // The adapter receives the card view and is set after the layout manager, whose swipe
        // listener already holds the same view.
        adapter = UserCardAdapter(this, cardStackView, false)
        adapter.cardDataListener = PictureReportCallback(this)
        cardStackView.setAdapter(adapter)
        // Each button gets a listener built from this fragment and a number; the numbers are
        // passed through unchanged.
        cardBinding.backup.setOnClickListener(MultiClickListener(this, 14))
        cardBinding.check.setOnClickListener(LikeClickListener(this))
        cardBinding.delete.setOnClickListener(SwitchClickListener(this, 19))
        cardBinding.superLike1.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.testmode.ScreenClickListener(this, 15)
        )
        cardBinding.superLike2.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener(this, 15)
        )
        cardBinding.accost1.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.testmode.ClickDispatchListener(this, 11)
        )
        cardBinding.accost2.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.testmode.TypedClickListener(this, 18)
        )
        cardBinding.batchLike1.setOnClickListener(BatchLikeClickListener(this, 11))
        cardBinding.batchLike2.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 13))
        // The delete and check containers go to both list handlers, the category one and the like
        // one.
        val buttonGroup = listOf(cardBinding.deleteRl, cardBinding.checkRl)
        // filterType is read before the observers and the first load, so the first request uses
        // the right type.
        filterType = arguments?.getString("type") ?: ""
        val viewModel = filterViewModel
        // Each observer is tied to this fragment and routes one LiveData result, or its errors, to
        // its own handler.
        observeVm(this, viewModel.moreCardList, ListResultHandler(this, buttonGroup))
        observeVm(this, viewModel.followLive, FollowResultHandler(this, viewModel))
        observeVm(this, viewModel.dislikeLive, DislikeResultHandler(this))
        observeVm(this, viewModel.accostInfo, AccostResultHandler(this))
        observeVm(this, viewModel.errors, HideLoadingOnError(this))
        observeVm(this, batchViewModel.requestList, RequestListResultHandler(this, buttonGroup))
        observeVm(this, batchViewModel.actionResult, PairResultHandler(this))
        observeVm(this, batchViewModel.errors, DismissLoadingOnError(this))
        // The first page loads once the observers are in place, so its result has a receiver.
        loadData(false)
    }

    @Subscribe
    fun onClickCheckEvent(event: ClickCheckEvent) {
        checkClicked = true
        cardBinding.check.performClick()
    }

    @Subscribe
    fun onClickDeleteEvent(event: ClickDeleteEvent) {
        checkClicked = true
        cardBinding.delete.performClick()
    }

    /**
     * Steps back from the card just below the top until it reaches the user's card, which is
     * counted too. Example: top 5 with the user at index 3 gives i=4 (1) and i=3 (2), then
     * swipeBy(2). If the user isn't found, every earlier card is counted. With top 0 the loop
     * doesn't run and swipeBy(0) is called.
     */
    @Subscribe
    fun onHomeBackupEvent(event: HomeBackupEvent) {
        // Counts the cards back to the given user's card, that card included.
        var index = 0
        for (i in cardBinding.cardStackView.getTopPosition() - 1 downTo 0) {
            val item = adapter.data[i]
            if (item is UserInfo && item.user_id == event.userId) {
                index++
                break
            }
            index++
        }
        cardBinding.cardStackView.swipeBy(index)
    }

    @Subscribe
    fun onHomeCardSharkEvent(event: HomeCardSharkEvent) {
        // Rocks the root view around its vertical axis between -2 and 2 degrees for 500 ms at a
        // constant rate.
        rootView?.let {
            ObjectAnimator.ofFloat(
                it,
                "rotationY",
                -2.0f,
                0.0f,
                2.0f,
                0.0f,
                -2.0f,
                0.0f,
                2.0f,
                0.0f,
                -2.0f,
                0.0f
            ).apply {
                duration = 500L
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    @Subscribe
    fun onSiftChange(event: SiftChangeEvent) {
        adapter.setNewData(arrayListOf())
        loadData(false)
        cardBinding.backup.visibility = View.GONE
    }

    @Subscribe
    fun onSuperLikeEvent(event: SuperLikeEvent) {
        try {
            val userInfo = adapter.data[currentPosition] as? UserInfo ?: return
            if (TextUtils.equals(userInfo.user_id, event.userInfo.user_id)) {
                superLikeSwiped = true
                val swipeSetting =
                    SwipeAnimationSetting(SwipeDirection.Right, 200, AccelerateInterpolator())
                (cardBinding.cardStackView.layoutManager as CardStackLayoutManager).settings.animationSetting =
                    swipeSetting
                cardBinding.cardStackView.swipeNext()
            }
        } catch (_: Exception) {
        }
    }

    @Subscribe
    fun onAccostSuccessEvent(event: AccostSuccessEvent) {
        val position = cardBinding.cardStackView.getTopPosition()
        if (position < 0 || position >= adapter.data.size) return
        val userInfo = adapter.data[position] as? UserInfo ?: return
        accostSwiped = true
        if (TextUtils.equals(event.userId, userInfo.user_id)) {
            val swipeSetting =
                SwipeAnimationSetting(SwipeDirection.Right, 200, AccelerateInterpolator())
            (cardBinding.cardStackView.layoutManager as CardStackLayoutManager).settings.animationSetting =
                swipeSetting
            cardBinding.cardStackView.swipeNext()
        }
    }

    @Subscribe
    fun onBlockUserSuccessEvent(event: BlockUserSuccessEvent) {
        val topPosition = cardBinding.cardStackView.getTopPosition()
        if (topPosition < 0 || topPosition >= adapter.data.size) return
        val userInfo = adapter.data[topPosition] as? UserInfo ?: return
        if (TextUtils.equals(event.userId, userInfo.user_id)) {
            val swipeSetting = SwipeAnimationSetting(
                SwipeDirection.Left,
                200,
                AccelerateInterpolator()
            )
            (cardBinding.cardStackView.layoutManager as CardStackLayoutManager).settings.animationSetting =
                swipeSetting
            cardBinding.cardStackView.swipeNext()
        }
    }

    @Subscribe
    fun onHideAccostEnterEvent(event: HideAccostEnterEvent) {
        // Hides both accost buttons.
        cardBinding.accost1.visibility = View.GONE
        cardBinding.accost2.visibility = View.GONE
    }

    @Subscribe
    fun onUpdateHomeDataEvent(event: UpdateHomeDataEvent) {
        adapter.setNewData(arrayListOf())
        loadData(false)
        cardBinding.backup.visibility = View.GONE
    }

    override fun onDestroyView() {
        // Unregistering comes before super, so no event or config change reaches the fragment
        // while its view is being torn down.
        ConfigModel.removeListener(this)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onConfigChanged() {
        if (buttonsReady) {
            updateActionButtons()
        }
    }

    /**
     * All three buttons in each slot are hidden first, then at most one per slot is shown from
     * config. Slot 2 shows batch or super like only if slot 1 doesn't already show that same one.
     * No accost button is made visible here. Example: both slots set to "superlike" with
     * "superlike" true shows superLike1 and leaves superLike2 hidden.
     */
    fun updateActionButtons() {
        cardBinding.batchLike1.visibility = View.GONE
        cardBinding.superLike1.visibility = View.GONE
        cardBinding.accost1.visibility = View.GONE
        val button1 = AsrConfig.getString("home_button_1", "")
        when (button1) {
            "batch_friend_request" -> if (BatchSendActivity.shouldShowBatchSendTip()) {
                cardBinding.batchLike1.visibility = View.VISIBLE
            }

            "superlike" -> if (AsrConfig.getBoolean("superlike", false)) {
                cardBinding.superLike1.visibility = View.VISIBLE
            }
        }
        cardBinding.batchLike2.visibility = View.GONE
        cardBinding.superLike2.visibility = View.GONE
        cardBinding.accost2.visibility = View.GONE
        val button2 = AsrConfig.getString("home_button_2", "")
        when (button2) {
            "batch_friend_request" -> if (BatchSendActivity.shouldShowBatchSendTip()) {
                if (cardBinding.batchLike1.visibility != View.VISIBLE) {
                    cardBinding.batchLike2.visibility = View.VISIBLE
                }
            }

            "superlike" -> if (cardBinding.superLike1.visibility != View.VISIBLE &&
                AsrConfig.getBoolean("superlike", false)
            ) {
                cardBinding.superLike2.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the activity's loading view and asks for accost info on the current user; the answer
     * arrives through the accostInfo observer.
     */
    fun onUserCardClick(view: View) {
        ClickTracker.trackViewClick(view)
        if (currentPosition < 0 || currentPosition >= adapter.data.size) return
        try {
            val userInfo = adapter.data[currentPosition] as? UserInfo ?: return
            (activity as? BaseActivity)?.showLoading()
            filterViewModel.getAccostInfo(userInfo.user_id)
        } catch (_: Exception) {
        }
    }

    /**
     * When super like is on, assigned to either slot and the user has no remaining super likes,
     * the buy dialog opens with page name "home" and nothing is sent. Otherwise the super like is
     * sent with the shown photo index (0 if no pager is found) and the photo count. Any exception
     * while sending is dropped.
     */
    fun onSuperLikeClick(view: View) {
        ClickTracker.trackViewClick(view)
        val userInfo = try {
            adapter.data[currentPosition] as? UserInfo
        } catch (_: Exception) {
            null
        }
        if (userInfo != null) {
            userInfo.user_id
        }
        // Checked after the lookup above so that an out-of-range index stops the click before the
        // buy dialog or the send.
        if (currentPosition < 0 || currentPosition >= adapter.data.size) return
        if (AsrConfig.getBoolean("superlike", false) &&
            (AsrConfig.getString("home_button_1", "") == "superlike" ||
                    AsrConfig.getString("home_button_2", "") == "superlike") &&
            LoginManager.currentUser.superlike_remaining_times <= 0
        ) {
            activity?.let {
                SuperLikeBuyDialog().apply {
                    SuperLikeBuyDialog.pageName = "home"
                    showDialog(it, this)
                }
            }
            return
        }
        try {
            val userInfo = adapter.data[currentPosition] as? UserInfo ?: return
            // The shown photo is read from the card's photo pager, as the home's super like reads it.
            val photoIndex = app.home.HomeFragment.findPager(rootView)?.currentItem ?: 0
            val photoCount = userInfo.photos.size
            AsrConfig.getBoolean("is_there_a_message", true)
            filterViewModel.sendSuperLike(
                userInfo,
                photoIndex,
                photoCount,
                SuperLikeSource.SLIDE_SUPER_LIKE,
                false
            )
        } catch (_: Exception) {
        }
    }

    /**
     * Opens the batch-send tip dialog only when there is an item at currentPosition, and marks
     * that the dialog wasn't opened from a swipe.
     */
    fun showBatchSendDialog() {
        val item = if (currentPosition < 0 || currentPosition >= adapter.data.size) null
        else adapter.data.getOrNull(currentPosition)
        if (item == null) return
        BatchSendTipDialog().apply {
            arguments = bundleOf(Pair("from_slide", false))
        }.show(parentFragmentManager, "")
    }

    /**
     * Posts the current user together with the URL of the photo shown in the card's pager. A bad
     * position, a different view nesting or a non-string photo ends the method without posting.
     */
    override fun onPause() {
        super.onPause()
        try {
            val userInfo = adapter.data[currentPosition] as? UserInfo ?: return
            val photoUrl = try {
                val photoIndex =
                    ((((rootView as ConstraintLayout).getChildAt(0) as ConstraintLayout).getChildAt(
                        0
                    ) as ViewPager2).currentItem)
                userInfo.photos[photoIndex] as String
            } catch (_: Exception) {
                return
            }
            EventBus.getDefault().post(UserInfoUrl(userInfo, photoUrl))
        } catch (_: Exception) {
        }
    }
}
