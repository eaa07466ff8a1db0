/*
 * Runs the party home screen: a ViewPager2 of room-list tabs under a toolbar with the virtual
 * user's profile, coin balance and entry points for the activity center, daily tasks, starter
 * gift, match and big-gift headers. onCreateView fills the tab titles, picks the toolbar layout
 * and sets the click listeners. onViewCreated registers with EventBus and observes the shared
 * PartyHomeModel and the daily-task view model, and their LiveData drives the headers, red dots
 * and hot tags. onResume chooses which dialogs to open, restores or switches the sub-tab through
 * RoomListRedHelper or MainTabConfigManager, refreshes data and starts a dwell timer that onPause
 * reports. The nested classes are small callbacks, getters and observers used by the fragment.
 */
package com.sylabex.party

import app.party.PartyHiltScreenBase
import app.base.ext.ScreenUtils
import kotlinx.coroutines.GlobalScope
import app.chat.provider.MessageActionClickListener as ActionClickListener
import analytics.GAEvent
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.dispatch3.TaskRunnable as NewComersBenefitRunnable
import unnamed.EventFactory as MultiCallback
import app.chat.ui2.ViewActionHandler as ActivityCenterClickListener
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager as DiamondsHolder
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.config.ActivityCenterConfig
import com.sylabex.ofo.business.ShowPartyRechargePageEvent
import com.sylabex.ofo.business.TabIndexHolder
import com.sylabex.ofo.business.VirtualInfoChangedEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.dailytask.DailyTaskSignInDialog
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.redpacket.PartyHomeMatchBean
import com.sylabex.party.template.board.TreasureBoxEvent
import party.info.PartyInfoDialog.PartyInfoHelper
import app.ui.binding.FloatingLayoutBinding
import app.ui.binding.HeadInfoBinding
import app.ui.binding.PartyFragmentBinding
import app.ui.DialogUtils as DialogHelper
import app.ui2.observe as collectOn
import app.ui2.loadImage
import app.ui2.loadImageWithPlaceholders as loadImageWithPlaceholder
import ext.playPagAsset
import ext.stopPag
import app.landenor.PartyClickListener as FindMyOneSettingClickListener
import app.click.ActionClickListener as HelpClickListener
import app.party.list.PartyHotTagAdapter as HotListTagAdapter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.recharge.ClickDispatcher as LevelClickListener
import app.tabconfig.MainTabConfigManager
import app.profile2.PartyActionClickListener as MenuClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import packet.banner.PacketBannerModel
import app.base.third.ViewPagerTouchSlopHelper as ViewPagerHelper
import app.party.HeadInfoInflateListener
import app.party.IdleInitHandler
import app.party.MineTabFragment
import partyhome.MineTabPositionEvent
import app.party.MyRoomIdErrorLogger
import app.party.OwnPartyResultHandler
import app.party.PartyAppBarListener
import app.party.PartyBackpackClickListener
import app.party.RechargeRankingClickListener
import partyhome.PartyHomeMatchEvent
import app.party.PartyLayoutRunnable
import app.party.PartyListFragment
import app.party.PartyMatchClickListener
import app.party.PartyMenuClickListener
import app.party.PartyTabFragment
import app.party.PartyTabSelectListener
import app.party.RequestRoomIdCoroutine
import app.party.RoomListRedHelper
import app.route.navigate
import app.route.withParam
import app.route.addParam
import app.party.StarterInfoObserver
import party.dialog.PartyListActivityDialog
import party.viewmodel.PartyHomeModel
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.network.launchInScope
import app.party.view.ImagePreloader
import app.party.view.preload
import app.route.DeepLinkBuilder as Router
import starter.StarterGiftHelper
import starterpopup.StarterGiftPopupRunnable
import tagclick.HotListTagClickListener
import app.party.dailytask.PartyDailyTasksViewModel
import utils.MainHandler as MainThreadExecutor
import app.core2.TimeUtils
import analytics2.AnalyticsManager
import app.util3.CountFormatter
import app.util3.LogHelper
import app.util3.MmkvStore
import app.party.list.PartyHotTagAdapter
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.blankj.utilcode.util.ActivityUtils
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.entity.AvatarReadyResult
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.RandomPartyInfo
import app.network.ApiService
import app.party.AvatarReviewFragment
import party.PartyApi
import app.route.DeepLinkBuilder
import app.util3.MmkvStore.putUserString
import app.ui2.showFragment
import app.ui2.showMessage

/**
 * binding is assigned in onCreateView, so every method that reads it, the EventBus handlers
 * included, needs onCreateView to have run for the current view.
 */
class PartyHomeFragment : PartyHiltScreenBase() {
    /**
     * Assigned only by initFloatingLayout, so read it through floatingRoot; StartPartyCallback
     * reads it directly and needs the layout to have been inflated already.
     */
    lateinit var floatingLayoutBinding: FloatingLayoutBinding
    lateinit var binding: PartyFragmentBinding
    /**
     * Created once per onCreateView; onResume calls notifyDataSetChanged on it so that pages and
     * tab labels follow tabTitles.
     */
    lateinit var partyHomeTabAdapter: PartyHomeTabAdapter
    /**
     * Holds TimeUtils.now() from the last onResume. 0 means "not timed": onPause sends its dwell
     * event only when this is nonzero and then resets it to 0.
     */
    var enterTimeMillis = 0L
    /**
     * Last value delivered by the homeMatch observer; null until the first delivery and whenever
     * the model posts null.
     */
    var matchBean: PartyHomeMatchBean? = null
    /**
     * Every use goes through ?., so while this is null the header's avatar and coin updates are
     * skipped instead of failing.
     */
    var headerBinding: HeadInfoBinding? = null

