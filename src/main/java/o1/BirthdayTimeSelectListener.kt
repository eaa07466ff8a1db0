package o1

import android.view.View
import app.util3.DateFormatter
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import gallarix.BirthdayPickerDialog
import java.util.Date

/**
 * The date picker's selection listener; kind picks the owner (13: the birthday picker, which keeps
 * the picked day for its done button).
 */
class BirthdayTimeSelectListener(private val target: Any, private val kind: Int) : OnTimeSelectListener {
    override fun onTimeSelect(date: Date, view: View?) {
        val dialog = target as BirthdayPickerDialog
        dialog.selectedTime = date.time
        dialog.birthday = DateFormatter.parseTime(date.time, "yyyy-MM-dd")
    }
}
