/*
 * Shows another user's profile with their photos and a row of actions (chat, like, dislike, super
 * like, accost), and closes once an action completes. onCreate registers for EventBus, starts
 * loading the user by id or gened_id plus a candidate or request list, and subscribes to the view
 * models. bindUserInfo redraws the page and runs again on every userInfo or nowState emission, so
 * it must tolerate repeated calls. Taps go through onClick to the view models, and their result
 * observers hide the loading state and usually call finish. onDestroy unregisters from EventBus
 * and posts a refresh event if the user liked or disliked.
 */
package com.sylabex.ofo.business.user

import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.home.superlike.SuperLikeSource
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.findmyone.NowStateInfo
import app.text2.observe
import app.ui2.showDialog
import databinding.ActivityUserInfoBinding
import app.ui.click.DetailAction
import app.ui.actions.FriendRequestHandler
import app.ui.actions.UserListResultHandler
import events.UpdateHomeDataEvent as RefreshEvent
import im.model.UserInfoHolder as SuperLikeEvent
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.libpag.PAGImageView
import picture.pictureUrl
import app.util3.MmkvStore as Prefs
import relation.RelationViewModel
import relation.RequestViewModel
import app.config3.AppConfigProvider as AppSettings
import app.config3.AsrConfig as ConfigRemoteImpl
import app.report.upload.BlockReportDialog
import app.base.ext.ScreenUtils as DimenUtils
import app.base.ext.ScreenUtils as ScreenMetrics
import statusbar.StatusBarHelper as SystemBarHelper
import app.superlike.SuperLikeShop as PurchaseSuperLikeDialog
import app.superlike.SuperLikeConfirmDialog
import analytics.GAEvent as TrackEvent
import userinfo.UserInfoViewModel
import userstate.UserStateViewModel

/**
 * The activity is its own View.OnClickListener, so every wired button ends up in onClick, which
 * tells the buttons apart by view identity.
 */
