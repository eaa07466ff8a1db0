/*
 * A span that copies a fixed slice of its text to the clipboard when tapped and shows a "copied"
 * toast. It is drawn in blue with no underline.
 */
package com.sylabex.ofo.business.login

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.sylabex.app.R
import app.dispatch2.ToastUtils as ToastHelper

class CopySpan (private val start: Int, private val text:CharSequence, private val end: Int, private val dialog: AccountProhibitDialog): ClickableSpan() {
    override fun onClick(widget: View) {
        // Copies only when start lies in 0..length and end in 1..length. Anything past the text
        // copies nothing.
        if (start >= 0 && start <= text.length && end > 0 && end<=text.length) {
            ClipboardUtils.copyText(text.subSequence(start, end))
            // Fragment.getString needs the dialog to still be attached and throws
            // IllegalStateException otherwise.
            ToastHelper.show(dialog.getString(R.string.copied), 0, 7)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.BLUE
        // Turns off the underline that the base ClickableSpan draws.
        ds.isUnderlineText = false
    }
}
