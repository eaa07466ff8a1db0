/*
 * Hosts the friend-request home screen: a tab bar over a pager of request, likes and visitor
 * pages, plus a banner ad area. Between onViewCreated and onDestroyView the fragment is registered
 * on EventBus, so a RefreshRequestCountEvent triggers a new count request. Counts are also
 * requested on view creation and on each resume, so the first display asks twice. Results flow
 * from the view model into NewCountUpdater, which updates the badge fields here. The banner is set
 * up one second after view creation by BannerAdRunnable.
 */
package friendrequest

import com.blankj.utilcode.util.ActivityUtils
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import home.viewmodel.RequestPageResumeEvent
import app.ui2.observe
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdator.app.ad.ui.BannerAdView
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.RefreshRequestCountEvent
import datacollect.DataCollectionManager as ResourceReleaser
import app.core2.TimeUtils as AppClock
import app.dispatch4.MultiListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui.binding.InterestTabItemBinding as TabItemBinding
import app.ui.binding.OfoRequestMainHomeBinding
import app.ad.inject.BannerContainer
import app.base.third.ViewPagerTouchSlopHelper
import app.config3.AppConfigProvider
import app.config3.AsrConfig
import app.config3.ConfigCache

class RequestHomeFragment : HiltFragmentBaseFour() {
    companion object {
        @JvmField
        val ZERO = 0

        /**
         * The tab's custom view must carry a TabItemBinding in its tag for the text size to
         * change: 24 when selected, 20 otherwise. Without it only isSelected is updated.
         */
        fun updateTabSelection(tab: TabLayout.Tab, selected: Boolean) {
            tab.customView?.isSelected = selected
            val textBinding = tab.customView?.tag as? TabItemBinding
            textBinding?.apply {
                val selectedSize = if (selected) 24f else 20f
                name.textSize = selectedSize
            }
        }
    }

    /**
     * Assigned in onCreateView and read by later callbacks, so it must not be touched before the
     * view is created.
     */
    lateinit var binding: OfoRequestMainHomeBinding

    // Count badges, updated by NewCountUpdater
    var newApplicationBadge: TextView? = null

    var visitorsLabel: TextView? = null

    var visitorsBadge: TextView? = null

    private var bannerAd: BannerAdView? = null
    private var adLoader: BannerContainer? = null

    private val viewModel: RequestViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater, attached to no parent, and casts the
        // root to LinearLayout.
        val view = layoutInflater.inflate(R.layout.ofo_request_main_home, null, false)
        // missingId moves forward with each successful lookup, so the exception names the first
        // required view that was not found.
        var missingId = R.id.ad_layout
        val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_layout)
        if (adLayout != null) {
            val root = view as LinearLayout
            missingId = R.id.fl_banner_ad
            val flBannerAd = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_banner_ad)
            if (flBannerAd != null) {
                missingId = R.id.tab
                val tab = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab)
                if (tab != null) {
                    missingId = R.id.view_pager
                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager)
                    if (viewPager != null) {
                        binding = OfoRequestMainHomeBinding(root, adLayout, flBannerAd, tab, viewPager)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Undoes what onViewCreated set up: the banner view and the EventBus registration.
     * ResourceReleaser is also released.
     */
    override fun onDestroyView() {
        bannerAd?.destroyAdView()
        EventBus.getDefault().unregister(this)
        ResourceReleaser.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        binding.viewPager.adapter = RequestPagerAdapter(this)
        ViewPagerTouchSlopHelper.adjustTouchSlop(binding.viewPager)
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            MultiListener(this, 12)
        ).attach()
        // Tabs exist only after the mediator is attached, and the listener is added afterwards, so
        // the first tab is styled by hand. The !! throws if the adapter has no pages.
        updateTabSelection(binding.tabLayout.getTabAt(0)!!, true)
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener())
        observe(viewModel.countData, NewCountUpdater(this))
        observe(viewModel.errors, NetworkErrorToastHandler)
        RequestViewModel.requestCount()
        Handler(Looper.getMainLooper()).postDelayed(BannerAdRunnable(this), 1000)
    }

    @Subscribe
    fun onRefreshRequestCountEvent(event: RefreshRequestCountEvent) {
        RequestViewModel.requestCount()
    }

    override fun onResume() {
        super.onResume()
        // Posts the resume event first, then refreshes the counts.
        EventBus.getDefault().post(RequestPageResumeEvent())
        RequestViewModel.requestCount()
    }


    inner class RequestPagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            // Three pages (requests, likes, visitors) need both config flags; otherwise two pages
            // (requests, visitors).
            return if (AsrConfig.instance.isVisitorsListNew() && AsrConfig.instance.isMyLikesTabEnabled()) 3 else 2
        }

        override fun createFragment(i: Int): Fragment {
            return when (i) {
                0 -> FriendRequestFragment().apply { showLikedHeader = true }
                // Position 1 depends on the page count, so the likes page exists only in the
                // three-page layout.
                1 -> if (itemCount == 3) MyLikesFragment() else VisitorFragment()
                2 -> VisitorFragment()
                else -> FriendRequestFragment().apply { showLikedHeader = true }
            }
        }
    }

    // Shows or hides the banner ad area depending on the ad rules and config
    private class BannerAdRunnable(private val fragment: RequestHomeFragment) :
        Runnable {
        override fun run() {
            // Runs one second after posting and does nothing if the fragment is no longer visible
            // by then.
            if (!fragment.isVisible) return
            // For users without a first diamond charge and a positive limit_day, a rule limiting
            // "bannerAd" suppresses the banner within limit_day days of the last deposit. For
            // example, a limit_day of 3 gives 259200 seconds, so a deposit 100000 seconds ago
            // returns here. In that case the frame visibility is left unchanged.
            if (!PaymentManager.accountInfo.is_first_charge_diamonds && AppConfigProvider.getSubscriberAdRule().limit_day > 0) {
                val limitAdType = AppConfigProvider.getSubscriberAdRule().limit_ad_type
                if (limitAdType != null && limitAdType.contains("bannerAd") && AppClock.nowSeconds() - PaymentManager.accountInfo.last_deposit_time < AppConfigProvider.getSubscriberAdRule().limit_day * 24 * 3600L) {
                    return
                }
            }
            if (!ConfigCache.getBoolean("enable_ad", false)) {
                fragment.binding.fragmentFrame.visibility = View.GONE
                return
            }
            if (AsrConfig.instance.getBoolean("enable_banner_request_ad", true)) {
                fragment.binding.fragmentFrame.visibility = View.VISIBLE
                // Banner view embedded in the layout
                if (AsrConfig.instance.getBoolean("banner_ad_strategy", true)) {
                    fragment.bannerAd =
                        fragment.binding.fragmentFrame.findViewById<BannerAdView?>(R.id.banner_ad)
                    fragment.bannerAd?.loadBanner(6)
                } else if (fragment.adLoader == null) {
                    fragment.adLoader = BannerContainer(
                        ActivityUtils.getTopActivity(),
                        fragment.binding.secondFrame,
                        6
                    )
                }
            } else {
                fragment.binding.fragmentFrame.visibility = View.GONE
            }
        }
    }
}
