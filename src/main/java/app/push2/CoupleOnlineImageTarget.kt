/*
 * Glide bitmap target that posts a couple-online notification with a fixed title on the "ofo_app"
 * channel once the image request ends. A loaded bitmap is attached to the notification. A failed
 * load still posts the same notification, with no image.
 */
package app.push2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.sylabex.ofo.business.push.OfoFirebaseService
import app.chat.ImMessageListener.Companion.NotificationHelper

 class CoupleOnlineImageTarget(
    private val service: OfoFirebaseService,
    private val content: String,
    private val intent: Intent
) :
    SimpleTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // Passing null for the image keeps the notification text-only, so the message is still
        // shown when the image cannot be loaded.
        NotificationHelper.showNotification(
            service,
            "\u2764\ufe0fCouple Online Notification",
            content,
            intent,
            "ofo_app",
            null
        )
    }

    override fun onResourceReady(bitmap: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        NotificationHelper.showNotification(
            service,
            "\u2764\ufe0fCouple Online Notification",
            content,
            intent,
            "ofo_app",
            bitmap
        )
    }
}
