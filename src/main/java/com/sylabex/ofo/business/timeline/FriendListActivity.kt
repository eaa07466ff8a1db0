/*
 * Routed activity that shows friend lists in tabbed ViewPager2 pages and, after a delay, a banner
 * ad. FriendPagerAdapter decides how many pages there are and which fragment each one gets.
 * TabLayoutMediator gives every page a custom tab view filled by bindUserInfo. onResume posts the
 * ad setup to adHandler one second later, and onPause cancels it. onDestroy releases the banner
 * view. inflateBinding builds the binding by hand and checks each required view in turn.
 */
package com.sylabex.ofo.business.timeline

import com.blankj.utilcode.util.ActivityUtils
import analytics.GAEvent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ad.inject.BannerContainer
import app.config3.AppConfigProvider
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.core2.TimeUtils
import app.hilt.timeline.TabSelectedListener
import databinding.FriendTabViewBinding as AvatarItemBinding
import app.ui.binding.ActivityFriendsListNewBinding as TabPagerBinding
import app.ui2.ImageUrlUtils
import app.userlist.ContactListFragment
import app.userlist.PartyFriendsFragment
import com.didi.drouter.annotation.Router
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdator.app.ad.ui.BannerAdView
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.compat.BaseToolbar
import com.sylabex.ofo.business.login.LoginModel

@Router(scheme = ".*", host = ".*", path = "/user/contact")
class FriendListActivity : Hilt_FriendListActivity<ViewBinding>() {
    lateinit var adapter: FriendPagerAdapter
    var bannerAdView: BannerAdView? = null
    var adBanner: BannerContainer? = null
    /**
     * Main-looper handler used only for the delayed ad setup, so onPause can cancel it.
     */
    private val adHandler = Handler(Looper.getMainLooper())

