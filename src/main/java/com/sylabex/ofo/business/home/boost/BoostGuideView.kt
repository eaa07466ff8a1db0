/*
 * A temporary tooltip laid over the whole activity window, placed just below a given anchor view
 * and aligned to the screen's right edge, with a marker shifted to point at the anchor's center.
 * show creates the view and its main-thread handler, lays out the tooltip, and only then adds the
 * view to the window's decor view. A delayed callback later removes the view from its parent, and
 * detaching cancels any callback still pending.
 */
package com.sylabex.ofo.business.home.boost

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ConstraintTwoImageBinding
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import app.base.ext.ScreenUtils as DensityUtils
import app.base.ext.ScreenUtils as DisplayUtils
import androidx.viewbinding.ViewBindings

class BoostGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Must be assigned before showGuideAt runs, because showGuideAt posts the removal on it; only
     * show assigns it.
     */
    lateinit var guideHandler: Handler
    private lateinit var binding: ConstraintTwoImageBinding
    companion object Launcher {
        /** This launcher under the name the home screen calls it by. */
        val GuideLauncher: Launcher get() = this

        fun show(activity: BaseActivity, anchor: View, text: String, image: Int) {
            // Any exception, including a missing child in the guide layout, is printed and the
            // guide is never added to the window.
            try {
                BoostGuideView(activity).run {
                    guideHandler = Handler(Looper.getMainLooper())
                    val params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    showGuideAt(anchor, text, image)
                    val decorView = activity.window.decorView as ViewGroup
                    decorView.addView(this, params)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showGuideAt(anchorView: View, tips: String, imgId: Int) {
        val root = LayoutInflater.from(context).inflate(R.layout.boost_guide_view, null, false)
        // Binds the guide's child views; the last id checked names the missing view
        var missingId = com.appsflyer.R.id.content
        val content: TextView? = ViewBindings.findChildViewById(root, com.appsflyer.R.id.content)
        if (content != null) {
            missingId = com.appsflyer.R.id.icon
            val icon: ImageView? = ViewBindings.findChildViewById(root, com.appsflyer.R.id.icon)
            if (icon != null) {
                missingId = R.id.mark
                val mark: ImageView? = ViewBindings.findChildViewById(root, R.id.mark)
                if (mark != null) {
                    binding = ConstraintTwoImageBinding(icon, mark, content, root as ConstraintLayout)
                    val location = IntArray(2)
                    anchorView.getLocationInWindow(location)
                    // The top margin puts the tooltip 6dp above the anchor's bottom edge in window
                    // coordinates, so the tooltip slightly overlaps the anchor.
                    val y = location[1] + anchorView.height - DensityUtils.dp2px(6.0f)
                    val anchorViewMiddleX = location[0] + anchorView.width / 2
                    val margin = DensityUtils.dp2px(10.0f)
                    // x is the distance from the anchor's center to the tooltip's right edge,
                    // which sits margin in from the screen's right; for example, a 1080px screen,
                    // a center at 900 and a 30px margin give x = 150.
                    val x = DisplayUtils.getScreenWidth() - anchorViewMiddleX - margin
                    addView(binding.rootLayout, LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    ).also {
                        it.gravity = Gravity.END
                        it.setMargins(0, y, margin, 0)
                    })
                    // An empty tips string or an imgId of 0 keeps the text or image from the
                    // layout.
                    if (tips.isNotEmpty()) {
                        binding.titleText.text=tips
                    }
                    if (imgId != 0) {
                        binding.firstImage.setImageResource(imgId)
                    }
                    // Shifts the marker so it points at the anchor's horizontal center
                    binding.secondImage.setTranslationX(-x.toFloat() + DensityUtils.dp2px(6.0f))
                    // 3e3 is 3000 ms; a detach before then cancels this callback.
                    guideHandler.postDelayed({
                        try {
                            (parent as ViewGroup)?.removeView(this)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 3e3.toLong())
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Guarded because a view built outside show has no handler; passing null drops every
        // pending callback and message.
        if (::guideHandler.isInitialized) guideHandler.removeCallbacksAndMessages(null)
    }

}
