/*
 * Forwards a switch change to PartyAdminPermissionActivity.updatePermission: code 0 toggles
 * block_sound_effects and every other code toggles use_timer, passing the new checked state.
 */
package app.party

import android.widget.CompoundButton
import com.sylabex.party.PartyAdminPermissionActivity

class SoundTimerPermissionListener(private val value2: PartyAdminPermissionActivity, private val value: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, z: Boolean) {
        when (this.value) {
            0 -> {
                this.value2.updatePermission("block_sound_effects", z)
                return
            }
            else -> {
                // Any code but 0, including unexpected ones, updates use_timer.
                this.value2.updatePermission("use_timer", z)
                return
            }
        }
    }
}
