/*
 * Draw callback that draws the same text twice at the scope origin with one framework Paint. The
 * first pass is a thick colored stroke and the second is a white fill on top, which gives outlined
 * text.
 */
package starter

import android.graphics.Typeface
import android.graphics.Paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Paint as ComposePaint

/**
 * 描边文字：先描边，再填充。
 */
class StrokedTextRenderer(
    private val text: String,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val paint = ComposePaint().asFrameworkPaint().apply {
            isAntiAlias = true
            // 10.sp is converted to pixels with the DrawScope's density, so the size follows the
            // display.
            textSize = with(scope) { 10.sp.toPx() }
            color = Color(0xFFCD64FF).toArgb()
            strokeWidth = 4f
            strokeMiter = 10f
            strokeJoin = Paint.Join.ROUND
            style = Paint.Style.STROKE
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            isFakeBoldText = true
        }
        scope.drawContext.canvas.nativeCanvas.drawText(text, 0f, 0f, paint)
        // The order matters. The fill covers the inner half of the stroke and leaves only the
        // outer edge visible.
        paint.style = Paint.Style.FILL
        paint.color = Color.White.toArgb()
        scope.drawContext.canvas.nativeCanvas.drawText(text, 0f, 0f, paint)
    }
}
