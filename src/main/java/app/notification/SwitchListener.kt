/*
 * Handles a switch's checked change by branching on the mode given at construction and casting the
 * untyped target to the class that mode expects. Mode 0 stores a per-channel flag, with chat
 * channels sharing one key, and tracks the toggle. Mode 1 stores the global flag and, when turning
 * on without system permission, sets the activity's toggle back to off and sends the user to grant
 * it. Mode 2 sends a settings change through the party view model, and any other mode shows or
 * hides a dialog label. A target whose runtime type does not match its mode throws
 * ClassCastException in the cast.
 */
package app.notification

import android.app.NotificationChannel
import android.content.pm.PackageManager
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.EventBuilders
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.TrackingHelpers
import app.util3.MmkvStore
import app.util3.NotificationHelper
import com.sylabex.OfoApp
import com.sylabex.ofo.business.notification.NotificationSettingActivity
import com.sylabex.party.PartySettingActivity
import androidx.core.app.NotificationManagerCompat.from as NotificationChecker
import zenbevel.ZenbeVelDialog
import analytics.GAEvent
import unnamed.EventFactory

class SwitchListener : CompoundButton.OnCheckedChangeListener {

    private val target: Any
    private val mode: Int

    // 0, NotificationChannel 通知打开关闭
    // 1, NotificationSettingActivity 所有消息打开关闭
    // 2, PartySettingActivity
    // 其他, ZenbeVelDialog
    constructor(target: Any, mode: Int) {
        this.target = target
        this.mode = mode
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val channel = target as NotificationChannel
                // Writes the same keys NotificationChannelAdapter reads: the shared ofo_app key
                // for chat channels, otherwise sp_key_notification_channel_ plus the channel id.
                if (NotificationSettingActivity.imChannelIds.contains(channel.id)) {
                    MmkvStore.putBoolean(
                        "sp_key_notification_channel_ofo_app",
                        isChecked
                    )
                } else {
                    MmkvStore.putBoolean("sp_key_notification_channel_" + channel.id, isChecked)
                }
                val event = EventBuilders.eventWith("click", "page_name", "notifications")
                event.put(
                    "page_element",
                    when (channel.id) {
                        "ofo_general_im", "ofo_app", "ofo_silent_im", "ofo_basic_im" -> "chat"
                        "ofo_official" -> "official"
                        else -> "request"
                    }
                )
                TrackingHelpers.trackWith(event, "type", if (isChecked) "on" else "off", "campaign", "push")
            }
            1 -> {
                val activity = target as NotificationSettingActivity
                if (isChecked) {
                    MmkvStore.putBoolean(
                        "sp_key_all_notification",
                        true
                    )
                    // From API 33 posting needs the runtime POST_NOTIFICATIONS permission, so that
                    // is checked and requested; below 33 the app-level notifications-enabled
                    // setting is checked instead and the user is sent to the system notification
                    // settings.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(
                                activity,
                                android.Manifest.permission.POST_NOTIFICATIONS
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            activity.binding.toggle.setCheckedImmediately(false)
                            NotificationHelper.requestPostNotificationPermission(activity)
                        }
                    } else if (!NotificationChecker(
                            activity
                        ).areNotificationsEnabled()
                    ) {
                        activity.binding.toggle.setCheckedImmediately(false)
                        NotificationHelper.go2NotificationSetting(OfoApp.getApp())
                    }
                } else {
                    MmkvStore.putBoolean(
                        "sp_key_all_notification",
                        false
                    )
                }
                // The event records the requested state from isChecked, including when the toggle
                // was just set back to off for missing permission.
                TrackingHelpers.trackWith(
                    EventFactory.create(
                        "click",
                        "page_name",
                        "notifications",
                        "page_element",
                        "all_notifications"
                    ),
                    "type",
                    if (isChecked) "on" else "off",
                    "campaign",
                    "push"
                )
            }
            2 -> {
                val activity = target as PartySettingActivity
                // With no loaded user setting the change is dropped before the loading indicator,
                // the event or the request.
                if (activity.userSetting == null) {
                    return
                }
                activity.showLoading()
                val event = GAEvent("click")
                event.put("page_name", "setting")
                TrackingHelpers.trackWith(
                    event,
                    "page_element",
                    if (isChecked) "show_interests_open" else "show_interests_close",
                    "campaign",
                    "common"
                )
                // Switch type 4 with on_or_off 1 for checked and 0 for unchecked; for example,
                // turning the switch on sends {switch_type=4, on_or_off=1}.
                activity.viewModel.modifySettings(
                    mapOf(
                        Pair("switch_type", 4),
                        Pair(
                            "on_or_off",
                            if (isChecked) {
                                1
                            } else {
                                0
                            }
                        )
                    )
                )
            }
            else -> {
                val dialog = target as ZenbeVelDialog
                // Checked hides tvSwitchAll and unchecked shows it.
                dialog.binding.tvSwitchAll.visibility = if (isChecked) View.GONE else View.VISIBLE
            }
        }
    }
}
