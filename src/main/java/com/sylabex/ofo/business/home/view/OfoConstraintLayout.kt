/*
 * A layout that turns horizontal swipes into steps of a two-frame card guide dialog. A down event
 * stores the x position, and an up event that has moved more than 20 pixels either way acts on the
 * dialog held in dialong, depending on its frameIndex. A right swipe on frame 0 swaps the dialog's
 * images, starts a repeating tilt-and-fade animation and sets frame 1. On frame 1, a left swipe
 * dismisses the dialog.
 */
package com.sylabex.ofo.business.home.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.app.R
import app.inject.CardGuideDialog

class OfoConstraintLayout(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet, 0) {

    /**
     * Nothing here assigns it; while it is null, swipes change nothing.
     */
    var dialong: CardGuideDialog? = null
    /**
     * Recorded on each down event and not reset on up.
     */
    var startX = 0f
    var slideListener: SlideListener? = null

    /**
     * The method returns true in every case.
     */
    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        // A null event yields a null action, so nothing happens and true is still returned.
        val action = motionEvent?.action
        if (action != null && action == MotionEvent.ACTION_DOWN) {
            startX = motionEvent.x
        } else if (action != null && action == MotionEvent.ACTION_UP && startX > 0.0f) {
            val x = motionEvent.x
            // A swipe to the left dismisses the guide on its second frame,
            // a swipe to the right moves the guide from its first frame to the second
            if (startX - x > 20.0f) {
                val guideDialog = this.dialong
                if (guideDialog != null) {
                    if (guideDialog.frameIndex == 1) {
                        guideDialog?.dismissAllowingStateLoss()
                        return true
                    }
                }
            } else if (startX - x < -20.0f) {
                val guideDialog = dialong
                if (guideDialog != null) {
                    if (guideDialog.frameIndex == 0) {
                        // Stops the frame-0 animation before the new set replaces it.
                        dialong?.animatorSet?.cancel()
                        dialong?.let { cardGuideDialog ->
                            val binding = cardGuideDialog.binding
                            binding.firstImage.setImageResource(R.mipmap.ofo_guide_remove)
                            binding.secondImage.setImageResource(R.mipmap.ofo_guide_remove_text)
                            val bitmapDrawable = BitmapDrawable(cardGuideDialog.guideBitmap)
                            val colorDrawable = ColorDrawable(Color.parseColor("#66F2446D"))
                            val layerDrawable = LayerDrawable(listOf<Drawable>(bitmapDrawable, colorDrawable).toTypedArray())
                            // Zero insets make both layers fill the whole image bounds.
                            layerDrawable.setLayerInset(0, 0, 0, 0, 0)
                            layerDrawable.setLayerInset(1, 0, 0, 0, 0)
                            binding.image.setImageDrawable(layerDrawable)
                            cardGuideDialog.animatorSet = AnimatorSet()
                            binding.image.apply {
                                val right = width.toFloat() - paddingEnd
                                val top = paddingTop.toFloat()
                                val colorAlpha = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f)
                                colorAlpha.repeatCount = 10000
                                val rotation = ObjectAnimator.ofFloat(this, "rotation", 0.0f, 30.0f)
                                rotation.repeatCount = 10000
                                // The pivot animators hold a constant value, which keeps the pivot
                                // at the image's top-right corner inside its padding while it
                                // rotates.
                                val pivotX = ObjectAnimator.ofFloat(this, "pivotX", right, right)
                                pivotX.repeatCount = 10000
                                val pivotY = ObjectAnimator.ofFloat(this, "pivotY", top, top)
                                pivotY.repeatCount = 10000
                                cardGuideDialog.animatorSet?.apply {
                                    playTogether(colorAlpha, rotation, pivotX, pivotY)
                                    // The set's duration applies to all four animators, and each
                                    // one repeats 10000 times.
                                    duration = 1500L
                                }
                            }
                            // Set before start so that the next left swipe dismisses the dialog.
                            cardGuideDialog.frameIndex = 1
                            cardGuideDialog.animatorSet?.start()
                        }
                    }
                }
            }
        }
        return true
    }

    interface SlideListener
}
