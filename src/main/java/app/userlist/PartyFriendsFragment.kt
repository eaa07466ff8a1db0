/*
 * Hosts a three-page pager of friend lists that is driven by a row of tab views instead of swipes.
 * The binding is built by hand. onViewCreated then wires each tab to disable itself, re-enable the
 * rest and move the pager. Only after that does initVp attach the adapter and click the first tab,
 * so the listeners already exist when it does. Each resume sends a page-view tracking event.
 */
package app.userlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.ext.BaseViewBindingFragment
import com.sylabex.app.R
import app.ui.binding.PagerBinding
import unnamed.EventFactory

class PartyFriendsFragment : BaseViewBindingFragment<PagerBinding>() {

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): PagerBinding {
        val view = layoutInflater.inflate(R.layout.fragment_party_friends_list, null, false)
        val root = view as LinearLayout
        // Tracks which ID is being checked, so the exception names the first required view that
        // was not found.
        var missingId = R.id.tabs
        val tabs = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tabs) as LinearLayout?
        if (tabs != null) {
            missingId = R.id.viewpager
            val pager = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.viewpager) as ViewPager2?
            if (pager != null) {
                return PagerBinding(root, tabs, pager)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun initVp() {
        binding.pager.adapter = PagerAdapter(this)
        binding.pager.isUserInputEnabled = false

        // Clicking, rather than setting currentItem, runs the tab listener, so both the enabled
        // states and the page start at tab 0.
        binding.tabs.getChildAt(INITIAL_TAB).performClick()
    }

    override fun onResume() {
        super.onResume()
        EventFactory.create("pv", "page_name", "contact", "refer_page_name", "chat_list").apply {
            putString("type", "virtual")
            putString("campaign", "im")
            if (activity?.intent?.getStringExtra("from") == "notificationClick") {
                putString("source", "by_push")
            }
        }.track()
    }

    companion object {
        const val INITIAL_TAB = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tabs.children.forEach {
            it.setOnClickListener { view ->
                // Only the selected tab is shown as disabled
                for (j in 0 until binding.tabs.childCount) {
                    val itemView: View = binding.tabs.getChildAt(j)
                    // The clicked tab is compared by identity, so only it is disabled and every
                    // other child is enabled again, whatever earlier clicks did.
                    itemView.isEnabled = (itemView !== view)
                }
                binding.pager.currentItem = binding.tabs.indexOfChild(view)
            }
        }
        initVp()
    }

    class PagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            // Each page is a new FriendListFragment whose type argument is its position, 0 to 2.
            return FriendListFragment().apply {
                arguments = bundleOf(Pair("type", position))
            }
        }
    }

}
