/*
 * Bottom sheet that shows party details in two tabs, info and members, below a header with the
 * room's id, its flagged name and a follow button. onCreateView builds the binding by hand and
 * throws if a required view is absent. onViewCreated then takes the active session from
 * PartyChatManager, dismisses itself when there is none, and fills the header only for viewers who
 * are not the host. Follow state comes from the room at first and later from the activity-scoped
 * PartyChatModel's muteState stream.
 */
package party.info

import app.landenor.PartyClickListener
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.click.ClickActionListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.EvbeRo
import app.ui.binding.PartyInfoBottomDialogBinding
import app.dispatch4.MultiListener
import app.party.PartyChatManager
import app.party.PartySession
import app.text2.observe
import party.viewmodel.PartyChatModel
import androidx.viewbinding.ViewBindings

class PartyInfoDialog : HiltBottomSheetBase() {

    lateinit var binding: PartyInfoBottomDialogBinding

    /**
     * Assigned in onViewCreated; reading it before then, or after a dismissal for a missing
     * session, throws.
     */
    lateinit var partySession: PartySession

    /**
     * Scoped to the hosting activity, so this sheet shares one model instance with the activity's
     * other fragments.
     */
    private val viewModel: PartyChatModel by activityViewModels()

    /** The model the follow button's click (ClickActionListener kind 26) follows or unfollows through. */
    val followViewModel: PartyChatModel get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AdjustResizeBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.party_info_bottom_dialog, null, false)
        // Id of the first required child view that is not found
        var missingId = R.id.cl_upper
        // Each lookup sets missingId before it runs, so a null result leaves the block with
        // missingId naming that view, and the throw below reports it. For example, a layout
        // without R.id.tab stops at the tab lookup and reports that resource name.
        run {
            val clUpper = ViewBindings.findChildViewById(view, R.id.cl_upper) as ConstraintLayout? ?: return@run
            missingId = R.id.handle_bar
            val handleBar = ViewBindings.findChildViewById<View>(view, R.id.handle_bar) ?: return@run
            missingId = R.id.ll_upper_party_id
            val tabRow = ViewBindings.findChildViewById(view, R.id.ll_upper_party_id) as LinearLayout? ?: return@run
            missingId = R.id.space
            val space = ViewBindings.findChildViewById<View>(view, R.id.space) ?: return@run
            missingId = R.id.tab
            val tabs = ViewBindings.findChildViewById(view, R.id.tab) as TabLayout? ?: return@run
            missingId = R.id.tv_upper_follow
            val titleText = ViewBindings.findChildViewById(view, R.id.tv_upper_follow) as TextView? ?: return@run
            missingId = R.id.tv_upper_party_id
            val subtitleText = ViewBindings.findChildViewById(view, R.id.tv_upper_party_id) as TextView? ?: return@run
            missingId = R.id.tv_upper_party_id_title
            // Looked up only so that its absence fails here; the binding does not keep it.
            ViewBindings.findChildViewById(view, R.id.tv_upper_party_id_title) as TextView? ?: return@run
            missingId = R.id.tv_upper_party_name
            val hintText = ViewBindings.findChildViewById(view, R.id.tv_upper_party_name) as TextView? ?: return@run
            missingId = R.id.view_pager
            val pager = ViewBindings.findChildViewById(view, R.id.view_pager) as ViewPager2? ?: return@run
            val root = view as ConstraintLayout
            binding = PartyInfoBottomDialogBinding(
                root, clUpper, handleBar, tabRow, space, tabs,
                titleText, subtitleText, hintText, pager
            )
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back-key cancel is switched off first, and then touching outside the sheet is set to
        // cancel it.
        val dialog = getDialog()
        if (dialog != null) {
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(true)
        }

        // Without an active session the sheet closes before the pager and header are touched.
        partySession = PartyChatManager.getInstance().session ?: run {
            dismissAllowingStateLoss()
            return
        }

        binding.pager.adapter = PartyTabAdapter(this)
        binding.pager.isUserInputEnabled
        // Keeps tab selection and pager position in step in both directions; MultiListener kind 21
        // supplies the tab configuration.
        TabLayoutMediator(binding.tabs, binding.pager, MultiListener(this, 21)).attach()
        // The host sees no header and registers no observers; only other viewers get the follow
        // button.
        if (partySession.isHostSelf()) {
            binding.clUpper.visibility = View.GONE
        } else {
            // Each muteState value redraws the follow button and hides the loading state; an error
            // only hides loading.
            observe(viewModel.muteState) {
                updateFollowButton(it)
                hideLoading()
            }
            observe(viewModel.errors) {
                hideLoading()
            }
            binding.clUpper.visibility = View.VISIBLE
            binding.subtitleText.text = partySession.room.show_id
            binding.tabRow.setOnClickListener(PartyClickListener(this, 26))

            binding.hintText.text = PartyInfoHelper.flagPrefix(partySession.room) + partySession.room.name
            binding.hintText.isSelected = true
            // The room's is_followed flag sets the first state before any muteState value arrives.
            updateFollowButton(partySession.room.is_followed)
        }
    }

    /**
     * Switches the follow button between its following and follow looks (text, icon, background,
     * text color) and reattaches the kind-26 click listener on each call.
     */
    fun updateFollowButton(isFollowed: Boolean) {
        if (isFollowed) {
            binding.titleText.text = getString(R.string.following)
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.titleText.background = context?.getDrawable(R.drawable.bg_4d4f5d_r6)
            binding.titleText.setTextColor(Color.parseColor("#CCFFFFFF"))
        } else {
            binding.titleText.text = getString(R.string.follow)
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.party_add_icon, 0, 0, 0)
            binding.titleText.background = context?.getDrawable(R.drawable.bg_14da9f_r6)
            binding.titleText.setTextColor(Color.parseColor("#FF141C2F"))
        }
        binding.titleText.setOnClickListener(ClickActionListener(this, 26))
    }

    object PartyInfoHelper {

        /**
         * Returns the host's country emoji plus a space. It returns an empty string when the
         * country or emoji is missing, the country is "World", or isCountryVisible rejects it. For
         * example, a US viewer with a host in "United States" gets no prefix.
         */
        @JvmStatic
        fun flagPrefix(room: EvbeRo): String {
            if (room.host.v_country.isNullOrEmpty() ||
                room.host.v_country_emoji.isNullOrEmpty() ||
                room.host.v_country == "World" ||
                !isCountryVisible(room.host.v_country!!)
            ) {
                return ""
            }
            return "${room.host.v_country_emoji} "
        }

        /**
         * Hides the flag of the viewer's own country for US, MY and IN viewers. Every other viewer
         * country is treated as Philippines, so a viewer with country "DE" sees no flag for a host
         * in "Philippines".
         */
        @JvmStatic
        fun isCountryVisible(countryName: String): Boolean {
            return when {
                LoginModel.currentUser.country == "US" ->
                    countryName != "United States"
                LoginModel.currentUser.country == "MY" ->
                    countryName != "Malaysia"
                LoginModel.currentUser.country == "IN" ->
                    countryName != "India"
                else ->
                    countryName != "Philippines"
            }
        }
    }

    /**
     * Exactly two pages: position 0 creates PartyInfoFragment, and any other position creates
     * PartyMemberFragment.
     */
    inner class PartyTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment = if (position == 0) {
            PartyInfoFragment()
        } else {
            PartyMemberFragment()
        }
    }
}
