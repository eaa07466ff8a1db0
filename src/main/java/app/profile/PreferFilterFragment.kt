/*
 * Shows a filter panel where the user picks whom to meet from three options, an age range and,
 * when enabled, a distance, starting from the current user's stored preferences in LoginModel.
 * onCreateView builds the binding by looking up each required child view, and onViewCreated then
 * reads config and the stored values, clamps the age range and sets up both seek bars. Clicks and
 * range changes go to handler objects that are each given this fragment, so the public fields here
 * are the state those handlers can reach. Results of the view model's userInfo and errors are
 * passed to two further handlers.
 */
package app.profile

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.ui.binding.FilterPanelBinding
import app.ui2.observe
import app.viewmodel.LoginViewModel
import app.config3.AsrConfig
import app.config3.StrategyConfigHolder
import app.dialog.match.ClickDispatcher
import analytics.GAEvent
import com.appsflyer.R as AppsFlyerR
import com.sylabex.app.R
import com.sylabex.ofo.business.home.seekbar.RangeSeekBar
import com.sylabex.ofo.business.login.LoginModel
import packet.banner.BannerClickHandler

class PreferFilterFragment : InjectedPagerFragment() {

    /**
     * Sent as page_name in the impression event at the end of onViewCreated.
     */
    var pageName = "confirm_page"

    /**
     * Fallback ages, replaced first by the strategy config and then by the user's stored range.
     */
    var minAge = 13
    var maxAge = 40

    var isChanged = false
    var isSubmitted = false
    var isLocationEnabled = false

    var selectedIndex = -1

