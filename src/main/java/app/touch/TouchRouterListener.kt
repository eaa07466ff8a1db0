/*
 * Routes touch events to one of six handlers chosen by kind. Kinds 0 and 1, and any kind above 4,
 * pass the event to static methods on the target's class. Kind 2 records where a touch on a
 * CardImageFragment began. Kind 3 drives swipe-to-dismiss and tap handling on a
 * CpOnlineCardDialog. Kind 4 tints a CornerImageBinding row while it is pressed. Each branch casts
 * target to the type its kind expects, so kind and target must be paired.
 */
package app.touch

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import app.ui.binding.CornerImageBinding
import app.home.CardImageFragment
import com.inmobi.ads.rendering.InMobiAdActivity
import com.inmobi.media.y3_2
import com.vungle.ads.internal.ui.view.MRAIDAdWidget
import party.dialog.CpOnlineCardDialog
import party.dialog.TextHolder
import analytics.GAEvent

class TouchRouterListener(
    val target: Any,
    val kind: Int,
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean = when (kind) {
        0 -> InMobiAdActivity.d(target as InMobiAdActivity, view, event)
        1 -> y3_2.b(target as y3_2, view, event)
        2 -> {
            val fragment = target as CardImageFragment
            // The event must be non-null here. Returning false leaves the event to the view's own
            // handling.
            if (event!!.action == MotionEvent.ACTION_DOWN) {
                // index keeps the local x of the down, truncated toward zero to an Int.
                fragment.index = event.x.toInt()
            }
            false
        }
        3 -> {
            val dialog = target as CpOnlineCardDialog
            if (event == null) {
                false
            } else when (event.actionMasked) {
                // Returning true on down keeps moves and the up coming here. startX holds the
                // local y, while startY and lastY hold the raw x and y that the tap test on up
                // compares against.
                MotionEvent.ACTION_DOWN -> {
                    event.x
                    dialog.startX = event.y
                    dialog.startY = event.rawX
                    dialog.lastY = event.rawY
                    event.rawX
                    event.rawY
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    event.x

                    val height = event.y
                    val left = dialog.binding.container.left
                    val top = dialog.binding.container.top
                    val right = dialog.binding.container.right
                    dialog.binding.container.bottom
                    // Dragging only moves the card upwards from where the touch started
                    val finalTop = Math.min((height - dialog.startX).toInt(), 0)
                    // countdownSeconds collects the upward offset of every move. For example, a
                    // down at y 400 and a move at y 370 give -30, which lifts the container by 30
                    // and lowers countdownSeconds by 30.
                    val finalBottom = top + finalTop
                    dialog.countdownSeconds += finalTop
                    dialog.binding.container.layout(
                        left, finalBottom, right, finalBottom + dialog.binding.container.measuredHeight
                    )
                    false
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val rawY = event.rawY

                    val rawX = event.rawX
                    // A total below -20 dismisses the dialog as a swipe. Otherwise, a non-cancel
                    // up within 20 pixels of the down on both raw axes counts as a tap.
                    if (dialog.countdownSeconds < -20) {
                        dialog.dismiss()
                    } else if (event.actionMasked != MotionEvent.ACTION_CANCEL && Math.abs(rawX - dialog.startY) < 20f && Math.abs(rawY - dialog.lastY) < 20f) {
                        // A tap posts the user's virtual_uid on the default EventBus, or an empty
                        // value when userInfo or the uid is null. It then logs a click event
                        // carrying the avatar URL and dismisses the dialog.
                        org.greenrobot.eventbus.EventBus.getDefault().post(TextHolder().apply { value = dialog.userInfo?.virtual_uid ?: "" })
                        GAEvent("click").apply {
                            put("page_name", "all")
                            put("page_element", "couple_online_notification")
                            put("campaign", "in_app_push")
                            put("picture_url", CpOnlineCardDialog.getAvatarUrl(dialog.userInfo))
                            send()
                        }
                        dialog.dismiss()
                    }
                    false
                }
                else -> false
            }
        }
        4 -> {
            val holder = target as CornerImageBinding
            // Down tints the row, and up or cancel restores white. Moves leave the colour as it
            // is.
            when (event!!.action) {
                // Color.parseColor reads the string as ARGB, so the pressed tint is fully opaque.
                MotionEvent.ACTION_DOWN -> holder.root.background = ColorDrawable(Color.parseColor("#FFF8F9FA"))
                // 0xFFFFFFFF is a Long literal; toInt() wraps it to -1, the Int for opaque white.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> holder.root.background = ColorDrawable(0xFFFFFFFF.toInt())
            }
            false
        }
        else -> MRAIDAdWidget.a(target as MRAIDAdWidget, view, event)
    }
}
