/*
 * A bottom sheet dialog that shows music lists in a tabbed ViewPager2. onCreateView inflates the
 * layout and binds its three required child views, throwing if any is absent. onViewCreated needs
 * that binding; it installs the page adapter, the tab styling listener and the tab mediator, then
 * picks the start page. The config flag disable_im_voice_call_new decides both the page set and
 * the start page, so the adapter and the start-page choice must read it the same way. An EventBus
 * event closes the dialog.
 */
package party.music.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.third.BaseBottomSheetDialog
import app.callbacks.MultiCallback
import app.config3.ConfigCache
import app.party.EmptyHolderX
import app.party.playlist.CloudMusicListFragment
import app.party.playlist.LocalMusicFragment
import app.party.playlist.PlayListFragment
import app.ui.binding.ViewPagerTabBinding
import views.ChildViewFinder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.app.R
import org.greenrobot.eventbus.Subscribe

class MusicListDialog : BaseBottomSheetDialog() {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewPagerTabBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_party_music_list, null, false)
        // Tracks which required child view is being looked up, for the error message
        var missingId = R.id.handle_bar
        val handleBar: View? = ChildViewFinder.findChildViewById(R.id.handle_bar, view)
        if (handleBar != null) {
            missingId = R.id.tab
            // Each lookup runs only if the previous one succeeded, so missingId names the first
            // absent view; for example, a missing tab reports the resource name of R.id.tab.
            val tabLayout = ChildViewFinder.findChildViewById(R.id.tab, view) as TabLayout?
            if (tabLayout != null) {
                missingId = R.id.view_pager
                val viewPager = ChildViewFinder.findChildViewById(R.id.view_pager, view) as ViewPager2?
                if (viewPager != null) {
                    // The layout root is cast to ConstraintLayout, so a root of any other type
                    // throws ClassCastException.
                    val root = view as ConstraintLayout
                    val binding = ViewPagerTabBinding(root, handleBar, tabLayout, viewPager)

                    this.binding = binding
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = MusicPagerAdapter(this)
        binding.viewPager.adapter = adapter
        // Restyles tab titles when the selection changes
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(this))

        val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, MultiCallback(this, 24))
        // Links the tabs to the pager
        mediator.attach()

        // With the flag on, page 0 is PlayListFragment, and with it off, page 1 is, so the dialog
        // opens on the play list either way.
        if (ConfigCache.getBoolean("disable_im_voice_call_new", false)) {
            binding.viewPager.setCurrentItem(0, false)
        } else {
            binding.viewPager.setCurrentItem(1, false)
        }
    }

    /**
     * With the flag on, the pages are PlayListFragment and LocalMusicFragment; with it off, they
     * are CloudMusicListFragment, PlayListFragment and LocalMusicFragment.
     */
    inner class MusicPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return if (ConfigCache.getBoolean("disable_im_voice_call_new", false)) {
                if (position == 0) {
                    PlayListFragment()
                } else {
                    LocalMusicFragment()
                }
            } else {
                when (position) {
                    0 -> {
                        CloudMusicListFragment()
                    }
                    1 -> {
                        PlayListFragment()
                    }
                    else -> {
                        LocalMusicFragment()
                    }
                }
            }
        }

        /**
         * The count mirrors createFragment's cases: 2 with the flag on, 3 with it off.
         */
        override fun getItemCount(): Int {
            return if (ConfigCache.getBoolean("disable_im_voice_call_new", false)) {
                2
            } else {
                3
            }
        }
    }

    companion object {
        /**
         * Shows a selected tab's title in bold, opaque white and any other tab's title in normal
         * weight with a translucent white of alpha 0x66. Tabs with no custom view or no tv_title
         * view are left unchanged.
         */
        fun styleTab(musicListDialog: MusicListDialog, tab: TabLayout.Tab?, isSelected: Boolean) {
            if (isSelected) {
                val tabText = tab?.customView?.findViewById(R.id.tv_title) as TextView?
                if (tabText != null) {
                    tabText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    tabText.setTextColor(Color.parseColor("#FFFFFF"))
                }
            } else {
                val tabText = tab?.customView?.findViewById(R.id.tv_title) as TextView?
                if (tabText != null) {
                    tabText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    tabText.setTextColor(Color.parseColor("#66FFFFFF"))
                }
            }
        }
    }

    /**
     * EventBus delivers EmptyHolderX here only while this dialog is registered, and
     * dismissAllowingStateLoss closes it even after its state has been saved.
     */
    @Subscribe
    fun onReleaseController(event: EmptyHolderX) {
        dismissAllowingStateLoss()
    }
}
