/*
 * Glide bitmap target that posts a notification with the title, content, tap intent and channel
 * given at construction. A successful load attaches the bitmap. A failed load posts the same
 * notification without an image, so the message still appears.
 */
package app.push2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.sylabex.ofo.business.push.OfoFirebaseService
import app.chat.ImMessageListener.Companion.NotificationHelper

 class NotificationImageTarget(
    private val service: OfoFirebaseService,
    private val title: String,
    private val content: String,
    private val intent: Intent,
    private val channelId: String
) :
    SimpleTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // A null image gives a text-only notification.
        NotificationHelper.showNotification(service, title, content, intent, channelId, null)
    }

    override fun onResourceReady(bitmap: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        NotificationHelper.showNotification(service, title, content, intent,channelId, bitmap)
    }
}
