/*
 * Hosts the chat list screen. It embeds a conversation list child fragment, wires the toolbar
 * buttons, and decides when to show a friend-request guide dialog and a pet editor dialog.
 * onViewCreated sets up observers on the request and login view models. onFirstResume triggers the
 * unread-list request that feeds the guide observer. onResume and onPause bracket a timed page
 * view through resumeTimestamp. onResume also schedules banner ad setup one second later, gated by
 * deposit-based limits and config flags.
 */
package app.chat.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.ad.inject.BannerContainer
import app.config3.AppConfigProvider
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.core2.TimeUtils
import app.hilt5.FriendRequestGuideDialog
import app.ui.binding.ChatListBinding
import app.ui2.observe
import app.util3.DateFormatter
import app.util3.MmkvStore
import app.util3.NotificationRegistry
import app.viewmodel.LoginViewModel
import analytics2.AnalyticsManager
import common.bundle.BundleUtils
import com.valdator.app.ad.ui.BannerAdView
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.PageSelectionListener
import com.sylabex.ofo.business.chat.OfoConversationListFragment
import com.sylabex.ofo.business.login.LoginModel
import home.viewmodel.RequestModel

class ChatListFragment : BaseFragment<ChatListBinding>() {


    /**
     * Set only when the attaching context implements PageSelectionListener, otherwise null.
     */
    private var chatHost: PageSelectionListener? = null
    /**
     * Start of the current visible period. Zero means no open period, so onPause reports only
     * after onResume has set it.
     */
    private var resumeTimestamp = 0L

    /**
     * Assigned only on the banner-strategy path in onResume and released in onDestroy.
     */
    private var bannerAdView: BannerAdView? = null
    /**
     * Created lazily on the other strategy path, and the null check stops repeated resumes from
     * building a second container.
     */
    private var adBannerController: BannerContainer? = null

    private val loginViewModel: LoginViewModel by viewModels()

