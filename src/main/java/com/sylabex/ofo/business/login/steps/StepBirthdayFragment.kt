/*
 * Registration step that collects a birthdate and submits it. It prefills from the stored user
 * info and lets the user pick a date in a spinner dialog limited to the last hundred years. Next
 * sends the value through the view model. Observers on userInfo and errorResult hide the loading
 * indicator; success moves the register flow to the next step. A fragment-lifecycle observer
 * reports the time from the first resume to destroy as a usage duration.
 */
package com.sylabex.ofo.business.login.steps

import analytics.GAEvent as AnalyticsEvent
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.login.register.BaseFragment
import com.sylabex.app.R
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.LoginModel as UserManager
import app.viewmodel.LoginViewModel
import app.config3.ConfigModel
import app.config3.StrategyConfigHolder
import databinding.StepBirthdayBinding
import app.text2.observe
import java.text.SimpleDateFormat
import java.util.Calendar
import analytics.GAEvent as EventTracker
import app.dispatch2.ToastUtils as ToastUtil

class StepBirthdayFragment : BaseFragment() {

    /**
     * Increases once each time a date is set in the dialog, so repeated picks add up; the total is
     * reported only after a successful submission.
     */
    private var pickCount = 0L
    lateinit var binding: StepBirthdayBinding
    /**
     * Stays empty until a stored value is prefilled or a date is picked; the Next click returns
     * early while it is blank.
     */
    private var birthdate: String = ""

    val vm: LoginViewModel by viewModels()

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    private var resumeTime = 0L
    private var stayObserverAdded = false
    private var isSubmitting = false

    private var isInitialized = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StepBirthdayBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Next starts enabled only when a stored birthdate exists; otherwise the first pick
        // enables it.
        if (UserManager.userInfo.birthdate.isNullOrEmpty()) {
            binding.next.isEnabled = false
        } else {
            binding.birthday.text = UserManager.userInfo.birthdate
            birthdate = UserManager.userInfo.birthdate!!
            binding.next.isEnabled = true
        }
        binding.brithdayEdit.isVisible = true
        binding.divier.isVisible = true
        binding.birthdayIv.isVisible = true

        // Success path: clear the flag, advance the activity, report the pick count, then refresh
        // config and strategies.
        observe(this, vm.userInfo) {
            isSubmitting = false
            hideLoading()
            (activity as RegisterActivity).nextStep()
            UserManager.addUsageDuration(pickCount, "too_quick_birthday_action")
            ConfigModel.fetchConfig()
            StrategyConfigHolder.loadStrategies()
        }

        observe(this, vm.errorResult) { error ->
            isSubmitting = false
            hideLoading()
            error.message?.let { msg ->
                ToastUtil.show(
                    msg,
                    if (error.code == -9999) {
                        R.mipmap.toast_network_icon
                    } else {
                        R.mipmap.toast_normal_icon
                    },
                    2
                )
            }
        }
        binding.next.setOnClickListener {
            if (birthdate.isBlank()) return@setOnClickListener
            isSubmitting = true
            showLoading()
            // Sends a one-entry map whose only key is birthdate.
            vm.uploadPhotos(mapOf("birthdate" to birthdate))
        }

        // Shared by the calendar icon and the date text: opens the birthday picker
        val pickDate = View.OnClickListener {
            val calendar = Calendar.getInstance()
            if (birthdate.isBlank()) {
                // Calendar months are zero-based, so month 8 makes the default date 1992-09-16.
                calendar.set(1992, 8, 16)
            } else {
                // Parses the displayed text, which can hold an unpadded month such as 1992-9-16;
                // the non-null assertion throws if parsing returns null.
                calendar.time = dateFormat.parse(binding.birthday.text.toString())!!
            }

            val dialog = DatePickerDialog(
                requireContext(),
                R.style.date_dialog,
                { _, year, month, dayOfMonth ->
                    pickCount++
                    val dayText =
                        if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth.toString()
                    // The month is left unpadded while the day is padded, so year 2000, month
                    // index 0 and day 5 give 2000-1-05.
                    binding.birthday.text = "$year-${month + 1}-$dayText"
                    birthdate = "$year-" + "${month + 1}-" + dayText
                    binding.next.isEnabled = true
                },
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            // One hundred years back plus one day sets the earliest selectable day to the day
            // after exactly a hundred years ago.
            val minCalendar = Calendar.getInstance()
            minCalendar.add(Calendar.YEAR, -100)
            minCalendar.add(Calendar.DAY_OF_YEAR, 1)
            val minTime = minCalendar.timeInMillis
            // Highlights the divider while the dialog is open; the dismiss listener restores its
            // colour.
            binding.divier.setBackgroundResource(R.color.color_4C848CAB)

            dialog.setOnDismissListener {
                binding.divier.setBackgroundResource(R.color.color_333F5B80)
            }
            dialog.datePicker.spinnersShown = true
            dialog.datePicker.calendarViewShown = false
            dialog.datePicker.minDate = minTime
            // Capping at the current time keeps future dates out of the spinner.
            dialog.datePicker.maxDate = System.currentTimeMillis()
            dialog.show()
        }
        binding.birthdayIv.setOnClickListener(pickDate)
        binding.birthday.setOnClickListener(pickDate)

        // Page-view event naming this page, with the referrer page and the register campaign added
        // as parameters.
        val event = AnalyticsEvent("pv")
        event.put("page_name", "birthday")
        EventTracker.putParams(event, "refer_page_name", RegisterActivity.pageTag, "campaign", "register")
        // The observer is attached to the fragment lifecycle, which outlives the view, so the flag
        // stops a second copy being added when the view is recreated.
        if (!stayObserverAdded) lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Only the first resume is recorded, so leaving and returning to the page does not
                // restart the timer.
                if (event == Lifecycle.Event.ON_RESUME && resumeTime == 0L) {
                    resumeTime = System.currentTimeMillis()
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // Unregisters itself, then reports the time from the first resume to destroy.
                    lifecycle.removeObserver(this)
                    val elapsed = System.currentTimeMillis() - resumeTime
                    UserManager.addUsageDuration(elapsed, "too_quick_birthday_time")
                }
            }
        })
        stayObserverAdded = true
    }
}
