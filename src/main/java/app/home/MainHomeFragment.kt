/*
 * Hosts the home page. It inflates and checks the home layout, puts a HomeFragment into
 * fragment_root, and drives the header widgets (coins, avatar, boost entry, authentication icon,
 * heart-foot hint) from config flags, login data and stored flags. Most of the flow depends on the
 * "main_lazy_load_v2" flag, which defaults to true. When it is on, the first page view waits until
 * the view has been posted (isReady) and the fragment is resumed, and the event bus, config and
 * payment listeners are registered from an idle handler only after that page view. When it is off,
 * all of this runs at once. onResume and onPause time each visible session for the "epv" event.
 */
package app.home

import app.base.ext.BaseFragment
import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import analytics.GAEvent
import app.config3.ConfigCache
import app.config3.ConfigModel
import app.config3.AsrConfig as ExperimentConfig
import app.config3.StrategyConfigHolder
import app.ui.binding.HomeAvatarBinding
import boostevents.BoostStartSuccessEvent
import app.callbacks.CallbackDispatcher
import com.chaychan.viewlib.NumberRunningTextView
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.FirebaseTokenChangeEvent
import com.sylabex.ofo.business.HideNewBioEvent
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.PageSelectionListener
import com.sylabex.ofo.business.RefreshRequestCountEvent
import com.sylabex.ofo.business.home.boost.BoostEntryView
import com.sylabex.ofo.business.home.boost.BoostGuideView
import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError
import im.model.AvatarHolder
import im.model.MutableUserInfo
import im.model.PendingUserInfo
import im.model.TypedFlag
import app.ui2.loadImage
import app.text2.observe
import friendrequest.FriendRequestNotifier
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.libpag.PAGView
import app.core2.TimeUtils
import analytics2.AnalyticsManager
import unnamed.CommonUtils
import app.util3.CountFormatter
import app.util3.DateFormatter
import app.util3.MmkvStore
import app.util3.NotificationRegistry
import androidx.viewbinding.ViewBindings
import home.viewmodel.RequestListTask as AutoRequestListContinuation
import home.viewmodel.CheckDiamondsHandler as CheckDiamondsCallback
import home.viewmodel.CheckDiamondsCoroutine
import home.viewmodel.ErrorCallbackWrapper
import home.viewmodel.FirebaseTokenReporter
import home.viewmodel.OfoHomeModel
import home.viewmodel.RequestModel
import home.viewmodel.UnitCallbackWrapper
import home.viewmodel.UserListCallback

/**
 * Acts as a PaymentManager diamond listener through onUpdate and a ConfigModel listener through
 * onConfigChanged. Both are added in onViewCreated or its idle handler and removed in
 * onDestroyView.
 */
