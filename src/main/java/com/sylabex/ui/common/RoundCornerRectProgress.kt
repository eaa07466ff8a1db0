/*
 * Draws a rounded-rectangle outline in progressColor, then paints a pie wedge in backgroundColor
 * with SRC_IN inside an offscreen layer, so the wedge shows only over the outline. The outline
 * takes on the second colour from startAngle as progress grows from 0 to 100. Setting progress
 * clamps it and schedules a redraw.
 */
package com.sylabex.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import ui.attrids.AttrIds

class RoundCornerRectProgress(context: Context, attrs: AttributeSet?) : View(context, attrs, -1) {
    /**
     * Top of the progress range; 100 maps to a full 360 degree sweep.
     */
    private val maxProgress = 100

    val paint: Paint = Paint()


    private var progressColor = Color.WHITE


    private var backgroundColor = Color.WHITE


    private var strokeWidth = 1f


    @get:Synchronized
    @set:Synchronized
    var progress: Int = 0
        set(progress) {
            // Negative values throw IllegalArgumentException and values above 100 are stored as
            // 100; postInvalidate lets any thread set progress.
            require(progress >= 0) { "progress not less than 0" }
            field = if (progress > this.maxProgress) this.maxProgress else progress
            this.postInvalidate()
        }


    private val startAngle: Int

    private val cornerRadius: Float

    init {
        // Indexes 0 to 4 are background colour, stroke width, progress colour, corner radius and
        // start angle; the colour default -1 is opaque white.
        val attributes = context.obtainStyledAttributes(attrs, AttrIds.roundCornerRectProgress)

        this.cornerRadius =
            attributes.getDimension(3, 0f);

        this.progressColor = attributes.getColor(2, -1)

        this.backgroundColor = (attributes.getColor(0, -1))

        this.strokeWidth =
            (attributes.getDimension(1, 1f))

        this.startAngle = (attributes.getInt(4, 0))


        attributes.recycle()
    }


    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        val rect = RectF(
            0f,
            0f,
            width.toFloat(),
            height.toFloat()
        )


        // The layer makes SRC_IN blend only with this view's outline, not with what lies behind
        // the view.
        val sc = canvas.saveLayer(rect.left, rect.top, rect.right, rect.bottom, paint, Canvas.ALL_SAVE_FLAG)



        // Built from width alone, inset by half the stroke: width 100 and stroke 4 give radius 48
        // and a rect from 2 to 98 on both axes.
        val radius = width / 2f - strokeWidth / 2f
        val left = width / 2f - radius
        val right = width / 2f + radius
        val oval = RectF(left, left, right, right)
        paint.setStrokeWidth(strokeWidth)
        paint.color = progressColor
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        canvas.drawRoundRect(oval, cornerRadius, cornerRadius, paint)

        paint.color = backgroundColor
        paint.style = Paint.Style.FILL_AND_STROKE


        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // Progress 25 gives a 90 degree sweep.
        val currentAngle = (this.progress * 360) / maxProgress
        // The wedge bounds reach 1.5 radii from the centre so the wedge covers the rect corners:
        // width 100 and stroke 4 give -22 to 122.
        val leftX = width / 2f - radius * 1.5
        val leftY = width / 2f - radius * 1.5

        val rightX = width / 2f + radius * 1.5
        val rightY = width / 2f + radius * 1.5
        val bgRectF = RectF(
            leftX.toFloat(),
            leftY.toFloat(),
            rightX.toFloat(),
            rightY.toFloat()
        )
        canvas.drawArc(bgRectF, startAngle.toFloat(), currentAngle.toFloat(), true, paint)


        // Cleared because the same paint is reused on the next draw.
        paint.xfermode = null

        canvas.restoreToCount(sc)
    }
}
