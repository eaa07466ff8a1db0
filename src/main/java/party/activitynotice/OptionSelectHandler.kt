/*
 * Applies a duration picked in DurationPickerDialog: shows its label, stores its index, then
 * updates whether submit is enabled.
 */
package party.activitynotice

class OptionSelectHandler(private val host: ActivityNoticeDialog) : DurationPickerDialog.OnDurationSelectedListener {
    override fun onDurationSelected(position: Int, show: String) {
        host.binding.tvDuration.text = show
        host.selectedIndex = position
        host.updateSubmitEnabled()
    }
}
