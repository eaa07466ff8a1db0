package app.widget

import android.text.Editable
import android.widget.EditText
import app.text.CallbackTextWatcher

/**
 * Calls [afterTextChanged] with the text after each change of this field. Every call adds another
 * watcher.
 */
fun EditText.addTextWatcher(afterTextChanged: (Editable) -> Unit) {
    addTextChangedListener(CallbackTextWatcher(null, null, afterTextChanged))
}

/** The same, with the field as the first argument. */
@JvmName("addTextWatcherTo")
fun addTextWatcher(editText: EditText, afterTextChanged: (Editable) -> Unit) =
    editText.addTextWatcher(afterTextChanged)
