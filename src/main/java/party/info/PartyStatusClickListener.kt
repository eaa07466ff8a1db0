/*
 * Handles two clicks on the party info screen. CLICK_TYPE_CHANGE_ANNOUNCEMENT opens the
 * announcement editor, and any other clickType shows the party level dialog.
 */
package party.info

import android.view.View
import androidx.core.os.bundleOf
import app.ui.LiteEyeUtils
import party.dialog.AnnouncementEditDialog
import party.dialog.EvbeRoLevelDialog

class PartyStatusClickListener(val owner: PartyInfoFragment, val clickType: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            CLICK_TYPE_CHANGE_ANNOUNCEMENT -> {
                LiteEyeUtils.showDialogSafely(
                    owner.requireContext(),
                    AnnouncementEditDialog().apply {
                        // "status" is 1 when partySession.isManager is true and 0 otherwise; it is
                        // read once, when the dialog is built.
                        val isHost = if (owner.partySession.isManager) 1 else 0
                        arguments = bundleOf("status" to isHost)
                    }
                )
            }

            else -> LiteEyeUtils.showDialogSafely(owner.context, EvbeRoLevelDialog())
        }
    }

    companion object {
        /**
         * 修改公约
         */
        const val CLICK_TYPE_CHANGE_ANNOUNCEMENT: Int = 0

        /**
         * 派对等级
         */
        const val CLICK_TYPE_ROOM_LEVEL: Int = 1
    }
}
