/*
 * Friend-request screen that hosts a ViewPager2 linked to a TabLayout. Requests come first, then
 * either my likes and visitors or visitors alone, depending on two config flags. New counts and
 * errors from OfoHomeModel go to their handlers. The count is requested at creation and again on
 * every RefreshRequestCountEvent received through EventBus, which the activity joins in onCreate
 * and leaves in onDestroy. One second after creation, payment state and config decide whether the
 * ad area shows a banner view, a banner container or nothing; onDestroy drops that pending task.
 */
package com.sylabex.ofo.business.home.request

import com.blankj.utilcode.util.ActivityUtils
import app.ad.inject.BannerContainer
import analytics.GAEvent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.valdator.app.ad.ui.BannerAdView
import com.sylabex.app.R
import app.ui.binding.OfoRequestActivityNewBinding
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.RefreshRequestCountEvent
import app.config3.AppConfigProvider
import app.config3.AsrConfig
import app.config3.ConfigCache
import dagger.hilt.android.AndroidEntryPoint
import datacollect.DataCollectionManager
import friendrequest.DefaultErrorToast
import friendrequest.FriendRequestFragment
import friendrequest.MyLikesFragment
import friendrequest.NewCountHandler
import friendrequest.TabSelectionListener
import friendrequest.VisitorFragment
import app.text2.observe
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.core2.TimeUtils
import home.viewmodel.OfoHomeModel

@AndroidEntryPoint
class RequestNewActivity : Hilt_RequestNewActivity() {

    private lateinit var binding: OfoRequestActivityNewBinding
    var firstTabTitle: TextView? = null
    var secondTabTitle: TextView? = null
    var thirdTabTitle: TextView? = null
    var bannerAdView: BannerAdView? = null
    private var nativeAdView: BannerContainer? = null
    private val adHandler = Handler(Looper.getMainLooper())
    private val viewModel by viewModels<OfoHomeModel>()

    /**
     * Records this screen as the last page each time back is pressed, after the default handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        MainActivity.lastPage = "request"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        binding = OfoRequestActivityNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.attachToActivity(this)
        binding.toolbar.setTitle("")


        binding.viewPager.adapter = RequestPagerAdapter(this)
        // The configure lambda sets no text or icon on the tabs; it only links tab selection to
        // page selection.
        TabLayoutMediator(binding.tab, binding.viewPager) { _, _ -> }.attach()

        binding.tab.addOnTabSelectedListener(TabSelectionListener())

        viewModel.run {
            observe(this@RequestNewActivity, newCountView, NewCountHandler(this@RequestNewActivity))
            observe(this@RequestNewActivity, errors, DefaultErrorToast)
        }
        // The count is fetched once here. Later refreshes arrive only through
        // onRefreshRequestCountEvent.
        viewModel.requestCount()

        // Only launches with from set to "notificationClick" are logged. A missing label or msg_id
        // extra is sent as an empty string.
        if (intent.getStringExtra("from") == "notificationClick") {
            GAEvent("notification").apply {
                addParam("action", "click")
                addParam("label", intent.getStringExtra("label") ?: "")
                addParam("msg_id", intent.getStringExtra("msg_id") ?: "")
                addParam("landing_page_name", "friend_request")
            }.send()
        }

        // 延迟加载横幅广告
        adHandler.postDelayed({
            // For accounts without is_first_charge_diamonds, a rule with a positive limit_day that
            // lists "bannerAd" suppresses ads until limit_day days after the last deposit. In that
            // case the task returns without touching adLayout. For example, limit_day 3 gives a
            // window of 259,200 seconds.
            if (!PaymentManager.accountInfo.is_first_charge_diamonds) {
                AppConfigProvider.getSubscriberAdRule()
                if (AppConfigProvider.getSubscriberAdRule().limit_day > 0) {
                    if (AppConfigProvider.getSubscriberAdRule().limit_ad_type?.contains("bannerAd") == true) {
                        if (TimeUtils.currentSeconds() - PaymentManager.accountInfo.last_deposit_time < AppConfigProvider.getSubscriberAdRule().limit_day * 24 * 3600L) {
                            return@postDelayed
                        }
                    }
                }
            }
            // enable_ad defaults to off and enable_banner_request_ad defaults to on. With both on,
            // the layout is shown and banner_ad_strategy chooses between the banner view and the
            // container.
            if (ConfigCache.getBoolean("enable_ad", false)) {
                if (AsrConfig.getBoolean("enable_banner_request_ad", true)) {
                    binding.adLayout.visibility = View.VISIBLE
                    if (AsrConfig.getBoolean("banner_ad_strategy", true)) {
                        bannerAdView = binding.adLayout.findViewById(R.id.banner_ad)
                        if (bannerAdView != null) {
                            bannerAdView?.loadBanner(6)
                        }
                    } else {
                        // The container is built at most once per activity, using whichever
                        // activity is on top at that moment.
                        if (nativeAdView == null) {
                            nativeAdView = BannerContainer(
                                ActivityUtils.getTopActivity(),
                                binding.flBannerAd,
                                6
                            )
                        }
                    }
                    return@postDelayed
                }
            }
            // Every path that neither shows an ad nor stops at the subscriber rule hides the ad
            // area.
            binding.adLayout.visibility = View.GONE
        }, 1000)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending delayed task keeps it from touching binding or loading ads after
        // destruction.
        adHandler.removeCallbacksAndMessages(null)
        bannerAdView?.destroyAdView()
        EventBus.getDefault().unregister(this)
        DataCollectionManager.clear()
    }

    @Subscribe
    fun onRefreshRequestCountEvent(event: RefreshRequestCountEvent) {
        viewModel.requestCount()
    }

    companion object {
        val DEFAULT_POSITION = 0
    }

    inner class RequestPagerAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            // There are three pages only when both config flags are on; otherwise there are two.
            // The flags are read again on every call.
            return if (AsrConfig.isVisitorsListNew() && AsrConfig.isMyLikesTabEnabled()) 3 else 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> FriendRequestFragment().apply { showLikedHeader = true }
                // Position 1 depends on the current page count, so it shows MyLikesFragment only
                // in the three-page layout. Any position outside 0 to 2 falls back to a request
                // list.
                1 -> if (itemCount == 3) MyLikesFragment() else VisitorFragment()
                2 -> VisitorFragment()
                else -> FriendRequestFragment().apply { showLikedHeader = true }
            }
        }
    }
}
