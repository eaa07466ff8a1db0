package zenbevel

import android.content.DialogInterface
import android.view.KeyEvent

class DialogBackKeyListener(private val dialog: ZenbeVelDialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Key code 4 is Back; in dismiss state 2 it updates the gift state and is consumed.
        if (keyCode == 4 && dialog.dismissState == 2) {
            dialog.updateGiftState(dialog.getResourceGift())
            return true
        }
        return false
    }
}