    /**
     * Scoped to the host activity, so the same PartyHomeModel instance is shared with other
     * fragments of that activity.
     */
    val partyHomeViewModel: PartyHomeModel by activityViewModels()
    /**
     * Scoped to this fragment; its dailyTaskList drives the daily-task red dot.
     */
    val dailyTaskViewModel: PartyDailyTasksViewModel by viewModels()
    /**
     * The layout is rebuilt when the binding was never made or its root hangs under an earlier
     * view. For example, after the view is recreated the old root's parent is no longer view, so a
     * new copy is inflated into the new view.
     */
    val floatingRoot: ConstraintLayout
        get() {
            if (!::floatingLayoutBinding.isInitialized || floatingLayoutBinding.root.parent !== view) {
                initFloatingLayout()
            }
            return floatingLayoutBinding.root
        }
    /**
     * Set in onCreateView from AsrConfig; "hot" is the fallback when the config holds no value.
     */
    var fallTab = ""
    /**
     * One adapter for the fragment's lifetime. onViewCreated attaches it to rvHotListTag, and the
     * hotListTags observer fills it.
     */
    val roomListAdapter: HotListTagAdapter by lazy { HotListTagAdapter() }
    /**
     * Per-user MMKV key for the user's own room id. An empty or missing value means no room is
     * known, which picks the "create room" label and makes onCreateView request the id.
     */
    val myRoomIdKey = "my_room_id"
    /**
     * Stays true until the new-home-tab branch of onResume has posted its default tab task once,
     * so that task is not posted again on later resumes.
     */
    var pendingTabScroll = true

    /**
     * Starts with "Mine" only. onCreateView appends the other titles while the size is still 1, so
     * recreating the view on the same fragment does not add them twice. The adapter and the
     * TabLayoutMediator both read titles by position from this list.
     */
    val tabTitles = arrayListOf("Mine")

    /** The view that holds the floating layout's my-room label, inflating it on first use. */
    fun contentView(): View = floatingRoot

    /** Whether initFloatingLayout has run for the current view (the tab listener builds the floating layout on first selection). */
    fun hasFloatingLayout(): Boolean = ::floatingLayoutBinding.isInitialized && floatingLayoutBinding.root.parent === view

    /**
     * Inflates the floating buttons directly into the fragment's root, which therefore must be a
     * ViewGroup, and wires the random and my-room buttons.
     */
    fun initFloatingLayout() {
        // attachToParent is true, so each call adds another copy to the root. The getter calls
        // this only while the binding is uninitialized or belongs to an earlier view.
        floatingLayoutBinding = FloatingLayoutBinding.inflate(layoutInflater, view as ViewGroup, true)
        floatingLayoutBinding.run {
            // One listener instance is shared by the icon and the text of each button, so both
            // react in the same way.
            val randomClickListener = ActionClickListener(4)
            randomIv.setOnClickListener(randomClickListener)
            randomTv.setOnClickListener(randomClickListener)
            // The label reads "my room" when a room id is stored under myRoomIdKey and "create
            // room" otherwise.
            val hasRoom = !MmkvStore.getUserString(myRoomIdKey).isNullOrEmpty()
            myRoomTv.text = getString(if (hasRoom) R.string.my_room else R.string.create_room)
            val myRoomClickListener = PartyMatchClickListener(this@PartyHomeFragment, 1)
            myRoomTv.setOnClickListener(myRoomClickListener)
            myRoomIv.setOnClickListener(myRoomClickListener)
        }
    }

    /**
     * Opens the recharge dialog with source "click" and then logs a click event for page
     * party_list, element coins and campaign recharge. onShowPartyRechargePageEvent opens the same
     * dialog without the event.
     */
    fun openRecharge() {
        val context = requireContext()
        val dialog = RechargeDialogFragment()
        dialog.source = "click"
        DialogHelper.show(context, dialog)
        val event = GAEvent("click")
        event.putString("page_name", "party_list")
        androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", "coins", "campaign", "recharge")
    }

    /**
     * Fills the toolbar from LoginModel.userInfo.virtual_user_info. It runs on every onResume and
     * whenever virtualInfo changes, and it ends by posting VirtualInfoChangedEvent so that other
     * subscribers can refresh.
     */
    fun bindVirtualUserInfo() {
        binding.run {
            // The V-club badge is shown only for members; its click listener is set either way.
            icVClub.visibility = if (LoginModel.userInfo.is_in_v_club) View.VISIBLE else View.GONE
            icVClub.setOnClickListener(MenuClickListener(2))
            val virtualUserInfo = LoginModel.userInfo.virtual_user_info

            headerBinding?.avatar?.loadImage(virtualUserInfo.avatar)
            avatar.run {
                avatarView?.run {
                    setBorderColor(-1)
                    setBorderWidth(2)
                }
                // toUserInfo() is called again for each widget, so each widget gets its own
                // converted object.
                bindUser(virtualUserInfo.toUserInfo(), true)
            }
            name.text = virtualUserInfo.nickname
            gender.root.setGender(virtualUserInfo.toUserInfo())
            levelIcon.setData(virtualUserInfo.toUserInfo())
            levelIcon.setOnClickListener(LevelClickListener(8, this@PartyHomeFragment, virtualUserInfo))
            // The party level is copied onto the logged-in user only when present, so a null value
            // never overwrites one that is already known.
            if (virtualUserInfo.party_level_info != null) {
                LoginModel.userInfo.party_level_info = virtualUserInfo.party_level_info
            }
            wealthIcon.updateLevel(virtualUserInfo.toUserInfo(), false)
            avatar.setOnClickListener(PartyMenuClickListener(this@PartyHomeFragment, 1))
        }
        EventBus.getDefault().post(VirtualInfoChangedEvent())
    }

