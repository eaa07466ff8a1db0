/*
 * Registration step where the user picks which gender to meet and an age range. onCreateView
 * builds the binding, and onViewCreated preselects choices from currentUser, works out the
 * starting ages and wires the listeners. The sift views and the seek bar update preferMeet, minAge
 * and maxAge, and the submit button sends them through viewModel.changePreferAge. A userInfo
 * emission then hides loading and moves RegisterActivity to its next step, while an error shows a
 * toast instead.
 */
package app.login.register

import analytics.GAEvent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.seekbar.RangeSeekBar
import com.sylabex.ofo.business.login.LoginModel.currentUser
import com.sylabex.ofo.business.login.RegisterActivity
import app.text2.observe
import app.ui2.showMessage
import app.config3.ConfigCache
import app.config3.StrategyConfigHolder
import app.ui.binding.RangeSeekBarBinding
import app.viewmodel.LoginViewModel
import app.widget.rangeseekbar.OnRangeValuesChangedListener
import unnamed.newFromStrings

class PreferStepFragment : HiltFragmentBaseAlt() {
    lateinit var binding: RangeSeekBarBinding

    val viewModel: LoginViewModel by viewModels()

    /**
     * Current age selection sent on submit; onViewCreated overwrites these defaults before the
     * seek bar is set up.
     */
    var minAge = 13
    var maxAge = 40

    /**
     * Ensures the age click event is tracked at most once per fragment instance.
     */
    private var rangeTracked = false

    /**
     * True from submit until the view model answers with user info or an error.
     */
    var loading = false

    lateinit var siftViews: List<TextView>

    var preferMeet: String = ""
    var preferAgeRange: String = ""

    /**
     * The submit button (binding.minText) stays disabled until one of the sift views is selected.
     */
    fun updateNextButton() {
        val siftChecked = siftViews.find { it.isSelected }
        binding.minText.isEnabled = siftChecked != null
    }

