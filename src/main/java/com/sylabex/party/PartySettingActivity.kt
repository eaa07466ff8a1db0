/*
 * Shows the party privacy and notification settings screen and keeps its switches in step with the
 * settings held by PartySettingViewModel. onCreate inflates the layout, wires the back and
 * blocklist buttons, registers observers for the loaded settings, the save result and errors, then
 * starts loading the settings. Each settings update first detaches the switch listeners, sets
 * every switch from the new values and then attaches them again. Extra rows and a version label
 * appear only when OfoApp.isMainApp() is true.
 */
package com.sylabex.party

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import app.base.DeviceInfo
import app.ui.binding.ItemTitleBinding
import app.ui.binding.PartySettingsBinding as SettingsBinding
import app.profile2.ClickListener
import app.notification.SwitchListener
import app.party.OpenAccountPage
import app.party.OpenCommunityGuidelinesAction
import app.party.OpenFeedbackAction
import app.party.OpenNotificationSettings
import app.party.OpenPrivacyPolicy
import app.party.OpenTermsAction
import app.party.PartyAdminSwitchListener
import app.party.PartyChatManager
import app.party.PartyPermissionSwitchListener
import app.party.PartySwitchListener
import app.party.LockMicLikeButtonSwitchListener
import app.profile.OnClickDispatcher
import app.profile.SwitchCheckListener
import app.profile.SwitchCheckedListener
import app.dispatch2.ToastUtils
import app.text2.observe

import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.entity.UserSetting

import dagger.hilt.android.AndroidEntryPoint

import party.viewmodel.LoadSettingContinuation
import party.viewmodel.PartySettingModel as PartySettingViewModel
import party.viewmodel.SettingReceivedHandler

import java.util.Locale

@AndroidEntryPoint
class PartySettingActivity : Hilt_PartySettingActivity() {
    lateinit var binding: SettingsBinding
    /**
     * Holds the most recent UserSetting from settingsLiveData and stays null until the first one
     * arrives.
     */
    var userSetting: UserSetting? = null
    val viewModel: PartySettingViewModel by viewModels()

    /**
     * Sets the row title and makes the whole row run the action through OnClickDispatcher with
     * code 6.
     */
    private fun bindSettingRow(e: ItemTitleBinding, title: String, action: () -> Unit) {
        e.titleView.text = title
        e.root.setOnClickListener(OnClickDispatcher(action, 6))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener(OnClickDispatcher(this, 5))
        binding.blocklist.setOnClickListener(ClickListener(this, 6))
        PartyChatManager.getInstance()
        val model = viewModel
        // Android calls a switch's OnCheckedChangeListener when isChecked is set from code, so the
        // listeners are detached first to keep this refresh from being handled like a user toggle.
        observe(this, model.settingsLiveData) { setting: UserSetting ->
            binding.realChoose.setOnCheckedChangeListener(null)
            binding.avatarChoose.setOnCheckedChangeListener(null)
            binding.interestChoose.setOnCheckedChangeListener(null)
            // Some switches show the opposite of the stored flag.
            binding.realChoose.isChecked = !setting.show_party_status_in_real_scene
            binding.avatarChoose.isChecked = !setting.show_party_status_in_virtual_scene
            binding.interestChoose.isChecked = setting.show_interests_in_virtual_scene
            binding.showLikeChoose.isChecked = setting.show_liked_total_num
            // As with the scene switches, the stored flag is inverted here: show_new_liked_num
            // false leaves likeSendChoose checked.
            binding.likeSendChoose.isChecked = !setting.show_new_liked_num
            binding.receiveRoomInvitationChoose.isChecked = setting.receive_room_invitation
            binding.coupleNotificationChoose.isChecked = setting.receive_couple_online_notification
            // The setting is stored before the listeners are attached again, so it is already
            // current by the time any listener is in place.
            userSetting = setting
            binding.realChoose.setOnCheckedChangeListener(PartySwitchListener(this, 2))
            binding.avatarChoose.setOnCheckedChangeListener(SwitchCheckedListener(this, 1))
            binding.interestChoose.setOnCheckedChangeListener(SwitchListener(this, 2))
            binding.showLikeChoose.setOnCheckedChangeListener(LockMicLikeButtonSwitchListener(this, 2))
            binding.likeSendChoose.setOnCheckedChangeListener(PartyPermissionSwitchListener(this, 2))
            binding.receiveRoomInvitationChoose.setOnCheckedChangeListener(PartyAdminSwitchListener(this, 2))
            binding.coupleNotificationChoose.setOnCheckedChangeListener(SwitchCheckListener(this, 1))
        }
        // The boolean result is ignored, and success or failure only hides the loading indicator.
        observe(this, model.saveStatusLiveData) { _: Boolean ->
            hideLoading()
        }
        // A failure also hides the loading indicator, and a toast appears only when the error has
        // a non-null message.
        observe(this, model.errors) { error: LitNetError ->
            hideLoading()
            val message = error.message
            if (message != null) {
                ToastUtils.show(message, 0, 7)
            }
        }
        val loader = viewModel
        // Loading starts only after all three observers are registered, and the continuation and
        // handler are both built from the same view model.
        loader.launchWithResult({ LoadSettingContinuation(loader)() }, SettingReceivedHandler(loader), null)
        if (OfoApp.isMainApp()) {
            binding.version.visibility = View.VISIBLE
            val source = getString(R.string.app_source).uppercase(Locale.ROOT)
            // If app_source is "party" and versionName is "3.1", the label reads "PARTY V 3.1 -
            // F.2.0.8.2".
            binding.version.text = "$source V ${DeviceInfo.versionName} - F.2.0.8.2"
            binding.realSwitch.visibility = View.GONE
            binding.divider2.visibility = View.GONE
            bindSettingRow(binding.viewNotifications, getString(R.string.notifications), OpenNotificationSettings(this))
            bindSettingRow(binding.viewFeedback, getString(R.string.feedback), OpenFeedbackAction(this))
            bindSettingRow(binding.viewCommunityGuidelines, getString(R.string.community_guidelines), OpenCommunityGuidelinesAction(this))
            bindSettingRow(binding.viewTermsOfUse, getString(R.string.terms_of_service), OpenTermsAction(this))
            bindSettingRow(binding.viewPrivacyPolicy, getString(R.string.privacy_policy), OpenPrivacyPolicy(this))
            bindSettingRow(binding.viewAccount, getString(R.string.account), OpenAccountPage)
        }
        // These visibility lines run outside the branch above, so outside the main app all six
        // rows and the partition divider are hidden, and their titles and click actions are never
        // set.
        binding.viewNotifications.root.visibility = if (OfoApp.isMainApp()) View.VISIBLE else View.GONE
        binding.viewFeedback.root.visibility = if (OfoApp.isMainApp()) View.VISIBLE else View.GONE
        binding.viewDividerPartition.visibility = if (OfoApp.isMainApp()) View.VISIBLE else View.GONE
        binding.viewCommunityGuidelines.root.visibility = if (OfoApp.isMainApp()) View.VISIBLE else View.GONE
        binding.viewTermsOfUse.root.visibility = if (OfoApp.isMainApp()) View.VISIBLE else View.GONE
        binding.viewPrivacyPolicy.root.visibility = if (OfoApp.isMainApp()) View.VISIBLE else View.GONE
        binding.viewAccount.root.visibility = if (OfoApp.isMainApp()) View.VISIBLE else View.GONE
    }
}
