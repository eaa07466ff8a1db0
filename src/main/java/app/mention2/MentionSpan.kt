/*
 * Draws a span of text as a padded, rounded box. getSize measures the text with the span's own
 * textPaint and caches the padded width, and draw uses that cached width, so textPaint must be set
 * first. When a drawn span would start past x 0 and overflow maxWidth, draw also rewrites the
 * span's range in the sink's message builder and moves endIndex to match.
 */
package app.mention2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan
import androidx.appcompat.app.CollectionTextHelpers
import androidx.room.ViewTextHelpers
import app.message.MessageMentionCallback

/**
 * 提及标签 Span，绘制圆角背景与文字，并支持文本回填
 */
class MentionSpan : ReplacementSpan(), LineHeightSpan {

    lateinit var textPaint: Paint
    @JvmField var backgroundPaint: Paint? = null
    @JvmField var horizontalPadding: Float = 0f
    @JvmField var cornerRadius: Float = 0f
    @JvmField var ascentOffset: Float = 0f
    @JvmField var descentPadding: Float = 0f
    @JvmField var baselineShift: Float = 0f
    @JvmField var mentionId: String? = null
    @JvmField var startIndex: Int = 0
    @JvmField var endIndex: Int = 0
    @JvmField var sink: Callback? = null
    @JvmField var maxWidth: Int = 0

    /**
     * Padded width from the last getSize call; draw reads it for the overflow test and the box
     * width.
     */
    @JvmField var width: Int = 0

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // 使用自持有的文字画笔测量文本宽度
        val textWidth = textPaint.measureText(text, start, end)
        // Example: text measuring 40.5 with horizontalPadding 6 gives (40.5 + 12).toInt() = 52.
        width = (textWidth + 2 * horizontalPadding).toInt()
        return width
    }

    override fun chooseHeight(
        text: CharSequence, start: Int, end: Int,
        spanstartv: Int, v: Int, fontMetrics: Paint.FontMetricsInt
    ) {
        // 保持原有行高，不作调整
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val callback = sink
        // Rewrites only when a sink is set, the span is not at x 0, and its right edge would pass
        // maxWidth; x 150, width 80 and maxWidth 200 trigger it.
        if (callback != null && x > 0 && (x + width) > maxWidth) {
            val nickname = text.substring(start, end).replace("@", "")
            // 超出最大宽度时，将完整提及文本写回消息
            val msg = CollectionTextHelpers.concat(
                "\n",
                ViewTextHelpers.finishWith(StringBuilder("@(name:").append(nickname).append(",id:"), mentionId, ")")
            )
            // The sink must be a MessageMentionCallback whose message is a StringBuilder, or these
            // casts throw.
            val message = (callback as MessageMentionCallback).message as StringBuilder
            message.replace(startIndex, endIndex, msg)
            // Moves endIndex to the end of the inserted text so a later rewrite replaces exactly
            // that text.
            endIndex = startIndex + msg.length
        }

        // Clamps the box to maxWidth only when maxWidth is positive: width 260 with maxWidth 200
        // gives 200, and maxWidth 0 keeps 260.
        val textWidth = if ( width > maxWidth && maxWidth > 0) maxWidth else width

        val backgroundRect = RectF(
            x,
            y + paint.fontMetrics.ascent - ascentOffset,
            x + textWidth,
            y + paint.fontMetrics.descent + descentPadding
        )
        backgroundPaint?.let { canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, it) }

        val boxHeight = backgroundRect.height()
        val textHeight = textPaint.fontMetrics.bottom - textPaint.fontMetrics.top
        // Lifts the baseline by half the spare height so the text box sits centred in the
        // background.
        val textBaseline = y - (boxHeight - textHeight) / 2f

        // Corrects for the layout paint and textPaint having different descents, then adds
        // baselineShift.
        val offsetY = paint.descent() - textPaint.descent() + textBaseline + baselineShift

        canvas.drawText(text, start, end, x + horizontalPadding, offsetY, textPaint)
    }

    /**
     * 文本回填回调
     */
    interface Callback

    /** A [Callback] that a mention span hands its text back to. */
    interface MessageSink : Callback
}
