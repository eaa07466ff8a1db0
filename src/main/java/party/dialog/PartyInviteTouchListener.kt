/*
 * Lets the user drag an invite banner card upward and open the invited party by tapping it. A
 * press stores the press coordinates on the dialog. Moves shift the dialog's root view upward and
 * add each upward step to the dialog's countdownSeconds. On release, a total below -20 dismisses
 * the card. A release within 20 px of the press on both axes counts as a tap, which tracks a
 * click, opens the party room deep link and dismisses. All gesture state lives in the dialog's
 * fields, so a press must come before the other events.
 */
package party.dialog

import analytics.GAEvent
import android.view.MotionEvent
import android.view.View
import app.route.DeepLinkBuilder

internal class PartyInviteTouchListener(
    private val dialog: InviteBannerDialog,
) : View.OnTouchListener {


    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Only ACTION_DOWN returns true, which lets the view receive the rest of the gesture.
        var intercept = false
        if (event == null) {
            return intercept
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                intercept = true
                // event.y is relative to the view and is used for dragging; the raw screen
                // coordinates are used for the tap distance check.
                dialog.startOffset = event.y
                dialog.endOffset = event.rawX
                dialog.currentOffset = event.rawY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val rawY = event.rawY
                val rawX = event.rawX
                if (dialog.countdownSeconds < -20) {
                    dialog.dismiss()
                } else if (event.actionMasked == MotionEvent.ACTION_CANCEL ||
                    Math.abs(rawX - dialog.endOffset) >= 20 ||
                    Math.abs(rawY - dialog.currentOffset) >= 20) {
                    return intercept
                } else {
                    // A release close to the press point counts as a tap
                    GAEvent("click").apply {
                        setPageName(dialog.trackPage)
                        setPageElement("party_invitation_mini_dialog")
                        putString("party_id", dialog.party?.id)
                        putString("party_label", dialog.party?.rec_reason)
                        putString("party_nickname", dialog.party?.name)
                        putString("participants_num", "${dialog.party?.affiliations_count}")
                        putString("type", dialog.type)
                        putString("other_user_id", dialog.otherUser?.user_id)
                    }.track2()
                    DeepLinkBuilder.buildUri("/party/room")
                        .putExtra("id", dialog.party?.id)
                        .putExtra("fromParam", "invitation_mini_dialog")
                        .putExtra("rec_source", dialog.party?.rec_source)
                        .putExtra("rec_tag", dialog.party?.rec_reason)
                        .start(null)
                    dialog.dismiss()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Only upward drags move the card; the total drag is kept on the dialog
                val currentY = event.y
                val left = dialog.binding.root.left
                val right = dialog.binding.root.right
                val top = dialog.binding.root.top
                // Downward motion is clamped to zero. For example, a press at y=100 followed by a
                // move to y=60 gives dy=-40, so the root moves up 40 px; a move to y=130 gives
                // dy=0.
                var dy = (currentY - dialog.startOffset).toInt()
                if (dy > 0) {
                    dy = 0
                }
                val newTop = top + dy
                dialog.countdownSeconds += dy
                // The bottom is recomputed from measuredHeight so the card keeps its height while
                // it moves.
                val bottom = newTop + dialog.binding.root.measuredHeight
                dialog.binding.root.layout(left, newTop, right, bottom)
            }
        }
        return intercept
    }
}
