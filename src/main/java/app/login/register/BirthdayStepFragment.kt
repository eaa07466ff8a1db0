/*
 * Runs the birthday step of registration: it builds its view binding, restores any birthday
 * already in LoginModel.registerInfo, and lets the next button work only for an age of 13 to 60.
 * When the constellation flag is on, it does one of two things. With no saved birthday it shows a
 * horizontal, snapping zodiac carousel and schedules a delayed task on the main-thread handler.
 * Otherwise it shows the matching sign directly. A lifecycle observer reports to LoginModel how
 * long passed between the first resume and destruction. The shared birthdate field feeds both the
 * age check and the sign lookup, so it must be set before either runs.
 */
package app.login.register

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import analytics.GAEvent
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.base.ext.ScreenUtils as DensityUtils
import app.base.ext.ScreenUtils as ScreenUtils2
import app.login.ClickDispatcher
import app.selection.ConstellationAdapter
import app.ui.binding.DetailListBinding
import app.ui.decoration.EdgeSpacingItemDecoration
import app.ui2.loadImageSimple
import app.text2.observe
import app.ui4.TouchEventFilter
import app.util3.AgeCalculator
import app.util3.AppUtils
import app.viewmodel.LoginViewModel
import com.sylabex.app.R
import com.sylabex.config.AppConfigValue
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import androidx.lifecycle.viewmodel.CreationExtras

public class BirthdayStepFragment : InjectedPreferenceFragment() {
    public companion object {
        public const val defaultIndex: Int = 0
    }

    /**
     * The lazy owner is this fragment itself, so the view model lives in the fragment's own
     * ViewModelStore and is built with the fragment's default factory and creation extras.
     */
    public val viewModel: LoginViewModel by lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { this }.let { owner ->
        createViewModelLazy(LoginViewModel::class, { owner.value.viewModelStore }, {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }, {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory
        })
    }
    public lateinit var binding: DetailListBinding
    /**
     * Bound to the main looper, so posted tasks run on the UI thread; its queue is cleared in
     * onDestroyView.
     */
    public val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Read once when the fragment is constructed, from the config key with a default of false.
     */
    public val constellationEnabled: Boolean = AsrConfig.getBoolean("ofo_birthday_constellation", false)
    /**
     * Filled in onViewCreated only when constellationEnabled; each pair's first value is passed to
     * image loading and its second is shown as the label.
     */
    public val constellations: ArrayList<Pair<String?, String>> = ArrayList()
    public var constellationStep: Int = 1
    /**
     * Zero means no resume has been seen yet.
     */
    public var resumedAt: Long = 0L
    public var unusedCounter: Long = 0L
    public var pageSelected: Boolean = false
    public var pendingFlag: Boolean = false
    /**
     * Holds the date string checked by updateNextEnabled and parsed by
     * updateConstellationSelection; stays empty until restored or chosen.
     */
    public var birthdate: String = ""