    /** The picked distance under the names the range listener and the confirm click use; -1 until one is picked. */
    var pendingChoice: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
        }

    val pendingDistanceChoice: Int get() = selectedIndex

    /** Set once the filter's rewarded ad was watched; the confirm click then submits at once. */
    var hasWatchedRewardAd = false

    /**
     * Assigned only when every required view is found in onCreateView, so it is set before
     * onViewCreated reads it.
     */
    lateinit var binding: FilterPanelBinding
    lateinit var siftViews: List<TextView>
    val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent; the first required child that is missing is reported by its id
        val view = inflater.inflate(R.layout.fragment_edit_perfer, null, false)
        // id always holds the view being looked up, so the exception after the run block can name
        // the first one missing; any null lookup leaves run early and skips the return.
        var id = R.id.icon_ad
        run {
            val iconAd = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.location_group
            val locationGroup = ViewBindings.findChildViewById<Group>(view, id) ?: return@run
            id = R.id.location_rsb
            val locationRsb = ViewBindings.findChildViewById<RangeSeekBar>(view, id) ?: return@run
            id = R.id.location_tip
            // These views are only checked for presence and are not passed into the binding.
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.location_title
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.next
            val next = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.rsb
            val rsb = ViewBindings.findChildViewById<RangeSeekBar>(view, id) ?: return@run
            id = R.id.sift_both
            val siftBoth = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.sift_boy
            val siftBoy = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.sift_girl
            val siftGirl = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.sub_title
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = AppsFlyerR.id.title
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.top_title
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The cast expects the layout's root to be a ConstraintLayout.
            val root = view as ConstraintLayout
            binding = FilterPanelBinding(root, iconAd, locationGroup, locationRsb, next, rsb, siftBoth, siftBoy, siftGirl)
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        siftViews = arrayOf(binding.siftBoy, binding.siftGirl, binding.siftBoth).asList()
        val normalTf = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        val boldTf = Typeface.create("sans-serif", Typeface.BOLD)

        // An option is selected when its tag string equals prefer_meet, and the selected one gets
        // the bold typeface; each option's click handler receives both typefaces.
        siftViews.forEach { tv ->
            tv.isSelected = LoginModel.currentUser.prefer_meet == tv.tag as String
            tv.typeface = if (tv.isSelected) boldTf else normalTf
            tv.setOnClickListener(BannerClickHandler(this, boldTf, normalTf, 1))
        }

        // Both config flags default to false, so the ad icon stays hidden unless both are set.
        binding.iconAd.isVisible = AsrConfig.getBoolean("enable_filter_confirm", false) && AsrConfig.getBoolean("enableRewardAd", false)

        if (binding.iconAd.isVisible) {
            GAEvent("pv").apply {
                pageName = "advertising"
                putString("ad_type", "video")
                putString("scene", "filter_rv")
                campaign = "deer"
            }.track2()
        }

        binding.next.setOnClickListener(
            ClickDispatcher(this, 3)
        )

        // Config defaults apply only when the strategy settings and prefer_age exist.
        val cfg = StrategyConfigHolder.strategySettings?.prefer_age
        cfg?.let {
            minAge = it.default_choice_age_low
            maxAge = it.default_choice_age_high
        }

        // "20-30" gives 20 and 30, and "30+" gives 30 and 100; a part that is not a number makes
        // toInt throw.
        LoginModel.currentUser.prefer_age_range?.let {
            if (it.isNotEmpty() && it.contains("-")) {
                val strings = it.split("-")
                if (strings.size >= 2) {
                    minAge = strings[0].toInt()
                    maxAge = strings[1].toInt()
                }
            } else if (it.contains("+")) {
                minAge =
                    LoginModel.currentUser.prefer_age_range!!.substring(0, LoginModel.currentUser.prefer_age_range!!.indexOf("+")).toInt()
                maxAge = 100
            }
        }

        // Keep the range within 17..100; a range lying wholly outside falls back to the full span
        if (minAge <= 17 && maxAge <= 17) {
            minAge = 17
            maxAge = 100
        } else if (minAge >= 100 && maxAge >= 100) {
            minAge = 17
            maxAge = 100
        } else {
            // A range that only partly lies outside is clamped at each end, so 10..40 becomes
            // 17..40 and 50..120 becomes 50..100.
            if (minAge < 17) {
                minAge = 17
            } else if (minAge > 100) {
                minAge = 100
            }
            if (maxAge > 100) {
                maxAge = 100
            } else if (maxAge < 17) {
                maxAge = 17
            }
        }

        binding.rsb.apply {
            val max = 100f
            // The bar spans 17..100, the same bounds used by the clamp above, so the selected
            // range always fits on it.
            setRange(17f, max, minInterval)
            setEndMaxProgress(max)
            setSelectedRange(minAge.toFloat(), maxAge.toFloat())
            setOnRangeChangedListener(ClickPositionListener(this@PreferFilterFragment))
        }

        // Without this flag the location group keeps the visibility set in the layout.
        if (AsrConfig.getBoolean("enable_prefer_distance", false)) {
            binding.locationGroup.visibility = View.VISIBLE
            binding.locationRsb.apply {
                // A stored distance of 0 or less starts at 50, and 100 or more starts at 100; 30
                // stays 30.
                setProgress(LoginModel.currentUser.prefer_distance.let {
                    when {
                        it <= 0 -> 50f
                        it >= 100 -> 100f
                        else -> it.toFloat()
                    }
                })
                setOnRangeChangedListener(LbsPositionListener(this@PreferFilterFragment))
            }

        }

        // The handlers receive the fragment so they can act on it when user info or an error
        // arrives.
        observe(viewModel.userInfo, LoginSuccessHandler(this))
        observe(viewModel.errors, LoginErrorHandler(this))

        // Uses the fragment's pageName, which can be changed from its default.
        GAEvent("impr").apply {
            putString("page_name", this@PreferFilterFragment.pageName)
            putString("page_element", "prefer")
            putString("campaign", "common")
        }.track2()
    }

    /**
     * Logs an lbs click with the given type under the fixed page name home_prefer rather than
     * pageName.
     */
    fun send(type: String) {
        GAEvent("click").apply {
            putString("page_name", "home_prefer")
            putString("campaign", "lbs")
            putString("type", type)
            putString("page_element", "lbs_prompt")
        }.track2()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