    /**
     * Builds the view in a fixed order: adapter and tabs first, then the fall-back tab, the
     * toolbar variant, the extra tab titles, click listeners, the activity center, preloads, the
     * room-id request and the starter gift.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PartyFragmentBinding.inflate(inflater)
        partyHomeTabAdapter = PartyHomeTabAdapter(this)
        binding.viewPager.adapter = partyHomeTabAdapter
        ViewPagerHelper.adjustTouchSlop(binding.viewPager)
        // The mediator creates its tabs from the adapter's item count at attach time, which is 1
        // on first creation. The titles appended below show up as tabs once onResume calls
        // notifyDataSetChanged, because the mediator repopulates its tabs on adapter changes.
        TabLayoutMediator(binding.tab, binding.viewPager) { tab, position -> tab.text = tabTitles[position] }.attach()

        // Accounts created within the last 7 days (in seconds) use the new-user tab setting
        fallTab = if (TimeUtils.now() - LoginModel.userInfo.create_time <= 604800L) {
            // Example: an account created 3 days ago (259200 seconds) is within 604800, so it
            // reads new_user_fall_to_tab.
            AsrConfig.getString("new_user_fall_to_tab", "hot")
        } else {
            AsrConfig.getString("fall_to_tab", "hot")
        }
        binding.viewPager.post(androidx.activity.PostedScreenTask(this, 23))
        binding.tab.addOnTabSelectedListener(PartyTabSelectListener(this))
        // The compact row with user info and coins is used only when head info is not wanted and
        // the app is not the Knok variant. Otherwise the head-info stub is shown.
        if (!shouldShowHeadInfo() && !OfoApp.isKnok()) {
            binding.clTopUserInfo.visibility = View.VISIBLE
            binding.coin.visibility = View.VISIBLE
            binding.llHeadInfo.visibility = View.GONE
        } else {
            binding.clTopUserInfo.visibility = View.GONE
            binding.coin.visibility = View.GONE

            // The inflate listener is set before visibility becomes VISIBLE because making a
            // ViewStub visible is what inflates it and fires that listener.
            binding.llHeadInfo.run {
                setOnInflateListener(HeadInfoInflateListener(this@PartyHomeFragment))
                visibility = View.VISIBLE
            }
        }
        // headerBinding is normally still null at this point, so only the toolbar's coin text is
        // filled; the diamonds observer updates both later.
        binding.coinValue.text = CountFormatter.format(DiamondsHolder.wallet.diamonds)
        headerBinding?.coinValue?.text = CountFormatter.format(DiamondsHolder.wallet.diamonds)
        // The app-bar offset listener is added only for the compact layout chosen by the same
        // condition above.
        if (!shouldShowHeadInfo() && !OfoApp.isKnok()) {
            binding.appbar.addOnOffsetChangedListener(PartyAppBarListener(this))
        }
        // Titles are appended in this order: Foru (enable_foru_tab, default on), Hot Room, then
        // either Nearby (enable_nearby_tab) or Local. Example: with Nearby off and v_country
        // "World", the result is [Mine, Foru, Hot Room].
        if (tabTitles.size == 1) tabTitles.apply {
            if (AsrConfig.getBoolean("enable_foru_tab", true)) add("Foru")
            add("Hot Room")
            if (ConfigCache.getBoolean("enable_nearby_tab", false)) {
                add("Nearby")
            } else {
                val v_country = LoginModel.userInfo.v_country
                // Local needs a non-empty country other than "World" that PartyInfoHelper reports
                // as visible.
                if (!v_country.isNullOrEmpty() && LoginModel.userInfo.v_country != "World" &&
                    PartyInfoHelper.isCountryVisible(LoginModel.userInfo.v_country ?: "")
                ) {
                    add("Local")
                }
            }
        }
        LogHelper.log(Log.VERBOSE, "派对Tab", tabTitles.toString())

        binding.coin.setOnClickListener(RechargeRankingClickListener(this, 0))
        binding.partyQa.setOnClickListener(HelpClickListener(2))
        binding.partySearch.setOnClickListener(MenuClickListener(1))
        binding.partyBag.setOnClickListener(PartyBackpackClickListener(this, 0))
        binding.partyRank.setOnClickListener(PartyMenuClickListener(this, 0))

        // The whole activity center, including its click listener, is hidden unless
        // show_activity_center is on.
        val activityCenterEnable = ConfigCache.getBoolean("show_activity_center", false)
        binding.flActivityCenter.visibility = if (activityCenterEnable) View.VISIBLE else View.GONE
        if (activityCenterEnable) {
            val config = ConfigCache.getObject(ActivityCenterConfig::class.java, "activity_center_config")
            if (config != null) {
                // inTimeFrame stays false when either date string fails to parse, so the
                // configured image is then not loaded.
                var inTimeFrame = false
                val startTime = config.start_time
                val endTime = config.end_time
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                try {
                    val startDate = dateFormat.parse(startTime)
                    val endDate = dateFormat.parse(endTime)
                    val currentDate = Date()
                    // Both bounds are exclusive: a current time exactly equal to start_time or
                    // end_time counts as outside.
                    inTimeFrame = currentDate.after(startDate) && currentDate.before(endDate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // Outside the time frame the view keeps what the layout gives it; the click
                // listener below is set in both cases.
                if (inTimeFrame) {
                    binding.ivPartyActivityCenter.loadImageWithPlaceholder(
                        config.fileid,
                        R.drawable.party_home_activity_center
                    )
                }
            }
            binding.flActivityCenter.setOnClickListener(ActivityCenterClickListener(5))
        }

        partyHomeViewModel.preloadGifts()
        partyHomeViewModel.getSuitGiftPreload()

        // The seven treasure-box animation files are requested up front, each with an empty second
        // argument.
        val imagePreloader = ImagePreloader.INSTANCE
        imagePreloader.preload(TreasureBoxEvent.TREASURE_BOX_ANIM_1_FILE_ID, "")
        imagePreloader.preload(TreasureBoxEvent.TREASURE_BOX_ANIM_2_FILE_ID, "")
        imagePreloader.preload(TreasureBoxEvent.TREASURE_BOX_ANIM_3_FILE_ID, "")
        imagePreloader.preload(TreasureBoxEvent.TREASURE_BOX_ANIM_4_FILE_ID, "")
        imagePreloader.preload(TreasureBoxEvent.TREASURE_BOX_ANIM_5_FILE_ID, "")
        imagePreloader.preload(TreasureBoxEvent.TREASURE_BOX_ANIM_6_FILE_ID, "")
        imagePreloader.preload(TreasureBoxEvent.TREASURE_BOX_ANIM_7_FILE_ID, "")
        // onResume reads this visibility later to decide whether to send the daily-task impression
        // event.
        binding.clPartyDailyTaskEntry.visibility =
            if (ConfigCache.getBoolean("show_party_daily_task", false)) View.VISIBLE
            else View.GONE
        binding.clPartyDailyTaskEntry.setOnClickListener(ActionClickListener(3))

        // The room id is requested only when none is stored. GlobalScope is not tied to the
        // fragment's lifecycle, so the request keeps running after the view is gone;
        // OwnPartyResultHandler receives the result and MyRoomIdErrorLogger receives failures.
        if (MmkvStore.getUserString(myRoomIdKey).isNullOrEmpty()) {
            launchInScope(
                GlobalScope,
                RequestRoomIdCoroutine(1, null),
                OwnPartyResultHandler(this),
                MyRoomIdErrorLogger()
            )
        }

        val showInfo = StarterGiftHelper.showInfo
        showInfo.observe(viewLifecycleOwner, Observer(StarterInfoObserver(this)))
        // The visibility is set now from the current value because the observer gets values only
        // once the view's lifecycle is started.
        val starterShowInfo = showInfo.value
        binding.starterGift.visibility =
            if (starterShowInfo != null && starterShowInfo.is_show) View.VISIBLE else View.GONE
        binding.starterGift.setOnClickListener(PartyBackpackClickListener(this, 1))
        PacketBannerModel.bindPacketEntry(this, binding.packetEntry, "party_list")

        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    inner class PartyHomeTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * The page count follows tabTitles, so pages added to the list appear after
         * notifyDataSetChanged.
         */
        override fun getItemCount(): Int = tabTitles.size

