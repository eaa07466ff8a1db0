/*
 * Hosts a non-draggable bottom sheet that embeds a picker for a birthday. onViewCreated builds
 * calendars 60 and 13 years before now and picks an initial date from three sources in turn: the
 * birthday argument, then the logged-in user's birthdate, then a default. It then stores that date
 * as a yyyy-MM-dd string and builds the picker; tapping binding.text dismisses the sheet.
 */
package gallarix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.base.third.BaseBottomSheetDialog
import app.core2.TimeUtils
import app.ui.binding.DialogDatePickerBinding
import app.util3.DateFormatter
import app.util3.DateFormatter as TimeFormatter
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import java.text.ParseException
import java.util.Calendar
import java.util.Date

class BirthdayPickerDialog : BaseBottomSheetDialog() {

    override fun isDraggable(): Boolean {
        return false
    }

    private lateinit var binding: DialogDatePickerBinding
    var selectedTime: Long = 0
    var onDateSelected: ((Long, String) -> Unit)? = null
    /**
     * Replaced in onViewCreated by the initial selection formatted as yyyy-MM-dd.
     */
    var birthday: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_date_picker, null, false).apply {
            binding = DialogDatePickerBinding.bind(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val startDate: Calendar = Calendar.getInstance()
        startDate.timeInMillis = TimeUtils.nowMillis()
        // Start point: 60 years back, moved to the first day of that month.
        startDate.add(Calendar.YEAR, -60)
        startDate.set(Calendar.DATE, 1)
        //结束时间
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = TimeUtils.nowMillis()
        // End point: 13 years back on the current day.
        endDate.add(Calendar.YEAR, -13)

        val now = Calendar.getInstance()
        // First source: the birthday argument, parsed with birthDateFormat; an absent, empty or
        // unparsable value yields null and falls through to the next source.
        val result = arguments?.getString(
                "birthday", "")?.let { date ->
            if (date.isNotEmpty()) {
                try {
                    DateFormatter.birthDateFormat.parse(date)
                } catch (e: ParseException) {
                    null
                }
            } else {
                null
            }
        }?.apply {
            now.time = this
        }
        if (result == null) {
            val birthday = LoginModel.currentUser.birthdate
            if (birthday?.isNotEmpty() == true) {
                try {
                    // Expects year, month and day joined by dashes; the month part minus 1 gives
                    // Calendar's zero-based month, so 3 becomes 2. A missing part or a non-number
                    // throws and lands in the default below.
                    val beginDateF = birthday.split("-")
                    now.set(beginDateF[0].toInt(), beginDateF[1].toInt() - 1, beginDateF[2].toInt())
                } catch (e: java.lang.Exception) {
                    now.time = Date(TimeUtils.nowMillis())
                    // Default: June 15 of the year 24 years before now.
                    now.set(now.get(Calendar.YEAR) - 24, Calendar.JUNE, 15)
                }

            } else {
                now.time = Date(TimeUtils.nowMillis())
                now.set(now.get(Calendar.YEAR) - 24, Calendar.JUNE, 15)
            }
        }

        birthday = TimeFormatter.parseTime(now.time.time, "yyyy-MM-dd")

        // The start, end and initial calendars computed above go into the builder's options before
        // the picker is built.
        val pickerBuilder = c8.a_2(context)
        val options = pickerBuilder.a
        options.d = booleanArrayOf(true, true, true, false, false, false)
        options.t = ""
        options.p = binding.frame
        options.h = false
        options.f = startDate
        options.g = endDate
        options.F = false
        options.x = -1
        options.z = 20
        options.C = 0
        options.J = true
        options.e = now
        options.b = o1.BirthdayTimeSelectListener(this, 13)
        options.o = R.layout.register_picker_view_time
        options.c = o1.BirthdayPickerLayoutBinder(this, 15)
        pickerBuilder.b("", "", "")
        options.E = false
        options.G = false
        val pvTime = pickerBuilder.a()
        // Any exception from the calls in this block is printed and swallowed, so the sheet stays
        // open even if this setup fails; the key listener on outmost_container is removed only if
        // that view is found.
        try {
            pvTime.m = null
            pvTime.n = false
            pvTime.b()
            binding.frame.findViewById<FrameLayout>(R.id.outmost_container)?.setOnKeyListener(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.text.setOnClickListener {
            dismiss()
        }
    }

}
