package app.ui.controls

import android.widget.CompoundButton
import app.profile.EditRelationshipDialog

/**
 * mode picks the type of target: 1 is an EditRelationshipDialog (the Chip and GiftDialog kinds are in
 * CheckedChangeHandlerLibrary). A mismatched target throws ClassCastException.
 */
class CheckedChangeHandler(@JvmField val target: Any?, @JvmField val mode: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (mode) {
            1 -> {
                (target as EditRelationshipDialog).updateConfirmButton()
            }
        }
    }
}
