/*
 * Shows a party user's profile page: it resolves the target virtual uid from the activity intent
 * or the fragment arguments, asks PartyUserDetailModel for titles, party entry, contributors, love
 * status and preview data, and redraws the views as each LiveData observed in onViewCreated emits.
 * bindUserInfo is the central renderer, called from the intent data, from several observers and
 * after follows, so it must stay repeatable on the same binding. The fragment registers on
 * EventBus in onViewCreated and unregisters in onDestroy. onResume reloads the data and onPause
 * reports time spent. Cover photos come from an inner ViewPager2 adapter that keeps its page
 * fragments by position, and received gifts appear in a four-column grid adapter.
 */
package app.party

import ActionEventBuilder
import EventBuilder
import listadapter.BaseListAdapter
import app.click2.DispatchClickListener as PartyEntryClickListener
import app.ui3.SwitchClickListener
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import app.ui2.ImageUrlUtils as ImageLoader
import app.ui2.ImageUrlUtils
import app.ui2.ObserveHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.home.entity.UploadCoverPhotoResult
import com.sylabex.ofo.business.login.ClickDispatcher
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.CoverPhotoBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.entity.VirtualInfo
import com.sylabex.ofo.business.profile.views.InterestsView
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.HostEntryInfo
import com.sylabex.party.entity.LoveStatusItem
import com.sylabex.party.entity.MemberBadgeInfo
import com.sylabex.party.entity.PartyContributorList
import com.sylabex.party.entity.ReceivedGiftItem
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.party.view.PartyMemberBadgeView
import com.sylabex.party.view.PieChartView
import app.ui3.SwitchClickListener as ClickListener
import app.ui.listeners.GenericAnimatorListener as BounceUpdateListener
import app.click.PartyClickListener
import im.model.TargetFlag
import im.model.UpdateInterestEvent
import im.model.UpdateNameEvent
import im.model.UpdatePartyUserTitleEvent
import analytics.GAEvent as AnalyticsGAEvent
import io.rong.imkit.IMCenter
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import party.gift2.GiftAnimQueue
import party.gift2.GiftRecord
import app.chat.ui.ClickListener as ChatClickListener
import app.chat.ui.GroupChatHelper
import app.chat.ui.RongImManager as RongConnector
import app.landenor.PartyClickListener as LevelClickListener
import app.landenor.PartyClickListener2 as ReceiveLevelClickListener
import app.util3.LogHelper as ExceptionLog
import love.LoveStatusHelper
import app.core2.TimeUtils
import app.util3.LogHelper as ShortLog
import app.util3.MmkvStore as SpUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.profile.ClickDispatcher as ReceivedGiftClickListener
import app.party.view.BioMentionCallbackImpl
import app.party.view.LoverBinder
import app.party.view.GradientTextUtil as NicknameStyler
import app.party.view.PartyBioMentionHelper
import party.info.PartyInfoDialog.PartyInfoHelper as EvbeRoTag
import app.ui.binding.CpAvatarBinding
import app.ui.binding.GiftPriceItemBinding
import app.ui.binding.UserProfileBinding
import app.profile2.ClickListener as StatusClickListener
import party.viewmodel.PartyHomeModel
import party.viewmodel.PartyUserDetailModel
import app.recharge.ClickDispatcher as FollowClickListener
import app.base.ext.ScreenUtils as DensityUtils
import app.base.ext.ScreenUtils as ScreenUtils2
import app.base.ext.ScreenUtils
import app.hilt8.PartyCoverPhotoFragment as BaseDialogFragment
import app.chat.popup.PhotoClickListener as EditCoverClickListener
import app.chat.popup.HeightAnimatorListener as ScaleUpdateListener
import analytics2.AnalyticsManager
import app.ui.callbacks.registerPageSelectedListener
import app.ui4.AppClickListener
import card.swipe.CardClickListener as MoreActionClickListener
import app.party.PartyScrollChangeListener as ZoomDragListener
import app.party.PartyPhotoCoverClickListener as CoverPhotoClickListener
import app.party.PartyHomeDialogClickListener as PartyClickListener2
import app.party.ClickBindingAction as HeadZoomAdapter

/**
 * Each network result reaches the screen only through the observers set up in onViewCreated, so
 * new data sources need an observer there as well as a request in loadUserData.
 */