class MainHomeFragment : Hilt_MainHomeFragment(), PaymentManager.DiamondListener,
    ConfigModel.ConfigListener {
    /**
     * Assigned only in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeAvatarBinding
    /**
     * Set only when the attaching context implements PageSelectionListener; otherwise it stays
     * null.
     */
    var host: PageSelectionListener? = null
    /**
     * Stays true until the first reportPageView on the lazy path. While true, the idle handler in
     * onViewCreated keeps waiting.
     */
    var isFirstLoad = true
    private val wheelShowOnceKey = "MMKV_WHEEL_SHOW_ONCE"
    val heartBeatShowOnceKey: String = "MMKV_HEART_BEAT_FOOT_SHOW_ONCE"
    /**
     * Scoped to the activity, so it is shared with other fragments of that activity. userViewModel
     * below belongs to this fragment alone.
     */
    val homeViewModel: OfoHomeModel by activityViewModels()
    private val userViewModel: RequestModel by viewModels()
    var popupWindow: PopupWindow? = null

    /**
     * Zero means no visible session is being timed. onPause sends epv only when this is non-zero,
     * then resets it.
     */
    private var resumeTime: Long = 0
    /**
     * Set by the post callback in onViewCreated. Together with isFirstLoad, it decides whether
     * onResume or that callback sends the first page view.
     */
    var isReady = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PageSelectionListener) {
            host = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment manager attaches the returned root.
        val view = inflater.inflate(R.layout.home_main_page, null, false)
        // Yields the id of the first required child view that is missing
        val missingId = run {
            val authenticationIcon = ViewBindings.findChildViewById(view, R.id.authentication_icon) as ImageView?
                ?: return@run R.id.authentication_icon
            val avatarView = ViewBindings.findChildViewById(view, R.id.avatar) as OfoAvatarView?
                ?: return@run R.id.avatar
            val boostEntry = ViewBindings.findChildViewById(view, R.id.boost) as BoostEntryView?
                ?: return@run R.id.boost
            val cl = ViewBindings.findChildViewById(view, R.id.cl) as ConstraintLayout?
                ?: return@run R.id.cl
            val contentLayout = ViewBindings.findChildViewById(view, R.id.coins) as ImageView?
                ?: return@run R.id.coins
            val numberText = ViewBindings.findChildViewById(view, R.id.diamond) as NumberRunningTextView?
                ?: return@run R.id.diamond
            val flHomeRoot = ViewBindings.findChildViewById(view, R.id.fragment_root) as FrameLayout?
                ?: return@run R.id.fragment_root
            val iconImageOne = ViewBindings.findChildViewById(view, R.id.header_logo) as ImageView?
                ?: return@run R.id.header_logo
            val iconImageTwo = ViewBindings.findChildViewById(view, R.id.heart_foot) as ImageView?
                ?: return@run R.id.heart_foot
            val heardFootPop = ViewBindings.findChildViewById(view, R.id.heart_foot_pop) as ViewStub?
                ?: return@run R.id.heart_foot_pop
            val imageLeft = ViewBindings.findChildViewById(view, R.id.iv_heart_foot_red) as ImageView?
                ?: return@run R.id.iv_heart_foot_red
            val imageRight = ViewBindings.findChildViewById(view, R.id.new_bio_view) as ImageView?
                ?: return@run R.id.new_bio_view
            val imageBottom = ViewBindings.findChildViewById(view, R.id.prefer) as ImageView?
                ?: return@run R.id.prefer
            val animationView = ViewBindings.findChildViewById(view, R.id.wheelPagView) as PAGView?
                ?: return@run R.id.wheelPagView
            // Assumes the root of home_main_page is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            binding = HomeAvatarBinding(
                root,
                authenticationIcon,
                avatarView,
                boostEntry,
                cl,
                contentLayout,
                numberText,
                flHomeRoot,
                iconImageOne,
                iconImageTwo,
                heardFootPop,
                imageLeft,
                imageRight,
                imageBottom,
                animationView
            )
            // Returns from onCreateView itself, from inside run. The value of run is therefore
            // used only when a required view was missing.
            return root
        }
        // Reached only when run yields an id. The message gives the full resource name, for
        // example one ending in "id/boost".
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * When use_base_feature is 1, cl becomes INVISIBLE, which keeps its space, and the header logo
     * is shown. Otherwise cl is visible and the logo is GONE. The logo image is set only when it
     * has no drawable yet, so an existing drawable is kept.
     */
    private fun updateHeaderVisibility() {
        binding.cl.visibility = if (ConfigCache.getInt("use_base_feature", 0) == 1) View.INVISIBLE else View.VISIBLE
        binding.iconImageOne.visibility =
            if (!(ConfigCache.getInt("use_base_feature", 0) == 1)) View.GONE else View.VISIBLE
        if (ConfigCache.getInt("use_base_feature", 0) == 1) {
            if (binding.iconImageOne.drawable == null) {
                binding.iconImageOne.setImageResource(R.drawable.ofo_header_logo)
            }
        }
    }

    /**
     * The animation stopped here starts again in reportPageView, or through the post on the
     * non-lazy path.
     */
    override fun onStop() {
        super.onStop()
        binding.animationView.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener removes itself on the first pre-draw, sets isReady and reports the first
        // page view if the fragment is already resumed.
        if (ConfigCache.getBoolean("main_lazy_load_v2", true)) {
            // this.view is the same view passed in. The listener keeps it so it can remove itself
            // from that view's observer.
            this.view?.let { rootView ->
                rootView.viewTreeObserver.addOnPreDrawListener(ResumeOnPreDrawListener(rootView, this))
            }
        }

        // Each click listener receives its view and this fragment.
        binding.cl.setOnClickListener(CoinsClickListener(binding.cl, this))
        binding.avatarView.setOnClickListener(AvatarClickListener(binding.avatarView, this))
        binding.imageBottom.setOnClickListener(PreferClickListener(binding.imageBottom, this))
        updateHeaderVisibility()
        // A new HomeFragment is added every time the view is created. commit is asynchronous, so
        // the child is not yet attached when this method returns.
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_root, HomeFragment())
        transaction.commit()
        // All observers are tied to this fragment as owner, so they stop when it leaves the
        // started state.
        observe(this, userViewModel.actionResult, FriendRequestResultHandler(this))
        homeViewModel.apply {
            observe(this@MainHomeFragment, errors, NetworkErrorToast)
            observe(this@MainHomeFragment, userInfoLive, MinorAgeCheckHandler(this@MainHomeFragment))
            observe(this@MainHomeFragment, newCountView, NewCountHandler(this@MainHomeFragment))
            observe(this@MainHomeFragment, checkDiamondsLive, CheckDiamondsHandler(this@MainHomeFragment))
        }
        if (ConfigCache.getBoolean("main_lazy_load_v2", true)) {
            // The runnable runs after the current message. For example, if onResume ran first
            // while isReady was false, it skipped the report; here isResumed is true, so the page
            // view is sent now. Only one of the two paths sends it, because both clear
            // isFirstLoad.
            view.post {
                isReady = true
                if (isFirstLoad && isResumed) {
                    reportPageView()
                    isFirstLoad = false
                }
            }
            // The launch is tied to the fragment's lifecycleScope, not to the view's.
            // fetchFcmToken runs on the IO dispatcher here, but on the main thread in the non-lazy
            // branch.
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    fetchFcmToken()
                }
            }
            // Returning true keeps this idle handler registered until the first page view has been
            // reported. It then registers the listeners once and returns false to remove itself.
            // If this view is destroyed first, it removes itself without registering.
            val idleViewOwner = viewLifecycleOwner
            // onViewCreated runs on the main thread, so this is the main looper's queue.
            // idleViewOwner is captured so that a handler left from an earlier view sees that
            // view's own DESTROYED state.
            Looper.myQueue().addIdleHandler(MessageQueue.IdleHandler {
                if (idleViewOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    return@IdleHandler false
                }
                if (isFirstLoad) {
                    return@IdleHandler true
                }
                // Registers this fragment for the @org.greenrobot.eventbus.Subscribe handlers below. It is undone by k(this)
                // in onDestroyView.
                org.greenrobot.eventbus.EventBus.getDefault().register(this)
                ConfigModel.addListener(this)
                PaymentManager.addListener(this)
                // The boost entry and heart-foot hint are set up here, so they wait until after
                // the first page view.
                updateBoostEntry()
                showSuperlikeHint()
                false
            })
        } else {
            // Non-lazy path: listeners, the token request and UI setup run immediately. The
            // animation starts after the view's next message.
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
            ConfigModel.addListener(this)
            PaymentManager.addListener(this)
            updateBoostEntry()
            fetchFcmToken()
            showSuperlikeHint()
            binding.animationView.post {
                binding.animationView.play()
            }
        }
        // A WeakReference, so BoostHelper does not keep the view alive after it is destroyed.
        BoostHelper.bubbleViewRef = WeakReference(binding.boostEntry)
    }

    /**
     * The entry is visible when boost is enabled or times remain; showOngoing also needs an active
     * boost. For example, disabled with 2 remaining and active gives visible and ongoing; disabled
     * with 0 remaining gives GONE and no ongoing state, even when active.
     */
    fun updateBoostEntry() {
        binding.boostEntry.visibility =
            if (BoostHelper.isBoostEnabled() || BoostHelper.getRemainingBoostTimes() > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if (BoostHelper.isBoostActive() && (BoostHelper.isBoostEnabled() || BoostHelper.getRemainingBoostTimes() > 0)) {
            binding.boostEntry.showOngoing()
        }
    }

    /**
     * Besides the token request, this subscribes to a topic, starts the diamond check and the
     * request-list load, and schedules the friend-request idle check.
     */
    private fun fetchFcmToken() {
        GAEvent("fcm_check").putString("action", "request").track()
        val options = FirebaseMessaging.getInstance()
        // Only a successful task with a non-null token is reported. The first report allows one
        // retry.
        options.token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result ?: return@addOnCompleteListener
                reportFcmToken(token, true)
            }
        }
        // Exceptions from subscribeToTopic are swallowed, and the completion result is ignored.
        try {
            FirebaseMessaging.getInstance().subscribeToTopic("newVersion")
                .addOnCompleteListener { }
        } catch (exception: Exception) {
        }
        // launchWithResult pairs each coroutine with the callback that handles its result.
        val homeModel = homeViewModel
        homeModel.launchWithResult(
            CheckDiamondsCoroutine(homeModel, null),
            CheckDiamondsCallback(homeModel), null)
        val requestModel = userViewModel
        requestModel.launchWithResult(
            AutoRequestListContinuation(requestModel, "10", "", 0, null),
            UserListCallback(requestModel), null)
        FriendRequestNotifier.scheduleIdleCheck()
    }

    /**
     * On failure with retryOnFailure true, the method calls itself with false, so each token is
     * sent at most twice. Every attempt tracks report_success or report_fail with the token.
     */
    private fun reportFcmToken(token: String, retryOnFailure: Boolean) {
        val rawFcmToken = token
        val result = retryOnFailure
        homeViewModel.launchWithResult(
            FirebaseTokenReporter(homeViewModel, rawFcmToken, null), UnitCallbackWrapper {
                GAEvent("fcm_check")
                    .putString("action", "report_success")
                    .putString("token", rawFcmToken)
                    .track()
            }, ErrorCallbackWrapper { _: LitNetError ->
                GAEvent("fcm_check")
                    .putString("action", "report_fail")
                    .putString("token", rawFcmToken)
                    .track()
                if (result) {
                    reportFcmToken(rawFcmToken, false)
                }
            })
    }

    /**
     * Refreshes user info and the request count and plays the animation. The pv event is sent only
     * when MainActivity.lastPage is non-null.
     */
    fun reportPageView() {
        refreshUserInfo()
        homeViewModel.requestCount()
        binding.animationView.play()
        if (MainActivity.lastPage != null) {
            val event = GAEvent("pv").putString("page_name", "home")
            event.putString("refer_page_name", MainActivity.lastPage)
            event.putString("campaign", "social")
            // source "by_push" is added only when the activity intent has from set to
            // notificationClick and page set to home.
            if (activity?.intent?.getStringExtra("from") == "notificationClick") {
                if (activity?.intent?.getStringExtra("page") == "home") {
                    event.putString("source", "by_push")
                }
            }
            event.track()

            // Flushing right after track sends the event now instead of waiting for a batch.
            AnalyticsManager.getInstance().sdk().flush()
            MainActivity.lastPage = ""
        }
    }

    /**
     * On the lazy path, only the first resume after isReady reports a page view. On the other
     * path, every resume reports one. resumeTime and the authentication icon are refreshed on
     * every resume.
     */
    override fun onResume() {
        super.onResume()
        if (ConfigCache.getBoolean("main_lazy_load_v2", true)) {
            if (isFirstLoad && isReady) {
                reportPageView()
                isFirstLoad = false
            }
        } else {
            reportPageView()
        }
        resumeTime = TimeUtils.now()
        updateAuthenticationIcon(LoginModel.currentUser)
    }

    override fun onPause() {

        super.onPause()
        // The interval is the difference of two TimeUtils.now values. For example, resumed at 1000
        // and paused at 6000 gives 5000.
        if (resumeTime != 0L) {
            GAEvent("epv").putString("page_name", "home")
                .putLong(TimeUtils.now() - resumeTime, "participate_interval")
                .track()

            AnalyticsManager.getInstance().sdk().flush()
        }
        // Reset so a later pause without a resume sends no second epv.
        resumeTime = 0

    }

    /**
     * Dismisses every dialog still held in NotificationRegistry.dialogRefs. Each dismiss has its
     * own try, so one failure is logged and the loop goes on.
     */
    override fun onDestroy() {
        super.onDestroy()
        for (reference in NotificationRegistry.dialogRefs) {
            if (reference?.get() != null) {
                try {
                    reference.get()!!.dismiss()
                } catch (e: Exception) {
                    CommonUtils.logExceptionDetails(e, StringBuilder("dismissAppNotification error,msg"), "NotificationUtil")
                }
            }
        }
    }

    /**
     * Listeners are removed before super.onDestroyView, while the binding still points at this
     * view.
     */
    override fun onDestroyView() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        ConfigModel.removeListener(this)
        PaymentManager.removeListener(this)
        super.onDestroyView()
    }

    /**
     * The new-bio tag shows only when the bio is empty and click_bio_tag is not set. For example,
     * bio "" and flag false give hideBioTag false, a visible tag and a posted flag of true. The
     * posted TypedFlag carries the shown state so other subscribers can match it.
     */
    fun refreshUserInfo() {
        val userInfo = LoginModel.currentUser
        val bio = userInfo.bio
        val hideBioTag = !bio.isNullOrEmpty() || MmkvStore.getBoolean("click_bio_tag", false)
        binding.imageRight.visibility =
            if (hideBioTag) View.GONE else View.VISIBLE
        org.greenrobot.eventbus.EventBus.getDefault().post(TypedFlag("NEW_BIO_TAG", !hideBioTag))
        binding.avatarView.loadImage(userInfo.avatar)
        updateCoins(PaymentManager.accountInfo.diamonds)
        updateAuthenticationIcon(userInfo)
    }

    private fun updateAuthenticationIcon(userInfo: UserInfo) {
        if (ConfigCache.getBoolean("enable_authentication", false)) {
            binding.authenticationIcon.visibility = View.VISIBLE
            // Comparing with true treats a null certified value as not certified.
            var iconRes =
                if (userInfo.certified == true) R.mipmap.home_authenticationed else R.mipmap.home_unauthentication

            binding.authenticationIcon.setImageResource(iconRes)
        } else {
            binding.authenticationIcon.visibility = View.GONE
        }
    }

    /**
     * Hides the tag and posts false, the same flag refreshUserInfo posts.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onHideNewBioEvent(event: HideNewBioEvent) {
        binding.imageRight.visibility = View.GONE
        org.greenrobot.eventbus.EventBus.getDefault().post(TypedFlag("NEW_BIO_TAG", false))
    }

    @org.greenrobot.eventbus.Subscribe
    fun onAvatarChanged(emptyHolder: AvatarHolder) {
        binding.avatarView.loadImage(emptyHolder.avatar)
    }

    /**
     * Called by PaymentManager while this fragment is registered as a listener.
     */
    override fun onUpdate(coin: Long) {
        updateCoins(coin)
    }

    /**
     * With enable_home_coins_show on, the formatted count and coin icon are shown and the click
     * listener is set again on each call. With it off, both views are GONE.
     */
    fun updateCoins(newCount: Long) {
        if (ConfigCache.getBoolean("enable_home_coins_show", false)) {
            binding.numberText.text = CountFormatter.formatCount(newCount)
            binding.numberText.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.VISIBLE
            binding.numberText.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.TypedClickListener(this, 15))
        } else {

            binding.numberText.visibility = View.GONE
            binding.contentLayout.visibility = View.GONE
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun onFirebaseTokenChange(event: FirebaseTokenChangeEvent) {
        throw NullPointerException()
    }

    @org.greenrobot.eventbus.Subscribe
    fun onReceiveFriendRequestEvent(emptyHolder: MutableUserInfo) {
        userViewModel.receive(emptyHolder.userInfo, "in_app_push", false)
    }

    @org.greenrobot.eventbus.Subscribe
    fun onRejectFriendRequestEvent(emptyHolder: PendingUserInfo) {
        userViewModel.decline(emptyHolder.userInfo, "in_app_push", false)
    }

    /**
     * Reruns every config-dependent UI step when the config changes.
     */
    override fun onConfigChanged() {
        FriendRequestNotifier.scheduleIdleCheck()
        updateBoostEntry()
        showSuperlikeHint()
        updateHeaderVisibility()
    }

    /**
     * Returns early when either experiment flag is off or heart_foot is already visible, so
     * repeated config changes set it up only once per view. The first show clears
     * first_likes_shown and always shows the red dot. Later, the dot is visible only when
     * increased_card_num is true and DateFormatter.isSameDay(clear_card_num, 0L) is false.
     */
    fun showSuperlikeHint() {
        if (!ExperimentConfig.getBoolean("enableShowSuperlike", false) ||
            !ExperimentConfig.getBoolean("enable_mylikes_show", false)
        ) {
            return
        }
        if (binding.iconImageTwo.isVisible) {
            return
        }
        binding.iconImageTwo.isVisible = true
        val cardNumIncreased = MmkvStore.getUserBoolean("increased_card_num", false)
        val clearCardNum = MmkvStore.getUserLong("clear_card_num")
        val isShowFirst = MmkvStore.getUserBoolean("first_likes_shown", true)
        if (isShowFirst) {
            MmkvStore.putUserBoolean("first_likes_shown", false)
        }
        binding.imageLeft.visibility =
            if (!isShowFirst && (!cardNumIncreased || DateFormatter.isSameDay(clearCardNum, 0L))) View.GONE else View.VISIBLE
        binding.iconImageTwo.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.ClickDispatchListener(this, 9))
        GAEvent("impr").setPageName("home").setPageElement("heartbeat_footprints")
            .setCampaign("social").track()
    }

    @org.greenrobot.eventbus.Subscribe
    fun onBoostStartSuccessEvent(event: BoostStartSuccessEvent) {
        // The guide shows only while resumed. It needs a current base activity (the !! throws if
        // there is none) and falls back to the string resource when no start_bubble is configured.
        if (isResumed) {
            BoostGuideView.GuideLauncher.show(
                ActivityHolder.getCurrentBaseActivity()!!,
                binding.boostEntry,
                StrategyConfigHolder.getStrategySettings().boost_exposure?.start_bubble
                    ?: getString(
                        R.string.keep_swiping_to_get_the_most_views
                    ),
                0
            )
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun onRefreshRequestCount(event: RefreshRequestCountEvent) {
        homeViewModel.requestCount()
        MainActivity.lastPage = "friend_request"
        resumeTime = TimeUtils.now()
    }


}
