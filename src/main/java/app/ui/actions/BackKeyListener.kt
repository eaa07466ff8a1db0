package app.ui.actions

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(private val fragment: UserInfoDialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only a released, non-cancelled back key is handled
        if (keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP || event.isCanceled) return false
        fragment.animateDismiss()
        // Consuming the key keeps default back handling from running alongside animateDismiss.
        return true
    }
}
