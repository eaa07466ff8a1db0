/*
 * Opens the mention picker for the bio editor. It counts the PartyBioMentionSpan spans already in
 * the bio field and stops once that count reaches the dialog's maxLength. Otherwise it shows a
 * MentionPickerDialog wired to a MentionSelectListener for the same cursor position and stores the
 * picker in profileNavigator, so calls made while that picker is still added do nothing.
 */
package app.party.profile

import app.hilt2.MentionPickerDialog
import app.party.profile.EditNameDialog as BioEditDialog
import app.ui.LiteEyeUtils
import com.sylabex.party.input.sapn.PartyBioMentionSpan

class OpenMentionPickerAction(
    private val dialog: BioEditDialog,
    private val watcher: android.text.TextWatcher,
) : (Int, Int) -> Unit {

    override fun invoke(cursorPosition: Int, insertMode: Int) {
        val text = dialog.binding.editBio.text
        val currentCount = text?.getSpans(0, text.length, PartyBioMentionSpan::class.java)?.size ?: 0

        if (currentCount >= dialog.maxLength) {
            return
        }

        if (dialog.profileNavigator == null || dialog.profileNavigator?.isAdded != true) {
            val context = dialog.requireContext()
            val mentionPickerDialog = MentionPickerDialog().apply {
                // Worked case: with maxLength 5 and three existing mention spans, the picker may
                // add at most two more users.
                remainingCount = this@OpenMentionPickerAction.dialog.maxLength - currentCount
                listener = MentionSelectListener(this@OpenMentionPickerAction.dialog, cursorPosition, watcher)
            }
            LiteEyeUtils.showDialogSafely(context, mentionPickerDialog)
            dialog.profileNavigator = mentionPickerDialog
        }
    }
}
