/*
 * Hosts the party member screen: a tab strip over a pager whose pages list online members, admins
 * and, for the host or admins, banned users. onCreateView binds the tab layout and pager.
 * onViewCreated then checks for a live party session, sets the page count and attaches a mediator
 * that creates one tab per page. It also replaces each tab's label with a bold TextView whose
 * selected state drives its color. The pager adapter builds each page on demand and hands it this
 * fragment's party id.
 */
package app.hilt

import android.graphics.Typeface
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.party.PartyChatManager
import app.ui.binding.PartyMemberMainBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.app.R

class PartyMemberFragment : HiltFragmentBaseFour() {
    private lateinit var binding: PartyMemberMainBinding

    override fun isDraggable(): Boolean = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val root = layoutInflater.inflate(R.layout.party_member_main, null as ViewGroup?, false)
        // Tracks which required view is being looked up, so the error names the one that is
        // missing.
        var missingId = R.id.tab
        val tabLayout = ViewBindings.findChildViewById(root, R.id.tab) as TabLayout?
        if (tabLayout != null) {
            missingId = R.id.view_pager
            val viewPager2 = ViewBindings.findChildViewById(root, R.id.view_pager) as ViewPager2?
            if (viewPager2 != null) {
                binding = PartyMemberMainBinding(root as LinearLayout, tabLayout, viewPager2)
                return root
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val session = PartyChatManager.getInstance().session
        // Without a party session or a context there is nothing to show, so the fragment dismisses
        // itself.
        if (session == null || getContext() == null) {
            dismiss()
            return
        }
        // The banned list tab is only shown to admins and the host.
        val pageCount = if (session.isAdminSelf || session.isHostSelf) 3 else 2
        binding.viewPager.adapter = PartyMemberPagerAdapter(this, pageCount)
        val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getTabTitle(position)
        }
        // Attaching creates one tab per pager page, so the tab count read next equals pageCount.
        mediator.attach()
        val tabCount = binding.tabLayout.getTabCount()
        for (position in 0 until tabCount) {
            val tab = binding.tabLayout.getTabAt(position)
            if (tab != null) {
                // A custom TextView replaces the default label so that size, weight and the color
                // selector can be set per tab.
                val textView = TextView(getContext())
                textView.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                textView.setText(getTabTitle(position))
                textView.setTextColor(ContextCompat.getColorStateList(getContext()!!, R.color.party_tab_color_selector))
                textView.setTypeface(null as Typeface?, Typeface.BOLD)
                // Only the first tab starts selected, matching the pager's initial page;
                // TabStateListener keeps this flag in sync afterwards.
                textView.setSelected(position == 0)
                textView.setTextSize(17.0f)
                tab.setCustomView(textView)
            }
        }
        binding.tabLayout.addOnTabSelectedListener(TabStateListener())
    }

    /**
     * Index 2 and above map to the banned list, matching the adapter's default page.
     */
    private fun getTabTitle(index: Int): String {
        return when (index) {
            0 -> getString(R.string.party_members)
            1 -> getString(R.string.Admin)
            else -> getString(R.string.party_banned_list)
        }
    }

    inner class PartyMemberPagerAdapter(fragment: Fragment, private val pageCount: Int) : FragmentStateAdapter(fragment) {
        private val fragments = SparseArray<Fragment>()

        override fun getItemCount(): Int {
            return pageCount
        }

        /**
         * Pages are created on demand by position: 0 gives online members, 1 gives admins, and any
         * other position gives the banned list.
         */
        override fun createFragment(position: Int): Fragment {
            val newInstance = when (position) {
                0 -> {
                    OnlineMemberFragment()
                }
                1 -> {
                    PartyAdminListFragment()
                }
                else -> {
                    PartyBannedListFragment()
                }
            }
            val bundle = Bundle()
            // Requires this fragment's arguments; each page receives the same party id under id,
            // which OnlineMemberFragment reads to start loading.
            bundle.putString("id", arguments!!.getString("id"))
            newInstance.arguments = bundle
            fragments.put(position, newInstance)
            return newInstance
        }
    }
}