    private val requestViewModel: RequestModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChatListBinding {
        return ChatListBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PageSelectionListener) {
            chatHost = context
        }
    }

    override fun onFirstResume() {
        binding.toolbarBtnAddFriend.setOnClickListener(app.login.ClickDispatcher(this, 4))

        binding.toolbarBtnFeedback.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 5))

        // The pet button shows only when the pet setting lists at least one selection and enables
        // pets. A null setting hides it.
        binding.toolbarBtnPet.isVisible = AppConfigProvider.petSetting?.pet_selections.isNullOrEmpty().not() &&
                AppConfigProvider.petSetting?.enable_pets == true

        // The source check overrides the config result, so it must stay after the assignment
        // above.
        if (OfoApp.isKnokSource()) {
            binding.toolbarBtnPet.isVisible = false
        }

        binding.toolbarBtnPet.setOnClickListener {
            EditPetFragment().show(childFragmentManager, "")
        }

        // The request runs only when the flag is on and DateFormatter does not judge the stored
        // click time to be the same day. Its result reaches the unreadList observer registered in
        // onViewCreated.
        val isOpen = AsrConfig.getBoolean("open_request_guide", false)
        if (isOpen) {
            val time = MmkvStore.getUserLong("friend_request_click_time")
            if (!DateFormatter.isSameDay(time, 0)) {
                requestViewModel.requestUnReadList()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replacing instead of adding means a recreated view swaps in a fresh conversation list
        // rather than stacking another.
        val fragment = OfoConversationListFragment()
        childFragmentManager.commit {
            replace(R.id.chat_list_rv, fragment)
        }

        observe(requestViewModel.unreadList) {
            // A popup needs the server trigger flag, an attached fragment and no dialog already
            // among the child fragments, so it does not open over another child dialog.
            if (it.is_trigger_popup && isAdded
                && childFragmentManager.fragments.any { fragment -> fragment is DialogFragment }
                    .not()
            ) {
                // Without an activity fragment manager only the child dialogs are checked
                val activityFragments = activity?.supportFragmentManager?.fragments
                if (activityFragments == null
                    || activityFragments.any { fragment -> fragment is DialogFragment }.not()
                ) {
                    // An emission arriving before RESUMED shows nothing and is not retried here.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        FriendRequestGuideDialog().apply {
                            arguments = BundleUtils.bundleOf(
                                "userInfoList" to it.new_friend_users,
                                "unreadNum" to it.new_friend_unread
                            )
                        }.show(childFragmentManager, "")
                    }
                }
            }
        }

        // Without a pet setting, the rest of the pet setup is skipped.
        val petSetting = AppConfigProvider.petSetting ?: return
        if (petSetting.pet_selections.isNullOrEmpty().not() && petSetting.enable_pets) {
            // Missing pet info means the user is reloaded first, and the observer below then shows
            // the button and may open the editor.
            if (LoginModel.currentUser.pet_info == null) {
                loginViewModel.loadUserInfo(LoginModel.currentUser.user_id)
                observe(loginViewModel.userInfo) {
                    binding.toolbarBtnPet.isVisible = true
                    if (OfoApp.isKnokSource()) {
                        binding.toolbarBtnPet.isVisible = false
                    }
                    // The per-user stored flag makes the automatic editor prompt a one-time event,
                    // whichever branch shows it.
                    if (
                        !MmkvStore.getUserBoolean("auto_show_edit_pet_dialog", false)
                        && !OfoApp.isKnokSource()
                    ) {
                        EditPetFragment().show(childFragmentManager, "")
                        MmkvStore.putUserBoolean("auto_show_edit_pet_dialog", true)
                    }
                }
            } else {
                binding.toolbarBtnPet.isVisible = true
                if (OfoApp.isKnokSource()) {
                    binding.toolbarBtnPet.isVisible = false
                }
                // Here the pet info is known, so the editor opens automatically only when change
                // is 0 and the one-time flag is unset. The !! relies on the null check of the
                // enclosing if.
                if (LoginModel.currentUser.pet_info!!.change == 0
                    && !MmkvStore.getUserBoolean("auto_show_edit_pet_dialog", false)
                    && !OfoApp.isKnokSource()
                ) {
                    EditPetFragment().show(childFragmentManager, "")
                    MmkvStore.putUserBoolean("auto_show_edit_pet_dialog", true)
                }
            }
        }
    }

    override fun onDestroy() {
        // The ad view is released before the superclass teardown.
        bannerAdView?.destroyAdView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The zero guard skips a second pause with no open period. For example, a resume at 2000
        // and a pause at 5000 report 3000.
        if (resumeTimestamp != 0L) {
            androidx.appcompat.app.EventBuilders.eventWith("epv", "page_name", "chat_list")
                .putLong(TimeUtils.now() - resumeTimestamp, "participate_interval").track2()
            AnalyticsManager.getInstance().tracker.flush()
            // Resetting closes the period, so the next report needs a fresh onResume.
            resumeTimestamp = 0L
        }
    }

    override fun onResume() {
        super.onResume()
        androidx.appcompat.app.EventBuilders.eventWith("pv", "page_name", "chat_list")
            .putString("refer_page_name", referrerPage)
            .putString("campaign", "im")
            .apply {
                // The source extra is removed once read, so only the first resume after the
                // launching intent reports it.
                val source = activity?.intent?.getStringExtra("source")
                if (source != null && source.isNotEmpty()) {
                    putString("source", activity?.intent?.getStringExtra("source"))
                    activity?.intent?.removeExtra("source")
                }
            }
            .apply {
                val from = activity?.intent?.getStringExtra("from")
                val page = activity?.intent?.getStringExtra("page")
                // A notification tap into the im page sets source to by_push. Because this runs
                // second, it replaces any source taken from the extra.
                if (from == "notificationClick" && page == "im") {
                    putString("source", "by_push")
                }
            }
            .track2().also {
                AnalyticsManager.getInstance().tracker.flush()
            }
        // The referrer is cleared after one page view, so later resumes send null unless something
        // sets it again.
        referrerPage = null
        resumeTimestamp = TimeUtils.now()


        // The companion flag limits the permission prompt to once per process, not once per
        // fragment instance.
        if (!notificationPromptShown) {
            notificationPromptShown = true
            // The value passed depends on whether the device runs API 33 (TIRAMISU) or newer.
            val platform =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    3
                } else {
                    2
                }
            NotificationRegistry.requestPermission(requireActivity(), "chat_list", "chat_list", platform)
        }

        Handler(Looper.getMainLooper()).postDelayed({
            //for ad banner
            var forbid = false
            // The limit applies only to accounts without the first-charge flag, with a positive
            // limit_day and a type list containing bannerAd. Ads are then forbidden while the last
            // deposit is within limit_day*24*3600, for example 3 days giving 259200.
            if (!PaymentManager.accountInfo.is_first_charge_diamonds) {
                //没有充值的用户
                if (AppConfigProvider.getSubscriberAdRule().limit_day > 0) {
                    val limit_ad_type = AppConfigProvider.getSubscriberAdRule().limit_ad_type
                    if (limit_ad_type != null) {
                        if (limit_ad_type.contains("bannerAd")) {
                            //限制banner ad
                            forbid =
                                TimeUtils.now() - PaymentManager.accountInfo.last_deposit_time <
                                        (AppConfigProvider.getSubscriberAdRule().limit_day * 24 * 3600L)
                        }
                    }
                }
            }
            // A forbidden banner returns before touching adLayout, so its visibility stays as it
            // was.
            if (forbid) {
                return@postDelayed
            }
            val enableAd = ConfigCache.getBoolean("enable_ad", false)
            // The layout is hidden unless both the cached enable_ad flag and the chat banner rule
            // are true.
            if (!enableAd || !AppConfigProvider.getAdRule().enableChatBannerAd) {
                binding.adLayout.isVisible = false
            } else {
                binding.adLayout.isVisible = true
                // The strategy flag defaults to true, so the in-layout banner view is used unless
                // config turns it off.
                if (AsrConfig.getBoolean("banner_ad_strategy", true)) {
                    bannerAdView = binding.adLayout.findViewById(R.id.banner_ad)
                    bannerAdView?.loadBanner(4)

                } else {

                    if (adBannerController == null) {
                        // The container is built against the current top activity, which need not
                        // be this fragment's activity.
                        val owner = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
                        adBannerController = BannerContainer(owner, binding.flBannerAd, 4)
                    }
                }
                //end for ad banner
            }

        }, 1000)
    }

    companion object {
        /**
         * Shared across instances. It defaults to home and is read, then cleared, by the first
         * page view.
         */
        var referrerPage: String? = "home"
        private var notificationPromptShown = false
    }

}