        /**
         * Maps a title to a page. "Mine" gets a MineTabFragment without arguments, "Nearby" a
         * PartyListFragment, and any other title a PartyTabFragment, and the last two receive the
         * title as "tabName". Example: position 2 of [Mine, Foru, Hot Room] gives a
         * PartyTabFragment with tabName "Hot Room".
         */
        override fun createFragment(position: Int): Fragment {
            val title = tabTitles[position]
            return when (title) {
                "Mine" -> {
                    MineTabFragment()
                }

                "Nearby" -> {
                    PartyListFragment().apply {
                        arguments = bundleOf("tabName" to title)
                    }
                }

                else -> PartyTabFragment().apply {
                    arguments = bundleOf("tabName" to title)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // In the older home-tab mode, the inPartyHome flag is read before it is cleared so that
        // onLeave gets the previous value; the state is saved afterwards.
        if (!MainTabConfigManager.useNewHomeTab) {
            LogHelper.log(Log.VERBOSE, "RoomListRedHelper", "recordUserLeavePartyHome")
            val wasInPartyHome = RoomListRedHelper.inPartyHome
            RoomListRedHelper.inPartyHome = false
            RoomListRedHelper.onLeave(wasInPartyHome)
            RoomListRedHelper.saveState()
        }
        // Listeners are notified that the party home is hidden, the counterpart of the true set in
        // onResume.
        MainTabConfigManager.isPartyHomeVisible = false
        MainTabConfigManager.notifyChanged()
        // Example: resumed at 1000 and paused at 1015 by TimeUtils.now() gives
        // participate_interval 15. The tracker is flushed straight after the event is sent.
        if (enterTimeMillis != 0L) {
            val event = androidx.appcompat.app.EventBuilders.eventWith("epv", "page_name", "party_list")
            event.putLong(TimeUtils.now() - enterTimeMillis, "participate_interval")
            event.send()
            AnalyticsManager.getInstance().getTracker().flush()
        }
        enterTimeMillis = 0L
    }

    /**
     * Refetches the match info; the result reaches the screen through the homeMatch observer in
     * onViewCreated.
     */
    @Subscribe
    fun onRefreshPartyHomeMatchInfo(events: PartyHomeMatchEvent) {
        partyHomeViewModel.refreshHomeMatch()
    }

    /**
     * The steps of onResume run in order: first-visit handling and dialogs, tracking and data
     * refreshes, sub-tab restore or switch, user info, home-visibility state, the dwell timer, and
     * finally the match, avatar, hot-tag and starter-gift checks.
     */
    override fun onResume() {
        super.onResume()
        var canShowListActivityDialog = false
        // On the first resume for this virtual user, newcomer benefits are fetched, the flag is
        // stored, and the list activity dialog is held back for this resume. shouldShowHeadInfo
        // reads the same flag.
        if (!MmkvStore.getVirtualUserBoolean("sp_key_show_party_home_tab", false)) {
            partyHomeViewModel.getNewComersBenefits()
            LogHelper.log(Log.VERBOSE, "PartyListActivityDialog", "canShowListActivityDialog = false，because guide")
            MmkvStore.putVirtualUserBoolean("sp_key_show_party_home_tab", true)
        } else {
            canShowListActivityDialog = true
        }
        // The sign-in dialog opens at most once per calendar day: it needs both daily-task flags
        // and a last-shown timestamp that is not from today.
        if (ConfigCache.getBoolean("show_party_daily_task", false) &&
            ConfigCache.getBoolean("auto_pop_daily_task", true) &&
            !com.blankj.utilcode.util.TimeUtils.isToday(MmkvStore.getVirtualUserLong("sp_key_party_daily_sign_in_show_timestamp"))
        ) {
            // When the list activity dialog is allowed, it is passed as the sign-in dialog's
            // callback instead of being shown directly.
            if (canShowListActivityDialog) {
                DailyTaskSignInDialog.show(requireContext()) {
                    PartyListActivityDialog.DialogLauncher.checkAndShow(requireContext())
                }
            } else {
                DailyTaskSignInDialog.show(requireContext()) {}
            }
            // The timestamp is stored in milliseconds from System.currentTimeMillis, the unit that
            // isToday reads on the next resume.
            MmkvStore.putVirtualUserLong(System.currentTimeMillis(), "sp_key_party_daily_sign_in_show_timestamp")
        } else {
            if (canShowListActivityDialog) {
                PartyListActivityDialog.DialogLauncher.checkAndShow(requireContext())
            }
        }
        // The impression event is sent only when onCreateView made the daily-task entry visible.
        if (binding.clPartyDailyTaskEntry.visibility == View.VISIBLE) {
            MultiCallback.create("impr", "party_list", "party_list_toolbar", "party").apply {
                putString("activity_name", "Daily Tasks")
            }.send()
        }
        dailyTaskViewModel.getDailyTaskList()
        partyHomeViewModel.getActivityCenter("activity_center")
        // This rebuilds the pages and, through the mediator, the tab labels after tabTitles has
        // grown.
        partyHomeTabAdapter.notifyDataSetChanged()
        if (!MainTabConfigManager.useNewHomeTab) {
            // In the older mode the last sub-tab is restored only when the last main tab was
            // "start_party" and a restore is pending.
            if (RoomListRedHelper.needRestoreTab && RoomListRedHelper.lastMainTab == "start_party") {
                if (RoomListRedHelper.lastSubTab.isNotEmpty()) {
                    // Maps the saved sub-tab name to a Mine-tab position: "Joined" gives 1,
                    // "Following" gives 2, and any other name gives 0. The position is saved and
                    // also posted so that an existing Mine tab moves at once.
                    val showPosition = when (RoomListRedHelper.lastSubTab) {
                        "Joined" -> 1
                        "Following" -> 2
                        else -> 0
                    }
                    MmkvStore.putVirtualUserInt(showPosition, "sp_key_party_home_mine_tab_show_position")
                    EventBus.getDefault().post(MineTabPositionEvent(showPosition))
                }
                binding.viewPager.post(PartyLayoutRunnable(this, 0))
            }
        } else {
            // In the new mode a requested switch is handled once, and the flag is cleared at the
            // end whether or not a target sub-tab was set.
            if (MainTabConfigManager.needSwitchPartyTab) {
                val isNeedChangeTab = MainTabConfigManager.targetPartySubTab.isNotEmpty()
                if (isNeedChangeTab) {
                    val index = when (MainTabConfigManager.targetPartySubTab) {
                        "Joined" -> 1
                        "Following" -> 2
                        else -> 0
                    }
                    MmkvStore.putVirtualUserInt(index, "sp_key_party_home_mine_tab_show_position")
                    EventBus.getDefault().post(MineTabPositionEvent(index))
                    binding.viewPager.post(PartyLayoutRunnable(this, 0))
                } else {
                    // Without a target sub-tab, the default tab task is posted only on the first
                    // such request.
                    if (pendingTabScroll) {
                        binding.viewPager.post(androidx.activity.PostedScreenTask(this, 23))
                        pendingTabScroll = false
                    }
                }
                MainTabConfigManager.needSwitchPartyTab = false
            }
        }
        // The user info is rebound on every resume as well as on each virtualInfo change.
        bindVirtualUserInfo()
        partyHomeViewModel.refreshUserData()
        binding.viewPager.post(androidx.activity.HomeTabTask(this, 27))

        // Marks the user as inside the party home, saves that state and checks the red dot with
        // source "cold_start".
        if (!MainTabConfigManager.useNewHomeTab) {
            LogHelper.log(Log.VERBOSE, "RoomListRedHelper", "recordUserEnterPartyHome")
            RoomListRedHelper.inPartyHome = true
            RoomListRedHelper.saveState()
            RoomListRedHelper.checkRedDot("cold_start", false)
        }
        MainTabConfigManager.isPartyHomeVisible = true
        MainTabConfigManager.notifyChanged()
        // Starts the dwell timer that onPause reads.
        enterTimeMillis = TimeUtils.now()
        partyHomeViewModel.getPartyMatchInfo()
        partyHomeViewModel.refreshHomeMatch()
        partyHomeViewModel.checkAvatarReady()
        if (ConfigCache.getBoolean("enable_show_hot_list_tag", false)) {
            partyHomeViewModel.getHotListTag()
        }
        val context = requireContext()
        // The starter gift pops up automatically only when the feature is enabled and the per-user
        // MMKV value for this user_id is 1. It opens 800 ms later on the main thread, using the
        // context captured here.
        if (StarterGiftHelper.isEnabled() &&
            StarterGiftHelper.mmkv.getInt("starter_gift_auto_popup" + LoginModel.userInfo.user_id, 0) == 1
        ) {
            MainThreadExecutor.postDelayed(800L, StarterGiftPopupRunnable(context))
        }
    }

    @Subscribe
    fun onSelectPartySubTabEvent(event: TabIndexHolder) {
        // event.index counts pages in tabTitles order.
        try {
            binding.viewPager.setCurrentItem(event.index)
        } catch (e: Exception) {
        }
    }

    /**
     * Opens the same recharge dialog as openRecharge, but without the analytics event.
     */
    @Subscribe
    fun onShowPartyRechargePageEvent(event: ShowPartyRechargePageEvent) {
        val context = requireContext()
        val dialog = RechargeDialogFragment()
        dialog.source = "click"
        DialogHelper.show(context, dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A failed registration is only logged, and the rest of the view setup still runs.
        try {
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            LogHelper.error("PartyHomeFragment", e.localizedMessage)
        }
        // The Knok variants set the selected state on the root, header and search, swap the
        // backgrounds and use their own tab text colors.
        if (OfoApp.isKnok() || OfoApp.isKnokLite()) {
            binding.root.isSelected = true
            binding.toolbar.background = context?.getDrawable(R.mipmap.knok_bg_party_home_toolbar)
            val banner = ImageView(requireContext())
            banner.background = context?.getDrawable(R.mipmap.knok_bg_party_home_top)
            // Index 0 adds the banner as the first child of the root, under the other children,
            // with full width and 186 dp height.
            binding.root.addView(
                banner, 0, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dp2px(186f)
                )
            )
            val unselectedColor = Color.parseColor("#FF838995")
            val selectedColor = Color.parseColor("#FF141C2F")
            binding.tab.setTabTextColors(unselectedColor, selectedColor)
            headerBinding?.root?.isSelected = true
            binding.partySearch.isSelected = true
        }
        // The photo entry is shown for users aged 18 or over when find_my_one_by_photo is on;
        // everyone else gets the radar entry.
        val isNeedShowButton = LoginModel.userInfo.age >= 18 && ConfigCache.getBoolean("find_my_one_by_photo", false)
        if (isNeedShowButton) {
            binding.headerFindOne.clFindMyOneRadar.visibility = View.GONE
            binding.headerFindOne.clFindMyOnePhoto.visibility = View.VISIBLE
        } else {
            binding.headerFindOne.clFindMyOneRadar.visibility = View.VISIBLE
            binding.headerFindOne.clFindMyOnePhoto.visibility = View.GONE
        }
        // The daily-task red dot shows when any task has claim_status 1.
        collectOn(this, dailyTaskViewModel.dailyTaskList) { info ->
            binding.ivPartyDailyTaskEntryRedDot.visibility =
                if (info.task_info_list.any { it.claim_status == 1 }) View.VISIBLE else View.GONE
        }
        // Each homeMatch value is stored in matchBean first, and the headers below read it from
        // there.
        partyHomeViewModel.homeMatch.observe(viewLifecycleOwner) { bean ->
            matchBean = bean
            try {
                val match = bean?.party_match_info
                // The radar animation plays only when someone else matched the user; otherwise the
                // still icon returns and the animation is stopped.
                if (match != null && match.match_by_other) {
                    binding.headerFindOne.ivFindMyOneRadar.visibility = View.GONE
                    binding.headerFindOne.pagFineMyOneRadar.visibility = View.VISIBLE
                    binding.headerFindOne.pagFineMyOneRadar.playPagAsset("party_home_radar.pag")
                } else {
                    binding.headerFindOne.ivFindMyOneRadar.visibility = View.VISIBLE
                    binding.headerFindOne.pagFineMyOneRadar.visibility = View.GONE
                    binding.headerFindOne.pagFineMyOneRadar.stopPag()
                }
            } catch (e: Exception) {
                LogHelper.log(Log.VERBOSE, "PartyHomeFragment", "updateEntryMatchInfo, ${e.message}")
            }

            // A null count counts as 0. Example: 2 gives "2 times left" and 1 gives "1 time left".
            binding.headerFindOne.tvFindMyOneLeftTime.text =
                if ((matchBean?.party_match_info?.left_match_times ?: 0) > 1) {
                    "${matchBean?.party_match_info?.left_match_times ?: 0} times left"
                } else {
                    "${matchBean?.party_match_info?.left_match_times ?: 0} time left"
                }
            binding.headerBigGift.ivBigGiftsFrom.loadImage(matchBean?.big_gift_info?.sender_info?.avatar)
            binding.headerBigGift.ivBigGift.loadImage(matchBean?.big_gift_info?.resource_info?.thumbnail)
            binding.headerBigGift.ivBigGiftsTo.loadImage(matchBean?.big_gift_info?.receiver_info?.avatar)

            // Both headers are shown only when enablePartyMatch is on; this is checked again on
            // every emission.
            if (ConfigCache.getBoolean("enablePartyMatch", false)) {
                binding.headerBigGift.root.visibility = View.VISIBLE
                binding.headerFindOne.root.visibility = View.VISIBLE
            } else {
                binding.headerBigGift.root.visibility = View.GONE
                binding.headerFindOne.root.visibility = View.GONE
            }

            // The click listeners are set again on every emission, and each call replaces the
            // previous listener.
            binding.headerFindOne.root.setOnClickListener(PartyMatchClickListener(this, 0))
            binding.headerFindOne.ivFindMyOneSetting.setOnClickListener(FindMyOneSettingClickListener(this, 2))
            binding.headerBigGift.root.setOnClickListener(RechargeRankingClickListener(this, 1))
        }
        partyHomeViewModel.tabInfo.observe(viewLifecycleOwner) {
        }
        partyHomeViewModel.matchStatus.observe(viewLifecycleOwner) {
        }
        // A change of virtual info rebinds the whole toolbar and posts VirtualInfoChangedEvent
        // again.
        partyHomeViewModel.virtualInfo.observe(viewLifecycleOwner) {
            bindVirtualUserInfo()
        }
        // The emitted value is not used; the text is read from the wallet at the time the emission
        // arrives.
        partyHomeViewModel.diamonds.observe(viewLifecycleOwner) {
            binding.coinValue.text = CountFormatter.format(DiamondsHolder.wallet.diamonds)
            headerBinding?.coinValue?.text = CountFormatter.format(DiamondsHolder.wallet.diamonds)
        }
        // Null emissions end the callback, so the newcomer-benefit task is posted only for a real
        // value.
        partyHomeViewModel.newComersBenefit.observe(viewLifecycleOwner) {
            binding.avatar.post(NewComersBenefitRunnable(23, this, it ?: return@observe))
        }
        partyHomeViewModel.matchResult.observe(viewLifecycleOwner) {
        }
        partyHomeViewModel.hotListTags.observe(viewLifecycleOwner) {
            // The adapter's rows are (flag, name) pairs; the fetched ids stay in hotListTags.
            roomListAdapter.setList(it.map { tag -> Pair(false, tag.first) })
        }
        // shouldShowActivityRedDot also stores the newest red-dot version, so each emission can
        // change what the next one shows.
        partyHomeViewModel.activityBanners.observe(viewLifecycleOwner) {
            binding.ivPartyActivityCenterRedDot.visibility =
                if (shouldShowActivityRedDot(it)) View.VISIBLE else View.GONE
        }
        partyHomeViewModel.roomState.observe(viewLifecycleOwner) {
        }
        // The avatar, error and current-party results are handled by the nested observer classes
        // below.
        partyHomeViewModel.avatarReady.observe(viewLifecycleOwner, AvatarReadyObserver())
        partyHomeViewModel.errors.observe(viewLifecycleOwner, NetErrorObserver())
        // Only rooms are posted here (EvbeRoUpdater), so the nullable type is read as rooms.
        @Suppress("UNCHECKED_CAST")
        (partyHomeViewModel.currentParty as androidx.lifecycle.LiveData<EvbeRo>).observe(viewLifecycleOwner, EvbeRoObserver())
        // Accounts older than three days get the match button tip
        val resetMatchTip = (System.currentTimeMillis() - LoginModel.userInfo.create_time * 1000) / 86400000 > 3L
        // create_time is in seconds and is multiplied by 1000 to compare with milliseconds.
        // Integer division by 86400000 keeps whole days: 4.2 days gives 4, which is over 3, while
        // 3.9 days gives 3, which is not.
        if (resetMatchTip) {
            binding.headerFindOne.root.post(PartyLayoutRunnable(this, 1))
        }
        // The idle handler runs when the main thread's message queue has no pending work.
        Looper.myQueue().addIdleHandler(IdleInitHandler())
        binding.rvHotListTag.adapter = roomListAdapter
        // Hot tags scroll horizontally; a click goes to HotListTagClickListener.
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvHotListTag.layoutManager = layoutManager
        roomListAdapter.setOnItemClickListener(HotListTagClickListener(this, 17))
    }

    companion object ActivityCenterHelper {
        @JvmField
        var pageTag = "home"

        /** The random-party request of the toolbar's random button, and what opens its result. */
        @JvmField
        val toolbarRequest: suspend () -> com.sylabex.ofo.network.IResult<RandomPartyInfo> = { RandomPartyCoroutine() }

        @JvmField
        val toolbarResult: (RandomPartyInfo) -> Unit = RandomPartyClickHandler

        // True once the home tab was shown and the account is older than 7 days (in seconds)
        @JvmStatic
        fun shouldShowHeadInfo(): Boolean {
            // onCreateView runs before the first onResume stores this flag, so on a user's first
            // visit the check is false even for an account older than 7 days.
            return MmkvStore.getVirtualUserBoolean("sp_key_show_party_home_tab", false) &&
                TimeUtils.now() - LoginModel.userInfo.create_time > 604800L
        }

        /**
         * Opens the virtual user's profile with source "party_list_avatar" and then logs a click
         * event for the avatar.
         */
        @JvmStatic
        fun openVirtualUserProfile() {
            Router.build("/party/user")
                .withParam("id", LoginModel.userInfo.virtual_uid)
                .withParam("source", "party_list_avatar")
                .navigate(null)
            val event = GAEvent("click")
            event.putString("page_name", "party_list")
            androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", "avatar", "campaign", "party")
        }

        @JvmStatic
        fun buildActivityCenterUrl(source: String): String {
            // An empty configured URL is returned unchanged, so callers get "" when no activity
            // center URL is set.
            val url = ConfigCache.getString("activity_center_url", "")
            if (url.length == 0) {
                return url
            }
            // The source is added as a new query or appended to an existing one. Example: "page"
            // gives "page?source=x" and "page?a=1" gives "page?a=1&source=x".
            return url + if (url.contains("?")) "&source=$source" else "?source=$source"
        }

        @JvmStatic
        fun shouldShowActivityRedDot(info: PartyActivitiesBannerInfo): Boolean {
            // hasBannerRedDot is true when any red_dot_info entry whose value is true is keyed by
            // the name of one of the current banners.
            val bannerNames = info.res.map { it.name }
            val redDotInfo = info.red_dot_info
            var hasBannerRedDot = false
            if (redDotInfo != null) {
                val activeRedDots = redDotInfo.filter { it.value }
                if (activeRedDots.isNotEmpty()) {
                    hasBannerRedDot = activeRedDots.any { bannerNames.contains(it.key) }
                }
            }
            var showRedDot = true
            // The dot is hidden only when the stored version is at least the banner info's
            // version, the banner flag is off, and no banner has its own red dot.
            if (MmkvStore.getVirtualUserInt("sp_key_party_activity_show_red_dote_version") >= info.red_dote_version &&
                !MmkvStore.getBoolean("sp_key_party_show_activity_center_banner", false) &&
                !hasBannerRedDot
            ) {
                showRedDot = false
            }
            // The stored version is only ever raised. Example: stored 3 and info 4 shows the dot
            // and stores 4; a later emission with version 4 and no other reason hides it.
            if (MmkvStore.getVirtualUserInt("sp_key_party_activity_show_red_dote_version") < info.red_dote_version) {
                MmkvStore.putVirtualUserInt(info.red_dote_version, "sp_key_party_activity_show_red_dote_version")
            }
            return showRedDot
        }
    }

    // Prefers the owner's own factory, falling back to the fragment's default one.
    class DefaultViewModelFactory(
        private val fragment: Fragment,
        private val default: Lazy<ViewModelStoreOwner>
    ) : () -> ViewModelProvider.Factory {
        /**
         * Returns the owner's factory when the owner provides one, and the fragment's own factory
         * otherwise.
         */
        override fun invoke(): ViewModelProvider.Factory {
            val vm = default.value as? HasDefaultViewModelProviderFactory
            val factory = vm?.defaultViewModelProviderFactory
            if (factory != null) {
                return factory
            }
            return fragment.defaultViewModelProviderFactory

        }
    }

    object ViewModelCreator : () -> PartyHotTagAdapter {
        override fun invoke(): PartyHotTagAdapter {
            return PartyHotTagAdapter()
        }
    }

    object EmptyUnitAction : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * An empty id is ignored. A non-empty id is stored under myRoomIdKey and sets the floating
     * layout's room name, which needs that layout to be inflated already.
     */
    class StartPartyCallback(private val partyHome: PartyHomeFragment) : (String) -> Unit {
        override fun invoke(id: String) {
            if (id.isNotEmpty()) {
                partyHome.floatingLayoutBinding.roomName.text = partyHome.getString(R.string.my_room)
                putUserString(partyHome.myRoomIdKey, id)
            }
        }
    }

    /**
     * These three getters read from the hosting activity, so they need the fragment to be
     * attached; requireActivity throws otherwise.
     */
    class ActivityViewModelStoreGetter(private val parent: Fragment) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return parent.requireActivity().viewModelStore
        }
    }

