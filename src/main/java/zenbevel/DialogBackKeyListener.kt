package zenbevel

import android.content.DialogInterface
import android.view.KeyEvent

class DialogBackKeyListener(private val dialog: ZenbeVelDialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // In dismiss state 2 the back key updates the gift state and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && dialog.dismissState == 2) {
            dialog.updateGiftState(dialog.getResourceGift())
            return true
        }
        return false
    }
}
