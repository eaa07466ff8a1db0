package app.push2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.h_2
import com.sylabex.ofo.business.push.OfoFirebaseService
import notification.NotificationHelper

 /**
  * Glide target that shows the couple-online notification on the "ofo_app" channel whether or not
  * the image loads.
  */
 class CoupleOnlineImageTarget(
    private val service: OfoFirebaseService,
    private val content: String,
    private val intent: Intent
) :
    h_2<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        // On a failed load the notification is shown without an image.
        super.onLoadFailed(errorDrawable)
        NotificationHelper.showNotification(
            service,
            "\u2764\ufe0fCouple Online Notification",
            content,
            intent,
            "ofo_app",
            null
        )
    }

    override fun onResourceReady(bitmap: Bitmap, transition: l9.d_2<in Bitmap>?) {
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
