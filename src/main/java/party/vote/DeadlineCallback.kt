/*
 * When a custom time is picked, stores it as the dialog's deadline and rebuilds the deadline list
 * so the fourth choice shows that time formatted with the pattern mm:ss. It then selects the index
 * this callback was built with and redraws the list.
 */
package party.vote

import com.sylabex.app.R
import java.text.SimpleDateFormat
import java.util.Date

class DeadlineCallback(
    val dialog: PartyVoteDialog,
    val fragment: VoteTimePickerDialog,
    val deadlineIndex: Int
) : VoteTimePickerDialog.OnTimeSelectedListener {

    /**
     * A null date leaves the deadline and the list unchanged.
     */
    override fun onTimeSelected(calendar: Date?) {
        calendar?.let {
            dialog.deadline = it
            val simpleDateFormat = SimpleDateFormat("mm:ss")
            dialog.deadlineAdapter?.setNewData(
                arrayListOf(
                    fragment.getString(R.string.party_rain_n_mins, 3),
                    fragment.getString(R.string.party_rain_n_mins, 5),
                    fragment.getString(R.string.party_rain_n_mins, 10),
                    simpleDateFormat.format(it.time)
                )
            )
            dialog.deadlineAdapter?.selectedPosition = deadlineIndex
            dialog.deadlineAdapter?.notifyDataSetChanged()
        }
    }

}
