/*
 * Handles a tap on one photo of a user's profile card. Position 0 opens that user's profile screen
 * from the application context and logs a picture-view event. Any other position routes to the
 * cover-photo editing page and passes the user along.
 */
package app.chat.popup

import android.content.Intent
import android.view.View
import app.route.DeepLinkBuilder
import app.ui2.ImageUrlUtils
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.UserInformationActivity
import unnamed.ViewUtils2

class PhotoClickListener(val userInfo: UserInfo, val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (position == 0) {
            UserInformationActivity.Launcher.start(
                OfoApp.getInstance(),
                Intent().also {
                    it.putExtra("id", userInfo.user_id)
                    it.putExtra("source", "profile_card")
                    it.putExtra("fromChat", true)
                    // This flag is needed because the activity is started from the application
                    // context rather than from an activity.
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })

            // Holds the first photo's URL, or empty when the user has no photos, so the event gets
            // an empty picture_url instead of failing on an empty list.
            val pictureUrl: String? = if (userInfo.photos.isNotEmpty()) userInfo.photos[0] else ""
            val event = ViewUtils2.newFromStrings("view_picture", "action", "enter", "source", "profile_card")
            event.put("other_user_id", userInfo.user_id)
            event.put("picture_url", if (!pictureUrl.isNullOrEmpty()) ImageUrlUtils.resolve(pictureUrl) else "")
            event.send()
        } else {
            // Position only matters as zero or non-zero, so every photo after the first leads to
            // the same editing route.
            DeepLinkBuilder.build("/party/edit/coverphoto")
                .putExtra("userInfo", userInfo as java.io.Serializable)
                .putExtra("source", "homepage")
                .start(null)
        }
    }
}
