/*
 * Draws the view's text itself, centered, with a horizontal two-color gradient spanning the full
 * measured width.
 */
package com.sylabex.ofo.business.home.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class GradientTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var textWidth = 0f
    private var textPaint: TextPaint? = null
    private var gradient: LinearGradient? = null
    private val textBounds = Rect()
    /**
     * super.onDraw is not called; the shader and the text position are rebuilt on every draw.
     */
    override fun onDraw(canvas: Canvas) {
        textWidth = measuredWidth.toFloat()
        textPaint = paint
        // 获取文本内容和宽度等相关信息
        val text = text.toString()
        textPaint!!.getTextBounds(text, 0, text.length, textBounds)
        // 创建渐变着色器对象
        gradient = LinearGradient(
            0f, 0f, textWidth, 0f,
            Color.parseColor("#FEE9C7"), Color.parseColor("#FCB065"), Shader.TileMode.REPEAT)
        // 将渐变着色器应用于画笔
        textPaint!!.shader = gradient

        // 计算文本在TextView中的位置，并绘制文本
        val textX = (measuredWidth / 2 - textBounds.width() / 2).toFloat()
        val textY = (measuredHeight / 2 + textBounds.height() / 2).toFloat()
        canvas.drawText(text, textX, textY, textPaint!!)
    }
}
