/*
 * Draws the view's text line by line, giving each line its own top-to-bottom color gradient
 * instead of one gradient across the whole view. onDraw walks the layout's lines, builds a
 * LinearGradient spanning each line's top and bottom, draws that line's characters at its
 * baseline, and finally puts back the paint's previous shader. Both color fields are read on every
 * draw, so changing them shows on the next redraw.
 */
package com.sylabex.ofo.business.home.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Layout
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class PerLineVerticalGradientTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(
        context, attrs
    ) {
    var gradientStartColor = Color.parseColor("#FFFFFBDD")
    var gradientEndColor = Color.parseColor("#FFFFD03A")

    public override fun onDraw(canvas: Canvas) {
        val textLayout: Layout = layout
        val lineCount: Int = textLayout.getLineCount()
        // Lines are cut from the plain string, so any styling spans in the text are not applied to
        // the drawn characters.
        val text = text.toString()
        val textPaint: TextPaint = getPaint()
        val originalShader: Shader? = textPaint.getShader()
        for (i in 0 until lineCount) {
            val lineText: String = text.substring(
                textLayout.getLineStart(i),
                textLayout.getLineEnd(i)
            )
            // These positions are in layout coordinates. A line with top 40 and bottom 80 gets the
            // start color at y 40 and the end color at y 80, and CLAMP keeps the edge colors
            // outside that band.
            val baseline: Float = textLayout.getLineBaseline(i).toFloat()
            val lineTop: Float = textLayout.getLineTop(i).toFloat()
            val lineBottom: Float = textLayout.getLineBottom(i).toFloat()

            // 设置每一行的竖向渐变
            textPaint.setShader(
                LinearGradient(
                    0f, lineTop, 0f, lineBottom,
                    gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP
                )
            )
            // Saving and restoring stops each line's translate from adding onto the previous one.
            canvas.save()
            // x moves by the padding plus the line's left edge, so centered or right-aligned lines
            // keep their place. y moves by the top padding, so the layout baseline can be used
            // unchanged.
            canvas.translate(totalPaddingLeft + textLayout.getLineLeft(i), totalPaddingTop.toFloat())
            canvas.drawText(lineText, 0f, baseline, textPaint)
            canvas.restore()
        }

        // 恢复原始的画笔着色器
        textPaint.setShader(originalShader)
    }
}
