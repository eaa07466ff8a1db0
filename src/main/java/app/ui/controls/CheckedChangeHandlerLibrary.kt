package app.ui.controls

import android.view.View
import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import party.gift2.GiftDialog

/**
 * The library-internal kind of the R8 bin [CheckedChangeHandler] (Material Chip's own checked
 * listener relay, kind 0) and the app kind nothing in the tree constructs (else, GiftDialog's
 * switch, which sets its own listener); split off from it, stays out of the build.
 */
class CheckedChangeHandlerLibrary(@JvmField val target: Any?, @JvmField val mode: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val listener = (target as Chip).k
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, isChecked)
                    return
                }
            }
            else -> {
                val giftDialog = target as GiftDialog
                // Checked hides tvSwitchAll, and unchecked shows it again.
                giftDialog.binding.tvSwitchAll.visibility = if (isChecked) View.GONE else View.VISIBLE
            }
        }
    }
}
