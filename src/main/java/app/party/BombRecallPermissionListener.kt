/*
 * Maps a switch change to one admin permission update on PartyAdminPermissionActivity, with the
 * constructor code choosing which permission key gets the new checked state.
 */
package app.party

import android.widget.CompoundButton
import com.sylabex.party.PartyAdminPermissionActivity

class BombRecallPermissionListener(private val value2: PartyAdminPermissionActivity, private val value: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, z: Boolean) {
        when (this.value) {
            0 -> {
                this.value2.updatePermission("start_bomb_number", z)
                return
            }
            else -> {
                // Every code other than 0 lands here, so 1 and any unexpected value both update
                // recall_followers.
                this.value2.updatePermission("recall_followers", z)
                return
            }
        }
    }
}
