/*
 * Shows either a looping ripple or a cached image for one source string, and switches between them
 * on each call. playSource resolves the string to a local file through a one-entry memo, then
 * through ImagePreloader. If no file is found, it starts a preload and shows the ripple. If a file
 * is found, it hides the ripple and shows the file in a lazily built image view. refresh undoes
 * whichever mode the last playSource chose, so it must follow a playSource call to act on the
 * right child.
 */
package com.sylabex.party.view

import android.content.Context
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.party.view.ImagePreloader
import com.bumptech.glide.Glide
import java.io.File

class MicRippleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Written by every playSource call; refresh reads it to choose which child to tear down.
     */
    var useRipple = true

    var imageView: AppCompatImageView? = null

    /**
     * Built and added as a full-size child only on first access, which can happen from playSource
     * or from refresh.
     */
    val rippleView2: RippleView2 by lazy {
        RippleView2(context).apply {
            radii = FloatArray(3)
            maxRadius = 0f
            initialRadius = 0f
            clipRadius = 0f
            rippleMode = 540
            initPaint()
        }.also {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Remembers only the last source string that resolved to a file. Misses are not stored, so an
     * uncached source is looked up again on each call.
     */
    private var cachedSourceFile: Pair<String, File>? = null

    fun playSource(s: String?) {
        // Ripple is the default; only a resolved file turns it off below.
        val gone = true
        useRipple = gone
        val file = if (s.isNullOrEmpty()) null else {
            val x = cachedSourceFile
            if (x != null && x.first == s) x.second else {
                val file = ImagePreloader.getCachedFile(s)
                if (file != null) {
                    cachedSourceFile = s to file
                }
                file
            }
        }
        if (file == null) {
            // Not cached yet: start loading it, show the ripple meanwhile
            if (!s.isNullOrEmpty()) {
                ImagePreloader.preload(s, "")
            }
        } else {
            useRipple = false
        }

        // Calling this again while the ripple is still running leaves the animation running
        // instead of restarting it.
        if (useRipple) {
            rippleView2.visibility = View.VISIBLE
            if (!rippleView2.isAnimating()) {
                rippleView2.startAnimation()
            }
            imageView?.visibility = View.GONE
        } else {
            rippleView2.visibility = View.GONE
            // Built once and reused; the 1.3 scale enlarges the image about the view's centre
            // pivot.
            if (imageView == null) {
                imageView = AppCompatImageView(context).apply {
                    scaleX = 1.3f
                    scaleY = 1.3f
                }.also {
                    addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                }
            }
            imageView?.apply {
                visibility = View.VISIBLE
                // On API 28 and up, an AnimatedImageDrawable does not play until start() is
                // called; older devices load the file through Glide instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    setImageDrawable(ImagePreloader.decodeFile(file).also {
                        if (it is AnimatedImageDrawable) {
                            it.start()
                        }
                    })
                } else {
                    Glide.with(this).load(file).into(this)
                }
            }
        }
    }

    /**
     * Stops the ripple without hiding it, or clears and hides the image; both child views stay
     * attached.
     */
    fun refresh() {
        if (useRipple) {
            rippleView2.stopAnimation()
        } else {
            imageView?.apply {
                setImageDrawable(null)
                visibility = View.GONE
            }
        }
    }
}
