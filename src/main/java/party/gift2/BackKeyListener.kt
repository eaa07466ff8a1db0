package party.gift2

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * The back key closes GiftDialog the way a tap outside the sheet does: auto-send is turned off
 * before dismissing.
 */
class BackKeyListener(private val dialog: GiftDialog) : DialogInterface.OnKeyListener {
    override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event?.action == KeyEvent.ACTION_UP) {
            dialog.autoSendEnabled = false
            dialog.dismiss()
        }
        return true
    }
}
