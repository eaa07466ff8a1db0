/*
 * Full-screen guide dialog that shows guideBitmap under a color overlay, plays a looping fade,
 * tilt and slide animation on it, and tracks a page view. guideBitmap is read once in
 * onViewCreated, so it has to be assigned before the dialog is shown. The animators are built
 * inside view.post, after the image has been laid out, because their pivots and travel distance
 * depend on its measured size.
 */
package app.inject

import analytics.GAEvent
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ext.BaseDialogFragment
import app.ui.binding.DialogCardGuideBinding
import com.sylabex.app.R

class CardGuideDialog : BaseDialogFragment() {
    lateinit var binding: DialogCardGuideBinding
    var guideBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen_Normal)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCardGuideBinding.inflate(inflater)
        return binding.root
    }

    var frameIndex = 0
    var animatorSet = AnimatorSet()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            (root as com.sylabex.ofo.business.home.view.OfoConstraintLayout).dialong = this@CardGuideDialog
            val bg = BitmapDrawable(guideBitmap)
            val cover = ColorDrawable(Color.parseColor("#6619C278"))
            val layers = arrayOf(bg, cover)
            val drawableLayer = LayerDrawable(listOf(*layers).toTypedArray())
            // Zero insets make both layers fill the image bounds, with the bitmap below and the
            // overlay on top.
            drawableLayer.setLayerInset(0, 0, 0, 0, 0)
            drawableLayer.setLayerInset(1, 0, 0, 0, 0)
            image.setImageDrawable(drawableLayer)

            val view = image
            view.post { view.run {
                val clientWidth = width - paddingRight - paddingLeft
                val clientHeight = height - paddingBottom - paddingTop
                // The pivots land on the bottom-right corner of the content area, that is width
                // minus paddingRight and height minus paddingBottom. With width 400 and 20 px
                // padding on each side, clientWidth is 360 and pivotX is 380, which the animator
                // then moves down to 190.
                val pivotX = (clientWidth + paddingLeft).toFloat()
                val pivotY = (clientHeight + paddingTop).toFloat()
                val fade = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
                    // Every child uses the same repeatCount, so the five properties restart
                    // together on each cycle.
                    repeatCount = 10000
                }
                val rotation = ObjectAnimator.ofFloat(view, "rotation", 0f, -30f).apply {
                    repeatCount = 10000
                }
                // The image slides down by a third of its own height, e.g. 300 px for a 900 px
                // view, while it turns 30 degrees counter-clockwise.
                val translationY = ObjectAnimator.ofFloat(view, "translationY", 0f, view.height / 3f).apply {
                    repeatCount = 10000
                }
                val xpf = ObjectAnimator.ofFloat(view, "pivotX", pivotX, pivotX / 2).apply {
                    repeatCount = 10000
                }
                val ypf = ObjectAnimator.ofFloat(view, "pivotY", pivotY, pivotY / 2).apply {
                    repeatCount = 10000
                }
                animatorSet.playTogether(fade, rotation, translationY, xpf, ypf)
            }


            animatorSet.duration = 1500
            animatorSet.start()
            }

            // The page view is logged each time the view is created.
            GAEvent("pv")
                .putString("page_name", "newbie_guide")
                .putString("campaign", "social")
                .track2()
        }
    }
}
