/*
 * Handles a tap on a chat user's avatar or profile link, using a fixed user record and an integer
 * action code set at construction. Code 0 opens the user-information screen by real uid and fills
 * a JSON object with page and user fields. Code 1 opens the party room deep link when the user has
 * a non-empty new_party, and otherwise the party user page. Code 2 shows the party profile dialog.
 * Any other code opens the party user page by virtual uid.
 */
package app.chat.provider2

import android.content.ContextWrapper
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.UserInformationActivity
import app.route.DeepLinkBuilder
import org.json.JSONException
import org.json.JSONObject
import party.dialog.PartyProfileDialog

class ActionClickListener(private val user: UserInfo, private val actionType: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                // open the user's profile from the photo-profile button
                var context: ContextWrapper? = ActivityHolder.currentBaseActivity
                // With no current base activity, the application is used as the launch context.
                if (context == null) {
                    context = OfoApp.AppHelper.application
                }
                UserInformationActivity.Launcher.start(context, Intent().also {
                    it.putExtra("id", user.real_uid)
                    it.putExtra("request", false)
                    it.putExtra("source", "photo_wall")
                    // The new-task flag is needed because the launch context may be the
                    // application rather than an activity.
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })

                // Each put has its own try, so a failure on one field does not skip the fields
                // after it.
                JSONObject().apply {
                    try {
                        put("page_name", "im")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        put("page_element", "view_photo_profile")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val user_id = user.real_uid
                    try {
                        put("other_user_id", user_id)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
            1 -> {
                // TextUtils.isEmpty treats both null and "" as empty, so either one falls through
                // to the user page.
                if (!TextUtils.isEmpty(user.new_party)) {
                    DeepLinkBuilder.buildUri("/party/room")
                        .putExtra("id", user.new_party)
                        .putExtra("fromParam", "contact_avatar")
                        .putExtra("friend_uid", user.real_uid)
                        .start(null)
                } else {
                    // The profile deep links and the dialog use virtual_uid, while the profile
                    // screen and room extras use real_uid.
                    DeepLinkBuilder.buildUri("/party/user").putExtra("id", user.virtual_uid)
                        .putExtra("source", "contact").start(null)
                }
            }
            2 -> {
                PartyProfileDialog.PartyProfileUtils.showProfileWithAction(
                    v.context, user.virtual_uid, true
                )
            }
            else -> {
                // Same target as the fallback of code 1, but without the source extra.
                DeepLinkBuilder.buildUri("/party/user").putExtra("id", user.virtual_uid).start(null)
            }
        }
    }
}
