/*
 * Handles a tap on the block-gender option of the admin popup and closes the popup afterwards. If
 * blocking is already on, it turns it off at once. Turning it on first asks for confirmation,
 * unless the user earlier chose not to be asked again.
 */
package party.ui

import android.view.View
import app.base.third.getStringRes as getString
import app.util3.MmkvStore
import com.sylabex.app.R
import party.dialog.RemoveMembersCheckDialog

class BlockGenderClickListener(
    private val dialog: PartyAdminPopup,
    private val blockGender: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (blockGender) {
            dialog.saveBlockGender(false)
        } else {
            // The saved "don't show again" flag skips the confirmation and blocks straight away.
            if (MmkvStore.getVirtualUserBoolean("sp_key_no_show_block_gender", false)) {
                dialog.saveBlockGender(true)
            } else {
                RemoveMembersCheckDialog.Launcher.showWithDefaults(
                    context = dialog.context,
                    title = R.string.sure_to_block_the.getString(),
                    content = R.string.if_you_block_it.getString(),
                    checkText = R.string.don_show_me_next_time.getString(),
                    cancelText = R.string.cancel.getString(),
                    confirmText = R.string.confirm.getString(),
                    callback = NoShowBlockGenderCallback(dialog),
                    isNeedDefaultSP = true
                )
            }
        }

        dialog.dismiss()
    }
}
