/*
 * Forwards a switch change to PartyAdminPermissionActivity.updatePermission: code 0 sets
 * start_game_together and every other code sets upgrade_room, each with the new checked state.
 */
package app.party

import android.widget.CompoundButton
import com.sylabex.party.PartyAdminPermissionActivity

class PartyAdminRoomListener(private val value2: PartyAdminPermissionActivity, private val value: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, z: Boolean) {
        when (this.value) {
            0 -> {
                this.value2.updatePermission("start_game_together", z)
                return
            }
            else -> {
                this.value2.updatePermission("upgrade_room", z)
                return
            }
        }
    }
}
