/*
 * Applies a date chosen in the time picker to the vote dialog. It stores the date as the deadline
 * and rebuilds the deadline list so the fourth entry shows the chosen time, then selects the given
 * position. A null date changes nothing.
 */
package party.vote

import com.sylabex.app.R
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Date
import app.util.StringFormatter

class DeadlineSelectCallback(
    private val dialog: PartyVoteEditDialog,
    private val position: Int
): VoteTimePickerDialog.OnTimeSelectedListener {

    override fun onTimeSelected(date: Date?) {
        if (date != null) {
            dialog.deadline = date
            // The "mm:ss" pattern prints only the minute and second fields of the date.
            val format: Format = SimpleDateFormat("mm:ss")
            dialog.deadlineAdapter?.setList(listOf(
                StringFormatter.getString(R.string.party_rain_n_mins, 3),
                StringFormatter.getString(R.string.party_rain_n_mins, 5),
                StringFormatter.getString(R.string.party_rain_n_mins, 10),
                format.format(date.time)
            ))
            dialog.deadlineAdapter?.selectedPosition = position
            dialog.deadlineAdapter?.notifyDataSetChanged()
        }
    }
}
