/*
 * Handles the users picked in the mention picker for the bio editor. It first removes the
 * character just before the stored cursor position and moves the cursor there. It then appends one
 * mention per picked user to the bio field through PartyBioMentionHelper, passing the watcher
 * given at construction each time. An exception stops any remaining insertions and is only logged.
 */
package app.party.profile

import android.graphics.Color
import android.text.TextWatcher
import app.hilt2.MentionPickerDialog
import app.party.profile.EditNameDialog as BioEditDialog
import app.party.view.BioMentionCallbackImpl
import app.party.view.PartyBioMentionHelper
import app.util3.logMessage
import com.sylabex.ofo.business.login.entity.UserInfo

internal class MentionSelectListener(
    private val dialog: BioEditDialog,
    private val cursorPosition: Int,
    private val watcher: TextWatcher,
) : MentionPickerDialog.MentionPickerListener {

    override fun onSelectionChanged(list: ArrayList<UserInfo>) {
        try {
            val currentLength = dialog.binding.editBio.text?.length ?: 0
            // Remove the typed trigger character before inserting the mentions
            if (currentLength > cursorPosition - 1) {
                dialog.binding.editBio.setText(dialog.binding.editBio.text?.delete(cursorPosition - 1, cursorPosition))
                dialog.binding.editBio.setSelection(cursorPosition - 1)
            }

            // Mentions are appended in list order. A null nickname becomes an empty label, but the
            // user's virtual_uid is still attached.
            list.forEach { userInfo ->
                PartyBioMentionHelper.appendMention(
                    dialog.binding.editBio,
                    watcher,
                    userInfo.nicknameVirtualShow ?: "",
                    userInfo.virtual_uid,
                    BioMentionCallbackImpl(Color.parseColor("#FF4EA9FF"), userInfo, BioMentionClickAction)
                )
            }
        } catch (e: Exception) {
            logMessage("EditNameDialog", "onSelectUsers: $e")
        }
    }
}
