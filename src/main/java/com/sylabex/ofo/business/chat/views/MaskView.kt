/*
 * Draws a translucent layer with a hole cut over targetRect and places any children around that
 * hole. Setting targetRect stores a copy and requests both layout and redraw, so onLayout
 * re-anchors the children and onDraw moves the hole on the next pass. onMeasure sizes each child
 * against the full view, then onLayout picks a side of the target from the child's targetAnchor
 * and a spot along that side from targetParentPosition. The hole comes from an even-odd path, so
 * the area inside the second shape stays unpainted.
 */
package com.sylabex.ofo.business.chat.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup

/**
 * Guide overlay: fills its whole area with fullingColor at fullingAlpha, leaving the target rect
 * (in this view's coordinates) uncovered, and lays each child out beside that rect as its
 * LayoutParams say. Callers add it to a decor view and remove it on click.
 */
class MaskView(context: Context) : ViewGroup(context) {

    /**
     * With the default 0 the colour's own alpha is 0, so onDraw paints nothing until a colour is
     * set.
     */
    var fullingColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /** 0..255, applied over fullingColor's own alpha. */
    var fullingAlpha: Int = 255
        set(value) {
            field = value
            invalidate()
        }

    /** Corner radius of the uncovered rect, in px. */
    var highTargetCorner: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var targetRect: Rect = Rect()
        set(value) {
            // Copies the rect, so later changes to the caller's Rect object do not move the hole;
            // requestLayout re-anchors the children and invalidate redraws the hole.
            field = Rect(value)
            requestLayout()
            invalidate()
        }

    private var highTargetGraphStyle = GRAPH_ROUND_RECT
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    init {
        // ViewGroups skip onDraw by default; without this call the mask would never be painted.
        setWillNotDraw(false)
    }

    fun setHighTargetCorner(corner: Int) {
        highTargetCorner = corner.toFloat()
    }

    /** GRAPH_ROUND_RECT (0) or GRAPH_CIRCLE (1). */
    fun setHighTargetGraphStyle(style: Int) {
        highTargetGraphStyle = style
        invalidate()
    }

