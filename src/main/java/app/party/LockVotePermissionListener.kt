/*
 * Passes a switch's checked state to the admin permission screen, under "lock_the_room" when kind
 * is 0 and "start_vote" for any other kind.
 */
package app.party

import android.widget.CompoundButton
import com.sylabex.party.PartyAdminPermissionActivity

/** Toggle listener for the room-lock and vote permissions. */
class LockVotePermissionListener(
    val owner: PartyAdminPermissionActivity,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> owner.updatePermission("lock_the_room", isChecked)
            else -> owner.updatePermission("start_vote", isChecked)
        }
    }
}
