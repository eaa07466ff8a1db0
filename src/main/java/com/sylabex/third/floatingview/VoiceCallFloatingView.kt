/*
 * Shows a floating call indicator that displays the running call time and opens the call screen
 * when it is tapped. A Runnable on a main-thread Handler writes VoiceCallManager's duration text
 * into the title and posts itself again every second. The loop starts in onAttachedToWindow and
 * stops in onDetachedFromWindow. In dispatchTouchEvent, a release within 5 px of the press opens
 * MediaCallActivity using the current call state and target.
 */
package com.sylabex.third.floatingview

import com.blankj.utilcode.util.ActivityUtils
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TextLayoutBinding
import com.sylabex.app.R
import com.sylabex.third.voice.MediaCallActivity
import com.sylabex.third.voice.VoiceCallManager
import app.util3.LogHelper as Logger
import kotlin.math.abs

class VoiceCallFloatingView(context: Context) :
    FloatingMagnetView(context) {

    var lastTouchX: Float = 0f
    var lastTouchY: Float = 0f

    /**
     * Bound to the main looper, so the refresh runs on the UI thread where the TextView may be
     * changed.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Tells the FloatingMagnetView base class that this view is not on the left side.
     */
    override fun isOnLeftSide(): Boolean = false

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.rawX
                lastTouchY = event.rawY
            }

            MotionEvent.ACTION_UP -> {
                // Moving 5 px or more on either axis counts as a drag, and the event goes to the
                // base view.
                val isMoved =
                    abs(event.rawX - lastTouchX) >= 5 || abs(event.rawY - lastTouchY) >= 5
                if (!isMoved) {
                    val voiceCallManager = VoiceCallManager.getInstance()
                    var tempContext: Context? = context
                    // Call state 1 maps to type 1 for an outgoing call and 2 for an incoming one,
                    // state 2 maps to 3, and any other state maps to 1.
                    val callType = when (voiceCallManager.getCallState()) {
                        1 -> if (voiceCallManager.isOutgoing()) {
                            1
                        } else {
                            2
                        }

                        2 -> 3
                        else -> 1
                    }
                    val targetId = voiceCallManager.getTargetId()
                    if (tempContext != null) {
                        Logger.log("MediaCallActivity", "start MediaCallActivity")
                        // the call screen is started from an activity when possible
                        if (tempContext !is Activity) {
                            tempContext = ActivityUtils.getTopActivity()
                        }
                        if (tempContext != null) {
                            tempContext.startActivity(
                                MediaCallActivity.createIntent(tempContext, targetId, callType, false)
                            )
                        }
                    }
                    // The tap is consumed even when no activity could be started.
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    val binding: TextLayoutBinding

    init {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.view_voice_call_window, null, false)

        // every child view of the layout must be present
        fun <T : View> requireChild(id: Int): T = root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        // The icon and background views are checked for presence but not kept. Only the title
        // TextView goes into the binding.
        requireChild<ImageView>(com.appsflyer.R.id.icon)
        requireChild<ImageView>(R.id.iv_bg)
        binding = TextLayoutBinding(
            requireChild<TextView>(com.appsflyer.R.id.title),
            root as ConstraintLayout
        )
        addView(root)
    }

    /**
     * Each run writes the current duration text and schedules itself again after one second, so
     * the loop continues until its callbacks are removed from mainHandler.
     */
    val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            // show the running call time and refresh it every second
            binding.title.text = VoiceCallManager.getInstance().getCallDurationText()
            mainHandler.postDelayed(this, 1000L)
        }
    }

    /**
     * Exposes the same Runnable so other code can post it or remove it on mainHandler.
     */
    fun getRunnable(): Runnable {
        return refreshRunnable
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Running it at once shows the duration as soon as the view is attached instead of one
        // second later.
        refreshRunnable.run()
        mainHandler.postDelayed(refreshRunnable, 1000L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears every pending callback on this view's own handler, which stops the refresh loop
        // once the view leaves the window.
        mainHandler.removeCallbacksAndMessages(null)
    }
}