    /**
     * Takes the spec sizes whatever their mode, so the mask fills whatever size the parent offers;
     * each visible child gets its own spec from childSpec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams
            child.measure(childSpec(lp.width, width), childSpec(lp.height, height))
        }
    }

    /**
     * A fixed width of 200 gives EXACTLY 200, MATCH_PARENT gives EXACTLY parentSize, and
     * WRAP_CONTENT (negative but not MATCH_PARENT) gives AT_MOST parentSize.
     */
    private fun childSpec(size: Int, parentSize: Int): Int = when {
        size >= 0 -> MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        size == ViewGroup.LayoutParams.MATCH_PARENT -> MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.EXACTLY)
        else -> MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.AT_MOST)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val target = targetRect
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // A child holding plain ViewGroup.LayoutParams gets the defaults: below the target,
            // centred.
            val lp = child.layoutParams as? LayoutParams ?: LayoutParams(child.layoutParams)
            val w = child.measuredWidth
            val h = child.measuredHeight
            var left: Int
            var top: Int
            // ANCHOR_OVER and any unknown value fall to else and sit over the target. Example:
            // target (100, 400, 300, 500) and an 80×40 child with ANCHOR_BOTTOM and PARENT_CENTER
            // give left 200 - 40 = 160 and top 500.
            when (lp.targetAnchor) {
                ANCHOR_LEFT -> {
                    left = target.left - w
                    top = alongVertical(lp.targetParentPosition, target, h)
                }
                ANCHOR_TOP -> {
                    left = alongHorizontal(lp.targetParentPosition, target, w)
                    top = target.top - h
                }
                ANCHOR_RIGHT -> {
                    left = target.right
                    top = alongVertical(lp.targetParentPosition, target, h)
                }
                ANCHOR_BOTTOM -> {
                    left = alongHorizontal(lp.targetParentPosition, target, w)
                    top = target.bottom
                }
                else -> {
                    left = alongHorizontal(lp.targetParentPosition, target, w)
                    top = alongVertical(lp.targetParentPosition, target, h)
                }
            }
            left += lp.offsetX
            top += lp.offsetY
            // A guide centred on a target near the screen's edge stays on the screen.
            left = left.coerceIn(0, maxOf(0, width - w))
            // Only left is clamped; top can still place the child above or below the view.
            child.layout(left, top, left + w, top + h)
        }
    }

    /**
     * PARENT_START lines up left edges, PARENT_END lines up right edges, and any other value
     * centres the child on the target.
     */
    private fun alongHorizontal(position: Int, target: Rect, w: Int): Int = when (position) {
        PARENT_START -> target.left
        PARENT_END -> target.right - w
        else -> target.centerX() - w / 2
    }

    private fun alongVertical(position: Int, target: Rect, h: Int): Int = when (position) {
        PARENT_START -> target.top
        PARENT_END -> target.bottom - h
        else -> target.centerY() - h / 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.reset()
        path.fillType = Path.FillType.EVEN_ODD
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        // With an empty target there is no hole, and the whole view is dimmed.
        if (!targetRect.isEmpty) {
            val hole = RectF(targetRect)
            if (highTargetGraphStyle == GRAPH_CIRCLE) {
                // A radius of half the longer side makes the circle cover the whole rect, so a
                // 300×100 target gets radius 150.
                path.addCircle(hole.centerX(), hole.centerY(), maxOf(hole.width(), hole.height()) / 2f, Path.Direction.CW)
            } else {
                path.addRoundRect(hole, highTargetCorner, highTargetCorner, Path.Direction.CW)
            }
        }
        paint.color = fullingColor
        // Alpha has to be set after the colour, because setting the colour also replaces the
        // paint's alpha. Opaque black with fullingAlpha 179 gives 255 × 179 / 255 = 179.
        paint.alpha = (android.graphics.Color.alpha(fullingColor) * fullingAlpha) / 255
        canvas.drawPath(path, paint)
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(p)

    /**
     * Returning false for plain params makes addView convert them through generateLayoutParams,
     * which keeps the width and height and takes the default anchoring.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    /**
     * Where a child sits: on which side of the target (targetAnchor, ANCHOR_*), where along that
     * side (targetParentPosition, PARENT_*), then moved by offsetX/offsetY px.
     * align and anchor are other names of targetAnchor; anchorType and gravity of
     * targetParentPosition; xOffset and yOffset of offsetX and offsetY.
     */
    class LayoutParams : ViewGroup.LayoutParams {
        /**
         * The defaults place a child just below the target and centred along it.
         */
        var targetAnchor = ANCHOR_BOTTOM
        var targetParentPosition = PARENT_CENTER
        var offsetX = 0
        var offsetY = 0

        var align: Int
            get() = targetAnchor
            set(value) {
                targetAnchor = value
            }
        var anchor: Int
            get() = targetAnchor
            set(value) {
                targetAnchor = value
            }
        var anchorType: Int
            get() = targetParentPosition
            set(value) {
                targetParentPosition = value
            }
        var gravity: Int
            get() = targetParentPosition
            set(value) {
                targetParentPosition = value
            }
        var xOffset: Int
            get() = offsetX
            set(value) {
                offsetX = value
            }
        var yOffset: Int
            get() = offsetY
            set(value) {
                offsetY = value
            }

        /** The width, in dp, that the popup's menu reports for itself. */
        var popupWidth = 0

        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }

    /**
     * targetParentPosition is compared only with PARENT_START and PARENT_END, so PARENT_CENTER and
     * any other value centre the child.
     */
    companion object {
        const val ANCHOR_LEFT = 1
        const val ANCHOR_TOP = 2
        const val ANCHOR_RIGHT = 3
        const val ANCHOR_BOTTOM = 4
        const val ANCHOR_OVER = 5

        const val PARENT_START = 16
        const val PARENT_CENTER = 32
        const val PARENT_END = 48

        const val GRAPH_ROUND_RECT = 0
        const val GRAPH_CIRCLE = 1
    }
}
