/*
 * Sizes the loaded lock icon to a 32dp square and sets the name text to a prompt with that icon
 * between two plain phrases.
 */
package app.hilt8

import android.graphics.drawable.Drawable
import com.sylabex.party.view.CenteredImageSpan
import app.base.ext.ScreenUtils as DensityUtils
import image.DrawableResult
import text.SpanBuilder

class LockHintSetter(val fragment: PartyCoverPhotoFragment) :
    Function2<Drawable, DrawableResult, Unit> {

    override fun invoke(p1: Drawable, p2: DrawableResult) {
        val lockDrawable = p1
        // An image span needs explicit bounds here to size the icon at 32dp.
        lockDrawable.setBounds(0, 0, DensityUtils.dp2px(32f), DensityUtils.dp2px(32f))

        // If the binding or text view is gone, the drawable is dropped.
        fragment.binding?.nameText?.let { textView ->
            val builder = SpanBuilder()
            builder.appendPlain("Send")
            builder.appendIcon(CenteredImageSpan(lockDrawable))
            builder.appendPlain("to unlock this photo")
            textView.text = builder
        }
    }
}
