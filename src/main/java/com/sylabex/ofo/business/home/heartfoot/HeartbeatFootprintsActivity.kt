package com.sylabex.ofo.business.home.heartfoot

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.hilt3.HeartbeatFootprintsFragment
import app.ui.binding.ActivityHeartbeatFootprintsBinding
import com.didi.drouter.annotation.Router
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import ui.click.SwitchClickListener

/**
 * The heartbeat footprints screen (route /heartbeat_footprints, opened from the home page's heart icon): two
 * HeartbeatFootprintsFragment tabs, the users I liked ("tab_my_likes") and those I skipped ("tab_my_skips"),
 * and my remaining super likes beside the super-like icon.
 */
@Router(scheme = ".*", host = ".*", path = "/heartbeat_footprints")
class HeartbeatFootprintsActivity : Hilt_HeartbeatFootprintsActivity() {

    var binding: ActivityHeartbeatFootprintsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_heartbeat_footprints)
        val binding = ActivityHeartbeatFootprintsBinding(
            findViewById(R.id.root_layout), findViewById(R.id.content_frame), findViewById(R.id.icon_left),
            findViewById(R.id.icon_right), findViewById(R.id.divider), findViewById(R.id.tab_frame),
            findViewById(R.id.tab_container), findViewById(R.id.title_text), findViewById(R.id.tab_layout),
            findViewById(R.id.subtitle_text), findViewById(R.id.view_pager)
        )
        this.binding = binding
        binding.iconLeft.setOnClickListener(SwitchClickListener(this, 23))
        // The super-like icon beside my remaining super likes opens the super like shop.
        binding.iconRight.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener(this, 19))
        val tabs = listOf("tab_my_likes", "tab_my_skips")
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size

            override fun createFragment(position: Int): Fragment =
                HeartbeatFootprintsFragment().apply { arguments = bundleOf("tab" to tabs[position]) }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.my_like else R.string.skip)
        }.attach()
        refreshSuperlikeTimes()
    }

    /** Shows the logged-in user's remaining super likes; called after a super like is sent or bought. */
    fun refreshSuperlikeTimes() {
        binding?.subtitleText?.text = LoginModel.currentUser.superlike_remaining_times.toString()
    }
}