    init {
        this.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // The zero check keeps the first resume time, so later resumes do not restart the
                // measurement.
                if (event == Lifecycle.Event.ON_RESUME && resumedAt == 0L) {
                    resumedAt = System.currentTimeMillis()
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // The observer removes itself before reporting, so the duration is sent once
                    // per fragment instance.
                    lifecycle.removeObserver(this)
                    val duration = System.currentTimeMillis() - resumedAt
                    LoginModel.addUsageDuration(duration, "too_quick_birthday_time")
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.login_step_birthday, null, false)
        // id is moved forward before each lookup, so the exception below names the first required
        // view that was not found.
        var id = R.id.birthday
        val birthday = ViewBindings.findChildViewById<TextView>(view, R.id.birthday)
        if (birthday != null) {
            id = R.id.birthday_edit
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.birthday_edit) != null) {
                id = R.id.birthday_iv
                val birthdayIv = ViewBindings.findChildViewById<ImageView>(view, R.id.birthday_iv)
                if (birthdayIv != null) {
                    id = io.rong.imlib.R.id.divider
                    val divider = ViewBindings.findChildViewById<View>(view, io.rong.imlib.R.id.divider)
                    if (divider != null) {
                        id = R.id.iv_select_constellation
                        val ivSelectConstellation =
                            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_select_constellation)
                        if (ivSelectConstellation != null) {
                            id = R.id.next
                            val next = ViewBindings.findChildViewById<TextView>(view, R.id.next)
                            if (next != null) {
                                id = R.id.recycler_view
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                                if (recyclerView != null) {
                                    id = com.appsflyer.R.id.title
                                    if (ViewBindings.findChildViewById<TextView>(view, com.appsflyer.R.id.title) != null) {
                                        id = R.id.tv_select_constellation
                                        val tvSelectConstellation =
                                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_select_constellation)
                                        if (tvSelectConstellation != null) {
                                            // The inflated layout root must be a ConstraintLayout
                                            // for this cast to succeed.
                                            val root = view as ConstraintLayout
                                            binding = DetailListBinding(
                                                root,
                                                birthday,
                                                birthdayIv,
                                                divider,
                                                ivSelectConstellation,
                                                next,
                                                recyclerView,
                                                tvSelectConstellation
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null drops every pending callback, including the delayed carousel task, so none
        // of them touch the binding after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no saved birthday, next stays disabled until a date is set; otherwise the saved
        // text is shown and copied into birthdate.
        if (LoginModel.registerInfo.birthdate.isNullOrEmpty()) {
            binding.next.isEnabled = false
        } else {
            binding.birthday.text = LoginModel.registerInfo.birthdate
            birthdate = LoginModel.registerInfo.birthdate!!
            binding.next.isEnabled = true
        }

        val debouncedClick = ClickDispatcher(this, 20)
        binding.next.setOnClickListener(debouncedClick)

        val openPicker = com.applovin.mediation.nativeAds.a_2(this, 22)
        binding.birthdayIv.setOnClickListener(openPicker)
        binding.birthday.setOnClickListener(openPicker)

        if (constellationEnabled) {
            // The list starts at the third sign; the first two go to the end.
            val zodiacList = AppUtils.getZodiacList()
            // With 12 entries at positions 0..11, the result reads 2..11 then 0, 1, so list
            // position p holds zodiac entry (p + 2) % 12; the list needs at least two entries.
            constellations.addAll(zodiacList.subList(2, zodiacList.size))
            constellations.addAll(zodiacList.subList(0, 2))

            // The carousel is built only when no birthday is known; a known birthday goes straight
            // to the selected sign.
            if (LoginModel.registerInfo.birthdate.isNullOrEmpty()) {
                val adapter = ConstellationAdapter()
                adapter.items = constellations
                binding.recyclerView.adapter = adapter
                val layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
                binding.recyclerView.setLayoutManager(layoutManager)
                binding.recyclerView.setOnTouchListener(TouchEventFilter(1))
                // This is half of the screen width left after removing 199dp, in pixels, used as
                // both the leading and the trailing edge spacing. For example, on a 1080px screen
                // where 199dp is 597px, it gives (1080 - 597) / 2 = 241px.
                val spanSize = ((ScreenUtils2.getScreenWidth() - DensityUtils.dpToPx(199.0f)) / 2)
                val spacingPx = DensityUtils.dpToPx(15.0f)
                binding.recyclerView.addItemDecoration(EdgeSpacingItemDecoration(spanSize, spacingPx, spanSize))
                androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(binding.recyclerView)
                // The config value is in seconds; a value of 3 posts the task 3000 ms later.
                handler.postDelayed(ScrollRotateTask(this), ConfigCache.getLong("ofo_constellation_rotate_time", AppConfigValue.ofo_constellation_rotate_time) * 1000)
            } else {
                updateConstellationSelection()
            }
        }

        observe(this, viewModel.userInfo, TooQuickBirthdayHandler(this))
        observe(this, viewModel.errors, RegisterErrorToastHandler(this))
        // Sends a page-view event named pv for the birthday page, with the referring page and the
        // register campaign attached.
        GAEvent("pv").also {
            it.putString("page_name", "birthday")
            androidx.exifinterface.media.TrackingHelpers.trackWith(it, "refer_page_name", RegisterActivity.pageTag, "campaign", "register")
        }
    }

    public fun updateNextEnabled() {
        val age = AgeCalculator.getAgeFromBirthday(birthdate)
        // The range is inclusive, so 13 and 60 enable the button and 12 or 61 disable it.
        val enabled = age in 13..60
        binding.next.isEnabled = enabled
    }

    /**
     * Works out which sign the stored birthdate falls in and shows that sign's image and label.
     * Both are dimmed to half opacity when the age is outside the 13 to 60 range used by
     * updateNextEnabled.
     */
    public fun updateConstellationSelection() {
        val birthday = birthdate
        val format = AgeCalculator.birthDateFormat
        var parsed: Date? = null
        // Parsing uses the shared format from AgeCalculator; an empty or unparsable string leaves
        // parsed null.
        if (birthday != null && birthday.isNotEmpty()) {
            try {
                parsed = format.parse(birthday)
            } catch (e: ParseException) {
                parsed = null
            }
        }
        // Zodiac indexes follow Calendar.MONTH, 0 to 11; zodiacStartDays must hold an entry for
        // each month.
        var zodiacIndex: Int = -1
        if (parsed != null) {
            val calendar = Calendar.getInstance()
            calendar.time = parsed
            zodiacIndex = calendar.get(Calendar.MONTH)
            // A day before the month's start day belongs to the previous sign; adding 11 modulo 12
            // steps back, so January (0) wraps to 11.
            if (calendar.get(Calendar.DAY_OF_MONTH) < AppUtils.zodiacStartDays[zodiacIndex]) {
                zodiacIndex = (zodiacIndex + 11) % 12
            }
        }
        // This undoes the two-place rotation of constellations. Zodiac index 2 maps to position 0,
        // and index 1 maps to (1 - 2 + 12) % 12 = 11.
        val itemIndex = (zodiacIndex - 2 + 12) % 12
        // This range check skips the update when constellations is empty.
        if (itemIndex in 0 until constellations.size) {
            val item = constellations[itemIndex]
            loadImageSimple(binding.ivSelectConstellation, item.first)
            binding.tvSelectConstellation.text = item.second
            val age = AgeCalculator.getAgeFromBirthday(birthdate)
            val alpha = if (age in 13..60) 1.0f else 0.5f
            binding.ivSelectConstellation.alpha = alpha
            val age2 = AgeCalculator.getAgeFromBirthday(birthdate)
            val alpha2 = if (age2 in 13..60) 1.0f else 0.5f
            binding.tvSelectConstellation.alpha = alpha2
        }
    }
}
