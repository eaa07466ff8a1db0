/*
 * Text view that sets its typeface to the lit_iconfont font resource, loaded through IconFontUtil
 * when the view is created; if loading throws, the default typeface stays.
 */
package com.valdator.app.widget.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.dispatch6.IconFontUtil
import com.sylabex.app.R

open class IconFontTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attributeSet, defStyleAttr) {

    init {
        try {
            val typeface = IconFontUtil.getFont(R.font.lit_iconfont, context)
            setTypeface(typeface)
        } catch (e: Exception) {
            // Keeps the default typeface when the icon font can't be loaded.
        }

    }

    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
    }
}
