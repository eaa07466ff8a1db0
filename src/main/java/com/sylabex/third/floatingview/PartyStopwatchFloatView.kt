/*
 * Shows a draggable floating stopwatch that displays a millisecond duration as
 * hours:minutes:seconds and turns taps on its two icons into listener calls. The constructor
 * inflates the layout, checks that every required child view is present, and picks one of two
 * panels based on isAdmin. Callers push the time in through setTime, which stores curDuration and
 * redraws the label. dispatchTouchEvent records the press position and the icon positions on
 * ACTION_DOWN. On ACTION_UP it decides whether the gesture was a tap on the action icon or the
 * close icon, and passes every other touch to FloatingMagnetView.
 */
package com.sylabex.third.floatingview

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.PartyStopwatchBinding
import com.sylabex.app.R
import app.base.ext.ScreenUtils as DensityUtils
import app.party.StopwatchActionListener
import threads.NamedTimer
import app.util3.DateFormatter
import kotlin.math.abs

class PartyStopwatchFloatView(
    context: Context,
    private val isAdmin: Boolean,
    clickListener: StopwatchActionListener
) : FloatingMagnetView(context) {

    /**
     * Assigned once in init from views that requireChild has already checked, so the later text
     * updates and the icon hit tests can rely on these views.
     */
    private val binding: PartyStopwatchBinding
    /**
     * Rounds curDuration to whole seconds before formatting it. For example, 90600 ms gives 90 s
     * plus one because the remainder 600 is over 500, so the label shows 91 seconds. A remainder
     * of exactly 500, as in 90500 ms, stays at 90.
     */
    fun upDisplay() {
        var curSecond = curDuration
        if (curSecond > 0) {
            curSecond /= 1000
        }
        if (curDuration != 0L && curDuration % 1000 > 500) {
            curSecond += 1
        }

        val time = TimeFormatter.formatDuration(curSecond)
        // The label written here belongs to the panel that init made visible for the same isAdmin
        // value.
        if (!isAdmin) {
            binding.tvTimeAdmin.text = time
        } else {
            binding.tvTimeNormal.apply {
                text = time
            }
        }
    }

    /**
     * Raw screen coordinates of the last ACTION_DOWN, used on ACTION_UP for the movement threshold
     * and for the hit test.
     */
    var lastTouchX: Float = 0f
    var lastTouchY: Float = 0f
    /**
     * Top-left screen positions of the action and close icons, updated on every ACTION_DOWN.
     */
    var actionX: Int = 0
    var actionY: Int = 0
    var closeX: Int = 0
    var closeY: Int = 0

    /**
     * Tap handling is active only when isAdmin is false, which is the mode where the icon panel is
     * shown.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (!isAdmin) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchX = event.rawX
                    lastTouchY = event.rawY
                    // update view location for valid detect
                    val locations1 = IntArray(2)
                    // The icon positions are read again on each press because the whole view can
                    // be dragged, so positions saved earlier would no longer match.
                    binding.ivActionAdmin.getLocationOnScreen(locations1)
                    actionX = locations1[0]
                    actionY = locations1[1]
                    val locations2 = IntArray(2)
                    binding.ivCloseAdmin.getLocationOnScreen(locations2)
                    closeX = locations2[0]
                    closeY = locations2[1]
                }
                MotionEvent.ACTION_UP -> {
                    // Movement of 5 px or more on either axis counts as a drag, so no icon click
                    // is reported.
                    val isMoved =
                        abs(event.rawX - lastTouchX) >= 5 || abs(event.rawY - lastTouchY) >= 5
                    // Both the press point and the release point must fall inside the icon bounds,
                    // edges included, so a press that starts off the icon and ends on it is not a
                    // click.
                    if (!isMoved && actionX <= event.rawX.toInt() && event.rawX.toInt() <= actionX + binding.ivActionAdmin.width &&
                        actionY <= event.rawY.toInt() && event.rawY.toInt() <= actionY + binding.ivActionAdmin.height &&
                        actionX <= lastTouchX.toInt() && lastTouchX.toInt() <= actionX + binding.ivActionAdmin.width &&
                        actionY <= lastTouchY.toInt() && lastTouchY.toInt() <= actionY + binding.ivActionAdmin.height
                    ) {
                        // Sends 1 when actionState is 2 and 2 otherwise, together with the
                        // duration rounded to seconds the same way upDisplay rounds it.
                        clickListener.onActionClick(
                            if (actionState == 2) 1 else 2,
                            if (curDuration > 0) {
                                (curDuration / 1000).let {
                                    if (curDuration % 1000 > 500) {
                                        it + 1
                                    } else {
                                        it
                                    }
                                }
                            } else {
                                curDuration
                            }
                        )
                        // Returning true consumes the release, so the base view never handles this
                        // tap.
                        return true
                    }
                    if (!isMoved && closeX <= event.rawX.toInt() && event.rawX.toInt() <= closeX + binding.ivCloseAdmin.width &&
                        closeY <= event.rawY.toInt() && event.rawY.toInt() <= closeY + binding.ivCloseAdmin.height &&
                        closeX <= lastTouchX.toInt() && lastTouchX.toInt() <= closeX + binding.ivCloseAdmin.width &&
                        closeY <= lastTouchY.toInt() && lastTouchY.toInt() <= closeY + binding.ivCloseAdmin.height
                    ) {
                        // The close callback receives the same rounded seconds as the action
                        // callback.
                        clickListener.onCloseClick(if (curDuration > 0) {
                            (curDuration / 1000).let {
                                if (curDuration % 1000 > 500) {
                                    it + 1
                                } else {
                                    it
                                }
                            }
                        } else {
                            curDuration
                        })
                        return true
                    }
                }
            }
        }
        // Presses, moves, drags and releases outside the icons all reach FloatingMagnetView's own
        // handling.
        return super.dispatchTouchEvent(event)
    }

    /**
     * Converts 12 dp to pixels with dp2px, so the margin stays the same physical size at any
     * screen density.
     */
    override fun getMarginEdge(): Int = DensityUtils.dp2px(12f)

    // stopwatch state
    var curDuration: Long = 0L
    @JvmField
    var stopwatchState: NamedTimer? = null
    /**
     * Read only on an action tap to choose which state to send. It starts at NONE, which gives 2.
     */
    var actionState: Int = NONE

    // listener
    private val clickListener: StopwatchListener = clickListener

    /**
     * Inflates with no parent and attachToRoot set to false, so the root is added to this view
     * only by the addView call at the end.
     */
    init {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(
            R.layout.view_party_stop_watch_window,
            null,
            false
        )

        // every child view of the layout must be present
        fun <T : View> requireChild(id: Int): T = root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        // requireChild throws NullPointerException, naming the resource, if any of these IDs is
        // missing from the layout.
        val clAdmin = requireChild<ConstraintLayout>(R.id.cl_admin)
        val clNormal = requireChild<ConstraintLayout>(R.id.cl_normal)
        // iv_normal is only checked for presence and is not kept in the binding.
        requireChild<ImageView>(R.id.iv_normal)
        val ivActionAdmin = requireChild<ImageView>(R.id.iv_party_stop_watch_action_admin)
        val ivCloseAdmin = requireChild<ImageView>(R.id.iv_party_stop_watch_close_admin)
        val tvTimeAdmin = requireChild<TextView>(R.id.tv_time_admin)
        val tvTimeNormal = requireChild<TextView>(R.id.tv_time_normal)

        // The cast throws if the layout's root element is not a ConstraintLayout.
        binding = PartyStopwatchBinding(
            root = root as ConstraintLayout,
            clAdmin = clAdmin,
            clNormal = clNormal,
            ivActionAdmin = ivActionAdmin,
            ivCloseAdmin = ivCloseAdmin,
            tvTimeAdmin = tvTimeAdmin,
            tvTimeNormal = tvTimeNormal,
        )

        // Exactly one of the two panels is visible. clAdmin, which holds the tappable icons, is
        // shown when isAdmin is false.
        if (!isAdmin) {
            binding.clAdmin.visibility = View.VISIBLE
            binding.clNormal.visibility = View.GONE
        } else {
            binding.clAdmin.visibility = View.GONE
            binding.clNormal.visibility = View.VISIBLE
        }

        addView(root)
    }

    /**
     * formatTime drops the remainder instead of rounding it, so 1999 ms formats as 1 second while
     * upDisplay would show 2.
     */
    companion object {
        const val NONE = 0

        /** Milliseconds as hours:minutes:seconds, as the stopwatch shows them. */
        @JvmStatic
        fun formatTime(millis: Long): String = TimeFormatter.formatDuration(millis / 1000)
    }

    /**
     * Updates the stored duration and the visible label together. Because it sets TextView text,
     * it has to run on the UI thread.
     */
    fun setTime(time: Long) {
        curDuration = time
        upDisplay()
    }

    /**
     * Both callbacks receive the duration in seconds, not milliseconds.
     */
    interface StopwatchListener {
        fun onCloseClick(curDuration: Long)
        fun onActionClick(actionState: Int, curDuration: Long)
    }

    object TimeFormatter {
        /**
         * Hours are not wrapped at 24. For example, 3725 s gives 1 hour, 2 minutes and 5 seconds,
         * with each part formatted by DateFormatter.numberFormat.
         */
        fun formatDuration(durationInSeconds: Long): String {
            val hours = durationInSeconds / 3600
            val minutes = (durationInSeconds % 3600) / 60
            val seconds = durationInSeconds % 60

            return "${DateFormatter.numberFormat.format(hours)}:" +
                    "${DateFormatter.numberFormat.format(minutes)}:" +
                    "${DateFormatter.numberFormat.format(seconds)}"
        }
    }
}
