package app.ui.controls

import android.widget.CompoundButton
import app.profile.EditRelationshipDialog

/**
 * mode picks the type of target: 1 is an EditRelationshipDialog, any other but 0 a GiftDialog (the
 * Chip kind, 0, is in CheckedChangeHandlerLibrary). A mismatched target throws ClassCastException.
 */
class CheckedChangeHandler(@JvmField val target: Any?, @JvmField val mode: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (mode) {
            1 -> {
                (target as EditRelationshipDialog).updateConfirmButton()
            }
            else -> {
                val giftDialog = target as party.gift2.GiftDialog
                // Checked hides tvSwitchAll, and unchecked shows it again.
                giftDialog.binding.tvSwitchAll.visibility = if (isChecked) android.view.View.GONE else android.view.View.VISIBLE
            }
        }
    }
}
