package app.chat.ui

import android.text.Editable
import android.text.TextWatcher

/**
 * The pet editor's nickname field: drops a leading space and enables the next button only while
 * the name is non-empty, as the register wizard's pet step does.
 */
class NicknameTextWatcher(private val fragment: EditPetFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        var text = sequence.toString()
        if (text.startsWith(" ")) {
            text = text.substring(1)
            fragment.binding.petNickname.setText(text)
            fragment.binding.petNickname.setSelection(start)
        }
        fragment.binding.next.isEnabled = text.isNotEmpty()
    }
}