    class ActivityCreationExtrasGetter(private val parent: Fragment) :
        () -> CreationExtras {
        override fun invoke(): CreationExtras {
            return parent.requireActivity().defaultViewModelCreationExtras
        }
    }

    class ActivityViewModelFactoryGetter(private val parent: Fragment) :
        () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return parent.requireActivity().defaultViewModelProviderFactory
        }
    }

    class FragmentGetter(private val parent: Fragment) :
        () -> Fragment {
        override fun invoke(): Fragment {
            return parent
        }
    }

    /**
     * Hands back whatever fragment the getter returns as the store owner.
     */
    class ViewModelStoreSupplier(private val getter: () -> Fragment) :
        () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            return getter()
        }
    }

    /**
     * The lazy owner is resolved on the first call and reused after that.
     */
    class ViewModelStoreOwnerGetter(private val viewModelStoreOwner: Lazy<ViewModelStoreOwner>) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return viewModelStoreOwner.value.viewModelStore
        }
    }

    // Uses the owner's creation extras when it provides them, otherwise empty extras.
    class CreationExtrasGetter(private val viewModelStoreOwner: Lazy<ViewModelStoreOwner>) :
        () -> CreationExtras {
        override fun invoke(): CreationExtras {
            return when (val owner = viewModelStoreOwner.value) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> {
                    CreationExtras.Empty
                }
            }
        }
    }

    object RandomPartyCoroutine {
        /**
         * The PartyApi service is created through ApiService on each call before the random-party
         * request is made.
         */
        suspend operator fun invoke() =
            ApiService.api.create(PartyApi::class.java).getRandomParty()
    }

    object RandomPartyClickHandler : (RandomPartyInfo) -> Unit {
        /**
         * Opens the returned room and marks the entry with fromParam "random".
         */
        override fun invoke(info: RandomPartyInfo) {
            DeepLinkBuilder.buildUri("/party/room")
                .addParam("id", info.party_id)
                .addParam("fromParam", "random")
                .navigate(null)
        }
    }

    class NetErrorObserver : Observer<LitNetError> {
        /**
         * Errors without a message are not shown.
         */
        override fun onChanged(value: LitNetError) {
            val message = value.message
            if (message != null)
                showMessage(message)
        }
    }


    class EvbeRoObserver : Observer<EvbeRo> {
        /**
         * Any update of the current room triggers a balance check; the room itself is not read.
         */
        override fun onChanged(value: EvbeRo) {
            PaymentManager.checkBalanceUpdate()
        }
    }

    class AvatarReadyObserver : Observer<AvatarReadyResult> {
        override fun onChanged(value: AvatarReadyResult) {
            // The review fragment opens over the top activity only when need_notify is set, with
            // the result passed as "data". When there is no top activity, nothing is shown.
            if (value.need_notify) {
                val activity = ActivityUtils.getTopActivity()
                if (activity != null) {
                    showFragment(activity, AvatarReviewFragment().apply {
                        arguments = bundleOf("data" to value)
                    })
                }
            }
        }
    }
}
