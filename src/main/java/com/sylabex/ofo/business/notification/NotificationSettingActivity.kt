/*
 * Shows a notification settings screen with a master toggle and, on Android O and later, a list of
 * chosen notification channels passed to a NotificationChannelAdapter. The toggle's state combines
 * the system notification permission with a stored app preference. updateSwitchState recomputes it
 * in onCreate and on every onResume. Turning the toggle on may request POST_NOTIFICATIONS on
 * Android 13 and later, and every change is stored under sp_key_all_notification. Each creation
 * also logs a page-view analytics event.
 */
package com.sylabex.ofo.business.notification

import android.Manifest
import android.app.NotificationChannel
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.GAEvent
import app.notification.NotificationChannelAdapter
import app.ui.binding.ActivityNotificationSettingBinding
import app.util3.MmkvStore
import com.sylabex.OfoApp
import com.sylabex.app.R
import notifycompat.NotificationHelper
import java.util.Collections

class NotificationSettingActivity : Hilt_NotificationSettingActivity() {
    lateinit var binding: ActivityNotificationSettingBinding
    var adapter: NotificationChannelAdapter? = null

    companion object {
        /**
         * Channel ids treated as one IM group; the channel list further down shows at most one of
         * them.
         */
        val imChannelIds =
            arrayListOf(
                "ofo_app",
                "ofo_general_im",
                "ofo_basic_im",
                "ofo_silent_im"
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationSettingBinding.bind(layoutInflater.inflate(R.layout.activity_notification_setting, null, false))
        setContentView(binding.root)
        // Runs before the change listener is attached below, so this first sync does not write the
        // preference back.
        updateSwitchState()
        binding.icon.setOnClickListener {
            finish()
        }
        // Once attached, later updateSwitchState calls from onResume that change the checked state
        // also run this listener, as with a CompoundButton, so the recomputed value gets saved.
        binding.toggle.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        // The preference below is saved without waiting for the user's answer;
                        // onResume later recomputes the toggle from the actual permission.
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            1
                        )
                    }
                }
            }
            MmkvStore.putBoolean("sp_key_all_notification", checked)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val notificationHelper = NotificationHelper(OfoApp.instance)
                val channels: Iterable<NotificationChannel> =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationHelper.Api26Helper.getNotificationChannels(notificationHelper.notificationManager)
                    } else {
                        Collections.emptyList()
                    }
                adapter = NotificationChannelAdapter()
                binding.list.layoutManager = LinearLayoutManager(this)
                binding.list.adapter = adapter
                var addCategoryGroup = false
                val list = mutableListOf<NotificationChannel>()
                // Fixed display order: official channel, FCM fallback, then the IM channels; ids
                // with no matching system channel are skipped. For example, if the system has
                // ofo_official, ofo_general_im and ofo_silent_im, the list holds those three in
                // that order, and the filter below keeps ofo_official and ofo_general_im.
                val filterListId = arrayListOf(
                    "ofo_official",
                    "fcm_fallback_notification_channel",
                    *imChannelIds.toTypedArray()
                )
                for (id in filterListId) {
                    val channel = channels.firstOrNull {
                        it.id == id
                    } ?: continue
                    list.add(channel)
                }
                // Only the first IM channel is shown, it stands for the whole IM group
                val filterList = list.filter {
                    if (imChannelIds.contains(it.id)) {
                        if (!addCategoryGroup) {
                            addCategoryGroup = true
                            true
                        } else {
                            false
                        }
                    } else {
                        true
                    }
                }
                adapter!!.setList(filterList)
            } catch (ex: Exception) {
                // Any failure while reading channels or building the list is only logged, so the
                // channel list may stay empty or unset.
                Log.e("NotificationSettingActivity", "onCreate error,msg:${ex.message}")
            }
        }
        GAEvent("pv").apply {
            putString("page_name", "notifications")
            putString("campaign", "push")
        }.track2()
    }

    override fun onResume() {
        super.onResume()
        updateSwitchState()
    }

    fun updateSwitchState() {
        val enabledFromApi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationHelper(this).areNotificationsEnabled()
        }
        // The toggle shows on only when the system allows notifications and the stored preference,
        // which defaults to true, is also on; for example, permission granted but preference false
        // gives off.
        binding.toggle.isChecked = enabledFromApi && MmkvStore.getBoolean("sp_key_all_notification", true)
    }

}