    /**
     * Both the page count and the fragment for each position are read from isKnokSource and the
     * enableRoom config on every call.
     */
    inner class FriendPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // Example: for a Knok source there is one page holding PartyFriendsFragment.
                // Otherwise, with enableRoom true, page 0 is ContactListFragment and page 1 is
                // PartyFriendsFragment. With enableRoom false, only the ContactListFragment page
                // exists.
                0 -> {
                    if (OfoApp.AppHelper.isKnokSource()) {
                        PartyFriendsFragment()
                    } else {
                        ContactListFragment()
                    }
                }
                1 -> PartyFriendsFragment()
                else -> ContactListFragment()
            }
        }

        override fun getItemCount(): Int {
            return if (OfoApp.AppHelper.isKnokSource()) {
                1
            } else {
                if (ConfigCache.getBoolean("enableRoom", false)) 2 else 1
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as TabPagerBinding).toolbar.attachToActivity(this)
        (binding as TabPagerBinding).toolbar.setTitle("")
        // Built with the activity, so the pages are fragments held by this activity's
        // FragmentManager.
        adapter = FriendPagerAdapter(this)
        (binding as TabPagerBinding).viewPager.adapter = adapter

        TabLayoutMediator(
            (binding as TabPagerBinding).tab,
            (binding as TabPagerBinding).viewPager
        ) { tab, position ->
            val tabBinding = AvatarItemBinding.inflate(layoutInflater)
            // The first tab hides the avatar and shows the real user's nickname. Every other tab
            // shows the virtual user's nickname and avatar.
            bindUserInfo(tabBinding, position == 0)
            tab.customView = tabBinding.root
        }.attach()

        (binding as TabPagerBinding).tab.addOnTabSelectedListener(TabSelectedListener())

        // TextUtils.equals treats a missing extra as not equal. ViewPager2 clamps the index, so
        // with a single page it stays on page 0.
        var selectType = intent.getStringExtra("type")
        if (TextUtils.equals(selectType, "virtual")) {
            (binding as TabPagerBinding).viewPager.setCurrentItem(1)
        }

        // Analytics only for launches from a notification. A missing label or msg_id is sent as an
        // empty string.
        if (intent.getStringExtra("from") == "notificationClick") {
            val notificationEvent = GAEvent("notification")
            notificationEvent.putString("action", "click")
            notificationEvent.putString("label", intent.getStringExtra("label") ?: "")
            notificationEvent.putString("msg_id", intent.getStringExtra("msg_id") ?: "")
            notificationEvent.putString("landing_page_name", "contact")
            notificationEvent.track2()
        }
    }

    override fun onDestroy() {
        // Set only when onResume found a BannerAdView. A BannerContainer is not released here.
        if (bannerAdView != null) {
            bannerAdView!!.destroyAdView()
        }
        super.onDestroy()
    }

    override fun onPause() {
        // A null token removes every pending post, so an ad setup scheduled in onResume cannot run
        // while the activity is paused.
        adHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on the main thread 1000 ms after each resume, so banner loading repeats on every
        // return to this screen.
        adHandler.postDelayed({
            // No banner ads for users who deposited within the configured number of days
            if (!PaymentManager.depositInfo.is_first_charge_diamonds) {
                // Example: limit_day 3 gives a 259200-second window. A deposit made 100000 seconds
                // ago with "bannerAd" in limit_ad_type returns early. The elapsed time is compared
                // in seconds, so currentTime and last_deposit_time must share that unit.
                if (AppConfigProvider.getSubscriberAdRule().limit_day > 0) {
                    val limitAdType = AppConfigProvider.getSubscriberAdRule().limit_ad_type
                    if (limitAdType != null && limitAdType.contains("bannerAd")
                        && (TimeUtils.currentTime() - PaymentManager.depositInfo.last_deposit_time)
                        < (AppConfigProvider.getSubscriberAdRule().limit_day * 24 * 3600L)
                    ) {
                        // The early return leaves adLayout's visibility as the layout or an
                        // earlier resume set it.
                        return@postDelayed
                    }
                }
            }

            // enable_ad defaults to off and enable_banner_chatall_ad defaults to on, so a missing
            // remote value hides the ad.
            if (ConfigCache.getBoolean("enable_ad", false)
                && AsrConfig.getBoolean("enable_banner_chatall_ad", true)
            ) {
                (binding as TabPagerBinding).adLayout.visibility = View.VISIBLE
                // Picks between the BannerAdView inside adLayout, loaded on every resume, and a
                // BannerContainer in flBannerAd, created only once because of the null check.
                if (AsrConfig.getBoolean("banner_ad_strategy", true)) {
                    bannerAdView = (binding as TabPagerBinding).adLayout.findViewById(R.id.banner_ad)
                    if (bannerAdView != null) {
                        bannerAdView!!.loadBanner(5)
                    }
                } else if (adBanner == null) {
                    adBanner = BannerContainer(
                        ActivityUtils.getTopActivity(),
                        (binding as TabPagerBinding).flBannerAd,
                        5
                    )
                }
            } else {
                (binding as TabPagerBinding).adLayout.visibility = View.GONE
            }
        }, 1000L)
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated without a parent, and the root must be a LinearLayout for the cast below.
        val root = inflater.inflate(R.layout.activity_friends_list_new, null, false)
        val adLayoutId = R.id.ad_layout
        // Holds the id being checked, so a failure names the first missing view. The order is
        // ad_layout, fl_banner_ad, tab, toolbar, view_pager.
        var missingId = adLayoutId
        if (root.findViewById<FrameLayout>(adLayoutId) != null) {
            val containerId = R.id.fl_banner_ad
            missingId = containerId
            if (root.findViewById<FrameLayout>(containerId) != null) {
                val tabId = R.id.tab
                missingId = tabId
                if (root.findViewById<TabLayout>(tabId) != null) {
                    val toolbarId = R.id.toolbar
                    missingId = toolbarId
                    if (root.findViewById<BaseToolbar>(toolbarId) != null) {
                        val vpId = R.id.view_pager
                        missingId = vpId
                        if (root.findViewById<ViewPager2>(vpId) != null) {
                            return TabPagerBinding(
                                root as LinearLayout,
                                root.findViewById<FrameLayout>(adLayoutId),
                                root.findViewById<FrameLayout>(containerId),
                                root.findViewById<TabLayout>(tabId),
                                root.findViewById<BaseToolbar>(toolbarId),
                                root.findViewById<ViewPager2>(vpId)
                            )
                        }
                    }
                }
            }
        }
        // Example: if the tab view is absent, the message carries the resource name of R.id.tab
        // and the later ids are never checked.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
    }

    companion object {
        /** The tab binder under the name the tab configurer calls. */
        fun bindTab(binding: AvatarItemBinding?, hideAvatar: Boolean) = bindUserInfo(binding, hideAvatar)

        /**
         * A null binding throws at binding!!. The nickname and avatar come from
         * LoginModel.currentUser at the moment the tab is bound.
         */
        fun bindUserInfo(binding: AvatarItemBinding?, hideAvatar: Boolean) {
            val nameText = binding!!.name
            val avatarView = binding.avatar
            if (hideAvatar) {
                avatarView.visibility = View.GONE
                nameText.text = LoginModel.currentUser.nickname
            } else {
                avatarView.visibility = View.VISIBLE
                nameText.text = LoginModel.currentUser.virtual_user_info.nickname
                ImageUrlUtils.loadImage(avatarView, LoginModel.currentUser.virtual_user_info.avatar)
            }
        }
    }
}
