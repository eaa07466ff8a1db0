package app.chat.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import analytics.GAEvent
import app.route.DeepLinkBuilder
import party.dialog.PartyInviteDialog

/**
 * Touch handling of an in-app tip card; kind picks the branch and target must be the class that
 * branch casts to. 2: the party invitation card of PartyInviteDialog, which follows an upward drag,
 * closes when dragged up past a third of its height, and opens the room on a tap.
 */
class TipsTouchListener(val target: Any, val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val dialog = target as PartyInviteDialog
        val card = dialog.binding.root
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dialog.dragStartX = event.rawX
                dialog.dragStartY = event.rawY
                dialog.dragDistance = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - dialog.dragStartX
                val dy = event.rawY - dialog.dragStartY
                dialog.dragDistance = maxOf(dialog.dragDistance, Math.abs(dx), Math.abs(dy))
                // The card only follows upward drags.
                card.translationY = minOf(0f, dy)
            }
            MotionEvent.ACTION_UP -> {
                val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                if (dialog.dragDistance < slop) {
                    card.translationY = 0f
                    joinRoom(dialog)
                } else if (-card.translationY > card.height / 3f) {
                    dialog.dismiss()
                } else {
                    card.animate().translationY(0f).start()
                }
            }
            MotionEvent.ACTION_CANCEL -> card.animate().translationY(0f).start()
        }
        return true
    }

    private fun joinRoom(dialog: PartyInviteDialog) {
        val evbeRo = dialog.evbeRo
        if (evbeRo != null) {
            GAEvent("click").apply {
                setPageName(dialog.source)
                setPageElement("party_invitation_dialog")
                putString("party_id", evbeRo.id)
                putString("party_label", evbeRo.rec_reason)
                putString("party_nickname", evbeRo.name)
                putString("type", dialog.type)
                putString("other_user_id", dialog.userInfo?.user_id)
            }.track2()
            DeepLinkBuilder.buildUri("/party/room")
                .putExtra("id", evbeRo.id)
                .putExtra("fromParam", "invitation_dialog")
                .putExtra("rec_source", evbeRo.rec_source)
                .putExtra("rec_tag", evbeRo.rec_reason)
                .start(null)
        }
        dialog.dismiss()
    }
}
