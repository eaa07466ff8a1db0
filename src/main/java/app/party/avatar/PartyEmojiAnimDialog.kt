/*
 * Shows a dialog with three tabbed pages of emoji animations, each page an EmojiAnimFragment told
 * which set to show through its "emojiType" argument. onCreateView inflates and binds the layout
 * by hand, throwing if a required child view is absent. onViewCreated then wires the pager
 * adapter, a page listener that toggles the banner, tab selection styling and the
 * TabLayoutMediator. Between onCreate and onDestroy the dialog listens on the default EventBus and
 * closes when an EmojiAnimDialogDismissEvent arrives.
 */
package app.party.avatar

import app.base.ext.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import app.dispatch2.CallbackDispatcher
import app.party.AvatarAnimSentEvent as EmojiAnimDialogDismissEvent
import app.ui.binding.TabPagerImageBinding
import app.ui.callbacks.registerPageSelectedListener
import app.verification.ClickHandler
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PartyEmojiAnimDialog : BaseDialogFragment() {

    private val viewModel by viewModels<AvatarAnimViewModel>()

    @Subscribe
    fun dismissEmojiAnimDialog(event: EmojiAnimDialogDismissEvent) {
        // Unlike dismiss(), this does not throw if the event arrives after the fragment's state
        // has been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        const val DEFAULT_TAB = 0
    }

    // Registered for its whole life, so a sent animation (EmojiAnimDialogDismissEvent) closes it.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Must pair with the register call in onCreate, or the bus keeps a reference to this
        // destroyed dialog.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TabPagerImageBinding

    class EmojiPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            // Must match the branches below: position 0 is "original", 1 is "v_club", and 2 (or
            // any other value) falls through to "pay".
            return 3
        }

        override fun createFragment(position: Int): Fragment {

            return when (position) {
                0 -> {
                    val fragment = EmojiAnimFragment()
                    fragment.arguments = bundleOf("emojiType" to "original")
                    fragment
                }

                1 -> {
                    val fragment = EmojiAnimFragment()
                    fragment.arguments = bundleOf("emojiType" to "v_club")
                    fragment
                }

                else -> {
                    val fragment = EmojiAnimFragment()
                    fragment.arguments = bundleOf("emojiType" to "pay")
                    fragment
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.party_emoji_anim_dialog, null, false)
        // Tracks the id of the view being looked up, for the error message
        var missingId = R.id.cl_emoji
        // cl_emoji is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById(view, R.id.cl_emoji) as ConstraintLayout? != null) {
            missingId = R.id.iv_banner
            val ivBanner = ViewBindings.findChildViewById(view, R.id.iv_banner) as ImageView?
            if (ivBanner != null) {
                missingId = R.id.tab
                val tab = ViewBindings.findChildViewById(view, R.id.tab) as TabLayout?
                if (tab != null) {
                    missingId = R.id.view_pager
                    val viewPager = ViewBindings.findChildViewById(view, R.id.view_pager) as ViewPager2?
                    if (viewPager != null) {
                        // Assumes the layout root is a ConstraintLayout, otherwise this cast
                        // throws.
                        val root = view as ConstraintLayout
                        binding = TabPagerImageBinding(root, ivBanner, tab, viewPager)
                        return root
                    }
                }
            }
        }
        // For example, if only the tab view is absent, missingId was last set to R.id.tab, so the
        // message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        try {
            // Returns quietly while no dialog or window exists, and the catch swallows any failure
            // here.
            val window = dialog?.window ?: return
            // A zero dim amount leaves the screen behind the dialog undarkened.
            window.setDimAmount(0f)
        } catch (e: Exception) {
            // ignored
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing this fragment means the pages are child fragments that follow this dialog's
        // lifecycle.
        binding.viewPager.adapter = EmojiPagerAdapter(this)

        binding.viewPager.registerPageSelectedListener {
            // The banner shows only on the "v_club" page for users not in the club. Page 1 with
            // is_in_v_club false shows it, and page 0 or 2 hides it.
            binding.ivBanner.isVisible =
                it == 1 && !LoginModel.userInfo.is_in_v_club
        }

        binding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Sets the selected state on the custom tab view, if one exists, so its look
                // follows the selection.
                tab?.customView?.isSelected = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        // Must run after the adapter is set above, because attach() needs the pager to already
        // have an adapter.
        TabLayoutMediator(binding.tab, binding.viewPager, CallbackDispatcher(this, 17)).attach()
        binding.ivBanner.setOnClickListener(ClickHandler(4))
    }
}
