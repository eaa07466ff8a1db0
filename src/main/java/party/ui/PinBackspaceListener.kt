/*
 * Watches the delete key on one box of the lock dialog's code inputs; when delete is pressed on a
 * box that was already empty, it clears the previous box and moves focus there.
 */
package party.ui

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

class PinBackspaceListener(
    private val index: Int,
    private val editText: EditText,
    private val controller: PartyLockDialog,
) :
    View.OnKeyListener {
    private var previousText = ""

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the focused box reacts; events on other boxes pass through untouched.
        if (!editText.isFocused) {
            return false
        }

        //删除键按下时，把当前文本框的内容存到previousText
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            previousText = editText.text.toString()
        }

        //如果previousText的值是空的，再说明当前视图是空视图的时候，才会响应以下代码
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_UP
            && TextUtils.isEmpty(previousText) && editText.text.isEmpty()
            && index > 0
        ) {
            val frontEdit = controller.editTexts[index - 1]
            frontEdit.setText("")
            frontEdit.requestFocus()
        }
        // Returning false leaves the key unconsumed, so the EditText still performs its own
        // deletion.
        return false
    }
}