    /**
     * Inflates without a parent and checks each required child in a fixed order, so the exception
     * names the first view that is absent. sub_title and title must exist but are not kept in the
     * binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.login_step_sift, null, false)
        // id of the child view looked up last, reported when it is missing
        var missingId = R.id.next
        val next = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.next) as TextView?
        if (next != null) {
            missingId = R.id.rsb
            val rsb = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rsb) as RangeSeekBar?
            if (rsb != null) {
                missingId = R.id.sift_both
                val siftBoth = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.sift_both) as TextView?
                if (siftBoth != null) {
                    missingId = R.id.sift_boy
                    val siftBoy = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.sift_boy) as TextView?
                    if (siftBoy != null) {
                        missingId = R.id.sift_girl
                        val siftGirl = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.sift_girl) as TextView?
                        if (siftGirl != null) {
                            missingId = R.id.sub_title
                            if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.sub_title) as TextView? != null) {
                                missingId = com.appsflyer.R.id.title
                                if (androidx.viewbinding.ViewBindings.findChildViewById(view, com.appsflyer.R.id.title) as TextView? != null) {
                                    // The root must be a ConstraintLayout, or this cast throws
                                    // ClassCastException.
                                    val root = view as ConstraintLayout
                                    binding = RangeSeekBarBinding(root, next, rsb, siftBoth, siftBoy, siftGirl)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; missingId then holds that view's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disabled first; updateNextButton at the end of this method re-enables it if a choice is
        // preselected.
        binding.minText.isEnabled = false
        // When this is the last entry in stepClasses, the button shows the go_to_ofo text instead
        // of next.
        val index = (activity as RegisterActivity).stepIndex+1
        if (index != (activity as RegisterActivity).stepClasses.size) {
            binding.minText.text = OfoApp.getAppContext().getString(R.string.next)
        } else {
            binding.minText.text = OfoApp.getAppContext().getString(R.string.go_to_ofo)
        }

        siftViews = listOf(binding.rightText, binding.tipText, binding.leftText)
        // Any other prefer_meet value, including null, leaves every option unselected.
        when (currentUser.prefer_meet) {
            "girl" -> {
                binding.tipText.isSelected = true
            }
            "both" -> {
                binding.leftText.isSelected = true
            }
            "boy" -> {
                binding.rightText.isSelected = true
            }
        }

        preferMeet = currentUser.prefer_meet.orEmpty()
        val regularTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        val boldTypeface = Typeface.create("sans-serif", Typeface.BOLD)
        siftViews.forEach { view ->
            if (view.isSelected) {
                view.typeface = boldTypeface
            } else {
                view.typeface = regularTypeface
            }
            // Each click makes the clicked view the only selected, bold option and maps it to
            // "boy", "girl" or "both".
            view.setOnClickListener { clicked ->
                for (siftView in siftViews) {
                    siftView.typeface = regularTypeface
                    siftView.isSelected = siftView == clicked
                    if (siftView.isSelected) {
                        siftView.typeface = boldTypeface
                        preferMeet = when (siftView) {
                            binding.rightText -> "boy"
                            binding.tipText -> "girl"
                            else -> "both"
                        }
                    }
                }
                updateNextButton()
            }
        }


        // A user info result means the preference was saved, so registration advances.
        observe(viewModel.userInfo) {
            loading = false
            hideLoading()
            (activity as RegisterActivity).nextStep()
        }
        observe(viewModel.errors) {
            loading = false
            hideLoading()
            // Code -9999 gets the network icon; every other error gets the normal icon.
            it.message?.showMessage(if (it.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon, 6)
        }


        binding.minText.setOnClickListener {
            loading = true
            showLoading()
            // Sends whatever minAge and maxAge hold now: either the computed defaults or the last
            // seek bar values.
            viewModel.changePreferAge(preferMeet, minAge, maxAge)
        }


        // report event
        val pageView = GAEvent("pv")
        pageView.putString("page_name", "prefer")
        androidx.exifinterface.media.TrackingHelpers.trackWith(pageView, "refer_page_name", RegisterActivity.referPage, "campaign", "register")

        binding.seekBar.apply {
            // Config defaults come first and are overridden below by a saved range or by the
            // user's age.
            val preferAge = StrategyConfigHolder.getSettings().prefer_age
            if (preferAge != null) {
                minAge = preferAge.default_choice_age_low
                maxAge = preferAge.default_choice_age_high
            }
            // A saved range is "low-high" or "low+". For example, "25-32" gives 25 and 32, and
            // "50+" gives 50 and 100. A non-numeric part makes toInt throw.
            if (!currentUser.prefer_age_range.isNullOrEmpty()) {
                if (currentUser.prefer_age_range!!.contains("-")) {
                    val split = currentUser.prefer_age_range!!.split("-")
                    if (split.size >= 2) {
                        minAge = split[0].toInt()
                        maxAge = split[1].toInt()
                    }
                } else {
                    if (currentUser.prefer_age_range!!.contains("+")) {
                        minAge = currentUser.prefer_age_range!!.subSequence(0, currentUser.prefer_age_range!!.indexOf("+")).toString().toInt()
                        maxAge = 100
                    }
                }
            } else {
                // Without a saved range, defaults centre on the user's age. For example, age 20
                // with a spread of 5 gives 15..25, and the low end is raised to 17. Age 40 with 10
                // gives 30..50. Users under 17 keep the earlier values.
                if (currentUser.age >= 17) {
                    when {
                        (currentUser.age == 17) -> {
                            minAge = 14
                            maxAge = 22
                        }
                        (currentUser.age >= 18) && (currentUser.age < 35) -> {
                            minAge = currentUser.age - ConfigCache.getInt("low_age_prefer_range", 5)
                            maxAge = currentUser.age + ConfigCache.getInt("low_age_prefer_range", 5)
                            if (minAge < 17) {
                                minAge = 17
                            }
                        }
                        (currentUser.age >= 35) && (currentUser.age < 60) -> {
                            minAge = currentUser.age - ConfigCache.getInt("high_age_prefer_range", 10)
                            maxAge = currentUser.age + ConfigCache.getInt("high_age_prefer_range", 10)
                            if (minAge > 50) {
                                minAge = 50
                            }
                            if (maxAge > 50) {
                                maxAge = 50
                            }
                        }
                        else -> {
                            // Only the low end changes here, so maxAge keeps its config or initial
                            // value.
                            minAge = 50
                        }
                    }
                }
            }

            // Keeps both ends inside the seek bar's 17..100 range.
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

            setRange(17f, 100f, minInterval)
            setEndMaxProgress(100f)
            setProgress(minAge, maxAge)
            setOnRangeChangedListener(object : OnRangeValuesChangedListener {
                override fun onRangeValuesChanged(minProgress: Float, maxProgress: Float) {
                    // Adding 0.5 before truncating rounds to the nearest age, so 24.6 becomes 25.
                    minAge = (minProgress+0.5f).toInt()
                    maxAge = (maxProgress+0.5f).toInt()
                    if (!rangeTracked) {
                        "click".newFromStrings("page_name", "prefer", "page_element", "age").apply {
                            putString("campaign", "register")
                        }.track()
                        rangeTracked = true
                    }
                }
            })
        }

        // Copied from the stored user; nothing in this fragment updates it afterwards.
        preferAgeRange = currentUser.prefer_age_range.orEmpty()
        updateNextButton()
    }

    companion object {
        @JvmField
        val ZERO = 0
    }
}
