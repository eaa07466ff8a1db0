/*
 * Hosts the app's main screen: a bottom tab bar whose pages are fragments, plus the routing,
 * badges, dialogs and timed tasks that live around it. onCreate builds the binding, registers for
 * EventBus events, asks the presenter for tabs (delivered to showTabs), wires LiveData observers,
 * and then routes the launching intent through handleLaunchIntent; onNewIntent routes later
 * intents the same way. Shared static state in the companion (currentPage, lastPage) is read by
 * the guide animations, red-point logic and dialog sources. Notification conversations wait in the
 * pending fields until the IM connection is up, and onDestroy cancels the delayed runnables and
 * handler callbacks that onCreate and the events schedule.
 */
package com.sylabex.ofo.business

import kotlinx.coroutines.Dispatchers
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.location.Location
import android.location.LocationListener
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.lifecycle.Lifecycle
import adtiming.AdTiming
import ads.AdUnitIds
import app.ad.AdManager
import app.ad.AdConfigRefreshCallback as AppLaunchAdConfCallback
import app.ad.HotStartAdManager
import app.ad.IdleWriteTask
import app.ad.AdConfigLoadCallback as ImPushAdConfCallback
import analytics.GAEvent
import animation.Evaluators
import app.network.ApiService
import app.party.list.PartyListAdapter.BannerJumper as BannerRouter
import display.DecorViewHelper
import androidx.viewbinding.ViewBindings
import app.certify.CertifyNavigator
import app.certify.CertifySubmitSuccessDialogFragment
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.multiple.flutter.CustomFlutterActivity
import com.sylabex.multiple.flutter.FlutterCons
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.quickmatch.QuickMatchBean
import com.sylabex.ofo.business.home.authentication.AuthenticationTipDialog
import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.home.request.RequestActivity
import com.sylabex.ofo.business.home.request.RequestNewActivity
import com.sylabex.ofo.business.home.view.CardGuideView
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.home.view.OfoNewCardGuideView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.NewCountBean
import com.sylabex.ofo.business.match.entity.MatchMessage
import com.sylabex.ofo.business.match.entity.RoomInviteInfo
import com.sylabex.ofo.business.more.SettingActivity
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.business.user.UserInformationActivity
import com.sylabex.ofo.navigtion.tab.NaviTab
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartySettingActivity
import com.sylabex.party.entity.PartyActivitiesBanner
import com.sylabex.party.entity.PartyHomeMineTabRedDot
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.RejoinRoomInvite
import com.sylabex.party.search.PartyHomeSearchActivity
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.config3.ConfigModel
import app.core2.ThreadUtils
import app.core2.TimeUtils
import databinding.MainBinding
import events.ImConnectedEvent
import im.model.IndexLabelPair
import im.model.MutableText
import im.model.PageFlag
import im.model.RedDotFlag
import events.RightSwipeGuideEvent
import im.model.TargetIdBox
import im.model.TargetRef
import im.model.TypedFlag
import app.text2.observe
import app.ui2.showFragment
import starter.StarterGiftHelper
import app.chat.ui.RongImManager
import com.bumptech.glide.signature.ObjectKey
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.location.LocationPermissions
import user.UserInfoUpdateEvent
import mainpage.IMainView
import mainpage.MainPresenter
import mainpage.NaviPagerAdapter
import home.viewmodel.AccidentLeaveRecallErrorLogger
import home.viewmodel.AutoTextMatchRequest
import home.viewmodel.BannerInfoConsumer
import home.viewmodel.ColdStartDataCallback
import home.viewmodel.ColdStartFetch
import home.viewmodel.GroupIdFetch
import home.viewmodel.OfoHomeModel
import home.viewmodel.InvitationPartyTask
import home.viewmodel.LoadUserInfoTask
import home.viewmodel.MainHomeViewModel
import home.viewmodel.MatchSuccessTracker
import home.viewmodel.PartyListDialogInfoCoroutine
import home.viewmodel.PreMatchRequest
import home.viewmodel.PullRequestFailLogger
import home.viewmodel.RecommendDataLoader
import home.viewmodel.RoomInviteHandler
import home.viewmodel.StartMatchResultHandler
import home.viewmodel.StringPostAction
import home.viewmodel.UnsentMessagesRequest
import home.viewmodel.UserInfoResultHandler
import app.ads.NativeAdPreloader
import app.navigation.SeaFragmentNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.party.PartyChatManager
import app.party.RoomListRedHelper
import evbero.RoomListRedPointEvent
import party.tracking.PartyListTracker
import party.dialog.PartyInviteDialog
import party.dialog.RejoinRoomDialog
import party.dialog.TextHolder
import quickmatch.QuickMatchNotificationDialog.QuickMatchHelper
import friendrequest.RequestViewModel
import app.route.DeepLinkBuilder
import com.didi.drouter.router.Request as RouteRequest
import app.base.PreDrawListener
import app.base.StartUpState
import statusbar.StatusBarHelper
import app.tabbar.NaviTabViewHolder
import app.tabconfig.MainTabConfigManager
import app.web2.WebInitTask
import analytics2.AnalyticsManager
import app.util3.AppUtils
import app.util3.BubbleTips
import app.util3.DateFormatter
import app.util3.LogHelper
import app.util3.MmkvStore
import app.web2.initBridge

/**
 * Main screen that also acts as the tab-selection listener, a config listener whose
 * onConfigChanged may run many times, and a location listener whose first fix is uploaded.
 */
