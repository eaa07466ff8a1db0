/*
 * Adapts TextWatcher to up to three optional lambdas, so a caller supplies only the phases it
 * needs; a null callback makes its phase do nothing.
 */
package app.text

import android.text.Editable
import android.text.TextWatcher

/**
 * Receives the text and the three Int arguments in the same order that TextWatcher passes them.
 */
typealias TextChangeCallback = (CharSequence?, Int, Int, Int) -> Unit

class CallbackTextWatcher(
    val beforeChangedCallback: TextChangeCallback? = null,
    val onChangedCallback: TextChangeCallback? = null,
    val afterChangedCallback: ((Editable) -> Unit)? = null
) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        afterChangedCallback?.invoke(s)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        beforeChangedCallback?.invoke(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        onChangedCallback?.invoke(s, start, before, count)
    }

}
