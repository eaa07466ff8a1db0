/*
 * Shows a floating match card that tells taps apart from drags. On ACTION_DOWN it records where
 * the press landed and where the card and the close icon sit on screen. On ACTION_UP it checks
 * whether press and release are less than 5 px apart: such a tap on the card opens the match route
 * with the current start result's type, and a tap on the close icon stops that match. Every other
 * release goes to the magnet base class. While the view is attached, a runnable is run at once and
 * posted again one second later.
 */
package com.sylabex.third.floatingview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AvatarItemBinding
import com.sylabex.app.R
import com.sylabex.ofo.business.home.view.OfoAvatarView
import app.floating.TaskRunner as MatchTimeRunnable
import kotlin.math.abs
import app.match.MatchModel
import app.route.DeepLinkBuilder
import androidx.viewbinding.ViewBindings

class MatchFloatingView(context: Context) : FloatingMagnetView(context) {
    val binding: AvatarItemBinding

    var lastTouchX = 0f
    var lastTouchY = 0f

    /**
     * Screen origins of the card and the close icon. They are refreshed on every ACTION_DOWN, so
     * the hit tests follow the view after it has been dragged.
     */
    var contentX = DEFAULT_VALUE
    var contentY = DEFAULT_VALUE
    var closeX = DEFAULT_VALUE
    var closeY = DEFAULT_VALUE

    val mainHandler = Handler(Looper.getMainLooper())
    val runnable: Runnable

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_match_window, null, false)
        // Each required child is looked up in order, and missingId is updated before each lookup
        // so the exception names the first view not found. The name view is required but is not
        // kept in the binding.
        binding = run {
            var missingId = R.id.avatar
            val avatar = ViewBindings.findChildViewById(root, R.id.avatar) as OfoAvatarView?
            if (avatar != null) {
                missingId = R.id.close
                val close = ViewBindings.findChildViewById(root, R.id.close) as ImageView?
                if (close != null) {
                    missingId = com.appsflyer.R.id.content
                    val content = ViewBindings.findChildViewById(root, com.appsflyer.R.id.content) as ConstraintLayout?
                    if (content != null) {
                        missingId = R.id.name
                        if ((ViewBindings.findChildViewById(root, R.id.name) as TextView?) != null) {
                            return@run AvatarItemBinding(root as ConstraintLayout, avatar, close, content)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
        addView(binding.root)

        // Built once here; its work starts only in onAttachedToWindow.
        runnable = MatchTimeRunnable(this, 0)
    }

    /**
     * Reports false to the base class whatever the view's position.
     */
    override fun isOnLeftSide(): Boolean = false

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.rawX
                lastTouchY = event.rawY
                val location = IntArray(2)
                binding.card.getLocationOnScreen(location)
                contentX = location[0]
                contentY = location[1]

                val closeLocation = IntArray(2)
                binding.image.getLocationOnScreen(closeLocation)
                closeX = closeLocation[0]
                closeY = closeLocation[1]
            }

            MotionEvent.ACTION_UP -> {
                val xVar = abs(event.rawX - lastTouchX)
                val yVar = abs(event.rawY - lastTouchY)
                // Movement of 5 px or more on either axis is a drag and goes to the base class.
                // For example, 3 px right and 4 px down still counts as a tap, while 5 px on one
                // axis does not.
                if (!(xVar < 5.0f && yVar < 5.0f)) return super.dispatchTouchEvent(event)
                // A tap counts only when both the press and the release fall inside the view
                if (contentX <= event.rawX.toInt() && event.rawX.toInt() <= contentX + binding.card.width && contentY <= event.rawY.toInt() && event.rawY.toInt() <= contentY + binding.card.height) {

                    if (contentX <= lastTouchX.toInt() && lastTouchX.toInt() <= contentX + binding.card.width && contentY <= lastTouchY.toInt() && lastTouchY.toInt() <= contentY + binding.card.height) {
                        // Opens the match route with the type of MatchModel.startResult, which may
                        // be null, and consumes the release so the base class never sees it.
                        DeepLinkBuilder.buildUri("/match").putExtra("type", MatchModel.startResult?.type).start(null)
                        return true
                    }
                }

                // The same press-and-release test for the close icon. It is reached only when the
                // card test did not return.
                if (closeX <= event.rawX.toInt() && event.rawX.toInt() <= closeX + binding.image.width && closeY <= event.rawY.toInt() && event.rawY.toInt() <= closeY + binding.image.height) {

                    if (closeX <= lastTouchX.toInt() && lastTouchX.toInt() <= closeX + binding.image.width && closeY <= lastTouchY.toInt() && lastTouchY.toInt() <= closeY + binding.image.height) {
                        // Stops the match with its type, or with an empty string when the type is
                        // null. With no start result nothing is stopped, but the tap is still
                        // consumed.
                        MatchModel.startResult?.let {
                            MatchModel.stopMatch(it.type ?: "")
                        }
                        return true
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs the task once right away and queues it again for one second later.
        runnable.run()
        mainHandler.postDelayed(runnable, 1000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Passing null drops every pending callback and message on this handler, so nothing queued
        // in onAttachedToWindow runs after detach.
        mainHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
