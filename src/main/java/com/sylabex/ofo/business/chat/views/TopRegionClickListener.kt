/*
 * Handles clicks in the conversation top region. Picking a conversation opens
 * OfoConversationActivity for it. Toggling the photo animates the region's height open or closed
 * while rotating the tapped view. After the animation starts, a TopRegionRefreshTask is queued on
 * the main thread.
 */
package com.sylabex.ofo.business.chat.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.sylabex.OfoApp
import com.sylabex.ofo.business.chat.OfoConversationActivity
import io.rong.imlib.model.Conversation
import java.util.Locale
import app.chat.popup.ConversationCallback
import app.chat.popup.HeightUpdateListener
import app.chat.popup.TopRegionRefreshTask

internal class TopRegionClickListener(
    private val topRegion: ConversationTopRegionView
) : ConversationCallback {

    override fun onConversationPicked(conversation: Conversation?) {
        if (conversation == null) return

        // A static field set before startActivity, so it already holds "pin_list" when the
        // activity is created.
        OfoConversationActivity.pendingSource = "pin_list"

        val act = OfoApp.appContext()
        val intent = Intent(
            OfoApp.appContext(),
            OfoConversationActivity::class.java
        )

        intent.putExtra("targetId", conversation.targetId)
        // Locale.ROOT keeps the lowercased enum name the same whatever the device locale is.
        val type = conversation.conversationType.name.lowercase(Locale.ROOT)
        intent.putExtra("ConversationType", type)

        // The intent is started from the application context, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        act.startActivity(intent)
    }

    override fun onPhotoToggled(view: ImageView, expanded: Boolean) {
        val fromHeight: Int
        val toHeight: Int
        val startRotate: Float
        val endRotate: Float

        // Both cases start from the current height. Expanding targets the height computed for all
        // items and turns the view from 0 to 180 degrees. Collapsing returns to collapsedHeight
        // and turns it back to 0.
        if (expanded) {
            fromHeight = topRegion.binding.root.height
            toHeight = topRegion.calculateHeight(topRegion.items.size)
            startRotate = 0f
            endRotate = 180f
        } else {
            fromHeight = topRegion.binding.root.height
            toHeight = topRegion.collapsedHeight
            startRotate = 180f
            endRotate = 0f
        }

        val heightAnimator = ValueAnimator.ofInt(fromHeight, toHeight)
        heightAnimator.addUpdateListener(
            HeightUpdateListener(topRegion, 0)
        )

        val rotateAnimator =
            ObjectAnimator.ofFloat(view, "rotation", startRotate, endRotate)

        val animators = AnimatorSet()
        animators.playTogether(heightAnimator, rotateAnimator)
        animators.duration = 300
        animators.start()

        // Posted right away, so the refresh runs on a following main-loop pass while the 300 ms
        // animation is still playing, not after it ends.
        Handler(Looper.getMainLooper())
            .post(TopRegionRefreshTask(topRegion))
    }
}
