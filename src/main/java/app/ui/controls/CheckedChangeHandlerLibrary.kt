package app.ui.controls

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

/**
 * The kind of the R8 bin [CheckedChangeHandler] that stays out of the build: 0 is Material Chip's
 * own checked listener relay (the Chip's obfuscated field k, absent from the served Material API).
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
        }
    }
}
