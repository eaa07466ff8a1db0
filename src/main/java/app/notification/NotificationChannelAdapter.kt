/*
 * Binds each notification channel in a quick-adapter list to a row with a title, an on/off switch
 * stored in MMKV, and two click targets. Items arrive as Any and are cast to NotificationChannel,
 * and every bind first requires API 26 or later, so on older systems the row views are left as
 * inflated. The switch state is read here with the same key scheme that SwitchListener mode 0
 * writes, so both must change together. openChannelSettings records a click event and then opens
 * the system settings page for one channel of this app.
 */
package app.notification

import android.app.NotificationChannel
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.EventBuilders
import app.conversation.SwitchClickListener
import app.click2.MultiClickListener
import app.util3.MmkvStore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.notification.NotificationSettingActivity
import io.rong.imkit.widget.switchbutton.SwitchButton

class NotificationChannelAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.ofo_notification_setting_item, null) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        val context = context
        val channel = item as NotificationChannel
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The four chat ids map to the chat title, ofo_official to the official title, and
            // every other id, including unknown ones, to request_match; the same id grouping is
            // repeated in openChannelSettings and SwitchListener.
            val idTextTag = when (channel.id) {
                "ofo_general_im", "ofo_app", "ofo_silent_im", "ofo_basic_im" -> {
                    R.string.chat_messages
                }
                "ofo_official" -> {
                    R.string.official_messages
                }
                else -> {
                    R.string.request_match
                }
            }
            holder.setText(R.id.title, context.getString(idTextTag))
            // The listener is removed before isChecked is set, so restoring this row's stored
            // state on a recycled view does not run the previous row's listener and write to its
            // key.
            holder.getView<SwitchButton>(R.id.channel_switch).setOnCheckedChangeListener(null)
            holder.getView<SwitchButton>(R.id.channel_switch).isChecked =
                if (NotificationSettingActivity.imChannelIds.contains(channel.id)) {
                    MmkvStore.getBoolean(
                        "sp_key_notification_channel_ofo_app",
                        true
                    )
                } else {
                    MmkvStore.getBoolean("sp_key_notification_channel_" + channel.id, true)
                }
            holder.getView<SwitchButton>(R.id.channel_switch).setOnCheckedChangeListener(
                SwitchListener(channel, 0)
            )
            holder.getView<View>(R.id.go_to_settings).setOnClickListener(
                SwitchClickListener(6, this, channel)
            )

            holder.getView<View>(R.id.more_iv).setOnClickListener(
                MultiClickListener(6, this, channel)
            )
        }
    }

    /**
     * Runs only on API 26 or later, where the channel settings action exists; the analytics event
     * is tracked before the settings screen is started.
     */
    fun openChannelSettings(channel: NotificationChannel) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val event = EventBuilders.eventWith("click", "page_name", "notifications")
            event.put(
                "page_element",
                when (channel.id) {
                    "ofo_general_im", "ofo_app", "ofo_silent_im", "ofo_basic_im" -> "chat"
                    "ofo_official" -> "official"
                    else -> "request"
                }
            )
            event.put("type", "channel_settings")
            event.put("campaign", "push")
            event.track()
            val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, OfoApp.getApp().packageName)
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.id)
            context.startActivity(intent)
        }
    }
}
