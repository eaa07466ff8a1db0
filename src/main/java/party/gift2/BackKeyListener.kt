package party.gift2

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Back closes the gift dialog like a tap outside the sheet: auto-send is turned off first.
 */
class BackKeyListener(private val dialog: GiftDialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
            dialog.autoSendEnabled = false
            dialog.dismiss()
            return true
        }
        return false
    }
}
