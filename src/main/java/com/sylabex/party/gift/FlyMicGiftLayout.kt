/*
 * A FrameLayout that holds the state for flying gifts toward mic seats: a queue of FlyMicGiftMsg
 * items, one main-looper Handler, a detached flag, and the party session and mic avatar layout it
 * looks up once inflated. The extra getters expose these same few objects under other names, so
 * every reader shares one queue and one handler. showNextGift hands the whole view to a runnable.
 * BezierEvaluator supplies curved positions for point animations.
 */
package com.sylabex.party.gift

import android.animation.TypeEvaluator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import app.party.PartyChatManager
import app.party.PartySession as PartyManager
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.party.view.PartyAvatarLayout
import party.gift2.Point
import java.util.LinkedList

/** 功能介绍：在麦位飞行上动画的view */
class FlyMicGiftLayout constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

  /** Quadratic Bezier interpolation between two points through a control point. */
  class BezierEvaluator(private val controlPoint: Point) : TypeEvaluator<Any> {
    /**
     * Uses the quadratic Bezier formula; with start (0,0), control (50,100), end (100,0) and
     * fraction 0.5, x = 25 + 25 = 50 and y = 50, giving (50,50); toInt truncates toward zero.
     */
    override fun evaluate(fraction: Float, startValue: Any, endValue: Any): Any {
      val startPoint = startValue as Point
      val endPoint = endValue as Point
      val x =
          (1 - fraction) * (1 - fraction) * startPoint.x +
              2 * fraction * (1 - fraction) * controlPoint.x +
              fraction * fraction * endPoint.x
      val y =
          (1 - fraction) * (1 - fraction) * startPoint.y +
              2 * fraction * (1 - fraction) * controlPoint.y +
              fraction * fraction * endPoint.y
      return Point(x.toInt(), y.toInt())
    }
  }

  companion object {
    const val INITIAL_STATE: Int = 0
  }

  val msgQueue: LinkedList<FlyMicGiftMsg> = LinkedList<FlyMicGiftMsg>()
  /**
   * Bound to the main looper, so anything posted through the handler aliases runs on the UI thread
   * in one shared queue.
   */
  private val handler = Handler(Looper.getMainLooper())

  /**
   * The JvmName keeps this generated setter from clashing with the setDetached override below.
   */
  @set:JvmName("setDetachedState") var detached = false
  var partyManager: PartyManager? = null
  var micLayout: PartyAvatarLayout? = null

  override fun onFinishInflate() {
    super.onFinishInflate()
    partyManager = PartyChatManager.getInstance().session

    // Both lookups run only when the view is inflated from XML; they stay null if no activity is
    // current or no view has that id.
    val activity = ActivityHolder.getCurrentBaseActivity()
    val layout = activity?.window?.decorView
    micLayout = layout?.findViewById<PartyAvatarLayout>(R.id.micLayout)
  }

  override fun setDetached(detached: Boolean) {
    this.detached = detached
  }

  // The same state under the names the boards and the fly runnable (PostedScreenTask kind 26) use.
  val giftQueue get() = msgQueue
  /**
   * Renamed for the same reason: a Kotlin property named isDetached would also get the JVM setter
   * setDetached.
   */
  @set:JvmName("setDetachedFlag") var isDetached: Boolean
    get() = detached
    set(value) { detached = value }
  val isPaused get() = detached
  val animHandler get() = handler
  val flyHandler get() = handler
  val uiHandler get() = handler
  val avatarLayout get() = micLayout
  val partySession get() = partyManager

  /** Flies the next queued gift. */
  fun showNextGift() = androidx.activity.PostedScreenTask(this, 26).run()
}
