/*
 * Routes touch events to one of three handlers chosen by kind. Kinds 0 and 1 pass the event to
 * static methods on the target's class, and any other kind drives a swipe on a RejoinRoomDialog. A
 * down records start positions on the dialog. Each move shifts its root view upward and adds to
 * its gravity. An up either dismisses the dialog or turns a short tap into a button click.
 */
package app.touch

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.inmobi.ads.rendering.InMobiAdActivity
import com.inmobi.media.y3_2
import party.dialog.RejoinRoomDialog

/**
 * The target is cast to the class that matches kind, so a kind paired with the wrong target throws
 * ClassCastException.
 */
class TouchDispatchListener(
    val target: KeyEvent.Callback,
    val kind: Int,
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean = when (kind) {
        0 -> InMobiAdActivity.c(target as InMobiAdActivity, view, event)
        1 -> y3_2.c(target as y3_2, view, event)
        else -> {
            val dialog = target as RejoinRoomDialog
            if (event == null) {
                false
            } else when (event.actionMasked) {
                // Returning true on down keeps the later moves and the up coming to this listener.
                // touchStartX takes the local y, while touchStartY and touchSlop take the raw x
                // and y that the tap test on up compares against.
                MotionEvent.ACTION_DOWN -> {
                    event.x
                    dialog.touchStartX = event.y
                    dialog.touchStartY = event.rawX
                    dialog.touchSlop = event.rawY
                    event.rawX
                    event.rawY
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    event.x

                    val height = event.y
                    val left = dialog.binding.root.left
                    val top = dialog.binding.root.top
                    val right = dialog.binding.root.right
                    dialog.binding.root.bottom
                    // Dragging only moves the card upwards from where the touch started
                    val finalTop = Math.min((height - dialog.touchStartX).toInt(), 0)
                    // Example: a down at y 300 and a move at y 250 give -50, so the root's top
                    // rises by 50 and gravity drops by 50. The offset is measured from the down
                    // point but added again on every move event.
                    val finalBottom = top + finalTop
                    dialog.gravity += finalTop
                    dialog.binding.root.layout(
                        left, finalBottom, right, finalBottom + dialog.binding.root.measuredHeight
                    )
                    false
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val rawY = event.rawY

                    val rawX = event.rawX
                    // A gravity below -20 means the card was dragged up by more than 20 pixels in
                    // total. For example, -50 dismisses, while -10 falls through to the tap test.
                    if (dialog.gravity < -20) {
                        dialog.dismissIfActivityAlive()
                    } else if (event.actionMasked != MotionEvent.ACTION_CANCEL && Math.abs(rawX - dialog.touchStartY) < 20f && Math.abs(rawY - dialog.touchSlop) < 20f) {
                        // A tap without movement is forwarded to the button under the finger
                        val x = event.x
                        val y = event.y
                        // The local event coordinates are compared with each button's bounds in
                        // its parent. The join button is checked first, and a tap outside both
                        // buttons does nothing.
                        if (x >= dialog.binding.joinButton.left && x <= dialog.binding.joinButton.right && y >= dialog.binding.joinButton.top && y <= dialog.binding.joinButton.bottom) {
                            dialog.binding.joinButton.performClick()
                        } else if (x >= dialog.binding.noThanksButton.left && x <= dialog.binding.noThanksButton.right && y >= dialog.binding.noThanksButton.top && y <= dialog.binding.noThanksButton.bottom) {
                            dialog.binding.noThanksButton.performClick()
                        }
                    }
                    // Up and cancel return false whether or not a click was performed.
                    false
                }

                else -> false
            }
        }
    }
}
