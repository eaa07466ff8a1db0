/*
 * After each edit in one code box, calls PartyLockDialog.updateConfirmButton and then, if the box
 * now holds text, moves focus to the first empty box after it. Once no box is empty, it clears
 * focus, calls updateConfirmButton again and hides the soft keyboard.
 */
package party.ui

import com.blankj.utilcode.util.KeyboardUtils
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class PinTextWatcher(
    private val index: Int,
    private val editText: EditText,
    private val controller: PartyLockDialog
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        PartyLockDialog.updateConfirmButton(controller)
        if (s.isEmpty()) return

        // 判断当前文本框是否有内容，如果没有内容就不触发后续变化
        if (editText.text.isEmpty()) {
            return
        }

        // 如果当前位置不是最后一个，就从下一个位置开始找第一个空位置，并把焦点给到它
        if (index + 1 < controller.editTexts.size) {
            // Only boxes after this one are searched; for example, with boxes 0 to 3, typing in
            // box 1 while box 2 is filled and box 3 is empty focuses box 3, and an empty box 0 is
            // skipped.
            for (i in index + 1 until controller.editTexts.size) {
                if (controller.editTexts[i].text.isEmpty()) {
                    controller.editTexts[i].requestFocus()
                    break
                }
            }
        }

        // 如果editTexts中已经没有空位置，当前的文本框就失去焦点，并隐藏键盘
        for (input in controller.editTexts) {
            if (input.text.toString().isEmpty()) {
                return
            }
        }
        editText.clearFocus()
        PartyLockDialog.updateConfirmButton(controller)
        KeyboardUtils.hideSoftInput(editText)
    }
}
