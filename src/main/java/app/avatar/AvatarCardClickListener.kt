/*
 * Handles taps on the avatar card button: logs a click event, then opens ShareAvatarCardDialog if
 * the activity has any avatar cards left, and otherwise shows a message.
 */
package app.avatar

import analytics.GAEvent
import android.view.View
import android.widget.ImageView
import com.sylabex.party.avatar.AvatarUploadPhotoActivity
import app.ui.LiteEyeUtils
import app.ui2.showMessage

class AvatarCardClickListener(
    private val view: ImageView,
    private val activity: AvatarUploadPhotoActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!view.isClickable) {
            return
        }

        // This disables the wrapped ImageView (not v) for 800 ms, so taps in that window return
        // early at the check above.
        view.isClickable = false
        GAEvent("click").let {
            it.pageName = "manga_avatar"
            it.campaign = "party"
            it.pageElement = "send"
            it.track2()
        }
        if (activity.aiAvatarCards > 0) {
            LiteEyeUtils.showDialogSafely(activity, ShareAvatarCardDialog())
        } else {
            showMessage("No enough avatar card")
        }
        view.postDelayed({ view.isClickable = true }, 800)
    }
}
