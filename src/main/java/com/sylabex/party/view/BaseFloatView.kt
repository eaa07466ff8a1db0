package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

abstract class BaseFloatView(context: Context?, attrs: AttributeSet?, defStyle: Int) :
    FrameLayout(context!!, attrs, defStyle) {

    var contentVisible = false
    var canRemoveByTouch: Boolean = false

    var onFloatViewRemoveListener: ((View) -> Unit)? = null

    /**
     * Drops callbacks and messages posted with this view as token and clears contentVisible, so touch
     * removal stays off after a detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler?.removeCallbacksAndMessages(this)
        contentVisible = false
    }
}
