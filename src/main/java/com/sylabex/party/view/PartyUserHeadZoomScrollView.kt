/*
 * A NestedScrollView that lets vertical drags drive a zoom through ZoomDragListener, while
 * horizontal gestures stay with its children. Interception adds up absolute X and Y travel since
 * the down event and declines once X travel is larger. On touch moves, the distance from a start
 * point is scaled by dragFactor and offered to the listener first. Up or cancel ends the drag.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

class PartyUserHeadZoomScrollView : NestedScrollView {
    private var touchStartY = 0f
    private var isDragging = false
    private var zoomDragListener: ZoomDragListener? = null

    private var totalDeltaX = 0f
    private var totalDeltaY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private val dragFactor = 0.7f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                totalDeltaX = 0f
                totalDeltaY = 0f
                lastX = ev.x
                lastY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                lastX = ev.x.also {
                    totalDeltaX += abs(it - lastX)
                }
                lastY = ev.y.also {
                    totalDeltaY += abs(it - lastY)
                }

                // Mostly horizontal gestures are left to the children.
                if (totalDeltaX > totalDeltaY) {
                    return false
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // While no drag is active and the view is at the top, the start point follows the
                // finger, so the first move yields a delta of zero.
                if (!isDragging && scrollY == 0) {
                    touchStartY = ev.y
                }

                // Example: a start at y 100 and the finger at 150 give (150 - 100) * 0.7 = 35.
                // Moving above the start gives negative values.
                val deltaY = (ev.y - touchStartY) * dragFactor
                isDragging = true

                // Elvis binds tighter than ||, so super scrolls only when there is no listener or
                // the listener returns false.
                return zoomDragListener?.onZoomDrag(deltaY) ?: false || super.onTouchEvent(ev)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                zoomDragListener?.onZoomDragEnd()
                isDragging = false
            }
        }

        return super.onTouchEvent(ev)
    }

    fun setZoomDragListener(listener: ZoomDragListener) {
        zoomDragListener = listener
    }

    interface ZoomDragListener {
        fun onZoomDrag(deltaY: Float): Boolean

        fun onZoomDragEnd()
    }
}
