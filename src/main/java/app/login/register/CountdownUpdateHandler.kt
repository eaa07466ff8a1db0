/*
 * Applies a picked birthdate to the birthday step: stops the constellation list and its rotation,
 * stores and shows the date, then refreshes the Next button and constellation selection.
 */
package app.login.register

import androidx.core.view.isVisible

class CountdownUpdateHandler(
    private val screen:BirthdayStepFragment
) : (Long, String) -> Unit {
    override fun invoke(remaining: Long, time: String) {
        with(screen) {
            with(binding) {
                recyclerView.isVisible = false
            }
            // Clears every callback on the shared handler, which ends the ScrollRotateTask loop
            // that reposts itself there.
            handler.removeCallbacksAndMessages(null)
            unusedCounter = remaining
            birthdate = time
            binding.birthday.text = time
            updateNextEnabled()
            updateConstellationSelection()
        }
    }
}
