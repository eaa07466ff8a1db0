/*
 * Shows a profile screen made of a back button, an image with id setting, and a tab strip linked
 * to a ViewPager2. onCreateView inflates the layout, checks that each required child exists and
 * stores them in a binding. onViewCreated relies on that binding, so it must run afterwards.
 * There, the back button is shown only when the arguments ask for it, swiping between pages is
 * turned off, and a TabLayoutMediator joins the tabs to the pager, whose pages come from the
 * nested adapter.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import callbacks.LoginState as ProfileStatusCallback5
import friendrequest.TabSelectionListener
import app.login.ClickDispatcher
import app.profile2.PersonalFragment
import app.profile2.ProfilePreviewFragment
import app.ui.binding.OfoProfileBinding
import app.ui3.SwitchClickListener
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.app.R

class ProfileFragment : BaseComponentActivityL() {

    /**
     * Assigned only in onCreateView once all four views are found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: OfoProfileBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent and not attached; the fragment framework adds the returned
        // view to the container itself.
        val inflate = layoutInflater.inflate(R.layout.ofo_profile, null, false)
        inflate.run {
            // Every required child view must be present, otherwise report the first missing id
            var missingId = R.id.back
            // missingId is advanced before each lookup, so if back and setting are found but tab
            // is not, the exception names R.id.tab.
            val back = ViewBindings.findChildViewById(this, R.id.back) as ImageView?
            if (back != null) {
                missingId = R.id.setting
                val setting = ViewBindings.findChildViewById(this, R.id.setting) as ImageView?
                if (setting != null) {
                    missingId = R.id.tab
                    val tab = ViewBindings.findChildViewById(this, R.id.tab) as TabLayout?
                    if (tab != null) {
                        missingId = R.id.view_pager
                        val vp = ViewBindings.findChildViewById(this, R.id.view_pager) as ViewPager2?
                        if (vp != null) {
                            // The root must be a ConstraintLayout or this cast throws
                            // ClassCastException; the return leaves onCreateView directly from
                            // inside the inline run block.
                            binding = OfoProfileBinding(this as ConstraintLayout, back, setting, tab, vp)
                            return this
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.back.setOnClickListener(ClickDispatcher(this, 25))
        // A null arguments bundle or a missing showBack key gives false, so the button becomes
        // INVISIBLE and still keeps its space in the layout.
        binding.back.visibility = if (arguments?.getBoolean("showBack") == true) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        binding.imageSecond.setOnClickListener(SwitchClickListener(2, this, this))

        binding.pager.adapter = ProfileTabAdapter(this)
        // With swiping off, the page changes only through tab selection.
        binding.pager.isUserInputEnabled = false
        // Must come after the adapter is set, because attach throws if the pager has no adapter
        // yet.
        TabLayoutMediator(binding.tabs, binding.pager, ProfileStatusCallback5(this, 11)).attach()
        binding.tabs.addOnTabSelectedListener(TabSelectionListener())
    }

    /**
     * Supplies exactly two pages; FragmentStateAdapter creates them through this fragment's child
     * fragment manager and restores their state.
     */
    class ProfileTabAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            // Position 0 gives PersonalFragment and 1 gives ProfilePreviewFragment; any other
            // position falls back to PersonalFragment.
            return when (position) {
                0 -> PersonalFragment()
                1 -> ProfilePreviewFragment()
                else->PersonalFragment()
            }
        }
    }
}
