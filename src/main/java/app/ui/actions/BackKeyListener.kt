package app.ui.actions

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(private val fragment: UserInfoDialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only a released, non-cancelled back key is handled
        if (keyCode != 4 || event.action != 1 || event.isCanceled) return false
        fragment.animateDismiss()
        // 4 is KEYCODE_BACK and 1 is ACTION_UP. Consuming the key keeps default back handling from
        // running alongside animateDismiss.
        return true
    }
}
