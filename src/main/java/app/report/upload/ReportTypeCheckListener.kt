/*
 * When a report reason is checked, enables the title text and sets its colour, then stores the
 * checked button's tag, as a string, in activity.selectedReasonId.
 */
package app.report.upload

import android.graphics.Color
import android.widget.RadioButton
import android.widget.RadioGroup
import com.sylabex.ofo.business.home.report.ReportActivity

class ReportTypeCheckListener(
    val activity: ReportActivity
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        activity.binding.titleText.isEnabled = true
        activity.binding.titleText.setTextColor(Color.parseColor("#ff141c2f"))

        val rb = activity.binding.radioGroup.findViewById<RadioButton>(checkedId)
        activity.selectedReasonId = rb.tag.toString()
    }
}