class UserInformationActivity :
    Hilt_UserInformationActivity<ActivityUserInfoBinding>(), View.OnClickListener {

    init {
        // Return values are not used.
        ScreenMetrics.screenHeight()
        ScreenMetrics.screenWidth()
    }

    /**
     * When true and this screen has not opened a chat yet, openChat closes the page instead of
     * routing to a conversation.
     */
    var fromChat = false
    /**
     * Filled from the "source" extra after the loads in onCreate have started; bindUserInfo uses
     * it to pick the action set, and it is passed along as the chat entrance and in tracking.
     */
    var source = ""
    var action = "enter"
    var candidates: MutableList<UserInfo> = mutableListOf()
    var groupId = ""
    /**
     * Keeps the bubble positioning to one run per screen, even though bindUserInfo runs on every
     * data update.
     */
    var superLikeBubbleShown = false
    /**
     * Set when the pet-match result opens a conversation; with fromChat it decides whether
     * openChat closes the page.
     */
    var chatStarted = false
    /**
     * From the "showSayHi" extra; when false, bindUserInfo always hides the say-hi shadow and
     * disables the SAY_HI action.
     */
    private var showSayHi = false
    var canSayHi = false
    /**
     * Latest state from followViewModel; an empty or null now_party_id is what enables say-hi.
     */
    var nowState: NowStateInfo? = null
    /**
     * Stays null until the first userInfo emission; the observer compares against null to send the
     * view event only once.
     */
    var userInfo: UserInfo? = null
    /**
     * Set by the like and dislike taps; onDestroy posts RefreshEvent only when it is true.
     */
    private var hasActed = false
    private var fromRequest = false
    /**
     * refreshUserInfo passes pendingId and pageIndex to loadRequests only when fromRequest and
     * hasPendingAccost are both true.
     */
    var pendingId: String? = null
    var pageIndex: Int = 0
    var hasPendingAccost = false

    val userInfoViewModel: UserInfoViewModel by viewModels()
    /**
     * Carries the relation actions: dislike, addFollow and sendSuperLike, and it reports their
     * results through relationResult and superLikeResult.
     */
    private val superLikeViewModel: RelationViewModel by viewModels()
    private val accostViewModel: RequestViewModel by viewModels()
    val followViewModel: UserStateViewModel by viewModels()

    override fun onClick(v: View) {
        when (v) {
            // Assumes userInfo has loaded, because the !! calls throw while it is still null.
            binding.accost -> {
                showLoading()
                val event = TrackEvent("click")
                event.put("page_name", "view_picture")
                event.put("page_element", "accost_unfriend")
                event.put("other_user_id", userInfo!!.user_id)
                event.put("campaign", "social")
                event.send()
                userInfoViewModel.accost(userInfo!!.user_id)
            }
            binding.actionLayout.delete -> {
                userInfo?.let {
                    showLoading()
                    // With is_follow set, the reject goes through userInfoViewModel, whose
                    // followResult closes the page; otherwise the dislike goes through the
                    // relation model, whose relationResult closes it.
                    if (it.is_follow) {
                        userInfoViewModel.rejectFollow(it, "view_picture")
                    } else {
                        superLikeViewModel.dislike(0, it, "view_picture", null, 1)
                    }
                    hasActed = true
                    val event = TrackEvent("click")
                    event.put("page_name", "view_picture")
                    event.put("page_element", "dislike")
                    event.put("other_user_id", userInfo!!.user_id)
                    event.put("campaign", "social")
                    event.send()
                    hasActed = true
                }
            }
            binding.actionLayout.check -> {
                userInfo?.let {
                    showLoading()
                    if (it.is_follow) {
                        // Both branches take the user off the RongIM blacklist with a null
                        // callback, so that call's outcome is not checked before the like is sent.
                        RongIMClient.getInstance().removeFromBlacklist(it.gened_id, null)
                        userInfoViewModel.acceptFollow(it, "view_picture")
                    } else {
                        RongIMClient.getInstance().removeFromBlacklist(it.gened_id, null)
                        superLikeViewModel.addFollow(0, it, "click", "view_picture", 1)
                    }
                    hasActed = true
                    val event = TrackEvent("click")
                    event.put("page_name", "view_picture")
                    event.put("page_element", "like")
                    event.put("other_user_id", userInfo!!.user_id)
                    event.put("campaign", "social")
                    event.send()
                }
            }
            binding.actionLayout.superLike -> {
                if (userInfo != null) {
                    val event = TrackEvent("click")
                    event.pageName("profile")
                    event.pageElement("superlike")
                    event.put("other_user_id", userInfo?.user_id ?: "")
                    event.campaign("social")
                    event.send()
                    // When the remote flag is on and the current user has no super likes left
                    // (zero or fewer), the purchase dialog opens instead of sending.
                    if (ConfigRemoteImpl.getBoolean("enableShowSuperlike", false) &&
                        LoginModel.currentUser.superlike_remaining_times <= 0
                    ) {
                        PurchaseSuperLikeDialog.show(this, userInfo?.avatar ?: "")
                    } else {
                        try {
                            // The current pager page and the photo count go along with the super
                            // like; for example, the third of five photos gives index 2 and count
                            // 5, and a null photo list counts as 1.
                            val index: Int = binding.root.pager.currentPage
                            val count: Int = userInfo?.photos?.size ?: 1
                            // The preference defaults to true, so the confirm dialog appears until
                            // that stored flag is false; after that the super like is sent
                            // directly.
                            if (Prefs.getUserBoolean("show_super_like_confirm_dialog", true)) {
                                SuperLikeConfirmDialog.show(userInfo!!, index, count, SuperLikeSource.HEART_FOOT_PROFILE, 0)
                            } else {
                                superLikeViewModel.sendSuperLike(userInfo!!, index, count, SuperLikeSource.HEART_FOOT_PROFILE, false)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            binding.ivBanBack -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must stay paired with the unregister call in onDestroy so that onSuperLikeEvent stops
        // being delivered after the page is destroyed.
        EventBus.getDefault().register(this)
        val systemBar = SystemBarHelper.with(this)
        systemBar.barParams.statusBarColor = ContextCompat.getColor(systemBar.activity, R.color.ps_color_transparent)
        systemBar.darkFont(true)
        systemBar.init()
        fromRequest = intent.getBooleanExtra("fromRequest", false)
        val id = intent.getStringExtra("id") ?: ""
        val tabType = intent.getStringExtra("tab_type")
        groupId = intent.getStringExtra("group_id") ?: ""
        when (tabType) {
            "new", "active", "all" -> {}
        }
        // A non-empty id loads the user and their state; otherwise the lookup falls back to the
        // gened_id extra, which becomes "" if that extra is absent.
        if (id.isNotEmpty()) {
            userInfoViewModel.getUserInfo(id)
            loadUserProfile(id)
        } else {
            val genId = intent.getStringExtra("gened_id") ?: ""
            userInfoViewModel.getUserInfoByGenedId(genId)
        }
        // On a request entry the request list loads from its first page (id "", index 0); every
        // other entry loads candidates.
        if (fromRequest) {
            accostViewModel.loadRequests("", 0)
        } else {
            userInfoViewModel.loadCandidates()
        }

        observe(this, userInfoViewModel.reloadEvent) {
            refreshUserInfo()
        }
        observe(this, userInfoViewModel.userInfo) { info ->
            val firstLoad = userInfo == null
            userInfo = info
            hideLoading()
            bindUserInfo(info)
            if (firstLoad) {
                val viewEvent = TrackEvent("view_picture")
                viewEvent.put("action", "enter")
                viewEvent.put("source", source)
                viewEvent.put("other_user_id", info.user_id)
                viewEvent.put("picture_url", pictureUrl(info))
                viewEvent.send()
            }
        }
        // Follow, relation and super-like results all close the page once the action completes; on a
        // request entry the follow result goes to FriendRequestHandler, which moves on to the next request.
        observe(this, userInfoViewModel.followResult) {
            if (fromRequest) FriendRequestHandler(this)(it) else { hideLoading(); finish() }
        }
        observe(this, userInfoViewModel.loadFailed) {
            hideLoading()
        }
        observe(this, userInfoViewModel.blockResult) {
            finish()
        }
        // Marks chatStarted before routing, so a later openChat on a fromChat entry opens a
        // conversation instead of closing the page.
        observe(this, userInfoViewModel.petChatResult) { info ->
            hideLoading()
            chatStarted = true
            RouteUtils.routeToConversationActivity(this, Conversation.ConversationType.PRIVATE, info.gened_id, Bundle.EMPTY)
        }
        observe(this, userInfoViewModel.toastMessage) {
            hideLoading()
        }
        observe(this, userInfoViewModel.error) {
            hideLoading()
        }
        observe(this, followViewModel.nowState) { state ->
            nowState = state
            // Rebinds only once a user has arrived, because bindUserInfo needs the UserInfo as
            // well as nowState.
            userInfo?.let { bindUserInfo(it) }
        }
        observe(this, followViewModel.detail) {
            hideLoading()
        }
        observe(this, followViewModel.error) {
        }
        observe(this, superLikeViewModel.relationResult) {
            hideLoading()
            finish()
        }
        observe(this, superLikeViewModel.superLikeResult) {
            hideLoading()
            finish()
        }
        observe(this, superLikeViewModel.error) {
            hideLoading()
        }
        observe(this, accostViewModel.requests) {
            hideLoading()
            UserListResultHandler(this)(it)
        }
        // A notification entry logs the click, and when the "request" extra is set it also logs a
        // view_picture with source "by_push".
        if (intent.getStringExtra("from") == "notificationClick") {
            val eventBuilder = TrackEvent("notification")
            eventBuilder.put("action", "click")
            eventBuilder.put("label", intent.getStringExtra("label") ?: "")
            eventBuilder.put("msg_id", intent.getStringExtra("msg_id") ?: "")
            eventBuilder.put("landing_page_name", "user_profile")
            eventBuilder.put("other_user_id", intent.getStringExtra("id") ?: "")
            eventBuilder.send()
            if (intent.getBooleanExtra("request", false)) {
                val requestBuilder = TrackEvent("view_picture")
                requestBuilder.put("action", "enter")
                requestBuilder.put("source", "by_push")
                requestBuilder.put("other_user_id", intent.getStringExtra("id") ?: "")
                requestBuilder.send()
            }
        }
        binding.ivBanBack.setOnClickListener(this)
        binding.accost.setOnClickListener(this)
        // These fields are read only here, so bindUserInfo calls made by earlier observer
        // deliveries see the default values.
        source = intent.getStringExtra("source") ?: ""
        action = intent.getStringExtra("action") ?: "enter"
        fromChat = intent.getBooleanExtra("fromChat", false)
        showSayHi = intent.getBooleanExtra("showSayHi", false)
        canSayHi = intent.getBooleanExtra("canSayHi", false)
        val homeEvent = TrackEvent("homepage")
        homeEvent.put("action", "enter_real_identity")
        homeEvent.source(source)
        homeEvent.send()
        // Binds and tracks right away only if an observer has already filled userInfo by this
        // point in onCreate.
        userInfo?.let {
            bindUserInfo(it)
            val viewEvent = TrackEvent("view_picture")
            viewEvent.put("action", "enter")
            viewEvent.put("source", source)
            viewEvent.put("other_user_id", it.user_id)
            viewEvent.put("picture_url", pictureUrl(it))
            viewEvent.send()
        }
        // The super-like PAG view is sized to the full screen height, not to its layout height.
        val params = binding.pagSuperLike.layoutParams as ConstraintLayout.LayoutParams
        params.height = ScreenMetrics.getFullScreenHeight()
        binding.pagSuperLike.layoutParams = params
        binding.actionLayout.check.setOnClickListener(this)
        binding.actionLayout.delete.setOnClickListener(this)
        binding.actionLayout.superLike.setOnClickListener(this)
    }

    /**
     * RefreshEvent goes out only after a like or dislike tap, so listeners reload home data only
     * when a relation may have changed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (hasActed) {
            EventBus.getDefault().post(RefreshEvent())
        }
    }

    /**
     * Closes the page when the posted event is about the user on screen; for example, user_id "42"
     * on both sides calls finish.
     */
    @Subscribe
    fun onSuperLikeEvent(event: SuperLikeEvent) {
        if (TextUtils.equals(userInfo?.user_id, event.userInfo.user_id)) {
            finish()
        }
    }

    /**
     * Every PAGImageView callback has an empty body, so attaching this listener reacts to no
     * animation stage.
     */
    class AnimationListener : PAGImageView.PAGImageViewListener {
        override fun onAnimationStart(view: PAGImageView?) {
        }

        override fun onAnimationEnd(view: PAGImageView?) {
        }

        override fun onAnimationCancel(view: PAGImageView?) {
        }

        override fun onAnimationUpdate(view: PAGImageView?) {
        }

        override fun onAnimationRepeat(view: PAGImageView?) {
        }
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Inflates the layout binding that the rest of the class reaches through binding.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityUserInfoBinding {
        return ActivityUserInfoBinding.inflate(layoutInflater)
    }

    fun bindUserInfo(info: UserInfo) {
        if (showSayHi) {
            // A non-empty now_party_id hides the shadow and disables SAY_HI; null or "" shows the
            // shadow and enables it.
            binding.bgSayHiShadow.visibility = if (nowState?.now_party_id?.isNotEmpty() ?: false) View.GONE else View.VISIBLE
            binding.actionLayout.rootView.setActionEnabled(DetailAction.SAY_HI, nowState?.now_party_id.isNullOrEmpty())
            binding.actionLayout.chatText.setOnClickListener { openChat(info, source) }
        } else {
            binding.bgSayHiShadow.visibility = View.GONE
            binding.actionLayout.rootView.setActionEnabled(DetailAction.SAY_HI, false)
        }
        val actions = ArrayList<DetailAction>()
        // Leaving this block early keeps the action view's current actions.
        run {
            when (source) {
                "friend_request" -> {
                    // Friend-request entries get dislike and like and never show the accost
                    // button.
                    actions.add(DetailAction.DELETE)
                    actions.add(DetailAction.CHECK)
                    binding.accost.visibility = View.GONE
                }
                "photo_wall" -> {}
                "heartbeat_footprints" -> {
                    // Super like is offered only when the remote flag is on, the user is not a
                    // friend and has not been super-liked yet; in any other case the return leaves
                    // the current actions in place.
                    if (ConfigRemoteImpl.getBoolean("enableShowSuperlike", false) && !info.is_friend && !info.has_superlike) {
                        actions.add(DetailAction.SUPER_LIKE)
                        if (!superLikeBubbleShown) {
                            superLikeBubbleShown = true
                            // doOnLayout waits until the button has a position, so
                            // getLocationInWindow returns real coordinates; with the button at
                            // x=100px and a density of 2, leftMargin becomes 286+100=386px.
                            binding.actionLayout.superLike.doOnLayout {
                                val location = IntArray(2)
                                binding.actionLayout.superLike.getLocationInWindow(location)
                                val bubble = binding.ivBubble
                                val params = bubble.layoutParams as ConstraintLayout.LayoutParams
                                params.leftMargin = DimenUtils.dpToPx(143.0f) + location[0]
                                params.topMargin = DimenUtils.dpToPx(12.0f) + location[1]
                                bubble.layoutParams = params
                            }
                        }
                    } else {
                        return@run
                    }
                }
                "visitor" -> {
                    if (info.is_friend) {
                        binding.accost.visibility = View.GONE
                    } else {
                        // Visitors who are not friends see accost only when the remote accost
                        // switch is on, they have not been accosted yet and is_accost_version is
                        // set.
                        binding.accost.visibility = if (ConfigRemoteImpl.isAccostOneVersion && !info.has_accost && info.is_accost_version) View.VISIBLE else View.GONE
                        if (!info.has_follow) {
                            actions.add(DetailAction.DELETE)
                            actions.add(DetailAction.CHECK)
                        }
                    }
                }
                else -> {
                    // For all other sources, friends get no actions and accost visibility is left
                    // unchanged; for others, accost needs direct_messages_new to be 1 or 2.
                    if (!info.is_friend) {
                        if (!info.has_follow) {
                            actions.add(DetailAction.DELETE)
                            actions.add(DetailAction.CHECK)
                        }
                        binding.accost.visibility = if (!info.has_accost &&
                                    info.is_accost_version && (ConfigRemoteImpl.getInt("direct_messages_new", 0) == 1 || ConfigRemoteImpl.getInt("direct_messages_new", 0) == 2)) View.VISIBLE else View.GONE
                    }
                }
            }
            val actionView = binding.actionLayout.rootView
            // Clearing before addAll replaces the action list, so an empty list, as for
            // photo_wall, removes all buttons.
            actionView.actions.clear()
            actionView.actions.addAll(actions)
            actionView.refreshButtons()
        }
        // The first callback opens the block and report dialog for the photo on screen, and the
        // second closes the page.
        binding.root.setBindUserInfo(info, this, false, {
            if (userInfo != null) {
                val index = binding.root.pager.currentPage
                // The photo id is taken only if the index is inside the list; index 2 needs at
                // least 3 photos, otherwise "" is sent.
                val fieldId = if (userInfo!!.photos.size >= index + 1) userInfo!!.photos[index] else ""
                val dialog = BlockReportDialog()
                dialog.arguments = bundleOf("userInfo" to userInfo, "reportType" to "view_picture", "picFieldId" to fieldId)
                showDialog(this, dialog)
            }
        }, {
            finish()
        }, source)
        // Chat is enabled if either side has super-liked or the two are friends, and the chat
        // listener is attached only in those cases.
        val hasSuperLike = info.has_superlike || info.is_superlike
        binding.actionLayout.rootView.setActionEnabled(DetailAction.CHAT, hasSuperLike || info.is_friend)
        if (hasSuperLike) {
            binding.actionLayout.chatLl.setOnClickListener { openChat(info, source) }
        } else if (info.is_friend) {
            binding.actionLayout.chatLl.setOnClickListener { openChat(info, source) }
        }
    }

    private fun refreshUserInfo() {
        if (fromRequest && hasPendingAccost) {
            accostViewModel.loadRequests(pendingId, pageIndex)
        } else {
            userInfoViewModel.loadCandidates()
        }
    }

    /**
     * The pet path takes precedence: with pets enabled, pet selections present and pet_info on
     * both users, it loads a pet match, and petChatResult opens the conversation.
     */
    private fun openChat(info: UserInfo, entrance: String) {
        val setting = AppSettings.getPetSetting()
        if (setting != null) {
            val selections = setting.pet_selections
            if (!selections.isNullOrEmpty() && setting.enable_pets &&
                LoginModel.currentUser.pet_info != null && info.pet_info != null
            ) {
                showLoading()
                userInfoViewModel.loadPetMatch(info)
                return
            }
        }
        // When entered from a chat that this page has not yet reopened, closing the page takes the
        // place of opening a second conversation screen.
        if (fromChat && !chatStarted) {
            finish()
            return
        }
        // Stores the entrance on OfoConversationActivity before routing to it.
        OfoConversationActivity.pendingSource = entrance
        RouteUtils.routeToConversationActivity(this, Conversation.ConversationType.PRIVATE, info.gened_id, Bundle.EMPTY)
    }

    /**
     * Reads the source extra itself, because the source field is still empty while onCreate calls
     * this; heartbeat_footprints entries skip the user-state load.
     */
    fun loadUserProfile(id: String) {
        val source = intent.getStringExtra("source") ?: ""
        if (source != "heartbeat_footprints") {
            followViewModel.loadUserState(id)
        }
    }

    companion object Launcher {
        /** Reloads the screen's user, as onCreate does; the detail handlers call it with the screen. */
        fun refreshUserInfo(activity: UserInformationActivity) = activity.refreshUserInfo()

        /**
         * Copies every extra and the flags of the given intent onto a new intent for this screen.
         */
        fun start(context: ContextWrapper, from: Intent) {
            val intent = Intent(context, UserInformationActivity::class.java)
            intent.putExtras(from)
            intent.flags = from.flags
            context.startActivity(intent)
        }
    }
}
