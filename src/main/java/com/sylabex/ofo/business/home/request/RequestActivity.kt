/*
 * Shows friend requests in a pager with a tab strip. RequestPagerAdapter reads two config switches
 * to decide how many tabs there are and which fragment each one holds, and TabLayoutMediator ties
 * the tabs to the pages. Counts come in two ways: as TextCount events on the default EventBus,
 * which arrive only between onCreate and onDestroy, and through the view model's followerCount,
 * which RequestTitlesHandler observes. Errors go to RequestErrorHandler. A tab title changes only
 * once its text view has been set.
 */
package com.sylabex.ofo.business.home.request

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.CallbackDispatcher
import app.config3.ConfigCache
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import friendrequest.FriendRequestFragment
import friendrequest.FriendRequestTabFragment
import friendrequest.RequestErrorHandler
import friendrequest.RequestTitlesHandler
import home.viewmodel.RequestModel
import im.model.TextCount
import app.ui2.observe
import ofo.ui.click.MultiClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ui.click.SwitchClickListener

/**
 * Friend requests in tabs: all requests, then the recently active and the new ones, each shown
 * when its switch (enable_request_recently, enable_request_new) is on. The tab titles carry the
 * counts the lists report.
 */
@AndroidEntryPoint
class RequestActivity : Hilt_RequestActivity() {

    /**
     * Scoped to this activity by viewModels, so the observers set up in onCreate keep the same
     * RequestModel across configuration changes.
     */
    val viewModel by viewModels<RequestModel>()

    /**
     * These tab views start null, and each title update below is skipped while its view is still
     * null.
     */
    var allTabView: TextView? = null
    var recentTabView: TextView? = null
    var newTabView: TextView? = null

    /**
     * Read-only aliases of the three tab views above.
     */
    val allLabel: TextView? get() = allTabView
    val recentlyActiveLabel: TextView? get() = recentTabView
    val requestNewLabel: TextView? get() = newTabView

    override fun onBackPressed() {
        super.onBackPressed()
        // Records this screen as the last page once the back press has been handled.
        MainActivity.lastPage = "request"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy; onTextCount gets events only while registered.
        EventBus.getDefault().register(this)
        setContentView(R.layout.ofo_request_activity)
        val tab = findViewById<TabLayout>(R.id.tab)
        val pager = findViewById<ViewPager2>(R.id.view_pager)
        pager.adapter = RequestPagerAdapter(this)
        TabLayoutMediator(tab, pager, CallbackDispatcher(this, 13)).attach()
        findViewById<View>(R.id.back).setOnClickListener(MultiClickListener(this, 18))
        findViewById<View>(R.id.clear_all).setOnClickListener(SwitchClickListener(this, 26))

        viewModel.run {
            observe(this@RequestActivity, followerCount, RequestTitlesHandler(this@RequestActivity))
            observe(this@RequestActivity, errors, RequestErrorHandler(this@RequestActivity))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /** The liked count of the all tab. */
    fun setLikedCount(count: Int) {
        // Example: a count of 3 fills the all string with " (3)", and a count of 0 fills it with
        // nothing.
        allTabView?.text = getString(R.string.all, countSuffix(count))
    }

    @Subscribe
    fun onTextCount(event: TextCount) {
        // Event texts other than all, active and new are ignored.
        when (event.text) {
            "all" -> setLikedCount(event.count)
            "active" -> recentTabView?.text = getString(R.string.recently_active, countSuffix(event.count))
            "new" -> newTabView?.text = getString(R.string.request_new, countSuffix(event.count))
        }
    }

    /**
     * Zero and negative counts give an empty suffix, so the title shows no number.
     */
    private fun countSuffix(count: Int) = if (count > 0) " ($count)" else ""

    inner class RequestPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        /**
         * Both switches are read once, when the adapter is built, so its page count stays fixed.
         */
        private val recentEnabled = ConfigCache.getBoolean("enable_request_recently", false)
        private val newEnabled = ConfigCache.getBoolean("enable_request_new", false)

        /**
         * Always between 1 and 3 pages.
         */
        override fun getItemCount(): Int = 1 + (if (recentEnabled) 1 else 0) + (if (newEnabled) 1 else 0)

        /**
         * Example: with recent off and new on there are 2 pages, and position 1 falls to the else
         * branch, the new tab; with both on, position 2 is the new tab.
         */
        override fun createFragment(position: Int): Fragment = when {
            position == 0 -> FriendRequestFragment()
            position == 1 && recentEnabled -> tabFragment("active")
            else -> tabFragment("new")
        }

        /**
         * The tab type is passed in the tab_type argument, as active or new.
         */
        private fun tabFragment(type: String) = FriendRequestTabFragment().apply {
            arguments = bundleOf("tab_type" to type)
        }
    }
}
