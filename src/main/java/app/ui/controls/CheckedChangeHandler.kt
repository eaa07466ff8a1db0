package app.ui.controls

import android.view.View
import android.widget.CompoundButton
import app.profile.EditRelationshipDialog
import com.google.android.material.chip.Chip
import party.gift2.GiftDialog

/**
 * mode picks the type of target: 0 is a Chip, 1 is an EditRelationshipDialog, anything else is a
 * GiftDialog. A mismatched target throws ClassCastException.
 */
class CheckedChangeHandler(@JvmField val target: Any?, @JvmField val mode: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val listener = (target as Chip).k
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, isChecked)
                    return
                }
            }
            1 -> {
                (target as EditRelationshipDialog).updateConfirmButton()
            }
            else -> {
                val giftDialog = target as GiftDialog
                // Checked hides tvSwitchAll, and unchecked shows it again.
                giftDialog.binding.tvSwitchAll.visibility = if (isChecked) View.GONE else View.VISIBLE
            }
        }
    }
}
