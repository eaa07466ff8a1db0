/*
 * Builds a CharSequence whose text is painted either in one solid color or with a horizontal
 * multi-stop gradient. applyGradientText parses the color strings and attaches either a
 * ForegroundColorSpan or a GradientSpan over the whole text. GradientSpan measures the text each
 * time it draws and installs a LinearGradient shader on the paint.
 */
package app.party.view

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.UpdateAppearance

object GradientTextUtil {
    /**
     * 对文字应用多彩渐变颜色
     *
     * @param name 要添加渐变效果的文字
     * @param colors 渐变颜色列表，例如 #FF0000，#00FF00
     * @return 带有渐变效果的 [CharSequence]
     */
    @JvmStatic
    fun applyGradientText(name: String, colors: List<String>?): CharSequence {
        // Null or empty colors return the original String with no spans; Color.parseColor throws
        // IllegalArgumentException for an unparseable entry.
        if (colors.isNullOrEmpty()) return name
        val spannable = SpannableStringBuilder(name)
        if (colors.size == 1) {
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor(colors[0])),
                0,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // Stops are spread evenly from 0 to 1, so three colors give 0, 0.5 and 1, and the
            // arrays always match in length.
            val positions = colors.mapIndexed { index, _ ->
                index.toFloat() / (colors.size - 1)
            }.toFloatArray()
            val intColors = colors.map { Color.parseColor(it) }.toIntArray()
            spannable.setSpan(
                GradientSpan(name, name, intColors, positions),
                0,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * startColorIntArray holds the gradient colors and endColorIntFloatArray their stop positions;
     * LinearGradient requires both to have the same length.
     */
    class GradientSpan(
        val containingText: String,
        val textToStyle: String,
        val startColorIntArray: IntArray,
        val endColorIntFloatArray: FloatArray
    ) : CharacterStyle(), UpdateAppearance {
        override fun updateDrawState(tp: TextPaint?) {
            tp ?: return
            val start = containingText.indexOf(textToStyle)
            // The offset is the width of the text before textToStyle, so the gradient starts where
            // that text begins; applyGradientText passes the same string twice, which makes the
            // offset 0 and the gradient cover the full text width.
            val offset =
                if (containingText.startsWith(textToStyle) || containingText == textToStyle) 0f else tp.measureText(
                    containingText,
                    0,
                    start
                )
            val width = tp.measureText(containingText, start, start + textToStyle.length)
            val shader = LinearGradient(
                offset,
                0f,
                offset + width,
                0f,
                startColorIntArray,
                endColorIntFloatArray,
                Shader.TileMode.CLAMP
            )
            // The shader replaces the paint's solid color, and CLAMP repeats the end colors beyond
            // the measured range.
            tp.shader = shader
        }
    }
}
