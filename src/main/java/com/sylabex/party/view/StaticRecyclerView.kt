/*
 * A RecyclerView that switches off its own touch handling, so finger drags never scroll it.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class StaticRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * Not intercepting leaves touches to the child item views.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?) = false
    override fun onTouchEvent(e: MotionEvent?) = false
}
