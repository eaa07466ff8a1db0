/*
 * Passes the toggle's new checked state to the owner's updatePermission, choosing the permission
 * key by kind: 0 picks one key, and every other kind picks use_stopwatch.
 */
package app.party

import android.widget.CompoundButton
import com.sylabex.party.PartyAdminPermissionActivity

/**
 * Generic permission toggle listener for party administrator actions.
 */
class PartyAdminToggleListener(
    val owner: PartyAdminPermissionActivity,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> owner.updatePermission("", isChecked)
            else -> owner.updatePermission("use_stopwatch", isChecked)
        }
    }
}
