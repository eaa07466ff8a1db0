/*
 * Moves the cursor to the end of a text field when that field gains focus. The field is either the
 * party info coin input or the bomb board's number input, depending on clickType.
 */
package party.info

import android.view.View
import party.bomb.BombNumberBoard

class SelectEndOnFocusListener(val owner: Any, val clickType: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (clickType) {
            CLICK_TYPE_PARTY_INFO_VIEW -> {
                owner as PartyInfoFragment
                if (hasFocus) {
                    owner.binding.coinsInput.setSelection(owner.binding.coinsInput.text.length)
                }
            }

            else -> {
                // Any clickType other than 0 treats owner as a BombNumberBoard and throws if it is
                // not one.
                owner as BombNumberBoard
                if (hasFocus) {
                    owner.binding.etPlayNumber.setSelection(owner.binding.etPlayNumber.text.length)
                }
            }
        }
    }

    companion object {
        const val CLICK_TYPE_PARTY_INFO_VIEW: Int = 0
    }
}
