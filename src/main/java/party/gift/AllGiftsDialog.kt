/*
 * Shows a dialog with two tabs of gift lists for one user, each page being a GiftListFragment.
 * onCreateView inflates the layout by hand, checks each required child view in turn, and builds
 * the binding. onViewCreated then uses that binding, so it depends on onCreateView having
 * finished. It logs an impression carrying the user id, sets the pager adapter, and only then
 * attaches a TabLayoutMediator that links the tab strip to the pager.
 */
package party.gift

import app.base.ext.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.DialogAllGiftsBinding
import app.dispatch4.MultiListener as MigrationSettings
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.app.R
import common.bundle.BundleUtils
import unnamed.MiscUtils
import androidx.viewbinding.ViewBindings

class AllGiftsDialog : BaseDialogFragment() {
    /**
     * Read lazily from the arguments, with an empty string if the arguments or the key are absent;
     * the same value goes to the impression event and to every page.
     */
    private val virtualUserId: String by lazy {
        arguments?.getString("virtual_user_id") ?: ""
    }
    /**
     * Assigned only in onCreateView; reading it before then throws, because it is lateinit.
     */
    private lateinit var binding: DialogAllGiftsBinding

    override fun isCancelableOnOutsideTouch(): Boolean {
        return false
    }

    companion object {
        /**
         * Index of the received-gifts page; createFragment compares each position with it to set
         * is_received.
         */
        const val INITIAL_POSITION = 0
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val inflate = layoutInflater.inflate(R.layout.dialog_all_gifts, viewGroup, false)
        // Holds the ID currently being looked up, so a failed check names that view; for example,
        // if the tab is found but tv_title is not, the exception names tv_title.
        var missingId = R.id.tab
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(inflate, R.id.tab)
        if (tabLayout != null) {
            missingId = R.id.tv_title
            // The title view is only checked for presence; it is not stored in the binding.
            if (ViewBindings.findChildViewById<AppCompatTextView>(inflate, R.id.tv_title) != null) {
                missingId = R.id.view_pager
                val viewPager2 = ViewBindings.findChildViewById<ViewPager2>(inflate, R.id.view_pager)
                if (viewPager2 != null) {
                    // Assumes the layout root is a ConstraintLayout; any other root type fails
                    // this cast.
                    val root = inflate as ConstraintLayout
                    binding = DialogAllGiftsBinding(root, tabLayout, viewPager2)
                    return root
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: android.view.View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        MiscUtils.buildRequest("impr", "personal", "all_gifts", "common").apply {
            putString("other_user_id", virtualUserId)
        }.track()
        val giftPagerAdapter = GiftPagerAdapter(this)
        binding.pager.setAdapter(giftPagerAdapter)
        // Passed to TabLayoutMediator as its tab configuration strategy.
        val superellipseCornerTreatment = MigrationSettings(this, 17)
        // attach requires the pager to already have an adapter, so this must stay after
        // setAdapter.
        TabLayoutMediator(binding.tabs, binding.pager, superellipseCornerTreatment).attach()
        binding.tabs.addOnTabSelectedListener(NoOpTabListener())
    }

    /**
     * Inner class so that createFragment can read the dialog's virtualUserId.
     */
    inner class GiftPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            val giftListFragment = GiftListFragment()
            // Position 0 gets is_received = true and position 1 gets false, so page 0 lists
            // received gifts and page 1 the other list.
            giftListFragment.arguments = BundleUtils.createBundle(Pair("virtual_user_id", virtualUserId), Pair("is_received", position == INITIAL_POSITION))
            return giftListFragment
        }

        override fun getItemCount(): Int {
            // Fixed at two pages, one for each value of is_received.
            return 2
        }
    }
}
