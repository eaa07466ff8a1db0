/*
 * Glide target that turns an image load into a notification. On success the bitmap is passed to
 * NotificationHelper.showNotification, and on failure null is passed, so a notification appears
 * either way. Title and body are read from their Ref.ObjectRef holders only when the load
 * finishes, so values set after the target is created are the ones shown.
 */
package app.chat

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.sylabex.OfoApp
import kotlin.jvm.internal.Ref
import app.chat.ImMessageListener.Companion.NotificationHelper

class NotificationImageTarget(
    private val titleRef: Ref.ObjectRef<String>,
    private val channelId: String,
    private val intent: Intent,
    private val bodyRef: Ref.ObjectRef<String>
) : SimpleTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        NotificationHelper.showNotification(
            OfoApp.AppHelper.getAppContext(),
            titleRef.element,
            channelId,
            intent,
            bodyRef.element,
            null
        );
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        NotificationHelper.showNotification(
            OfoApp.AppHelper.getAppContext(),
            titleRef.element,
            channelId,
            intent,
            bodyRef.element,
            resource
        );
    }
}
