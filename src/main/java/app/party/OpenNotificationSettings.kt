/*
 * When invoked, starts the notification settings screen from the party settings activity it was
 * created with.
 */
package app.party

import android.content.Intent
import com.sylabex.ofo.business.notification.NotificationSettingActivity
import com.sylabex.party.PartySettingActivity

class OpenNotificationSettings(private val activity: PartySettingActivity): () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, NotificationSettingActivity::class.java))
    }
}