class MainActivity : Hilt_MainActivity(), IMainView, PageSelectionListener,
    ConfigModel.ConfigListener, LocationListener {
    /**
     * Icon inside the card check button. rightSwipeGuideRunnable tints it white while the guide
     * plays, and resetSoundWaveState removes the tint and drops the reference.
     */
    private var checkIconView: ImageView? = null
    /**
     * Time of the last "impr" event for the party red dot. updatePartyRedPoint sends at most one
     * such event per 1000 ms.
     */
    private  var lastRedPointShowTime: Long = 0
    /**
     * Makes the fast-starter flags get copied into shared preferences only once per activity
     * instance, even though onConfigChanged runs on every config update.
     */
    private var fastStarterInited = false
    /**
     * Maps a requested tab name to the tab actually used. Only "home" is changed, and only when
     * isKnokSource() is true: it becomes "party". A null name becomes "". For example,
     * resolveHomeTab("im") returns "im", and resolveHomeTab("home") returns "party" for that
     * source and "home" otherwise.
     */
    object TabPageResolver {

        @JvmStatic
        fun resolveHomeTab(s1: String?): String {
            return if (OfoApp.AppHelper.isKnokSource() && s1 == "home"
            ) {
                "party"
            } else {
                s1 ?: ""
            }
        }
    }

    /**
     * Source of counts, banners, invites and match results. Its LiveData streams are observed in
     * onCreate, and its launchWithResult jobs are started from several events.
     */
    private val mainViewModel: MainHomeViewModel by viewModels()
    /**
     * Loads the signed-in user's profile, at start and on every UserInfoUpdateEvent, and the daily
     * recommendation data.
     */
    private val userViewModel: OfoHomeModel by viewModels()

    lateinit var presenter: MainPresenter
    lateinit var binding: MainBinding

    /**
     * Target of a conversation requested by a notification. It is kept until
     * openPendingConversation can open it, either right away in handleLaunchIntent or later in
     * onIMConnectedEvent, and is cleared once the conversation screen is started.
     */
    private var pendingGenedId: String? = null
    private var pendingConversationType: String? =
        null
    /**
     * When this holds text, openPendingConversation returns without opening anything and keeps all
     * four pending fields.
     */
    private var pendingPushData: String?= null
    private var pendingPushId: String? = null
    /**
     * The authentication prompt is evaluated at most once per activity instance, on the first
     * onConfigChanged call.
     */
    private  var authChecked: Boolean = false

    /**
     * Makes the "user_check" event fire once. The two counts below start at -1, meaning not yet
     * known, and reportUserCheck waits until the counts it needs are known.
     */
    private var userCheckReported = false
    private var unreadMsgNum = -1
    private var requestNum = -1
    /**
     * These two flags are combined with OR by onShowHomeTabRedPoint: the home tab dot shows while
     * either one is set.
     */
    private var newBioTagShown = false
    private var requestCountShown = false
    /**
     * Time of the previous back press with no fragment back stack. onBackPressed compares against
     * it to detect a second press within 2000 ms.
     */
    private  var lastBackPressTime: Long = 0
    /**
     * Nullable so it can be dropped for good. onCreate schedules it after
     * duration_of_unsent_messages seconds (default 10), and onSendIMMessageEvent cancels it and
     * sets it to null, so once the user has sent a message it can never run again in this
     * instance.
     */
    private var unsentMessagesRunnable: Runnable? = Runnable {
        mainViewModel.launchSafely(UnsentMessagesRequest(mainViewModel))
    }
    /**
     * Starts an automatic text match and tracks it as an "instant_chat" event with source
     * "lack_im". onCreate schedules it at most once a day. Sending or receiving an IM message
     * cancels it and sets it to null.
     */
    private var autoTextMatchRunnable: Runnable? = Runnable {
        mainViewModel.launchWithResult(AutoTextMatchRequest(mainViewModel),
            StartMatchResultHandler(mainViewModel), null)
        val event = GAEvent("instant_chat")
        event.putString("action", "start_match")
        event.putString("source", "lack_im")
        event.track2()
    }
    /**
     * Weakly held view that both guide animations rotate, so a pending runnable does not keep the
     * view alive. rightSwipeGuideRunnable skips the rotation when the reference or its view is
     * gone.
     */
    private var navRedPointRef: WeakReference<View>? = null

    /** The home card that the swipe guide points at, set by the card adapter when it shows the guide. */
    var guideAnchorView: WeakReference<View>? = null
    /**
     * Check button recoloured by the right-swipe guide. It is found through the current activity
     * and reset in resetSoundWaveState.
     */
    private var checkView: View? = null
    /**
     * A single set shared by redPointRunnable and rightSwipeGuideRunnable. dispatchTouchEvent
     * checks isRunning on it to tell whether a guide animation must be stopped when the user
     * touches the screen.
     */
    private val animatorSet = AnimatorSet()
    /**
     * Wobbles the red point by rotating it from 0 to -13 degrees and back over 1200 ms.
     * dispatchTouchEvent posts it twice, at 3000 ms and 4500 ms, when it removes the new card
     * guide, and cancels it after a touch that a view handles.
     */
    private val redPointRunnable = Runnable {
        val pointView = navRedPointRef?.get()
        val flipAnim = ObjectAnimator.ofFloat(pointView, "rotation", 0f, -13f, 0F)
        val pivotX = ObjectAnimator.ofFloat(pointView, "pivotX", 0f, 0F)
        val pivotY = ObjectAnimator.ofFloat(pointView, "pivotY", 0f, 0F)
        animatorSet.run {
            playTogether(flipAnim, pivotX, pivotY)
            duration = 1200
            start()
        }
    }

    private val rightSwipeGuideRunnable = Runnable {
        // Plays only while the home tab is current and the card guide has not been dismissed.
        // Otherwise the posted runnable does nothing.
        if (currentPage == "home"
            && !CardGuideView.guideDismissed
        ) {
            val currentActivity = ActivityHolder.currentActivity
            currentActivity?.apply {
                checkView = findViewById(R.id.check)
                checkView?.setBackgroundResource(R.drawable.ofo_action_check_selected)
                checkIconView = findViewById<View>(R.id.check_iv) as? ImageView
                // Evaluating between white and white always yields white, so the icon is simply
                // tinted white.
                checkIconView?.imageTintList = ColorStateList.valueOf(
                    Evaluators.evaluate(
                        1.0f, Color.WHITE, Color.WHITE
                    ).toInt()
                )
            }

            val pointView = navRedPointRef?.get()
            pointView?.apply {
                // The pivot is the bottom-end corner inside the padding. For example, a 48 px wide
                // view with 8 px end padding gets pivotX 40.
                val rtlPivotX = (width - paddingEnd).toFloat()
                val pivotY = (height - paddingBottom).toFloat()
                val flipAnim = ObjectAnimator.ofFloat(pointView, "rotation", 0f, 15f)
                pivotX = rtlPivotX
                this.pivotY = pivotY

                // Rotates the point 15 degrees over 2000 ms. The set is started again on every
                // run, so each posted runnable restarts the shared animation.
                animatorSet.run {
                    playTogether(flipAnim)
                    addListener(AnimationEndListener(this@MainActivity))
                    duration = 2000
                    start()
                }
            }
        }
    }

    /**
     * Fades and scales the party tab's sound-wave container to 1 when shown or 0 when hidden,
     * using the given duration. It does nothing until the ViewStub has been inflated
     * (onNaviPartyShowAvatarEvent inflates it), because findViewById still finds the stub before
     * that. Showing starts the frame animation. Hiding resets the avatar tag.
     */
    fun animateSoundWave(show: Boolean, duration: Long = 200, force: Boolean = false) {
        val partyNavView = binding.naviBar.findChildByTag("party") ?: return
        if (partyNavView.findViewById<ViewStub>(R.id.nav_sound_wave_vs) != null) return

        val container = partyNavView.findViewById<ViewGroup>(R.id.nav_sound_wave_container)
        val anchor = if (show) 1f else 0f
        val targetScale: Float = if (show) 1f else 0f
        val animationView = container.findViewById<ImageView>(R.id.nav_tab_sound_wave_frame_anim)
        val avatarView = container.findViewById<OfoAvatarView>(R.id.nav_tab_sound_avatar)
        val navRedView = partyNavView.findViewById<ImageView>(R.id.navi_icon_red_point)

        container.animate().alpha(anchor).scaleX(targetScale).scaleY(targetScale)
            .setDuration(duration).start()
        if (show) {
            container.visibility = View.VISIBLE
            animationView.setImageResource(R.drawable.party_active_anim_white)
            var parent = (animationView.drawable as? AnimationDrawable)
            parent?.start()
        } else {
            // -1 never equals an avatar string, so the next avatar event reloads the image even if
            // the avatar is the same as before.
            avatarView.setTag(R.id.tag_host_avatar_key, -1)
        }
        // A zero duration hides the container and the red point at once instead of leaving them
        // for the animation. onNaviPartyShowAvatarEvent uses this to reset instantly.
        if (duration == 0L) {
            container.visibility = View.INVISIBLE
            navRedView.visibility = View.INVISIBLE
        }
        // With force set, the recorded partyAvatarShown state is left unchanged.
        if (!force) {
            MainTabConfigManager.partyAvatarShown = show
        }
    }

    /** Shows or hides the party tab's avatar and sound wave after [delayMillis]. */
    fun updateAvatarState(show: Boolean, delayMillis: Long) {
        binding.naviBar.postDelayed({ animateSoundWave(show) }, delayMillis)
    }

    /**
     * Scales and fades the party tab's red point, icon and count badge together. The target is 1
     * when force is true and 0 when it is false, over the given duration.
     */
    fun animateRedPoint(duration: Long, force: Boolean) {
        val anchor = if (force) 1f else 0f
        val targetScale: Float = if (force) 1f else 0f
        val partyNavView = binding.naviBar.findChildByTag("party") ?: return
        val redPoint = partyNavView.findViewById<ImageView>(R.id.navi_icon_red_point)
        val unreadView = partyNavView.findViewById<View>(R.id.navi_count_badge)
        val iconView = partyNavView.findViewById<View>(R.id.navi_icon_view)
        redPoint.animate().scaleX(targetScale).scaleY(targetScale).alpha(anchor).setDuration(
            duration
        ).start()
        iconView.animate().scaleX(targetScale).scaleY(targetScale).alpha(anchor).setDuration(
            duration
        ).start()
        unreadView.animate().scaleX(targetScale).scaleY(targetScale).alpha(anchor).setDuration(
            duration
        ).start()
    }

    /**
     * Pulls party invitations at most once per party_invite_interval seconds (default 600),
     * measured from the stored time of the last pull. For example, a pull 300 s ago gives 300000
     * ms, which is below 600000 ms, so the method returns. The time is stored before the request
     * is launched, so a failed request still counts toward the interval.
     */
    fun pullPartyInvitation(source: String) {
        val lastSuccessTs = System.currentTimeMillis() - MmkvStore.getLong("get_invitation_party_time", 0L)
        if (lastSuccessTs < ConfigCache.getInt("party_invite_interval", 600) * 1000L) {
            return
        }
        MmkvStore.putLong(System.currentTimeMillis(), "get_invitation_party_time")
        GAEvent("party_invitation").let {
            it.setAction("pull_request")
            it.setPageName(source)
            it.track2()
        }
        mainViewModel.launchWithResult(
            InvitationPartyTask(
                mainViewModel,
                source,
            ), RoomInviteHandler(mainViewModel),
            PullRequestFailLogger
        )
    }

    /**
     * Gives the analytics landing-page name for a notification route. Paths with a required id use
     * a fixed name only when that id is present; otherwise they fall back to the name mapped from
     * the intent's "page" extra. For example, "/chat/room" with gened_id gives "im", and without
     * it, with page "party", gives "party_list".
     */
    private fun resolvePageName(uri: Uri): String {
        val pageName = when (intent.getStringExtra("page")) {
            "home" -> "home"
            "im" -> "chat_list"
            "party" -> "party_list"
            else -> ""
        }
        return when (uri.path) {
            "/user/profile" -> {
                if (!uri.getQueryParameter("user_id").isNullOrEmpty()) "user_profile" else pageName
            }
            "/chat/groupRoom" -> {
                if (!uri.getQueryParameter("group_id").isNullOrEmpty()) "im" else pageName
            }
            "/user/personal" -> {
                "personal"
            }
            "/user/contact" -> {
                "contact"
            }
            "/main" -> {
                "friend_request"
            }
            "/chat/room" -> {
                if (!uri.getQueryParameter("gened_id").isNullOrEmpty()) "im" else pageName
            }
            "/party/room" -> {
                if (!uri.getQueryParameter("party_id").isNullOrEmpty()) "party_room" else pageName
            }
            else -> {
                pageName
            }
        }
    }

    /**
     * Routes the current intent; onCreate and onNewIntent both call it. The steps run in order:
     * select the tab, open the request list, then return early for a party id, which skips
     * banners, conversations and routes. After that come the splash banner, v-club jump, pending
     * conversation and finally the "route" extra.
     */
    private fun handleLaunchIntent() {
        val page = intent.getStringExtra("page")
        binding.naviBar.setTabByPageName(page)
        var litLabel = intent.getStringExtra("lit_label")
        var pushId = intent.getStringExtra("push_id")

        // Chooses the old RequestActivity only when both the new visitors list and the my-likes
        // tab are off; otherwise RequestNewActivity opens. The label and push id travel along for
        // tracking.
        if (TextUtils.equals("1", intent.getStringExtra("friend_request"))) {
            AsrConfig.getBoolean("convert_requests_into_chats", false)
            var cls: Class<*> =
                if (!AsrConfig.isVisitorsListNew() && !AsrConfig.isMyLikesTabEnabled()) {
                    RequestActivity::class.java
                } else {
                    RequestNewActivity::class.java
                }
            val intent = Intent(this@MainActivity, cls)
            intent.putExtra("from", "notificationClick")
            intent.putExtra("label", litLabel)
            intent.putExtra("msg_id", pushId)
            startActivity(intent)
        }

        var partyId = intent.getStringExtra("party_id")
        if (partyId != null && partyId.isNotEmpty()) {
            GAEvent("notification").let {
                it.putString("action", "click")
                it.putString("label", litLabel)
                it.putString("msg_id", pushId)
                it.putString("landing_page_name", "party_room")
                it.track2()
            }
            enterEvbeRo(partyId)
            return
        }
        // A banner passed from the splash screen opens as a splash-screen ad jump.
        val banner = intent.getSerializableExtra("splash_ads") as? PartyActivitiesBanner
        if (banner != null) {
            BannerRouter.jumpToBanner(banner, "splash_screen_ad")
        }
        if (intent.getBooleanExtra("splash_to_vclub", false)) {
            FlutterHelper.jumpTo(
                ActivityHolder.currentActivity,
                "/party/v-club",
                mapOf(Pair("source", "manga_avatar_halloween"))
            )
        }

        // The conversation is remembered before the connection check. If IM is not connected yet,
        // onIMConnectedEvent opens it later.
        val conversationType = intent.getStringExtra("conversationType")
        if (conversationType != null && conversationType.isNotEmpty()) {
            pendingGenedId = intent.getStringExtra("gened_id")
            pendingPushId = intent.getStringExtra("pushId")
            pendingConversationType = intent.getStringExtra("conversationType")
            pendingPushData = intent.getStringExtra("pushData")

            val genedId = pendingGenedId
            // 3 means the IM connection is established
            if (genedId != null && genedId.isNotEmpty()
                && RongImManager.connectionState == 3
            ) {
                openPendingConversation()
            }
        }

        val launchIntent: Intent? = intent
        if (launchIntent == null) return
        val routeStr = launchIntent.getStringExtra("route")
        if (TextUtils.isEmpty(routeStr)) return
        // Any exception thrown while parsing or routing ends the method without effect beyond what
        // already ran.
        try {
            val uri = Uri.parse(routeStr)
            GAEvent("notification").run {
                putString("action", "click")
                putString("label", litLabel)
                putString("msg_id", pushId)
                putString("landing_page_name", resolvePageName(uri))
                val userId = uri.getQueryParameter("user_id") ?: ""
                if (userId.isNotEmpty()) {
                    putString("other_user_id", uri.getQueryParameter("user_id"))
                }

                track2()
            }
            // A quick-match push is handled through its extras, whatever the route path is.
            if (TextUtils.equals(
                    launchIntent.getStringExtra("type"),
                    "quickmatch_push"
                )
            ) {
                handleQuickMatchPush(launchIntent)

            } else {
                when (uri.path) {
                    "/user/profile" -> {
                        val userId = uri.getQueryParameter("user_id")
                        val friend_request =
                            uri.getQueryParameter("friend_request")
                        if (userId != null && userId.isNotEmpty()) {
                            val extras = Intent()
                            extras.putExtra("id", userId)
                            extras.putExtra("source", "friend_request")
                            extras.putExtra(
                                "request",
                                TextUtils.equals(
                                    "1",
                                    friend_request
                                )
                            )
                            val profileIntent = Intent(this@MainActivity, UserInformationActivity::class.java)
                            profileIntent.putExtras(extras)
                            profileIntent.flags = extras.flags
                            startActivity(profileIntent)
                        }
                    }
                    "/chat/groupRoom" -> {
                        val groupId = uri.getQueryParameter("group_id")
                        if (groupId != null && groupId.isNotEmpty()) {
                            val conversationIntent = Intent(
                                OfoApp.AppHelper.appContext,
                                OfoConversationActivity::class.java
                            )
                            conversationIntent.putExtra("from", "notificationClick")
                            conversationIntent.putExtra("targetId", groupId)
                            conversationIntent.putExtra("ConversationType", "GROUP".lowercase())
                            // Follow notifications pass every launch extra on to the group
                            // conversation.
                            if (launchIntent.getStringExtra("type") == "follow") {
                                launchIntent.extras?.let { bundle ->
                                    conversationIntent.putExtras(bundle)
                                }
                            }
                            startActivity(conversationIntent)
                        }
                    }
                    "/user/personal" -> {
                        // The profile screen opens on its "push" tab.
                        ProfileActivity.defaultTab = "push"
                        DeepLinkBuilder.buildUri("/home/personal").start(null)
                    }
                    "/party/like_details" -> {
                        FlutterHelper.jumpTo(
                            ActivityHolder.currentActivity,
                            FlutterCons.Route.LIKE_PAGE
                        )
                    }
                    "/user/contact" -> {
                        val type = uri.getQueryParameter("type")
                        (DeepLinkBuilder.buildUri("/user/contact").putExtra("type", type) as RouteRequest)
                            .start(null)
                    }
                    "/main" -> {
                        val gotoPage = uri.getQueryParameter("page")
                        val friend_request =
                            uri.getQueryParameter("friend_request")
                        launchIntent.putExtra("page", gotoPage)
                        launchIntent.putExtra("from", "notificationClick")
                        lastPage = "login"
                        binding.naviBar.setTabByPageName(gotoPage)
                        if (TextUtils.equals("1", friend_request)) {
                            var cls: Class<*> =
                                if (!AsrConfig.isVisitorsListNew() && !AsrConfig.isMyLikesTabEnabled()) {
                                    RequestActivity::class.java
                                } else {
                                    RequestNewActivity::class.java
                                }
                            startActivity(
                                Intent(
                                    this@MainActivity, cls
                                )
                            )
                        }
                        GAEvent("pv").run {
                            putString("page_name", "friend_request")
                            putString("source", "by_push")
                            putString("campaign", "social")
                            track2()
                        }
                    }
                    "/chat/room" -> {
                        val genedId = uri.getQueryParameter("gened_id")
                        if (genedId != null && genedId.isNotEmpty()) {
                            val conversationIntent = Intent(
                                OfoApp.AppHelper.appContext,
                                OfoConversationActivity::class.java
                            )
                            conversationIntent.putExtra("from", "notificationClick")
                            conversationIntent.putExtra("targetId", genedId)
                            conversationIntent.putExtra("ConversationType", "PRIVATE".lowercase())
                            startActivity(conversationIntent)
                        }
                    }
                    "/party/room" -> {
                        val partyId = uri.getQueryParameter("party_id")
                        if (partyId != null && partyId.isNotEmpty()) {
                            binding.naviBar.setTabByPageName("party")
                            enterEvbeRo(partyId)
                        }
                    }
                    else -> {
                        DeepLinkBuilder.buildUri(uri.toString()).start(null)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the party tab's red point only when asked, when the party tab is not current, and when
     * today's show count is below RoomListRedHelper.maxLimit; every show adds one to the count.
     * For example, with "today:2" stored and a limit of 3, the dot shows and "today:3" is written,
     * and the next request hides it. A stored date other than today restarts the count at 0. The
     * method does nothing while the tab config is enabled.
     */
    private fun updatePartyRedPoint(on: Boolean) {
        if (MainTabConfigManager.enabled) {
            return
        }
        val partyNavView = binding.naviBar.findChildByTag("party") ?: return
        val redPointImg = partyNavView.findViewById<ImageView>(R.id.navi_icon_red_point)?:return
        var red = View.GONE
        if (on && currentPage != "party") {
            if (!MainTabConfigManager.enabled) {
                // Stored as "date:count", so the red point is shown a limited number of times a day
                val checkRedPointKeyNumValue: String =
                    MmkvStore.getVirtualUserString("sp_key_room_list_show_red_point_num")
                var showTimes = 0
                if (checkRedPointKeyNumValue.isNotEmpty()) {
                    try {
                        val checkedPointShowArray = checkRedPointKeyNumValue.split(":")
                        if (checkedPointShowArray[0] == DateFormatter.getTodayDate()) {
                            showTimes = checkedPointShowArray[1].toInt()
                        }
                    } catch (e: Exception) {
                        val text = "checkShowRedPointMaxLimit error: " + e.message
                        val message = StringBuilder().apply {
                            if (!TextUtils.isEmpty(text)) append(text)
                        }.toString()
                        if (!TextUtils.isEmpty("RoomListRedHelper") && !TextUtils.isEmpty(message)) {
                            LogHelper.log(Log.VERBOSE, "RoomListRedHelper", message)
                        }
                        showTimes = 0
                    }
                }
                if (showTimes < RoomListRedHelper.maxLimit) {
                    val num = showTimes + 1
                    MmkvStore.putVirtualUserString(
                        "sp_key_room_list_show_red_point_num",
                        DateFormatter.getTodayDate() + ":" + num
                    )
                    val text = "checkShowRedPointMaxLimit, Key:sp_key_room_list_show_red_point_num, Num:$num"
                    val message = StringBuilder().apply {
                        if (!TextUtils.isEmpty(text)) append(text)
                    }.toString()
                    if (!TextUtils.isEmpty("RoomListRedHelper") && !TextUtils.isEmpty(message)) {
                        LogHelper.log(Log.VERBOSE, "RoomListRedHelper", message)
                    }
                    red = View.VISIBLE
                }
            }
        }
        // The dot is also hidden on every call where it does not qualify, including calls with on
        // set to false.
        redPointImg.visibility = red
        if ("party" == "party") {
            // The shared flag mirrors the dot. onCreate calls this method again when it is set,
            // which uses up another of today's shows.
            RoomListRedHelper.redPointShown = redPointImg.visibility == View.VISIBLE
            if (redPointImg.visibility == View.VISIBLE) {
                GAEvent("pv").let {
                    it.setPageName("party_list_bottom")
                    it.setPageElement("small_red_dot")
                    it.setPartyId("party")
                    it.track2()
                }
                // The impression event is sent only while this activity is on top, and at most
                // once per second. The page name is "home" on the home tab and "chat_list" on any
                // other tab.
                if (ActivityHolder.currentActivity is MainActivity) {
                    val nowTime = System.currentTimeMillis()
                    if (nowTime - lastRedPointShowTime >= 1000L) {
                        lastRedPointShowTime = nowTime
                        GAEvent("impr").apply {
                            setPageName("party_list_bottom")
                            setPageElement("small_red_dot")
                            setPartyId("party")
                            val currentPageName =
                                if (currentPage != "home") "chat_list" else "home"
                            this.putString("current_page_name", currentPageName)
                        }
                            .track2()
                    }
                }
            }
        }
    }

    /**
     * Sends one "user_check" event with the request and unread counts. When requests are converted
     * into chats it waits for both counts; otherwise only the unread count is needed. The flag is
     * set after sending, so later count updates do not send again.
     */
    private fun reportUserCheck() {
        if (userCheckReported) return
        if (AsrConfig.getBoolean(
                "convert_requests_into_chats",
                false
            )
        ) {
            if (requestNum == -1 || unreadMsgNum == -1) return
        } else {
            if (unreadMsgNum == -1) return
        }
        GAEvent("user_check").apply {
            putInt(requestNum, "home")
            putInt(unreadMsgNum, "unread_msg_num")
            putString("action", "red_dot_check")
            track2()
        }
        this.userCheckReported = true
    }

    /**
     * Runs on every config update. It posts the force-update prompt 1 s later when the config
     * requires it, rebuilds the tabs (showTabs refreshes tabs that already exist), connects IM,
     * evaluates the authentication prompt once, reloads the tab config and syncs the starter pack.
     */
    override fun onConfigChanged() {
        val needUpgrade = ConfigCache.getBoolean("need_force_update", false)
        val title = ConfigCache.getString("force_update_copywriting", "")
        if (needUpgrade) {
            Handler(Looper.getMainLooper()).postDelayed(ForceUpdateRunnable(ThreadUtils.Dispatcher, this@MainActivity, title), 1000)
        }
        presenter.initTabs()
        // The signed-in user's IM connects once the server's settings are known (a lazy load waits for a first chat).
        RongImManager.connect(LoginModel.currentUser.rongyun_token, true)
        if (!authChecked) {
            authChecked = true
            // Mandatory authentication for uncertified users. The dialog uses source "all", which
            // sends its results to the "all" branches of onAuthenticationSubmitSuccessEvent and
            // onExitAuthenticationActivityEvent.
            if (AsrConfig.getInt("register_authentication", 0) == 1
                && LoginModel.currentUser.certified == false
            ) {
                AuthenticationTipDialog.Launcher.show(
                    this@MainActivity, "all", false
                )
            } else {
                // Otherwise, any user not yet certified gets the dialog when one signal fires: too
                // quick a birthday step (3 s), too few birthday actions (4), too quick a tags step
                // (3 s), at least 3 of 4 profile parts skipped, or the same-gender check. For
                // example, no tags, an empty bio and only one photo give skipCount 3, which is at
                // least 3, so the dialog shows.
                if (LoginModel.currentUser.certified != true) {
                    LoginModel.loadUsageDurations().let {
                        val birthdayTimeCondition =
                            (AsrConfig.getInt("too_quick_birthday_time", 3) * 1000).toLong()
                        var actionBirthdayTime =
                            AsrConfig.getInt("too_quick_birthday_action", 4)
                        val likeTimeCondition = (AsrConfig.getInt("too_quick_tags_time", 3) * 1000).toLong()
                        val maxPhotoSkipTime = AsrConfig.getInt("skip_too_much", 3)
                        var skipCount = 0
                        if (LoginModel.currentUser.tags.isNullOrEmpty()) skipCount++
                        if (LoginModel.currentUser.bio.isEmpty()) skipCount++
                        if (LoginModel.currentUser.relationship_goal?.translation.isNullOrEmpty()) skipCount++
                        if (LoginModel.currentUser.photos.size <= 1) skipCount++
                        val timeBirthday = it["too_quick_birthday_time"] ?: 2147483647L
                        val isBirthdayTimeLuck = timeBirthday < birthdayTimeCondition
                        val countBirthday = it["too_quick_birthday_action"] ?: 2147483647L
                        val isBirthdayCountLuck = countBirthday < actionBirthdayTime
                        val timeLike = it["too_quick_tags_time"] ?: 2147483647L
                        val isLikeTimeLuck = timeLike < likeTimeCondition
                        var isSkipLuck = skipCount >= maxPhotoSkipTime
                        // True only when the config flag is on, a gender is set, and the
                        // preference is not "both" and equals that gender.
                        var homosexual = (LoginModel.currentUser.gender != null
                                && "both" != LoginModel.currentUser.prefer_meet
                                && LoginModel.currentUser.gender == LoginModel.currentUser.prefer_meet
                                && AsrConfig.getBoolean(
                            "homosexual", false
                        ))
                        if (isBirthdayTimeLuck
                            || isBirthdayCountLuck
                            || isLikeTimeLuck
                            || isSkipLuck
                            || homosexual
                        ) {
                            AuthenticationTipDialog.Launcher.show(
                                this@MainActivity, "", false
                            )
                        }
                    }
                }
            }
        }
        MainTabConfigManager.loadConfig()
        StarterGiftHelper.syncPackStatus()
        // Copies the two fast-starter switches from the config cache into the "app_config" shared
        // preferences, once per activity instance.
        if (!fastStarterInited) {
            fastStarterInited = true
            val preferences = OfoApp.AppHelper.appContext.getSharedPreferences(
                "app_config",
                Context.MODE_PRIVATE
            )
            preferences.edit().putBoolean(
                "enableFastStarter_v3",
                ConfigCache.getBoolean("enableFastStarter_v3", false)
            ).apply()
            preferences.edit().putBoolean(
                "enableFastStarter_eye_init_v2",
                ConfigCache.getBoolean("enableFastStarter_eye_init_v2", false)
            ).apply()
        }
    }

    /**
     * Every touch dismisses the card guide. A new card guide still attached is removed from the
     * content view, and the red-point wobble is scheduled. After dispatch, a handled touch cancels
     * the pending wobble and, if a guide animation is running, stops it, drops the pending
     * right-swipe guide and restores the check button and rotation.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        CardGuideView.GuideDismisser.dismiss()
        if (OfoNewCardGuideView.guideAttached) {
            val currentActivity = ActivityHolder.currentActivity
            currentActivity?.findViewById<View>(R.id.new_guider_root)?.apply {
                visibility = View.GONE
                (currentActivity.window.decorView.findViewById<View>(android.R.id.content) as? FrameLayout)?.removeView(
                    this
                )
                OfoNewCardGuideView.guideAttached = false
            }

            navRedPointRef?.get()?.let { pointView ->
                ThreadUtils.runOnMainThreadDelayed(3000, redPointRunnable)
                ThreadUtils.runOnMainThreadDelayed(4500, redPointRunnable)

            }
        }
        val handled = super.dispatchTouchEvent(ev)
        if (handled) {
            ThreadUtils.cancelMainThread(redPointRunnable)
            if (animatorSet.isRunning) {
                animatorSet.cancel()
                ThreadUtils.cancelMainThread(rightSwipeGuideRunnable)
                resetSoundWaveState()
            }
        }
        // Lets any open bubble tip react to the same touch.
        BubbleTips.dismissAll(ev)
        return handled
    }

    /**
     * Builds the tab bar on the first call and refreshes it on later calls. A later call replaces
     * the tab data only when the list differs. It then shows the selected tab's page again if its
     * index differs from the navigator's position, by removing every page fragment and adding a
     * new one capped at RESUMED. Errors during that swap are logged, not thrown.
     */
    override fun showTabs(tabs: ArrayList<NaviTab>) {
        if (binding.naviBar.pageSwitchListener != null) {
            // Tabs already exist: refresh the tab data and show the current tab's page again
            val naviTabView = binding.naviBar
            val navigator = naviTabView.pageSwitchListener
            if (navigator != null) {
                val adapter = naviTabView.tabListHolder
                if (adapter != null) {
                    val data = adapter.pages
                    // Tabs match only when they are equal pairwise in order. For example, [home,
                    // im] against [im, home] counts as a change, so the tab views are rebuilt and
                    // tab 0 is selected.
                    val sameTabs = tabs.size == data.size && tabs.zip(data).all { it.first == it.second }
                    if (!sameTabs) {
                        data.clear()
                        data.addAll(tabs)
                        val listener = adapter.listener
                        if (listener != null) {
                            val tabView = (listener as NaviTabViewHolder).tabView
                            tabView.removeAllViews()
                            tabView.createTabViews()
                            tabView.handleTabClick(0, false)
                        }
                    }
                    val currentTab = naviTabView.selectedTab
                    if (currentTab != null) {
                        val index = tabs.indexOf(currentTab)
                        if (index != navigator.currentPosition) {
                            try {
                                navigator.currentPosition = index
                                val transaction = navigator.fragmentManager.beginTransaction()
                                for (i in 0 until navigator.pageProvider.pages.size) {
                                    val fragment = navigator.fragmentManager.findFragmentByTag(navigator.pageProvider.getTag(i))
                                    if (fragment != null) {
                                        transaction.remove(fragment)
                                    }
                                }
                                val fragment = navigator.pageProvider.createFragment(index)
                                transaction.add(navigator.containerId, fragment, navigator.pageProvider.getTag(index))
                                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                                transaction.commitAllowingStateLoss()
                            } catch (e: Throwable) {
                                LogHelper.logError("SeaFragmentNavigator", e.message)
                            }
                        }
                    }
                }
            }
            return
        }
        val pagerAdapter = NaviPagerAdapter(tabs)
        val fragmentManager = supportFragmentManager
        val navigator = SeaFragmentNavigator()
        // -1 means no page is shown yet, so the first tab selection always differs and creates its
        // fragment.
        navigator.currentPosition = -1
        navigator.fragmentManager = fragmentManager
        navigator.pageProvider = pagerAdapter
        navigator.containerId = R.id.navi_page_container
        // After a recreation the fragment manager may already hold restored page fragments. They
        // are removed synchronously before new tabs exist, so old and new pages do not overlap.
        if (fragmentManager.fragments.size > 1) {
            try {
                val transaction = fragmentManager.beginTransaction()
                for (i in 0 until navigator.pageProvider.pages.size) {
                    val fragment = navigator.fragmentManager.findFragmentByTag(navigator.pageProvider.getTag(i))
                    if (fragment != null) {
                        transaction.remove(fragment)
                    }
                }
                transaction.commitNowAllowingStateLoss()
            } catch (e: Exception) {
                LogHelper.logException(e, StringBuilder("Navigator removeAllFragment: "), "SeaFragmentNavigator")
            }
        }
        val naviTabView = binding.naviBar
        naviTabView.pageSwitchListener = navigator
        naviTabView.tabListHolder = pagerAdapter
        navigator.pageProvider.listener = NaviTabViewHolder(naviTabView)
        naviTabView.createTabViews()
        // Resets the static current page, so a new instance starts from the home tab's resolved
        // name.
        currentPage = TabPageResolver.resolveHomeTab("home")
        binding.naviBar.setTabStatusListener(MainNaviTabListener(this))
        // The first selection is the chat list when opened from FCM and home otherwise. The
        // is_new_tab config then overrides it with the chat list.
        if (getIntent().getBooleanExtra("fromFcm", false)) {
            binding.naviBar.setTabByPageName("im")
        } else {
            binding.naviBar.setTabByPageName("home")
        }

        if (AsrConfig.getBoolean("is_new_tab", false)) {
            binding.naviBar.setTabByPageName("im")
        } else if (!getIntent().getBooleanExtra("fromFcm", false)) {
            binding.naviBar.setTabByPageName("home")
        }
    }

    /**
     * Sets a tab's count badge. Counts of 0 or less hide it, and counts above 99 show "99+": 150
     * shows "99+", 7 shows "7". With the tab config enabled, the home tab shows a red point
     * instead, on when the count is positive. A missing tab or badge is ignored.
     */
    override fun onPageSelected(num: Int, name: String) {
        if (MainTabConfigManager.enabled && name == "home") {
            onShowHomeTabRedPoint(TypedFlag("REQUEST_COUNT_TAG", num > 0))
            return
        }

        val tab = binding.naviBar.findChildByTag(name) ?: return
        val badge =
            tab.findViewById<TextView>(R.id.navi_count_badge) ?: return
        if (num <= 0) {
            badge.visibility = View.GONE
        } else {
            badge.visibility = View.VISIBLE
            badge.text = if (num > 99) "99+" else num.toString()
        }
    }

    /**
     * Shows the certification result when it comes from the home or swipe pages, as a result popup
     * or a success dialog depending on config. For the "all" source, a certified result restarts
     * the task at RegisterActivity with showDialog set. In every case the temporary registration
     * image is then deleted, and errors from that are ignored.
     */
    @Subscribe
    fun onAuthenticationSubmitSuccessEvent(e: PageFlag) {
        if (e.fromPageName == "home" || e.fromPageName == "swipe_page") {
            if (AsrConfig.getBoolean("authentication_result_popup", true)) {
                CertifyNavigator.showCertifyResult(e)
            } else {
                val dialog = CertifySubmitSuccessDialogFragment()
                dialog.source = e.fromPageName
                showFragment(this, dialog)
            }
        }
        if (e.fromPageName == "all") {
            CertifyNavigator.showCertifyResult(e, certified = {
                val intent = Intent(this@MainActivity, RegisterActivity::class.java)
                intent.putExtra("showDialog", true)
                CertifyNavigator.source = e.fromPageName
                CertifyNavigator.certified = e.flag
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            })
        }
        // Remove the temporary image left over from registration
        var imgFile: File?
        try {
            imgFile = File(
                getExternalFilesDir(
                    null
                ).toString() + "/image.jpg"
            )
            if (imgFile.exists()) {
                imgFile.delete()
            }
        } catch (e1: Exception) {
        }
    }

    /**
     * With no fragment back stack, the first press shows a toast, and a second press within 2000
     * ms sends the task to the background instead of finishing. For example, presses at 0 ms and
     * 1500 ms move the task back, and presses at 0 ms and 2500 ms show the toast twice.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastBackPressTime > 2000) {
                Toast.makeText(this, R.string.press_again_exit, Toast.LENGTH_SHORT).show()
                lastBackPressTime = currentTime
            } else {
                moveTaskToBack(true)
            }
        }
    }

    /**
     * Looks up a group id for the clicked value; StringPostAction handles the result. The
     * messageLive observer opens a group conversation for each group id it receives.
     */
    @Subscribe
    fun onClickCPUserEvent(e: TextHolder) {
        mainViewModel.launchWithResult(GroupIdFetch(mainViewModel, e.value), StringPostAction(mainViewModel), null)
    }

    /**
     * Builds the binding by hand and throws if the tab bar or page container is missing from the
     * layout. It then sets up the window, status bar and EventBus. A notification click without a
     * session goes to the splash screen and returns before the presenter and observers are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        val root = view as ConstraintLayout
        val naviBar = ViewBindings.findChildViewById(view, R.id.main_navi_bar) as NaviTabView?
        val pageContainer =
            if (naviBar != null) ViewBindings.findChildViewById(view, R.id.navi_page_container) as FrameLayout? else null
        if (naviBar == null || pageContainer == null) {
            val missingId = if (naviBar == null) R.id.main_navi_bar else R.id.navi_page_container
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        binding = MainBinding(root, naviBar, pageContainer)
        val weakRef = WeakReference<View?>(binding.root)
        // The pre-draw startup listener is attached once per process: the static flag stops later
        // instances from adding it again.
        if (ConfigCache.getBoolean("enable_startUp_model", true) && !StartUpState.isStartUpFlagOne) {
            StartUpState.startUpVariant = 0
            StartUpState.isStartUpFlagOne = true
            weakRef.get()?.viewTreeObserver?.addOnPreDrawListener(PreDrawListener(weakRef))
        }
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DecorViewHelper.setupDecorView(window.decorView)
        }

        // Registered before the possible early return, so the unregister in onDestroy is always
        // balanced.
        EventBus.getDefault().register(this)
        setSwipeBackEnable(false)
        // Lets other code reach this screen through a weak reference without keeping it alive.
        ActivityHolder.mainActivityRef = WeakReference(this@MainActivity)
        val statusBarHelper = StatusBarHelper.with(this)
        val statusBarColor = ContextCompat.getColor(statusBarHelper.activity, R.color.ps_color_transparent)
        statusBarHelper.barParams.statusBarColor = statusBarColor
        statusBarHelper.statusBarDarkFont(true)
        statusBarHelper.init()
        val from = getIntent().getStringExtra("from")
        if (from == "notificationClick") {
            val label = getIntent().getStringExtra("label")
            val msgId = getIntent().getStringExtra("msg_id")
            GAEvent("notification").let {
                it.putString("action", "click")
                it.putString("label", label ?: "")
                it.putString("msg_id", msgId ?: "")
                it.putString("landing_page_name", "home")
                it.track2()
            }
            if (!LoginModel.hasSession()) {
                if (!com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(SplashActivity::class.java)) {
                    val intent = Intent(this@MainActivity, SplashActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }
                return
            }
        }
        presenter = MainPresenter(this, this)
        presenter.initTabs()
        ConfigModel.addListener(this)
        // Startup and word-filter setup run in coroutines outside this activity's lifecycle.
        GlobalScope.launch { StartupInitCoroutine().run() }
        GlobalScope.launch { WordFilterInitCoroutine(this@MainActivity).run() }
        // The web bridge is set up only above Android M. The web init task is posted 1 s later,
        // and setup failures are ignored.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            try {
                initBridge()
                Handler(Looper.getMainLooper()).postDelayed(WebInitTask(ThreadUtils.Dispatcher), 1000L)
            } catch (ignored: Exception) {
            }
        }
        // The pair holds a page name and its unread count. The count is recorded for the one-time
        // user_check only while IM is connected and the report has not been sent; the badge is
        // always updated.
        observe(this, mainViewModel.imCountLive) { pair: Pair<String, Int> ->
            if (RongImManager.connectionState == 3 && !userCheckReported) {
                unreadMsgNum = pair.second
                reportUserCheck()
            }
            onPageSelected(pair.second, pair.first)
        }
        observe(this, mainViewModel.newCountLive) { bean: NewCountBean ->
            onPageSelected(bean.new_application, "request")
        }
        observe(this, mainViewModel.bannerLive, BannerCacheCleaner)
        // Handles a party invitation only when party, user and timestamp are all present. The
        // invite is reported as filtered when the app is in the background, when it is more than
        // 60 s old, or when an excluded screen is on top. For example, an invite stamped 930 s
        // checked at 1000 s is 70 s old, so it is reported as "over_time". An open recharge dialog
        // suppresses the invite without a report.
        observe(this, mainViewModel.roomInviteLive) { info: RoomInviteInfo ->
            if (null != info.party_info && null != info.user_info && 0L != info.now) {
                val user = info.user_info!!
                val evbeRo = info.party_info!!
                val source = info.page_name ?: ""
                if (!OfoApp.isForeground) {
                    PartyInviteDialog.FiltrationReporter.reportFiltration(
                        user,
                        evbeRo,
                        "off_app",
                        source,
                        "pull"
                    )
                } else if (TimeUtils.getNowSeconds() - info.now > 60L) {
                    PartyInviteDialog.FiltrationReporter.reportFiltration(
                        user, evbeRo, "over_time", source, "pull"
                    )
                } else {
                    val activity = ActivityHolder.currentBaseActivity()
                    if (activity != null && !activity.isFinishing &&
                        activity !is OfoConversationActivity &&
                        activity !is PartyChatActivity &&
                        activity !is CustomFlutterActivity &&
                        activity !is ProfileActivity &&
                        activity !is SettingActivity &&
                        activity !is PartySettingActivity &&
                        activity !is PartyHomeSearchActivity &&
                        activity !is BasicWebActivity
                    ) {
                        // Do not interrupt an open recharge dialog
                        if (activity.supportFragmentManager.fragments.none { it is RechargeDialogFragment }) {
                            val dialog = PartyInviteDialog(activity)
                            dialog.userInfo = user
                            dialog.evbeRo = evbeRo
                            dialog.source = source
                            dialog.type = "pull"
                            AppUtils.vibrate(200L)
                            // Vibrates for 200 ms, then shows the dialog only if it is not already
                            // showing.
                            if (!dialog.isShowing) dialog.show()
                        }
                    } else {
                        PartyInviteDialog.FiltrationReporter.reportFiltration(
                            user,
                            evbeRo,
                            "page_filtration",
                            source,
                            "pull"
                        )
                    }
                }
            }
        }
        observe(this, mainViewModel.messageLive) { groupId: String ->
            RouteUtils.routeToConversationActivity(
                this@MainActivity,
                Conversation.ConversationType.GROUP,
                groupId,
                Bundle.EMPTY
            )
        }
        // Shows the rejoin-room dialog only while the app is in the foreground and this activity
        // is the live top screen. The dialog's source names the current tab, for example "im"
        // becomes "chat_list", and the dialog is stored as the current instance.
        observe(this, mainViewModel.rejoinInviteLive) { invite: RejoinRoomInvite? ->
            if (invite != null && !invite.id.isNullOrEmpty()) {
                // Only when the activity was not opened through a route
                if (intent.getStringExtra("route") == null) {
                    val fromPage = when (currentPage) {
                        "im" -> "chat_list"
                        "home" -> "home"
                        "party" -> "party_list"
                        else -> "unknown"
                    }

                    if (OfoApp.isForeground) {
                        val current = ActivityHolder.currentActivity
                        if (current != null && !current.isFinishing && !current.isDestroyed && current is MainActivity) {
                            val dialog = RejoinRoomDialog(this@MainActivity, invite)
                            dialog.source = fromPage
                            dialog.show()
                            RejoinRoomDialog.currentInstance = dialog
                        }
                    }
                }
            }
        }
        // Runs after the observers are registered, so anything the routing posts to them is
        // handled.
        handleLaunchIntent()
        // The home cards' native ads load through this context (onDestroy stops the preloader's loop).
        NativeAdPreloader.instance.value.context = applicationContext
        // Requests two ad configs: the app-launch one with an empty placement and the IM push one
        // with "im_push_rv".
        val launchAdManager = AdManager.getInstance()
        ApiService.service.fetchAdConfig("").enqueue(AppLaunchAdConfCallback(launchAdManager) as retrofit2.Callback<com.sylabex.ofo.network.IResult<com.valdator.app.ad.bean.AdConf>>)
        val imPushAdManager = AdManager.getInstance()
        ApiService.service.fetchAdConfig("im_push_rv").enqueue(ImPushAdConfCallback(imPushAdManager, null) as retrofit2.Callback<com.sylabex.ofo.network.IResult<com.valdator.app.ad.bean.AdConf>>)
        unsentMessagesRunnable?.let {
            ThreadUtils.runOnMainThreadDelayed(
                ConfigCache.getInt("duration_of_unsent_messages", 10) * 1000L, it
            )
        }
        // Schedules the automatic text match only when the configured delay is positive and more
        // than 86400 s have passed since the last scheduling. The time is saved when the match is
        // scheduled, so a match later cancelled by a message still counts as today's. For example,
        // a stored 1000 and a current 90000 give 89000, which is more than 86400, so it is
        // scheduled.
        autoTextMatchRunnable?.let {
            val duration = ConfigCache.getInt(
                "duration_of_messages_auto_text_match", 0
            )
            val nowSecond = System.currentTimeMillis() / 1000L
            // At most once a day
            if (nowSecond - MmkvStore.getLong("auto_text_match_" + LoginModel.currentUser.user_id, 0L) > 86400L
                && duration > 0
            ) {
                ThreadUtils.runOnMainThreadDelayed(duration * 1000L, it)
                MmkvStore.putLong(nowSecond, "auto_text_match_" + LoginModel.currentUser.user_id)
            }
        }
        // Restores the party red point that was showing before recreation. This counts as another
        // show against the daily limit.
        if (RoomListRedHelper.redPointShown) updatePartyRedPoint(true)
        // Report retention when the app is opened on the day after the account was created
        if (!MmkvStore.getUserBoolean("second_day_open", false)) {
            // The next day starts at the next multiple of 86400 s after create_time, a UTC
            // midnight. For example, create_time 100000 gives 172800, and the event fires for a
            // current time from 172800 to 259200. The flag is saved only when the event fires, so
            // opens outside that window leave it unset.
            val createTime = LoginModel.currentUser.create_time
            val daySeconds = 86400L
            val nextDayStart = createTime - createTime % daySeconds + daySeconds
            val now = TimeUtils.getNowSeconds()
            if (nextDayStart <= now && now <= daySeconds + nextDayStart) {
                val parameters = HashMap<String, Any>()
                val taUserId = AnalyticsManager.getInstance().getSdk().distinctId
                parameters["af_customer_user_id"] = taUserId
                parameters["ta_account_id"] = LoginModel.currentUser.user_id
                AppsFlyerLib.getInstance().logEvent(
                    applicationContext,
                    "af_1_retention",
                    parameters
                )
                AppUtils.logEvent("af_1_retention")
                MmkvStore.putUserBoolean("second_day_open", true)
            }
        }
        // Three startup requests: cold-start data (errors go to the recall logger), the signed-in
        // user's info, and the party-list dialog banner info.
        mainViewModel.launchWithResult(ColdStartFetch(mainViewModel), ColdStartDataCallback(mainViewModel), AccidentLeaveRecallErrorLogger)
        userViewModel.launchWithResult(LoadUserInfoTask(userViewModel, LoginModel.currentUser.user_id), UserInfoResultHandler(userViewModel), null)
        mainViewModel.launchWithResult(PartyListDialogInfoCoroutine(mainViewModel),
            BannerInfoConsumer(mainViewModel), null
        )
        // Work that can wait runs when the main queue is next idle.
        Looper.myQueue().addIdleHandler(MainActivityIdleHandler(this))
        if (intent.getBooleanExtra("showDialog", false)) {
            CertifyNavigator.showHomeResult()
        }
        // Recommendation data loads only after the first guide is done and the config enables it,
        // unless today's like click has already been recorded and its match dialog shown.
        if (!MmkvStore.getBoolean("ofo_first_guide", true)) {
            if (AsrConfig.getBoolean("open_recommendation", false)) {
                var lastClickLikeTime =
                    MmkvStore.getUserLong("daily_recommend_click_like_time")
                val matchDialogShow =
                    MmkvStore.getUserBoolean("daily_recommend_click_like", false)
                if (!DateFormatter.isSameDay(lastClickLikeTime, 0L) || !matchDialogShow) {
                    GlobalScope.launch { RecommendDataLoader(userViewModel).load() }
                }
            }
        }
        // Ad and web setup waits until the window has been laid out, and the IO part runs off the
        // main thread.
        window.decorView.doOnLayout {
            // Before the ad SDK is ready (a cold start) the app-open ad is the start-screen one: its
            // ready listener loads it, then AdInitListener switches the loader to hot start.
            if (AdManager.getInstance().state == 0) {
                HotStartAdManager.getInstance().loader.startScreenMode = true
                HotStartAdManager.getInstance().tryLoadAd()
            }
            GlobalScope.launch(Dispatchers.IO) { AdsAndWebViewInitCoroutine(this@MainActivity).run() }
        }
    }

    /**
     * Drops all pending messages on the native-ad preloader and hot-start handlers, unregisters
     * the listeners, and cancels the delayed runnables, so none of them runs against a destroyed
     * screen.
     */
    override fun onDestroy() {
        (NativeAdPreloader.instance.value.handler as Handler).removeCallbacksAndMessages(null)
        HotStartAdManager.getInstance().handler.removeCallbacksAndMessages(null)
        ConfigModel.removeListener(this)
        EventBus.getDefault().unregister(this)
        unsentMessagesRunnable?.let {
            ThreadUtils.cancelMainThread(it)
        }
        autoTextMatchRunnable?.let {
            ThreadUtils.cancelMainThread(it)
        }
        ThreadUtils.cancelMainThread(rightSwipeGuideRunnable)
        navRedPointRef?.get()?.clearAnimation()
        super.onDestroy()
    }

    /**
     * Leaving mandatory ("all") authentication while still uncertified restarts the task at
     * RegisterActivity with showDialog set. Deleting the temporary registration image follows, and
     * a failure there is logged.
     */
    @Subscribe
    fun onExitAuthenticationActivityEvent(e: MutableText) {
        if (e.value == "all") {
            if (LoginModel.currentUser.certified == false) {
                val intent = Intent(this@MainActivity, RegisterActivity::class.java)
                intent.putExtra("showDialog", true)
                CertifyNavigator.source = e.value
                CertifyNavigator.certified = false
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
        }
        // Remove the temporary image left over from registration
        var imgFile: File?
        try {
            imgFile = File(
                getExternalFilesDir(
                    null
                ).toString() + "/image.jpg"
            )
            if (imgFile.exists()) {
                imgFile.delete()
            }
        } catch (e1: Exception) {
            LogHelper.logException(
                e1,
                StringBuilder("onExitAuthenticationActivityEvent delete file error,msg:"),
                "MainActivity"
            )
        }
    }

    /**
     * The request count is recorded for the one-time user_check only until that report is sent,
     * but the request badge is always updated.
     */
    @Subscribe
    fun onGetRequestCountEvent(e: NewCountHolder) {
        if (!userCheckReported) {
            requestNum = e.newCountBean.new_application
            reportUserCheck()
        }
        onPageSelected(e.newCountBean.new_application, "request")
    }

    /**
     * Opens a conversation left pending by a notification, then refreshes unread counts and
     * requests the blacklist from the IM client.
     */
    @Subscribe
    fun onIMConnectedEvent(event: ImConnectedEvent) {
        if (pendingGenedId != null) {
            openPendingConversation()
        }
        mainViewModel.refreshUnreadCount()
        RongIMClient.getInstance().getBlacklist(BlacklistCallback())
    }

    /**
     * Uploads the fix and then clears the shared location listener reference.
     */
    override fun onLocationChanged(location: Location) {
        mainViewModel.uploadPosition(location.longitude, location.latitude, null, null)
        LocationPermissions.locationListener = null
        val text = "onLocationChanged,longitude:" + location.longitude + ",latitude:" + location.latitude
        val message = StringBuilder().apply {
            if (!TextUtils.isEmpty(text)) append(text)
        }.toString()
        if (!TextUtils.isEmpty("MainActivity") && !TextUtils.isEmpty(message)) {
            LogHelper.log(Log.VERBOSE, "MainActivity", message)
        }
    }

    /**
     * Ends the session UI: the task is cleared and restarted at the splash screen with the error
     * code and message, an empty message when none is given.
     */
    @Subscribe
    fun onLogout(event: IndexLabelPair) {
        val intent = Intent(this@MainActivity, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("errorCode", event.index)
        val message: String? = event.label
        intent.putExtra("message", message ?: "")
        startActivity(intent)
    }

    /**
     * A match message is handled only when its request id equals the one stored first in
     * timestampLive. Messages for any other request are ignored.
     */
    @Subscribe
    fun onMatchMessage(e: MatchMessage) {
        if (mainViewModel.timestampLive.value != null && TextUtils.equals(
                mainViewModel.timestampLive.value?.first,
                e.request_id
            )
        ) {
            mainViewModel.launchWithResult(
                PreMatchRequest(mainViewModel, e.record_id, e.request_id),
                MatchSuccessTracker(e.record_id, mainViewModel),
                null
            )
        }
    }

    /**
     * A hidden flag hides the party red point and sound wave at once. Otherwise the stub is
     * inflated on first use. An event without an avatar shows only the plain red point. With an
     * avatar, the image is loaded only when it differs from the one recorded in the avatar's tag,
     * and the tag is set before loading so repeated events do not reload it.
     */
    @Subscribe
    fun onNaviPartyShowAvatarEvent(e: RedDotFlag) {
        if (!e.visible) {
            animateRedPoint(0L, true)
            animateSoundWave(false, 0L)
            return
        }
        val partyNavView = binding.naviBar.findChildByTag("party") ?: return
        val soundWaveVs = partyNavView.findViewById<ViewStub>(R.id.nav_sound_wave_vs)
        soundWaveVs?.inflate()
        val container = partyNavView.findViewById<ViewGroup>(R.id.nav_sound_wave_container)

        if (container != null) {
            val redPoint = partyNavView.findViewById<View>(R.id.navi_icon_red_point) ?: return
            val avatarView = container.findViewById<OfoAvatarView>(R.id.nav_tab_sound_avatar)
            val dotEntity: PartyHomeMineTabRedDot? = e.redDot
            if (dotEntity?.avatar.isNullOrEmpty()) {
                animateRedPoint(0L, true)
                animateSoundWave(false, 0L)
                redPoint.visibility = View.VISIBLE
                MainTabConfigManager.partyAvatarShown = true
                PartyListTracker.trackPartyListBottom("small_red_dot")
                return
            }
            val prevAvatar = avatarView?.getTag(R.id.tag_host_avatar_key) ?: ""
            if (prevAvatar != dotEntity?.avatar) {
                val prevDrawable = avatarView.drawable
                avatarView.setTag(R.id.tag_host_avatar_key, dotEntity?.avatar)
                val avaImgUrl = dotEntity?.avatar
                val updateListener = AvatarLoadListener(avatarView, prevDrawable, this)
                if (avaImgUrl != null) {
                    // Images are requested only while the view's context is still valid. Names
                    // without "http" get the base taken from the ofo.base_url system property. The
                    // signature keys the cache on the avatar value.
                    if (avaImgUrl.isNotEmpty() && ActivityCompatHelper.assertValidRequest(avatarView.context)) {
                        val url =
                            if (avaImgUrl.startsWith("http")) avaImgUrl else System.getProperty("ofo.base_url", "https://prod.example/") + "api/sns/v1/app/simage/" + avaImgUrl
                        Glide.with(avatarView).load(url)
                            .signature(ObjectKey(avaImgUrl))
                            .listener(
                                updateListener
                            )
                            .into(avatarView)
                    }
                }
            }
        }


    }

    /**
     * Replaces the stored intent first, because handleLaunchIntent and the page lookup read the
     * activity's intent. A notification click without a session goes to the splash screen, unless
     * one is already in the stack.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val from = intent.getStringExtra("from")
        if (from == "notificationClick") {
            if (!LoginModel.hasSession()) {
                if (!com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(SplashActivity::class.java)) {
                    val splashIntent = Intent(this@MainActivity, SplashActivity::class.java)
                    splashIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(splashIntent)
                }
                return
            }
        }
        handleLaunchIntent()
        val page = intent.getStringExtra("page")
        page?.let {
            binding.naviBar.setTabByPageName(page)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onProviderDisabled(provider: String) {

    }

    override fun onProviderEnabled(provider: String) {

    }

    /**
     * Receiving a message means the user has a chat, so the automatic text match is cancelled and
     * dropped for good.
     */
    @Subscribe
    fun onReceiveIMMessageEvent(e: TargetRef) {
        autoTextMatchRunnable?.let {
            ThreadUtils.cancelMainThread(it)
            autoTextMatchRunnable = null
        }
    }

    /**
     * Refreshes unread and request counts and asks the tab config for a party refresh. When
     * interstitials are enabled and the cooldown has passed, it queues one idle task for each of
     * the first three ad units. For example, with a 60 s cooldown and the last show 30 s ago,
     * nothing is queued. isShowing is set before queuing, which blocks another start until it is
     * cleared.
     */
    override fun onResume() {
        super.onResume()
        TimeUtils.getNowSeconds()
        mainViewModel.refreshUnreadCount()
        RequestViewModel.requestCount()
        if (MainTabConfigManager.enabled) {
            GlobalScope.launch { MainTabConfigManager.requestEvbeRoFlow.emit("resume") }
        }
        if (currentPage == "home")  {
            BoostHelper.restoreBoostState()
        }
        if (AsrConfig.getBoolean("enableIntAd", false)
            && (AdTiming.lastShowTime <= 0L || System.currentTimeMillis() - AdTiming.lastShowTime >= AsrConfig.getInt(
                "enableIntAdCD", 0
            ) * 1000)
            && !AdTiming.isShowing
        ) {
            AdTiming.isShowing = true
            val adUnitIds = AdUnitIds.adUnitIds
            for (i in 0 until 3) {
                Looper.myQueue().addIdleHandler(IdleWriteTask(this, adUnitIds[i]))
            }
        }
    }

    /**
     * The right-swipe guide plays 10 s after the event. A handled touch or onDestroy cancels it.
     */
    @Subscribe
    fun onRightSwipeGuideAnimationEvent(e: RightSwipeGuideEvent) {
        ThreadUtils.runOnMainThreadDelayed(10000L, rightSwipeGuideRunnable)
    }

    /**
     * A null event or one not asking to show hides the party red point.
     */
    @Subscribe
    fun onRoomListRedPointShowEvent(e: RoomListRedPointEvent?) {
        if (e != null && e.show) {
            updatePartyRedPoint(true)
        } else {
            updatePartyRedPoint(false)
        }
    }

    /**
     * Sending a message cancels both pending chat prompts and drops them for the rest of this
     * instance.
     */
    @Subscribe
    fun onSendIMMessageEvent(e: TargetIdBox) {
        unsentMessagesRunnable?.let {
            ThreadUtils.cancelMainThread(it)
            unsentMessagesRunnable = null
        }
        autoTextMatchRunnable?.let {
            ThreadUtils.cancelMainThread(it)
            autoTextMatchRunnable = null
        }
    }

    /**
     * Works only with the tab config enabled. Each event type updates its own flag, and the home
     * dot shows while either flag is set. For example, a NEW_BIO_TAG on, followed by
     * REQUEST_COUNT_TAG off, keeps the dot visible. INVISIBLE keeps the dot's space in the layout.
     */
    @Subscribe
    fun onShowHomeTabRedPoint(event: TypedFlag) {
        if (!MainTabConfigManager.enabled) {
            return
        }
        when (event.type) {
            "NEW_BIO_TAG" -> newBioTagShown = event.flag
            "REQUEST_COUNT_TAG" -> requestCountShown = event.flag
        }
        val homeTabView = binding.naviBar.findChildByTag("home") ?: return
        val redPointImg = homeTabView.findViewById<ImageView>(R.id.navi_icon_red_point)
        redPointImg.visibility = if (newBioTagShown || requestCountShown) View.VISIBLE else View.INVISIBLE
        val text = "MainTabConfigManager--\u65b0\u624b\u7ea2\u70b9:" + newBioTagShown +
                " isRequestCountShow:" + requestCountShown + " "
        val message = StringBuilder().apply {
            if (!TextUtils.isEmpty(text)) append(text)
        }.toString()
        if (!TextUtils.isEmpty("MainActivity") && !TextUtils.isEmpty(message)) {
            LogHelper.log(Log.VERBOSE, "MainActivity", message)
        }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    /**
     * Reloads the signed-in user's info whenever another screen reports a change.
     */
    @Subscribe
    fun onUpdateUserInfoEvent(event: UserInfoUpdateEvent) {
        userViewModel.launchWithResult(LoadUserInfoTask(userViewModel, LoginModel.currentUser.user_id),
            UserInfoResultHandler(userViewModel), null)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Opens a party room known only by its id and tracks the entry as coming from a push.
     * is_followed is read from the new object, not from server data.
     */
    private fun enterEvbeRo(partyId: String) {
        val evbeRo = EvbeRo()
        evbeRo.id = partyId
        PartyChatManager.openEvbeRo(this, evbeRo, null, null)
        GAEvent("party_chat").apply {
            putString("party_id",partyId)
            putString("action","enter_party")
            putBoolean("is_host",false)
            putBoolean("is_followed",evbeRo.is_followed)
            putString("mark_id", UUID.randomUUID().toString())
            putString("source","by_push")
            track2()
        }
    }

    /**
     * Undoes the right-swipe guide: it restores the check button's background, removes the icon
     * tint, forgets both views and sets the point's rotation back to 0.
     */
    fun resetSoundWaveState() {
        checkView?.setBackgroundResource(R.drawable.card_action_check)
        checkIconView?.imageTintList = null
        checkView = null
        checkIconView = null
        navRedPointRef?.let { it.get()?.rotation = 0f }
    }

    /**
     * Opens the remembered conversation and then clears every pending field, so a later IM
     * connection does not open it twice. With push data present it returns early and keeps the
     * fields, so every later onIMConnectedEvent reaches this point and returns again.
     */
    private fun openPendingConversation() {
        val pushData = pendingPushData
        if (pushData != null && pushData.isNotEmpty()) {
            return
        }
        val intent = Intent(
            OfoApp.AppHelper.appContext,
            OfoConversationActivity::class.java
        )
        intent.putExtra("from", "notificationClick")
        intent.putExtra("targetId", pendingGenedId)
        intent.putExtra("pushId", pendingPushId)
        intent.putExtra("ConversationType", pendingConversationType)
        startActivity(intent)
        pendingGenedId = null
        pendingConversationType = null
        pendingPushData = null
        pendingPushId = null
    }

    /**
     * Builds the match from the push extras, posts the quick-match tip message and marks the next
     * conversation's source. The alert screen opens 1 s later. Any exception is logged.
     */
    private fun handleQuickMatchPush(intent: Intent) {
        try {
            val match = QuickMatchBean()
            match.nickname = intent.getStringExtra("nickname")
            match.user_id = intent.getStringExtra("user_id")
            match.avatar = intent.getStringExtra("avatar")
            match.online = intent.getStringExtra("online")
            match.age = intent.getStringExtra("age")
            match.bio = intent.getStringExtra("bio")
            match.gened_id = intent.getStringExtra("gened_id")
            match.group_id = intent.getStringExtra("group_id")
            match.ip_country = intent.getStringExtra("ip_country")
            QuickMatchHelper.sendQuickMatchTipMessage(match)
            OfoConversationActivity.pendingSource = "quick_match_chat"
            ThreadUtils.runOnMainThreadDelayed(1000L, Runnable {
                QuickMatchAlertActivity.launchActivity(
                    this, match
                )
            })
        } catch (e: Exception) {
            LogHelper.logException(e, StringBuilder("handleMainPageRoute error,msg:"), "MainActivity")
        }
    }

    companion object {
        /**
         * Static across instances. The "/main" route sets it to "login".
         */
        @JvmField
        var lastPage = "login"
        /**
         * Name of the visible tab, shared by every instance. The swipe guide, party red point,
         * rejoin dialog and onResume read it to decide what applies.
         */
        var currentPage: String = TabPageResolver.resolveHomeTab("home")

        /** Switches the running main screen to the tab at [position], as a tap would, without animation. */
        @JvmStatic
        fun selectTabPosition(position: Int) {
            (com.sylabex.ActivityHolder.currentActivity() as? MainActivity)?.binding?.naviBar?.handleTabClick(position, false)
        }
    }
}
