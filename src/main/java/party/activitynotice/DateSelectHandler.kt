/*
 * Takes a date picked in StartTimeDialog, stores it as the host's startTime, shows it as month-day
 * hour:minute, and updates whether submit is enabled.
 */
package party.activitynotice

import java.text.SimpleDateFormat
import java.util.Date

class DateSelectHandler(private val host: ActivityNoticeDialog) : StartTimeDialog.OnDateSelectedListener {
    override fun onDateSelected(date: Date) {
        if (date != null) {
            host.startTime = date
            var df = SimpleDateFormat("MM-dd HH:mm")
            host.binding.tvStartTime.text = df.format(host.startTime)
            host.updateSubmitEnabled()
        }
    }
}
