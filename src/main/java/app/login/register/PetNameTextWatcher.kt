package app.login.register

import android.text.Editable
import android.text.TextWatcher
import com.sylabex.ofo.business.login.steps.StepPetFragment

/**
 * Drops a leading space from the input and enables the button only while the text is non-empty.
 */
class PetNameTextWatcher(val fragment: StepPetFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        val b = fragment
        var text = sequence.toString()
        // Only the first character is dropped here. setText runs this watcher again, which strips
        // any further leading space.
        if (sequence.toString().startsWith(" ")) {
            text = sequence.toString().substring(1)
            b.binding.input.setText(text)
            b.binding.input.setSelection(start)
        }
        // Checks the stripped text, so input of only spaces keeps the button disabled.
        b.binding.title.isEnabled = text.isNotEmpty()
    }
}
