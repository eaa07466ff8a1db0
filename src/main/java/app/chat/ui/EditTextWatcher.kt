package app.chat.ui

import android.text.Editable
import android.text.TextUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class EditTextWatcher(
    private val host: EditAliasDialog
) : (Editable) -> Unit {
    override fun invoke(s: Editable) {
        // equalTexts is true when the text differs from the current alias, so the label is enabled
        // only after an actual change.
        val equalTexts = !TextUtils.equals(host.alias, s)
        val viewBinding = host.binding
        viewBinding.label.isEnabled = equalTexts
    }
}
