/*
 * Reacts to bottom navigation tab events for MainActivity. A reselected tab is only posted on the
 * default EventBus wrapped in a TabHolder. A switch turns root clipping off on the home tab and on
 * elsewhere, and shows and plays the PAG animation only on the chosen bar child. It then writes a
 * referrer name into static fields of the party, chat list, home or profile screens based on the
 * tab being left, and for the party tab updates and persists click counts. The referrer step reads
 * MainActivity.currentPage before it is overwritten, so the two must stay in that order.
 */
package com.sylabex.ofo.business

import android.view.View
import android.view.ViewGroup
import app.chat.ui.ChatListFragment
import com.sylabex.app.R
import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.user.tabconfig.ClickDataLocal
import com.sylabex.ofo.navigtion.tab.NaviTab
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.party.PartyHomeFragment
import events.LeaveHomeTabEvent
import org.libpag.PAGView
import app.party.PartyUserDetailFragment
import app.tabconfig.MainTabConfigManager
import app.util3.MmkvStore

/**
 * The activity is kept to reach its binding and its party invitation and animation methods on each
 * switch.
 */
class MainNaviTabListener(val activity: MainActivity) :
    NaviTabView.TabStatusListener {
    override fun onTabReselected(tabs: NaviTab) {
        // Reselecting changes no layout or state here; it only broadcasts the tab to EventBus
        // subscribers.
        org.greenrobot.eventbus.EventBus.getDefault().post(TabHolder(tabs))
    }

    override fun onTabSwitched(index: Int, tabItemView: NaviTab) {
        // The home tab lets the root's children draw outside their bounds and padding; every other
        // tab restores normal clipping.
        if (tabItemView.page_name == "home") {
            activity.binding.root.clipChildren = false
            activity.binding.root.clipToPadding = false
        } else {
            activity.binding.root.clipChildren = true
            activity.binding.root.clipToPadding = true
        }
        // 切换到不同的view上 image和pag动画也需要切换
        val childCount: Int = activity.binding.naviBar.childCount
        // The child position is matched against index, so index must follow naviBar's child order.
        // Example: index 2 of four children plays child 2's PAG, while children 0, 1 and 3 hide
        // their PAG and show their icon view.
        for (i: Int in 0 until childCount) {
            val childView: View? = activity.binding.naviBar.getChildAt(i)
            var pagView: PAGView? = null
            var naviIconView: View? = null
            // Children that are not ViewGroups leave both views null, so the safe calls below do
            // nothing for them.
            if (childView is ViewGroup) {
                pagView = childView.findViewById(R.id.pag_view)
                naviIconView = childView.findViewById(R.id.navi_icon_view)
            }
            // The selected child's icon view visibility is left as it was.
            if (i == index) {
                pagView?.visibility = View.VISIBLE
                pagView?.play()
            } else {
                pagView?.visibility = View.GONE
                naviIconView?.visibility = View.VISIBLE
            }
        }
        if (tabItemView.page_name == "request") {
            androidx.exifinterface.media.TrackingHelpers.trackPageEvent("click", "home", "friend_request", "social")
        }

        // 记录来源页面
        when (tabItemView.page_name) {
            "party" -> {
                // currentPage still holds the tab being left at this point. Example: going from
                // home to party sets pageTag to "home" and posts LeaveHomeTabEvent. A source not
                // listed here keeps the previous tag.
                when (MainActivity.currentPage) {
                    "home" -> {
                        PartyHomeFragment.pageTag = "home"
                        org.greenrobot.eventbus.EventBus.getDefault().post(LeaveHomeTabEvent())
                    }
                    "im" -> {
                        PartyHomeFragment.pageTag = "chat_list"
                    }
                    "mine" -> {
                        PartyHomeFragment.pageTag = "homepage"
                    }
                }
                // Runs on every switch to party, whatever the source tab.
                activity.pullPartyInvitation("party_list")
            }
            "im" -> {
                when (MainActivity.currentPage) {
                    "party" -> {
                        ChatListFragment.referrerPage = "party_list"
                    }
                    "home" -> {
                        ChatListFragment.referrerPage = "home"
                        org.greenrobot.eventbus.EventBus.getDefault().post(LeaveHomeTabEvent())
                    }
                    "mine" -> {
                        ChatListFragment.referrerPage = "homepage"
                    }
                }
                activity.pullPartyInvitation("chat_list")
            }
            "home" -> {
                // Switching to home from home itself, or from any unlisted page, leaves lastPage
                // unchanged.
                when (MainActivity.currentPage) {
                    "party" -> {
                        MainActivity.lastPage = "party_list"
                    }
                    "mine" -> {
                        MainActivity.lastPage = "homepage"
                    }
                    "im" -> {
                        MainActivity.lastPage = "chat_list"
                    }
                    "request" -> {
                        MainActivity.lastPage = "request"
                    }
                }
            }
            "mine" -> {
                // Only the party, im and home sources set the profile referrer.
                when (MainActivity.currentPage) {
                    "party" -> {
                        PartyUserDetailFragment.referPageName = "party_list"
                    }
                    "im" -> {
                        PartyUserDetailFragment.referPageName = "chat_list"
                    }
                    "home" -> {
                        PartyUserDetailFragment.referPageName = "home"
                    }
                }
            }
        }
        // Must stay after the referrer block, because those branches read the previous value.
        MainActivity.currentPage = tabItemView.page_name

        if (tabItemView.page_name == "home") {
            // Runs on every switch to the home tab.
            BoostHelper.restoreBoostState()
        }
        if (tabItemView.page_name == "party") {
            val isParty = MainTabConfigManager.enabled
            if (isParty) {
                // The counter is touched only when the config has loaded; the animations below run
                // whenever it is enabled.
                if (MainTabConfigManager.loaded && MainTabConfigManager.enabled) {
                    // The count is incremented in memory first, and the same new value is the one
                    // persisted below.
                    MainTabConfigManager.dailyClickCount++
                    MainTabConfigManager.lastClickTimeMs = System.currentTimeMillis()
                    val currentTimeMillis = System.currentTimeMillis()
                    val dailyClickCount = MainTabConfigManager.dailyClickCount
                    if (MainTabConfigManager.enabled) {
                        // 记录上一次的点击时间(天)
                        MmkvStore.ensureInitialized()
                        // MMKV is initialized first, then the time and count are saved under one
                        // fixed key, replacing the previous entry.
                        MmkvStore.kv.put(
                            "mmkv_party_tab_day_click_count_info",
                            ClickDataLocal(
                                currentTimeMillis,
                                dailyClickCount
                            )
                        )
                    }
                }
                // Both party tab indicators are animated with a zero delay whenever the tab config
                // is enabled.
                activity.animateRedPoint(0L, true)
                activity.animateSoundWave(false, 0L, true)
            }
        }
    }

    /**
     * Action clicks and deselection need no handling here.
     */
    override fun onActionTabClick(tab: NaviTab) {
    }

    override fun onTabDeselected(tab: NaviTab) {
    }
}
