/*
 * Shows a draggable floating timer label and turns taps on its action and close icons into
 * listener calls that carry the time rounded to seconds. init inflates the layout, checks its
 * child views, and shows one of two panels based on isAdmin. setTime stores a millisecond duration
 * and redraws the label through DurationUtil. dispatchTouchEvent saves the press position and the
 * icon positions on ACTION_DOWN, then hit-tests the release on ACTION_UP.
 */
package com.sylabex.third.floatingview

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.PartyTimerBinding
import com.sylabex.app.R
import app.floating.TimerCountdown
import app.base.ext.ScreenUtils as DensityUtils
import app.party.PartyTimerListener
import kotlin.math.abs

class PartyTimerFloatView(
    context: Context,
    private val isAdmin: Boolean,
    clickListener: PartyTimerListener
) : FloatingMagnetView(context) {

    /**
     * Filled once in init from views that requireChild has already confirmed, so the later text
     * updates and hit tests can use these views.
     */
    private val binding: PartyTimerBinding
    fun upDisplay() {
        // The first field is whole minutes and the second is the remaining seconds, despite the
        // names hour and minute. For example, 125600 ms rounds to 126 s, which shows as 02:06.
        val curSecond = DurationUtil.roundToSeconds(curDuration)
        val hour = curSecond / 60
        val minute = curSecond % 60
        val time = "%02d:%02d".format(hour, minute)
        // Writes to the label of the panel that init made visible for this isAdmin value.
        if (!isAdmin) {
            binding.tvTimeAdmin.text = time
        } else {
            binding.tvTimeNormal.apply {
                text = time
            }
        }
    }

    /**
     * Raw screen position of the last press, compared against the release position.
     */
    var lastTouchX: Float = 0f
    var lastTouchY: Float = 0f
    /**
     * Screen positions of the two icons, refreshed on each press.
     */
    var actionX: Int = 0
    var actionY: Int = 0
    var closeX: Int = 0
    var closeY: Int = 0

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Icon taps are detected only when isAdmin is false, which is when the icon panel is
        // visible.
        if (!isAdmin) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchX = event.rawX
                    lastTouchY = event.rawY
                    // update view location for valid detect
                    val locations1 = IntArray(2)
                    // Positions are read again on every press because dragging moves the view, so
                    // earlier positions would be out of date.
                    binding.ivActionAdmin.getLocationOnScreen(locations1)
                    actionX = locations1[0]
                    actionY = locations1[1]
                    val locations2 = IntArray(2)
                    binding.ivCloseAdmin.getLocationOnScreen(locations2)
                    closeX = locations2[0]
                    closeY = locations2[1]
                }
                MotionEvent.ACTION_UP -> {
                    // A shift of 5 px or more on either axis is treated as a drag and produces no
                    // click.
                    val isMoved =
                        abs(event.rawX - lastTouchX) >= 5 || abs(event.rawY - lastTouchY) >= 5
                    // The press point and the release point must both lie within the icon's
                    // bounds, edges included.
                    if (!isMoved && actionX <= event.rawX.toInt() && event.rawX.toInt() <= actionX + binding.ivActionAdmin.width &&
                        actionY <= event.rawY.toInt() && event.rawY.toInt() <= actionY + binding.ivActionAdmin.height &&
                        actionX <= lastTouchX.toInt() && lastTouchX.toInt() <= actionX + binding.ivActionAdmin.width &&
                        actionY <= lastTouchY.toInt() && lastTouchY.toInt() <= actionY + binding.ivActionAdmin.height
                    ) {
                        // Sends 1 when actionState is 2 and 2 otherwise, along with the rounded
                        // seconds.
                        clickListener.onActionClick(
                            if (actionState == 2) 1 else 2,
                            DurationUtil.roundToSeconds(curDuration)
                        )
                        // Consuming the release keeps FloatingMagnetView from also handling this
                        // tap.
                        return true
                    }
                    if (!isMoved && closeX <= event.rawX.toInt() && event.rawX.toInt() <= closeX + binding.ivCloseAdmin.width &&
                        closeY <= event.rawY.toInt() && event.rawY.toInt() <= closeY + binding.ivCloseAdmin.height &&
                        closeX <= lastTouchX.toInt() && lastTouchX.toInt() <= closeX + binding.ivCloseAdmin.width &&
                        closeY <= lastTouchY.toInt() && lastTouchY.toInt() <= closeY + binding.ivCloseAdmin.height
                    ) {
                        // consume: close!
                        clickListener.onCloseClick(DurationUtil.roundToSeconds(curDuration))
                        return true
                    }
                }
            }
        }
        // Every other event, including drags, reaches the base view.
        return super.dispatchTouchEvent(event)
    }

    /**
     * A 12 dp margin converted to pixels for the current screen density.
     */
    override fun getMarginEdge(): Int = DensityUtils.dp2px(12f)

    // timer state
    var curDuration: Long = 0L
    @JvmField
    var timerState: TimerCountdown? = null
    /**
     * Read on an action tap to choose the state to send. It starts at NONE.
     */
    var actionState: Int = NONE

    // listener
    private val clickListener: TimerListener = clickListener

    /**
     * The layout is inflated without a parent and attached only by addView at the end.
     */
    init {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(
            R.layout.view_party_timer_window,
            null,
            false
        )

        // every child view of the layout must be present
        fun <T : View> requireChild(id: Int): T = root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        // A missing ID makes requireChild throw NullPointerException with the resource name.
        val clAdmin = requireChild<ConstraintLayout>(R.id.cl_admin)
        val clNormal = requireChild<ConstraintLayout>(R.id.cl_normal)
        // Checked for presence only and not stored.
        requireChild<ImageView>(R.id.iv_normal)
        val ivActionAdmin = requireChild<ImageView>(R.id.iv_party_timer_action_admin)
        val ivCloseAdmin = requireChild<ImageView>(R.id.iv_party_timer_close_admin)
        val tvTimeAdmin = requireChild<TextView>(R.id.tv_time_admin)
        val tvTimeNormal = requireChild<TextView>(R.id.tv_time_normal)

        // Throws if the layout root is not a ConstraintLayout.
        binding = PartyTimerBinding(
            root = root as ConstraintLayout,
            clAdmin = clAdmin,
            clNormal = clNormal,
            ivActionAdmin = ivActionAdmin,
            ivCloseAdmin = ivCloseAdmin,
            tvTimeAdmin = tvTimeAdmin,
            tvTimeNormal = tvTimeNormal,
        )

        // Only one panel is ever visible. clAdmin, which has the tappable icons, is shown when
        // isAdmin is false.
        if (!isAdmin) {
            binding.clAdmin.visibility = View.VISIBLE
            binding.clNormal.visibility = View.GONE
        } else {
            binding.clAdmin.visibility = View.GONE
            binding.clNormal.visibility = View.VISIBLE
        }

        addView(root)
    }

    companion object {
        const val NONE = 0

        /** Seconds (as the room's stopwatch reports them) to milliseconds. */
        @JvmStatic
        fun toMillis(seconds: Long): Long = seconds * 1000
    }

    /**
     * Sets the text of a TextView, so it has to be called on the UI thread.
     */
    fun setTime(time: Long) {
        curDuration = time
        upDisplay()
    }

    object DurationUtil {
        /**
         * For positive values, divides by 1000 and then adds one when the leftover milliseconds
         * exceed 500. For example, 2501 gives 3 while 2500 gives 2, and 0 returns 0.
         */
        fun roundToSeconds(duration: Long): Long {
            var seconds = if (duration > 0) {
                (duration / 1000)
            } else {
                duration
            }
            if (duration != 0L && duration % 1000 > 500) {
                seconds += 1;  // Round up after 500 milliseconds
            }
            return seconds
        }

        /** roundToSeconds under the name the countdown message uses. */
        fun toSeconds(duration: Long): Long = roundToSeconds(duration)
    }

    /**
     * Both callbacks receive seconds as produced by roundToSeconds.
     */
    interface TimerListener {
        fun onCloseClick(curDuration: Long)
        fun onActionClick(actionState: Int, curDuration: Long)
    }
}
