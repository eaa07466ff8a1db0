package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.sylabex.app.databinding.ViewGiftingFloatingBinding

/**
 * A floating overlay that removes itself on the first touch-down once contentVisible is true. root
 * must be assigned before hideView runs, since it is lateinit.
 */
class GiftingFloatingView(context: Context?, attrs: AttributeSet?, defStyle: Int) : BaseFloatView(context, attrs, defStyle) {

    lateinit var viewGiftingFloatingBinding: ViewGiftingFloatingBinding

    lateinit var root: ViewGroup

    fun hideView() {
        viewGiftingFloatingBinding.root.visibility = View.GONE
        this.visibility = View.GONE
        try {
            root.removeView(this@GiftingFloatingView)
        } catch (ignore: Exception) {
        }
    }

    /**
     * The event is still passed to the FrameLayout afterwards, so the touch is not consumed here.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (contentVisible) {
            if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
                hideView()
            }
        }
        return super.onTouchEvent(event)
    }
}