class PartyUserDetailFragment : HiltBaseFragment() {
    /**
     * Assigned in onCreateView. Every view access below assumes it is set, which is why onDestroy
     * checks isInitialized before touching it.
     */
    lateinit var binding: UserProfileBinding
    /**
     * Scoped to this fragment. It backs almost every observer, and getViewModel returns it, so the
     * loaders and event handlers all talk to this instance.
     */
    val userViewModel: PartyUserDetailModel by viewModels()
    /**
     * Used here only for its virtualInfo stream, which patches the avatar and virtual info of the
     * cached userInfo.
     */
    val giftViewModel: PartyHomeModel by viewModels()
    /**
     * Seeded from the intent's "data" extra and replaced on each userViewModel.userInfo emission.
     * The virtualInfo and coverUpload observers mutate this same object in place before rebinding.
     */
    var userInfo: UserInfo? = null
    /**
     * Resolved in onViewCreated: the intent "id" first, then the virtual_uid of the passed
     * UserInfo, then the arguments' "id".
     */
    var otherVirtualUid: String? = null
    /**
     * Flipped by toggleCoverEditMode. Cover page fragments receive it only when a page is
     * selected.
     */
    var coverEditMode = false
    /**
     * Integer division runs before the multiply. For example, a 1080 px screen gives 1080 / 33 =
     * 32, and 32 * 16 = 512.
     */
    val coverHeight = ScreenUtils2.screenWidth() / 33 * 16
    /**
     * For example, a 1080 px screen gives 1080 / 3 = 360, and 360 * 4 = 1440.
     */
    val photoWidth = ScreenUtils2.screenWidth() / 3 * 4
    /**
     * Stays null until the end of onViewCreated, so the receivedGifts observer reaches it through
     * a safe call.
     */
    var receivedGiftAdapter: ReceivedGiftAdapter? = null
    /**
     * When true and a followState emission carries false, the activity finishes instead of opening
     * a new conversation screen.
     */
    var fromChat = false
    /**
     * Zero means no visit is being timed. onResume sets it, and onPause reports and resets it only
     * when it is non-zero.
     */
    var participateStartTime = 0L
    /**
     * Guards the party_card impression so later hostEntry emissions do not send it again.
     */
    var partyCardImpressed = false
    /**
     * Taken from the intent's "source" extra. An empty string stands in when the extra is missing.
     */
    var source = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The root is inflated without attaching, because the fragment manager adds the returned
        // view to the container itself.
        binding = UserProfileBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register call in onViewCreated, so this instance stops receiving
        // the @Subscribe events after it is destroyed.
        EventBus.getDefault().unregister(this)
        // Accessing an uninitialized lateinit binding would throw. The check covers an instance
        // whose view was never created.
        if (::binding.isInitialized) {
            (binding.ivSingleOnlineAnim.drawable as AnimationDrawable).stop()
            (binding.partyCpAvatar.ivCpOnlineAnim.drawable as AnimationDrawable).stop()
        }
    }

    @Subscribe
    fun onUpdateInterestEvent(event: UpdateInterestEvent) {
        // Interest changes affect the tags rendered by bindUserInfo, so all five profile requests
        // are issued again rather than just one.
        loadUserData(otherVirtualUid)
    }

    @Subscribe
    fun onUpdateNameEvent(event: UpdateNameEvent) {
        // A name change reloads every section through loadUserData, so the nickname and any
        // dependent views refresh together.
        loadUserData(otherVirtualUid)
    }

    @Subscribe
    fun onUpdatePartyUserTitleEvent(event: UpdatePartyUserTitleEvent) {
        // Only the title section is refreshed. A null uid is sent as an empty string instead of
        // going through loadUserData's non-null assertion.
        getViewModel().getUserTitleInfo(otherVirtualUid ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // greenrobot EventBus throws if a subscriber registers twice. The view can be created
        // again while this instance is still registered, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        binding.back.setOnClickListener(
            ClickDispatcher(this, 12)
        )
        // The back buttons are hidden only in the main app and only when the arguments carry
        // mainPage = true. Missing arguments leave them visible.
        if (OfoApp.isMainApp()) {
            arguments?.getBoolean("mainPage", false)?.let {
                if (it) {
                    binding.back.visibility = View.GONE
                    binding.backEmpty.visibility = View.GONE
                }
            }
        }
        binding.ivSetting.setOnClickListener(PartyHomeClickListener(this, 0))
        binding.ivBanBack.setOnClickListener(FragmentClickListener(this, 0))
        // The safe cast yields null when the extra is absent or has another type, and the page
        // then waits for the network result.
        userInfo = activity?.intent?.getSerializableExtra("data") as? UserInfo
        otherVirtualUid = (activity?.intent?.getStringExtra("id")
            ?: userInfo?.virtual_uid)
        fromChat = activity?.intent?.getBooleanExtra("fromChat", false) ?: false
        // This fallback runs for a null or empty uid. getString returns the default "" when the
        // key is missing, so only absent arguments yield null.
        if (otherVirtualUid.isNullOrEmpty()) otherVirtualUid = arguments?.getString("id", "")
        // Only null aborts the screen. An empty uid continues and is sent as-is to the requests.
        if (otherVirtualUid == null) {
            activity?.finish()
            return
        }
        source = activity?.intent?.getStringExtra("source") ?: ""
        // Your own profile shows the settings icon and its spacer. Anyone else's profile shows the
        // more-actions icon instead.
        binding.ivSetting.visibility = if (LoginModel.isMe(otherVirtualUid)) View.VISIBLE else View.GONE
        binding.settingEmpty.visibility = if (LoginModel.isMe(otherVirtualUid)) View.VISIBLE else View.GONE
        binding.ivMoreAction.visibility = if (!LoginModel.isMe(otherVirtualUid)) View.VISIBLE else View.GONE
        // The entry event is sent once per view creation. The optional "tab" extra falls back to
        // an empty string.
        AnalyticsGAEvent(
            "homepage"
        ).apply {
            put("source", source)
            put("virtual_uid", LoginModel.userInfo.virtual_uid)
            put("other_virtual_uid", otherVirtualUid)
            put("action", "enter")
            put("tab", activity?.intent?.getStringExtra("tab") ?: "")
            send()
        }
        binding.nestedScrollView.setOnScrollChangeListener(ZoomDragListener(this))
        binding.nestedScrollView.setZoomDragListener(HeadZoomListener(this))
        // Binds the intent-supplied data right away so the page is not blank while requests run.
        // The shimmer keeps running until the userInfo observer stops it.
        userInfo?.let { bindUserInfo(it) }
        binding.loading.startShimmer()
        // The update is ignored while no userInfo is cached. Otherwise the avatar and virtual info
        // are written into the cached object and the whole page is rebound.
        ObserveHelper.observe(this, giftViewModel.virtualInfo) { virtualInfo: VirtualInfo ->
            userInfo?.let { info ->
                info.avatar = virtualInfo.avatar
                info.virtual_user_info = virtualInfo
                bindUserInfo(info)
            }
        }
        // After an upload, the returned file id becomes the cover photo of the cached user and the
        // page is rebound to show it.
        ObserveHelper.observe(this, userViewModel.coverUpload) { result: UploadCoverPhotoResult ->
            (activity as? BaseActivity)?.hideLoading()
            userInfo?.let { info ->
                info.cover_photo = result.fileid
                bindUserInfo(info)
            }
        }
        ObserveHelper.observe(this, userViewModel.hostEntry) { entry: HostEntryInfo? ->
            val info = entry!!
            // The party card appears only when a party with a non-empty id is present. Any other
            // emission hides it in the else branch.
            if (info.party_basic_info != null && !info.party_basic_info?.id.isNullOrEmpty()) {
                val entryLayout = binding.partyEntry.root
                val evbeRo = info.party_basic_info
                if (evbeRo != null) {
                    entryLayout.visibility = View.VISIBLE
                    // The displayed name is the party's flagPrefix followed by its name.
                    entryLayout.binding.tvName.text = EvbeRoTag.flagPrefix(evbeRo) + evbeRo.name
                    entryLayout.binding.tvCount.text = evbeRo.affiliations_count.toString()
                    // Selection marks a party with at least one affiliation. For example, a count
                    // of 0 leaves the card unselected and its online animation stopped, while 3
                    // selects it and starts the animation.
                    entryLayout.isSelected = evbeRo.affiliations_count > 0
                    entryLayout.binding.tvMembers.text = "Members: " + evbeRo.group_members_num
                    entryLayout.setOnClickListener(PartyEntryClickListener(17, entryLayout, evbeRo))
                    val animation = entryLayout.binding.ivOnlineAnim.drawable as AnimationDrawable
                    if (entryLayout.isSelected) {
                        animation.start()
                    } else {
                        animation.stop()
                    }
                }
                // The party card impression is reported once per fragment
                if (!partyCardImpressed) {
                    AnalyticsGAEvent("impr").apply {
                        element("party_card")
                        page("home_page")
                        put("party_id", info.party_basic_info?.id ?: "")
                        // real_uid comes from whichever userInfo is cached at the moment, so it
                        // can be null if the card arrives before the user data.
                        put("other_user_id", userInfo?.real_uid)
                        send()
                    }
                    partyCardImpressed = true
                }
            } else {
                binding.partyEntry.root.visibility = View.GONE
            }
        }
        // This is the main data path. It replaces the cached user, switches from the empty layout
        // to the content, stops the shimmer and renders the love status.
        ObserveHelper.observe(this, userViewModel.userInfo) { info: UserInfo? ->
            userInfo = info
            // The listener is rebound on every emission, so it always carries the latest user
            // object.
            binding.ivMoreAction.setOnClickListener(MoreActionClickListener(info!!, 1))
            bindUserInfo(info!!)
            binding.clEmpty.visibility = View.GONE
            binding.clContent.visibility = View.VISIBLE
            // bindUserInfo already hid the content for a forbidden user, but the line above makes
            // it visible again. Calling this afterwards hides it once more.
            showBanIfForbidden(info)
            binding.loading.stopShimmer()
            bindLoveStatus(info.love_status)
            val loveStatus = info.love_status
            if (OfoApp.isMainApp() || OfoApp.isSubApp()) {
                // The bubble animation plays only while the persisted flag is unset, the status is
                // empty and the profile is your own. It therefore runs at most once for as long as
                // the stored value survives.
                if (!SpUtils.getBoolean("status_bubble_animation_shown_already", false) &&
                    LoveStatusHelper.isEmptyStatus(loveStatus) && LoginModel.isMe(otherVirtualUid)
                ) {
                    val statusLayout = binding.statusLayout
                    // The first stage drives values from 0 to 1.2 linearly over 1000 ms. The
                    // second stage goes from 1.2 back to 1.0 over 300 ms with an overshoot.
                    // playSequentially runs them back to back.
                    val animator = ValueAnimator.ofFloat(0.0f, 1.2f)
                    animator.duration = 1000L
                    animator.interpolator = LinearInterpolator()
                    animator.addUpdateListener(ScaleUpdateListener(statusLayout, 1))
                    val animator2 = ValueAnimator.ofFloat(1.2f, 1.0f)
                    animator2.duration = 300L
                    animator2.interpolator = OvershootInterpolator()
                    animator2.addUpdateListener(BounceUpdateListener(statusLayout, 2))
                    val set = AnimatorSet()
                    set.playSequentially(animator, animator2)
                    set.start()
                    // The flag is written as soon as the animation starts, so leaving the page
                    // mid-animation does not make it play again later.
                    SpUtils.putBoolean("status_bubble_animation_shown_already", true)
                }
                // Taps on the bubble are wired only in the main and sub apps, the same apps where
                // bindLoveStatus shows it.
                binding.statusLayout.setOnClickListener(StatusClickListener(this, 8))
            }
        }
        ObserveHelper.observe(this, userViewModel.contributors) { contributorList: PartyContributorList? ->
            val list = contributorList!!
            // An empty list hides the whole contributor group. When the list is not empty, the
            // profile owner is filtered out before the slots are filled.
            if (list.contributor.isNotEmpty()) {
                binding.giftGroup.visibility = View.VISIBLE
                // For example, four contributors including the owner leave three others. With
                // three child slots in levelLayout, all three are filled.
                val others = list.contributor.filter { it.user_info.virtual_uid != otherVirtualUid }
                // Only slots with a matching contributor are written. Slots beyond others.size
                // keep whatever they showed before.
                binding.levelLayout.children.forEachIndexed { index, itemView ->
                    if (index < others.size) {
                        // These lookups throw a NullPointerException naming the missing resource
                        // id if a slot's layout lacks the view, the same way generated view
                        // bindings fail.
                        val avatar = ViewBindings.findChildViewById<FrameAvatarView>(itemView, R.id.avatar)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.avatar)
                            )
                        val clInfo = ViewBindings.findChildViewById<ConstraintLayout>(itemView, R.id.cl_info)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.cl_info)
                            )
                        val name = ViewBindings.findChildViewById<TextView>(itemView, R.id.name)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.name)
                            )
                        clInfo.visibility = View.VISIBLE
                        name.text = others[index].user_info.nickname
                        avatar.bindUser(others[index].user_info, true)
                        // The slot index picks the rank background: 0 uses the first image, 1 the
                        // second, and any later slot the third.
                        clInfo.background = context?.getDrawable(
                            when (index) {
                                0 -> R.mipmap.party_user_detail_contributor_first
                                1 -> R.mipmap.party_user_detail_contributor_second
                                else -> R.mipmap.party_user_detail_contributor_third
                            }
                        )
                    }
                }
                // Both click targets are wired only when contributors exist.
                binding.levelLayout.setOnClickListener(LevelClickListener(this, 3))
                binding.receiveLevelTitle.setOnClickListener(ReceiveLevelClickListener(this, 3))
            } else {
                binding.giftGroup.visibility = View.GONE
            }
        }
        ObserveHelper.observe(this, userViewModel.followResult) { _: Any? ->
            bindUserInfo(userInfo!!)
            getViewModel().getPartyContributor(userInfo?.virtual_uid ?: "", isRefresh = true)
        }
        // A non-empty list fills the grid. An empty list hides the grid and shows the
        // giftReceivedVs placeholder in its place.
        ObserveHelper.observe(this, userViewModel.receivedGifts) { gifts: List<ReceivedGiftItem>? ->
            val collection = gifts!!
            if (collection.isNotEmpty()) {
                binding.recyclerViewGiftReceived.visibility = View.VISIBLE
                receivedGiftAdapter?.setList(collection.toMutableList())
            } else {
                binding.recyclerViewGiftReceived.visibility = View.GONE
            }
            binding.giftReceivedVs.visibility = if (collection.isEmpty()) View.VISIBLE else View.GONE
        }
        // The group id is saved only once user data is cached, because the save needs the user
        // object.
        ObserveHelper.observe(this, userViewModel.groupId) { groupId: String? ->
            if (userInfo != null) {
                val id = groupId!!
                GroupChatHelper.saveGroup(userInfo!!, id)
            }
        }
        // first is the group id and second chooses the follow-up. true inserts a local outgoing
        // "followed" text into that group conversation, marked READ and stamped with server time.
        // false either finishes the activity (when opened from chat) or opens the group
        // conversation.
        ObserveHelper.observe(this, userViewModel.followState) { pair: Pair<String, Boolean> ->
            userInfo?.let { GroupChatHelper.saveGroup(it, pair.first) }
            ActionEventBuilder.build("virtual_im", "action", "enter", "source", "homepage").apply {
                put("group_id", pair.first)
                put("other_user_id", userInfo?.real_uid)
                put("other_virtual_uid", userInfo?.virtual_uid)
                send()
            }
            // The IM connection is started with the logged-in user's stored token when it is down,
            // before any message insert or routing.
            if (!RongConnector.isConnected()) {
                RongConnector.connect(LoginModel.userInfo.rongyun_token, false)
            }
            if (pair.second) {
                IMCenter.getInstance().insertOutgoingMessage(
                    Conversation.ConversationType.GROUP,
                    pair.first,
                    Message.SentStatus.READ,
                    TextMessage("I followed you, come and chat with me"),
                    TimeUtils.serverNow(),
                    null
                )
            } else if (fromChat) {
                activity?.finish()
            } else {
                RouteUtils.routeToConversationActivity(
                    requireActivity(),
                    Conversation.ConversationType.GROUP,
                    pair.first,
                    Bundle.EMPTY
                )
            }
        }
        ObserveHelper.observe(this, userViewModel.memberBadges) { badges: List<MemberBadgeInfo>? ->
            val list = badges!!
            val isMe = LoginModel.isMe(otherVirtualUid)
            // The section shows on your own profile even with no badges, so the empty placeholder
            // can invite you to add one.
            binding.clMemberBadge.visibility = if (isMe || list.isNotEmpty()) View.VISIBLE else View.GONE
            binding.ivEmptyMemberBadge.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            val badgeClickListener = PartyClickListener2(this, 1)
            binding.ivEmptyMemberBadge.setOnClickListener(badgeClickListener)
            binding.llMemberBadge.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
            val self = LoginModel.isMe(otherVirtualUid)
            try {
                // Every slot is first set INVISIBLE so unused slots keep their space. At most
                // three badges are then bound, because take(3).size is min(3, list size). Any
                // exception is logged instead of thrown.
                binding.llMemberBadge.children.forEach { it.visibility = View.INVISIBLE }
                val size = list.take(3).size
                for (index in 0 until size) {
                    (binding.llMemberBadge.getChildAt(index) as? PartyMemberBadgeView)
                        ?.bindBadge(list[index], self)
                }
            } catch (e: Exception) {
                ExceptionLog.logException(e, StringBuilder("updateMemberBadge: "), "PartyUserDetailActivity")
            }
            // Only the owner gets a click target on the badge row. The empty placeholder is
            // clickable for everyone who sees it.
            if (self) {
                binding.llMemberBadge.setOnClickListener(badgeClickListener)
            }
            if (list.isNotEmpty()) {
                // The impression lists the party id of every badge, not only the three shown,
                // serialized by ArrayList.toString, for example "[a, b]".
                val partyIds = ArrayList<String?>()
                for (badge in list) {
                    partyIds.add(badge.party_id)
                }
                EventBuilder.build("impr", "homepage", "member_badge", "party").apply {
                    put("other_virtual_uid", otherVirtualUid)
                    put("party_id", partyIds.toString())
                    send()
                }
            }
        }
        ObserveHelper.observe(this, userViewModel.error) { error: LitNetError ->
            (activity as? BaseActivity)?.hideLoading()
            // A toast appears only when the error has a message. Code -9999 selects the network
            // icon and any other code selects the normal one.
            error.message?.let { msg ->
                ImageUrlUtils.showToast(
                    msg,
                    iconRes = if (error.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon
                )
            }
        }
        binding.tvTitleGiftReceived.setOnClickListener(
            PartyClickListener2(this, 0)
        )
        // The bottom spacer appears only when viewing someone else's profile.
        binding.viewBottomPlaceholder.visibility =
            if (otherVirtualUid != LoginModel.userInfo.virtual_uid) View.VISIBLE else View.GONE
        // The adapter starts empty. bindUserInfo fills coverPhotoBeans later and notifies it.
        binding.viewPagerCover.adapter = CoverPhotoViewPagerAdapter(this)
        // Selecting position 1 sends a page-view event. Every recorded page fragment then gets the
        // current edit mode, and the selected page reloads its photo with false, whereas
        // onBindViewHolder loads with true.
        binding.viewPagerCover.registerPageSelectedListener { position: Int ->
            if (position == 1) {
                EventBuilder.build("pv", "homepage", "gift_unlock_photo", "party").apply {
                    put("other_user_id", userInfo?.real_uid)
                    send()
                }
            }
            val fragments = (binding.viewPagerCover.adapter as CoverPhotoViewPagerAdapter).fragmentsByPosition
            // The loop reads SparseArray keys 0 through size - 1, which match the positions
            // recorded by createFragment.
            for (index in 0 until fragments.size()) {
                fragments.get(index)?.editMode = coverEditMode
            }
            fragments.get(position)?.loadCoverPhoto(false)
        }
        // The adapter is created without data, because the receivedGifts observer fills it later
        // through setList.
        receivedGiftAdapter = ReceivedGiftAdapter(R.layout.item_received_gift, null)
        binding.recyclerViewGiftReceived.apply {
            // Four columns, which matches the four-icon width used in ReceivedGiftAdapter.
            layoutManager = GridLayoutManager(context, 4)
            adapter = receivedGiftAdapter
        }
        binding.recyclerViewGiftReceived.setHasFixedSize(true)
    }

    override fun onResume() {
        super.onResume()
        // Marks the start of the visible interval that onPause reports.
        participateStartTime = TimeUtils.now()
        arguments?.let {
            // The page view is sent only for the main-page instance. The companion referPageName
            // is cleared afterwards so a later resume does not repeat the referrer.
            if(it.getBoolean("mainPage")){
                AnalyticsGAEvent("pv").apply {
                    module("party")
                    page("homepage")
                    put("refer_page_name", referPageName)
                    send()
                }
                referPageName=""
            }
        }
        // Every resume reloads the profile, so changes made on screens opened from here appear on
        // return.
        loadUserData(otherVirtualUid)
    }

    override fun onPause() {
        super.onPause()
        arguments?.let {
            if(it.getBoolean("mainPage")){
                // A zero start time means the interval was already reported. Resetting it after
                // sending prevents a second pause from double counting.
                if(participateStartTime != 0L){
                    AnalyticsGAEvent("epv").apply {
                        page("homepage")
                        putLong(TimeUtils.now() - participateStartTime, "participate_interval")
                        send()
                    }
                    // Forces the queued events out right away.
                    AnalyticsManager.instance.client().flush()
                    participateStartTime = 0L
                }
            }
        }
    }

    @Subscribe
    fun onLoveStatusChanged(loveStatusItem: LoveStatusItem) {
        bindLoveStatus(loveStatusItem)
    }

    /**
     * Outside the main and sub apps the bubble is hidden and nothing more runs, not even the
     * impression below. Empty status: only the owner sees a prompt bubble with 4/10/10/4 dp text
     * margins, and others see nothing. Set status: the icon and text are laid out side by side.
     */
    fun bindLoveStatus(loveStatusItem: LoveStatusItem?) {
        if (!OfoApp.isMainApp() && !OfoApp.isSubApp()) {
            binding.statusLayout.visibility = View.GONE
            return
        }
        binding.statusBubbleRoundRectLayout.isSelected = !LoveStatusHelper.isEmptyStatus(loveStatusItem)
        // The arrow tint is "#CC000000" when the status is empty and "#ffc673ff" otherwise. The
        // icon tint is cleared when the status is empty, or set to -1, which is opaque white as an
        // ARGB int.
        binding.statusArrow.imageTintList = ColorStateList.valueOf(
            Color.parseColor(
                if (LoveStatusHelper.isEmptyStatus(loveStatusItem)) "#CC000000" else "#ffc673ff"
            )
        )
        binding.statusIcon.imageTintList =
            if (LoveStatusHelper.isEmptyStatus(loveStatusItem)) null else ColorStateList.valueOf(-1)
        if (LoveStatusHelper.isEmptyStatus(loveStatusItem)) {
            if (LoginModel.isMe(otherVirtualUid)) {
                binding.statusLayout.visibility = View.VISIBLE
                binding.statusIcon.visibility = View.GONE
                binding.statusText.text = getString(R.string.love_status_text_status)
                // The bubble's current constraints are cloned so that only the text's anchors
                // change. The text is centred with dp margins converted to px.
                val set = ConstraintSet()
                set.clone(binding.statusBubbleRoundRectLayout)
                set.connect(
                    binding.statusText.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    ScreenUtils.dp2px(this, 4f)
                )
                set.connect(
                    binding.statusText.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                    ScreenUtils.dp2px(this, 10f)
                )
                set.connect(
                    binding.statusText.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    ScreenUtils.dp2px(this, 10f)
                )
                set.connect(
                    binding.statusText.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    ScreenUtils.dp2px(this, 4f)
                )
                set.applyTo(binding.statusBubbleRoundRectLayout)
            } else {
                binding.statusLayout.visibility = View.GONE
            }
        } else {
            binding.statusLayout.visibility = View.VISIBLE
            binding.statusIcon.visibility = View.VISIBLE
            ImageLoader.loadImage(binding.statusIcon, loveStatusItem!!.icon)
            binding.statusText.text = loveStatusItem.text
            // The text starts 4 dp after the icon and ends 8 dp from the parent. The icon sits 8
            // dp from the parent's start, and both are pinned to the top and bottom.
            val set = ConstraintSet().also {
                it.clone(binding.statusBubbleRoundRectLayout)
            }
            set.connect(
                binding.statusText.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            set.connect(
                binding.statusText.id,
                ConstraintSet.START,
                binding.statusIcon.id,
                ConstraintSet.END,
                ScreenUtils.dp2px(this, 4f)
            )
            set.connect(
                binding.statusText.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                ScreenUtils.dp2px(this, 8f)
            )
            set.connect(
                binding.statusText.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            // Side 3 is ConstraintSet.TOP. The margin value 4 is raw pixels, not dp.
            set.setMargin(binding.statusText.id, 3, 4)
            set.connect(
                binding.statusIcon.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            set.connect(
                binding.statusIcon.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                ScreenUtils.dp2px(this, 8f)
            )
            set.connect(
                binding.statusIcon.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            set.setMargin(binding.statusIcon.id, 3, 4)
            set.applyTo(binding.statusBubbleRoundRectLayout)
        }
        // Sent on every render that gets past the app check. A null item reports the literal
        // "null" tag.
        EventBuilder.build("impr", "homepage", "status", "party").apply {
            put("status_name", loveStatusItem?.tag ?: "null")
            put("other_user_id", userInfo?.real_uid ?: "")
            send()
        }
    }

    /**
     * Issues five view-model requests whose results arrive through the observers registered in
     * onViewCreated. otherId is asserted non-null here.
     */
    fun loadUserData(otherId: String?) {
        with(getViewModel()) {
            getUserTitleInfo(otherId!!)
            getEvbeRoInfo(otherId)
            getPartyContributor(otherId)
            getLoveStatus(otherId)
            getPreviewEvbeRoInfo(otherId)
        }
    }

    fun getViewModel() = userViewModel

    /**
     * Re-renders the whole header from one UserInfo. Every caller shown passes the cached userInfo
     * field, and the gift-group check below reads that field directly.
     */
    fun bindUserInfo(userInfo: UserInfo) {
        showBanIfForbidden(userInfo)
        // Only tags whose type is listed in InterestsView.interestTypes are shown. If none remain,
        // both the tag area and its hide tip are hidden.
        val interestTags = userInfo.tags?.mapNotNull {
            if (it.tag_type in InterestsView.interestTypes) it else null
        }
        if (interestTags.isNullOrEmpty()) {
            binding.tagsFlex.visibility = View.GONE
            binding.tagsHideTip.visibility = View.GONE
        } else {
            binding.tagsFlex.visibility = View.VISIBLE
            // Tag views are removed before rebuilding, because this method runs many times on the
            // same layout.
            binding.tagsFlex.removeAllViews()
            // The width budget is the screen width minus 40 dp. Only your own profile spends it.
            var width = ScreenUtils.screenWidth(activity as Context) - ScreenUtils.dp2px(this, 40f)
            var line = 0
            for (tag in interestTags) {
                val view = TextView(context).apply {
                    textSize = 15F
                    setTextColor(Color.parseColor("#ff838995"))
                    setPadding(
                        DensityUtils.dp2px(8f),
                        DensityUtils.dp2px(4f),
                        DensityUtils.dp2px(8f),
                        DensityUtils.dp2px(4f)
                    )
                    background = OfoApp.app().resources.getDrawable(R.drawable.selected_tags_bg)
                    includeFontPadding = false
                    text = tag.tag_name
                    layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .also { lp ->
                            lp.marginEnd = DensityUtils.dp2px(4f)
                            lp.topMargin = DensityUtils.dp2px(10f)
                        }
                }
                if (!LoginModel.isMe(userInfo.virtual_uid)) {
                    binding.tagsFlex.addView(view)
                } else {
                    // Own profile: stop adding tags once a further line would be needed
                    val tagWidth =
                        view.paint.measureText(tag.tag_name).toInt() + ScreenUtils.dp2px(this, 20f)
                    width -= tagWidth
                    if (width < ScreenUtils.dp2px(this, 16f) && line >= 1) {
                        break
                    } else {
                        binding.tagsFlex.addView(view)
                    }
                    if (width < 0) {
                        line += 1
                        width =
                            ScreenUtils.screenWidth(activity as Context) - ScreenUtils.dp2px(this, 40F) - tagWidth
                    }
                }
            }
            // The hint appears only on your own profile while interests are set to hidden in the
            // virtual scene.
            if (LoginModel.isMe(userInfo.virtual_uid) && !userInfo.show_interests_in_virtual_scene) {
                binding.tagsHideTip.visibility = View.VISIBLE
            }
        }
        // The same listener, with code 10, serves both the name and the edit-profile row, and it
        // is wired only on your own profile.
        if (LoginModel.isMe(userInfo.virtual_uid)) {
            val listener = app.click2.MultiClickListener(10, this, userInfo)
            binding.name.setOnClickListener(listener)
            binding.llEditProfile.setOnClickListener(listener)
        }
        // LinkMovementMethod is needed for the clickable mention spans in the bio to receive taps.
        binding.bio.movementMethod = LinkMovementMethod.getInstance()
        binding.bio.text =
            PartyBioMentionHelper.buildBioText(userInfo, BioMentionCallbackImpl(Color.parseColor("#FF4EA9FF"), userInfo, OpenUserProfileAction))
        binding.llEditProfile.visibility =
            if (LoginModel.isMe(userInfo.virtual_uid)) View.VISIBLE else View.GONE
        binding.vClubIcon.visibility = if (userInfo.is_in_v_club) View.VISIBLE else View.GONE
        binding.vClubIcon.setOnClickListener(
            VClubBadgeClickListener(binding.vClubIcon)
        )
        // A lover switches the layout to the couple avatar and anchors the status bubble 10 dp
        // above it, 9 dp from its start. Without one, the single avatar shows and the bubble sits
        // 10 dp above it.
        if (userInfo.lover_info != null) {
            binding.clSingleAvatar.visibility = View.GONE
            binding.partyCpAvatar.root.visibility = View.VISIBLE
            binding.partyCpAvatar.llCpRoomStatus.visibility = if (hasNewParty(userInfo)) View.VISIBLE else View.GONE
            // The room-status animation is started only when its row is visible. onDestroy stops
            // it.
            if (binding.partyCpAvatar.llCpRoomStatus.visibility == View.VISIBLE) {
                (binding.partyCpAvatar.ivCpOnlineAnim.drawable as AnimationDrawable).start()
            }
            LoverBinder.bind(
                CpAvatarBinding.bind(binding.partyCpAvatar.root),
                userInfo,
                "homepage", HeadZoomAdapter(this)
            )
            ConstraintSet().apply {
                clone(binding.clContainer)
                connect(
                    binding.statusLayout.id,
                    ConstraintSet.BOTTOM,
                    binding.partyCpAvatar.root.id,
                    ConstraintSet.TOP, ScreenUtils.dp2px(this@PartyUserDetailFragment, 10F)
                )
                connect(
                    binding.statusLayout.id,
                    ConstraintSet.START,
                    binding.partyCpAvatar.root.id,
                    ConstraintSet.START, ScreenUtils.dp2px(this@PartyUserDetailFragment, 9F)
                )
            }.applyTo(binding.clContainer)
        } else {
            binding.clSingleAvatar.visibility = View.VISIBLE
            binding.partyCpAvatar.root.visibility = View.GONE
            binding.llSingleRoomStatus.visibility = if (hasNewParty(userInfo)) View.VISIBLE else View.GONE
            if (binding.llSingleRoomStatus.visibility == View.VISIBLE) {
                (binding.ivSingleOnlineAnim.drawable as AnimationDrawable).start()
            }
            ConstraintSet().apply {
                clone(binding.clContainer)
                connect(
                    binding.statusLayout.id,
                    ConstraintSet.BOTTOM,
                    binding.clSingleAvatar.id,
                    ConstraintSet.TOP, ScreenUtils.dp2px(this@PartyUserDetailFragment, 10F)
                )
                connect(
                    binding.statusLayout.id,
                    ConstraintSet.START,
                    binding.partyCpAvatar.root.id,
                    ConstraintSet.START
                )
            }.applyTo(binding.clContainer)
        }
        // The indicator is hidden by default and shown only for more than one cover page. When
        // unlock info is null, the adapter keeps its previous pages.
        binding.indicator.visibility = View.GONE
        userInfo.cover_photo_unlock_info?.let {
            (binding.viewPagerCover.adapter as? CoverPhotoViewPagerAdapter)?.apply {
                coverPhotoBeans.clear()
                coverPhotoBeans.addAll(it)
                notifyDataSetChanged()
            }
            if (it.size > 1) {
                binding.indicator.visibility = View.VISIBLE
            }
        }
        binding.indicator.setViewPager(binding.viewPagerCover)
        binding.clEditCover.setOnClickListener(
            EditCoverClickListener(userInfo, 1)
        )
        binding.avatar.bindUser(userInfo, true)
        binding.avatar.setOnClickListener(
            PartyClickListener(5, userInfo, this)
        )
        binding.icCopyUserId.visibility = View.VISIBLE
        // The ID label shows init_num, not either of the uids.
        binding.tvUserId.text = "ID:${userInfo.init_num}"
        binding.llUserId.setOnClickListener(
            ClickListener(5, userInfo, this)
        )
        // Your own profile always shows the level icon. Others show it only with a received level
        // above 0, so a missing level or level 0 hides it.
        binding.levelIcon.showLevel =
            if (!LoginModel.isMe(userInfo.virtual_uid)) userInfo.party_level_info?.received?.level?.let {
                it > 0
            } ?: false else true
        binding.levelIcon.setData(userInfo)
        binding.levelIcon.setOnClickListener(
            AppClickListener(12, this, userInfo)
        )

        binding.wealthIcon.updateLevel(userInfo, true)
        // A null nickname becomes an empty string before the suit's gradient styling is applied.
        val nickName = userInfo.nicknameVirtualShow ?: ""
        binding.name.setShineText(
            NicknameStyler.applyGradientText(nickName, userInfo.wearing_suit?.nickname_discoloration),
            userInfo.colorful_nickname
        )

        binding.gender.root.visibility = View.VISIBLE
        binding.gender.root.setGender(userInfo)
        binding.bottomActionBar.visibility = if (LoginModel.isMe(userInfo.virtual_uid)) View.GONE else View.VISIBLE
        binding.follow.visibility = View.VISIBLE
        val layoutParams = binding.follow.layoutParams as? LinearLayout.LayoutParams
        // Followed: an icon-only button at a fixed 50 dp width with weight 0. Not followed: width
        // 0 and weight 8, so it stretches with its label. If the params are not LinearLayout
        // params, the size changes are skipped.
        if (userInfo.followed) {
            binding.followText.text = ""
            layoutParams?.width = ScreenUtils.dp2px(this, 50f)
            binding.followIv.setImageDrawable(context?.getDrawable(R.mipmap.party_user_follow_after_icon))
            layoutParams?.weight = 0f
        } else {
            binding.followText.text = getString(R.string.follow)
            layoutParams?.width = 0
            binding.followIv.setImageDrawable(context?.getDrawable(R.mipmap.party_user_follow_pre_icon))
            layoutParams?.weight = 8f
        }
        // The gift button is hidden on your own profile and for one fixed user id. Note that this
        // check uses user_id rather than virtual_uid.
        val shouldHide = LoginModel.isMe(this.userInfo?.user_id) || this.userInfo?.user_id == "135461"
        binding.giftGroupLayout.visibility = if (!shouldHide) View.VISIBLE else View.GONE
        binding.follow.layoutParams = layoutParams
        binding.follow.setOnClickListener(
            FollowClickListener(10, this, userInfo)
        )
        binding.chat.setOnClickListener(
            ChatClickListener(6, this, userInfo)
        )
        binding.giftGroupLayout.setOnClickListener(
            PartyHomeClickListener(this, 1)
        )
        binding.ivAgent.visibility = if (userInfo.is_agent) View.VISIBLE else View.GONE
        binding.ivAgent.setOnClickListener(
            FragmentClickListener(this, 1)
        )
        // Titles are rebound with the same arguments on every render.
        binding.partyTitle.root.bindTitles(userInfo, 10, true)
    }

    /**
     * ViewPager2 calls createFragment for each page, which records the fragment by position. The
     * page-selection listener and onBindViewHolder use that map to reach live pages, and a
     * recreated page overwrites its entry.
     */
    inner class CoverPhotoViewPagerAdapter(
        fragment: Fragment
    ) : FragmentStateAdapter(fragment) {
        val coverPhotoBeans = arrayListOf<CoverPhotoBean>()
        val fragmentsByPosition: SparseArray<BaseDialogFragment> = SparseArray()
        override fun getItemCount(): Int {
            return coverPhotoBeans.size
        }

        override fun onBindViewHolder(
            holder: FragmentViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // The super call attaches the page fragment first. The recorded fragment then gets the
            // bean at this position and reloads with true.
            super.onBindViewHolder(holder, position, payloads)
            try {
                fragmentsByPosition.get(position)?.also {
                    it.coverPhoto = coverPhotoBeans[position]
                    it.loadCoverPhoto(true)
                }
                holder.itemView.setOnClickListener(
                    CoverPhotoClickListener(this@PartyUserDetailFragment, this, position)
                )
            } catch (e: Exception) {
                // Bind failures are logged at verbose level under the "PartyUserDetailActivity"
                // tag instead of being thrown.
                val messages = arrayOf("CoverPhotoViewPagerAdapter, ${e.message}")
                val builder = StringBuilder()
                val first = messages[0]
                if (!TextUtils.isEmpty(first)) {
                    builder.append(first)
                }
                val text = builder.toString()
                if (!TextUtils.isEmpty("PartyUserDetailActivity") && !TextUtils.isEmpty(text)) {
                    ShortLog.write(Log.VERBOSE, "PartyUserDetailActivity", text)
                }
            }
        }

        override fun createFragment(position: Int): Fragment {
            return BaseDialogFragment().apply {
                // Each page receives its bean, the unlock gift info, and both user ids taken from
                // the fragment at creation time.
                arguments = bundleOf(
                    "data" to coverPhotoBeans[position],
                    "unlock_gift" to userInfo?.cover_photo_gift_info,
                    "userId" to userInfo?.real_uid,
                    "userVirtualId" to otherVirtualUid,
                )
                fragmentsByPosition.put(position, this)
            }
        }
    }

    /**
     * Shows the bottom shadow in edit mode. The edit button appears only on your own profile. Page
     * fragments pick up the new mode on the next page selection.
     */
    fun toggleCoverEditMode() {
        coverEditMode = !coverEditMode
        binding.viewpagerShadowBottom.visibility = if (coverEditMode) View.VISIBLE else View.GONE
        binding.clEditCover.visibility =
            if (coverEditMode && LoginModel.isMe(otherVirtualUid)) View.VISIBLE else View.GONE
    }

    fun showBanIfForbidden(userInfo: UserInfo) {
        // The ban overlay covers only other users flagged as forbidden. Both the empty and content
        // layouts are hidden behind it.
        if (!LoginModel.isMe(userInfo.virtual_uid) && userInfo.is_forbidden) {
            binding.flBan.visibility = View.VISIBLE
            ScreenUtils.hide(binding.clEmpty)
            ScreenUtils.hide(binding.clContent)
        }
    }

    @Subscribe
    fun onLikeAvatarEvent(event: TargetFlag) {
        // The liked flag is written into the current contributors value without a new emission,
        // and only when the event targets this profile.
        if (event.targetId == otherVirtualUid) {
            userViewModel.contributors.value?.liked_avatar = event.flag
        }
    }

    @Subscribe
    fun onGiftSendSuccess(event: GiftRecord) {
        // Gifts from outside party rooms are wrapped as a "party_gifts" chat message with data,
        // from and to, plus one send result for the sender. The message is queued for animation
        // under "homepage". Contributors are refreshed for every gift.
        if (event.source != "party") {
            GiftAnimQueue.handleGiftMessage(
                ChatMessage("party_gifts").also {
                it.formatContent =
                    hashMapOf<String, Any?>().also { formatContent ->
                        formatContent["data"] = event.data
                        formatContent["from"] = event.from
                        formatContent["to"] = event.to
                        formatContent["send_results"] = arrayListOf<SendGiftResult>().also {
                            it.add(SendGiftResult().apply {
                                user_id = event.from?.user_id
                                user_info = event.from
                            })
                        }
                    }
            }, "homepage")
        }
        with(getViewModel()) {
            getPartyContributor(otherVirtualUid ?: "")
        }
    }

    companion object {
        /**
         * A user counts as being in a party when new_party is neither null nor empty.
         */
        fun hasNewParty(userInfo: UserInfo): Boolean {
            return !userInfo.new_party.isNullOrEmpty()
        }

        /** The avatar preview's "in room" flag: whether the user is in a room now (see hasNewParty). */
        fun previewInfo(userInfo: UserInfo): Boolean = hasNewParty(userInfo)
        /**
         * Shared by all instances. onResume sends it with the main-page view and then clears it.
         */
        var referPageName = ""
    }

    /**
     * Rows are recycled, so convert resets the pie chart before each bind and caches the view
     * binding in itemView.tag to avoid binding again.
     */
    class ReceivedGiftAdapter(layoutResId: Int, data: List<ReceivedGiftItem>?) :
        BaseListAdapter<Any?, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Any?) {
            (item as ReceivedGiftItem).apply {
                val view = ((helper.itemView.tag as? GiftPriceItemBinding) ?: GiftPriceItemBinding.bind(helper.itemView).also {
                    helper.itemView.tag = it
                })
                view.pie.also {
                    it.slices?.clear()
                    it.angles?.clear()
                    it.paths?.clear()
                    it.labels?.clear()
                    it.paint.reset()
                    it.paint.isAntiAlias = true
                    it.paint.isDither = true
                    it.paint.alpha = 255
                    it.invalidate()
                }
                val giftInfo = gift_info
                // The pie path needs a colorful gift with at least one colour count. The chart
                // itself appears only when more than one colour was received.
                if (giftInfo != null && giftInfo.is_colorful_gift && color_num.size >= 1) {
                    val colorfulList = giftInfo.colorful_list
                    if (!colorfulList.isNullOrEmpty()) {
                        view.pie.visibility = if(color_num.size > 1) View.VISIBLE else View.GONE
                        // Counts are copied into matching petals by id. Petals absent from
                        // color_num keep whatever gift_num they already held.
                        color_num.entries.forEach {
                            colorfulList.find { petal ->
                                return@find petal.id == it.key
                            }?.also { petal ->
                                petal.gift_num = it.value.toInt()
                            }
                        }
                        // The highest-priced petal with a count sets the gift's displayed price
                        // and thumbnail. For example, petals at 100 ×2, 300 ×1 and 500 ×0 give two
                        // slices and a price of 300.
                        var price = 0
                        colorfulList.forEach{
                            if (it.gift_num > 0) {
                                if (it.price > price) {
                                    giftInfo.price = it.price
                                    giftInfo.thumbnail = it.thumbnail
                                    price = it.price
                                }
                                view.pie.slices?.add(PieChartView.Slice(Color.parseColor(it.color)))
                            }
                        }
                        // A price of 5000 or more picks the "#FEF8E5" chart background. Lower
                        // prices get "#F5F6F8".
                        if(giftInfo.price >= 5000) view.pie.setBackGroundColor(Color.parseColor("#FEF8E5")) else view.pie.setBackGroundColor(Color.parseColor("#F5F6F8"))
                    } else {
                        view.pie.visibility = View.GONE
                    }
                } else view.pie.visibility = View.GONE
                view.tvGiftNum.text = helper.itemView.context.getString(R.string.x_multiple, gift_num)
                view.ivGiftIcon.apply {
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    // Four square icons share the screen after 178 dp of insets. For example, a
                    // 1080 px screen at density 3 gives (1080 - 150 - 384) / 4 = 136 px.
                    lp.height = (ScreenUtils2.screenWidth() - ScreenUtils.dp2pxOf(view.ivGiftIcon, 50f) - ScreenUtils.dp2pxOf(view.ivGiftIcon, 128f)) / 4
                    lp.width = lp.height
                    layoutParams = lp
                }
                gift_info?.apply {
                    view.llPrice.also {
                        // Inside this apply, price is the gift's price. A price of 5000 or more
                        // shows it on a yellow card, and anything lower uses a grey card.
                        if (price >= 5000) {
                            it.visibility = View.VISIBLE
                            view.tvPrice.text = this.price.toString()
                            view.root.background = context.getDrawable(R.drawable.bg_received_gift_yellow_6)
                        }
                        else {
                            it.visibility = View.GONE
                            view.root.background = context.getDrawable(R.drawable.bg_received_gift_grey_r6)
                        }
                    }

                }
                view.userAvatar.also { avatar ->
                    if (sender_avatar.isNullOrEmpty()) {
                        avatar.visibility = View.GONE
                    } else {
                        ImageLoader.loadAvatar(avatar, sender_avatar)
                        avatar.visibility = View.VISIBLE
                    }
                }
                // The thumbnail may have been replaced above by the priciest received petal.
                ImageLoader.loadImage(view.ivGiftIcon, gift_info?.thumbnail)
                view.root.setOnClickListener(ReceivedGiftClickListener(this, 3))
            }
        }
    }
}
