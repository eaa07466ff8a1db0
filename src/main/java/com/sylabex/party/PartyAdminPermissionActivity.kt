/*
 * Shows a screen of switches, one per admin privilege of the current party room, and turns each
 * flip into a tracked update request. inflateBinding builds the SettingsToggleBinding by looking
 * up every required view and fails with the missing view's resource name. onCreate requires a live
 * session from PartyChatManager, seeds each switch from the room's admin_privileges, and only then
 * attaches the change listeners. updatePermission shows a loading state, logs a click event and
 * hands party_id plus one key/value pair to the activity's view model, whose event or error stream
 * hides the loading state again.
 */
package com.sylabex.party

import analytics.GAEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.SettingsToggleBinding
import com.applovin.impl.mediation.debugger.ui.testmode.ClickDispatchListener
import com.didi.drouter.annotation.Router
import com.sylabex.app.R
import app.ui2.ImageUrlUtils
import app.text2.observe
import dagger.hilt.android.AndroidEntryPoint
import app.party.PartyAdminRoomListener
import app.party.PartyAdminSwitchListener
import app.party.LockVotePermissionListener
import app.party.SoundTimerPermissionListener
import app.party.PartyAdminToggleListener
import app.party.BombRecallPermissionListener
import app.party.PartyChatManager
import app.party.PartyPermissionSwitchListener
import app.party.PartySession
import app.party.PartySwitchListener
import app.party.LockMicLikeButtonSwitchListener
import party.viewmodel.GenericResultCallback
import party.viewmodel.PartySettingModel as PartySettingViewModel
import party.viewmodel.UpdateAdminPermissionSuspend

/**
 * Matches the fixed path /party/admin/permission under any scheme and host, since both are given
 * as the pattern .* here.
 */
@Router(host = ".*", path = "/party/admin/permission", scheme = ".*")
@AndroidEntryPoint
class PartyAdminPermissionActivity : Hilt_PartyAdminPermissionActivity<SettingsToggleBinding>() {

    /**
     * Resolved on first access, not at construction: the three getters read the activity's store,
     * factory and extras only then, so the view model lives in this activity's ViewModelStore and
     * is reused for as long as that store lives, including across configuration changes.
     */
    private val viewModel: PartySettingViewModel by ViewModelLazy(
        PartySettingViewModel::class,
        ViewModelStoreGetter(this),
        DefaultViewModelFactoryGetter(this),
        CreationExtrasGetter(this)
    )

    /**
     * Set only in onCreate from PartyChatManager; reading it before then, or after onCreate
     * finished the activity for lack of a session, throws because it was never assigned.
     */
    lateinit var partySession: PartySession

    /**
     * Returns a binding whose root is the inflated layout; the view is inflated with no parent and
     * is not attached to anything here.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_party_admin_permission, null, false)
        // Each lookup below is preceded by assigning this variable, which keeps the error message
        // accurate; dropping or reordering one assignment would make a failure report the wrong
        // resource name.
        var id = R.id.back
        // Stops at the first missing view; its id is reported below
        run missingId@{
            val back = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@missingId
            id = R.id.fl_activity_notice
            val flActivityNotice = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missingId
            id = R.id.fl_block_off_mic_emoji
            val flBlockOffMicEmoji = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missingId
            id = R.id.fl_block_sound_effect
            val flBlockSoundEffect = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missingId
            id = R.id.fl_bomb_number
            val flBombNumber = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missingId
            id = R.id.fl_change_background
            val flChangeBackground = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missingId
            id = R.id.fl_change_mode
            val flChangeMode = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missingId
            id = R.id.fl_charisma_counter
            val flCharismaCounter = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missingId
            id = R.id.fl_game_together
            val flGameTogether = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missingId
            id = R.id.fl_lock_room
            val flLockRoom = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missingId
            id = R.id.fl_manage_mic
            val flManageMic = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missingId
            id = R.id.fl_random_wheel
            val flRandomWheel = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missingId
            id = R.id.fl_recall_followers
            val flRecallFollowers = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missingId
            id = R.id.fl_timer
            val flTimer = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missingId
            id = R.id.fl_treasure_box
            val flTreasureBox = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missingId
            id = R.id.fl_upgrade_room
            val flUpgradeRoom = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missingId
            id = R.id.fl_use_stopwatch
            val flUseStopwatch = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missingId
            id = R.id.fl_vote
            val flVote = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missingId
            id = R.id.switch_activity_notice
            val switchActivityNotice = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missingId
            id = R.id.switch_block_off_mic_emoji
            val switchBlockOffMicEmoji = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missingId
            id = R.id.switch_block_sound_effect
            val switchBlockSoundEffect = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missingId
            id = R.id.switch_bomb_number
            val switchBombNumber = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missingId
            id = R.id.switch_change_background
            val switchChangeBackground = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missingId
            id = R.id.switch_change_mode
            val switchChangeMode = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missingId
            id = R.id.switch_charisma_counter
            val switchCharismaCounter = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missingId
            id = R.id.switch_game_together
            val switchGameTogether = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missingId
            id = R.id.switch_lock_room
            val switchLockRoom = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missingId
            id = R.id.switch_manage_mic
            val switchManageMic = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missingId
            id = R.id.switch_random_wheel
            val switchRandomWheel = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missingId
            id = R.id.switch_recall_followers
            val switchRecallFollowers = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missingId
            id = R.id.switch_treasure_box
            val switchTreasureBox = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missingId
            id = R.id.switch_upgrade_room
            val switchUpgradeRoom = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missingId
            id = R.id.switch_use_stopwatch
            val switchUseStopwatch = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missingId
            id = R.id.switch_use_timer
            val switchUseTimer = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missingId
            id = R.id.switch_vote
            val switchVote = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missingId
            id = com.appsflyer.R.id.title
            // The title view only has to exist; the lookup result is discarded and is not passed
            // to the binding.
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            // The root must be a ConstraintLayout or the cast throws ClassCastException; arguments
            // are positional, with every frame listed before every switch, so their order must
            // match the binding constructor.
            return SettingsToggleBinding(
                view as ConstraintLayout, back,
                flActivityNotice, flBlockOffMicEmoji, flBlockSoundEffect, flBombNumber,
                flChangeBackground, flChangeMode, flCharismaCounter, flGameTogether,
                flLockRoom, flManageMic, flRandomWheel, flRecallFollowers,
                flTimer, flTreasureBox, flUpgradeRoom, flUseStopwatch,
                flVote, switchActivityNotice, switchBlockOffMicEmoji, switchBlockSoundEffect,
                switchBombNumber, switchChangeBackground, switchChangeMode, switchCharismaCounter,
                switchGameTogether, switchLockRoom, switchManageMic, switchRandomWheel,
                switchRecallFollowers, switchTreasureBox, switchUpgradeRoom, switchUseStopwatch,
                switchUseTimer, switchVote
            )
        }
        // For example, if the layout lacks fl_vote, id has just been set to R.id.fl_vote, the
        // labeled block returns early, and the message below names that resource.
        val resourceName = view.resources.getResourceName(id)
        // Failing here aborts inflation, so a partially filled binding is never returned.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The let block yields Unit from the assignment, which is non-null, so run executes only
        // when there is no session; returning there keeps the rest of onCreate from reading the
        // unassigned partySession.
        PartyChatManager.getInstance().session?.let { partySession = it } ?: run {
            finish()
            return
        }
        // Reading the property once triggers view model creation and reuses that one instance for
        // both observers.
        val viewModel = this.viewModel
        // Any event from the view model ends the loading state that updatePermission started; the
        // event's contents are ignored.
        observe(this, viewModel.eventLiveData) {
            hideLoading()
        }
        // Errors also end loading; a message is shown only when the error carries one, so an error
        // without a message just hides the loading state.
        observe(this, viewModel.errors) {
            hideLoading()
            val message = it.message
            if (message != null) {
                ImageUrlUtils.showMessage(message, 0, 7)
            }
        }
        // Casts to the concrete binding type; this throws if binding is anything other than a
        // SettingsToggleBinding.
        val vb = binding as SettingsToggleBinding
        vb.back.setOnClickListener(ClickDispatchListener(this, 28))
        // Each switch is seeded from the room's stored admin privilege before any listener is
        // attached, so these assignments cannot trigger a permission update.
        val manageActivityNotice = partySession.room.ext_info.admin_privileges.manage_activity_notice
        vb.switchActivityNotice.isChecked = manageActivityNotice
        val startRandomWheel = partySession.room.ext_info.admin_privileges.start_random_wheel
        vb.switchRandomWheel.isChecked = startRandomWheel
        val startVote = partySession.room.ext_info.admin_privileges.start_vote
        vb.switchVote.isChecked = startVote
        val useStopwatch = partySession.room.ext_info.admin_privileges.use_stopwatch
        vb.switchUseStopwatch.isChecked = useStopwatch
        val useTimer = partySession.room.ext_info.admin_privileges.use_timer
        vb.switchUseTimer.isChecked = useTimer
        val startCharismaCounter = partySession.room.ext_info.admin_privileges.start_charisma_counter
        vb.switchCharismaCounter.isChecked = startCharismaCounter
        val recallFollowers = partySession.room.ext_info.admin_privileges.recall_followers
        vb.switchRecallFollowers.isChecked = recallFollowers
        val upgradeRoom = partySession.room.ext_info.admin_privileges.upgrade_room
        vb.switchUpgradeRoom.isChecked = upgradeRoom
        val changeBackground = partySession.room.ext_info.admin_privileges.change_background
        vb.switchChangeBackground.isChecked = changeBackground
        val changeRoomMode = partySession.room.ext_info.admin_privileges.change_room_mode
        vb.switchChangeMode.isChecked = changeRoomMode
        val lockTheRoom = partySession.room.ext_info.admin_privileges.lock_the_room
        vb.switchLockRoom.isChecked = lockTheRoom
        val blockOffMicEmoji = partySession.room.ext_info.admin_privileges.block_off_mic_emoji
        vb.switchBlockOffMicEmoji.isChecked = blockOffMicEmoji
        // The manage-mic switch reflects the auto_lock_mic privilege, not a field named after the
        // switch.
        val autoLockMic = partySession.room.ext_info.admin_privileges.auto_lock_mic
        vb.switchManageMic.isChecked = autoLockMic
        val blockSoundEffects = partySession.room.ext_info.admin_privileges.block_sound_effects
        vb.switchBlockSoundEffect.isChecked = blockSoundEffects
        val useTreasureBox = partySession.room.ext_info.admin_privileges.use_treasure_box
        vb.switchTreasureBox.isChecked = useTreasureBox
        val startBombNumber = partySession.room.ext_info.admin_privileges.start_bomb_number
        vb.switchBombNumber.isChecked = startBombNumber
        val startGameTogether = partySession.room.ext_info.admin_privileges.start_game_together
        vb.switchGameTogether.isChecked = startGameTogether
        // Listeners are attached only after all switches are seeded; each listener class takes
        // this activity plus 0 or 1, and apart from the manage-mic one, each class serves two
        // switches that differ only in that number.
        vb.switchManageMic.setOnCheckedChangeListener(LockMicLikeButtonSwitchListener(this, 0))
        vb.switchActivityNotice.setOnCheckedChangeListener(PartyPermissionSwitchListener(this, 1))
        vb.switchRandomWheel.setOnCheckedChangeListener(PartyAdminSwitchListener(this, 1))
        vb.switchVote.setOnCheckedChangeListener(LockVotePermissionListener(this, 1))
        vb.switchUseStopwatch.setOnCheckedChangeListener(PartyAdminToggleListener(this, 1))
        vb.switchUseTimer.setOnCheckedChangeListener(SoundTimerPermissionListener(this, 1))
        vb.switchCharismaCounter.setOnCheckedChangeListener(PartySwitchListener(this, 1))
        vb.switchRecallFollowers.setOnCheckedChangeListener(BombRecallPermissionListener(this, 1))
        vb.switchUpgradeRoom.setOnCheckedChangeListener(PartyAdminRoomListener(this, 1))
        // Second half of the pairs: the same listener classes as above, in the same order, now
        // constructed with 0.
        vb.switchChangeBackground.setOnCheckedChangeListener(PartyPermissionSwitchListener(this, 0))
        vb.switchChangeMode.setOnCheckedChangeListener(PartyAdminSwitchListener(this, 0))
        vb.switchLockRoom.setOnCheckedChangeListener(LockVotePermissionListener(this, 0))
        vb.switchBlockOffMicEmoji.setOnCheckedChangeListener(PartyAdminToggleListener(this, 0))
        vb.switchBlockSoundEffect.setOnCheckedChangeListener(SoundTimerPermissionListener(this, 0))
        vb.switchTreasureBox.setOnCheckedChangeListener(PartySwitchListener(this, 0))
        vb.switchBombNumber.setOnCheckedChangeListener(BombRecallPermissionListener(this, 0))
        vb.switchGameTogether.setOnCheckedChangeListener(PartyAdminRoomListener(this, 0))
    }

    // Tracks the toggle and sends the changed admin privilege of this party
    fun updatePermission(key: String, value: Boolean) {
        // Loading stays visible until the view model emits an event or an error, which the
        // observers set up in onCreate react to.
        showLoading()
        // The tracked event records the privilege key as the page element and open or close for
        // true or false, and is sent before the request.
        val event = GAEvent("click")
        event.setPageName("admin_permission")
        event.setCampaign("party")
        event.setPageElement(key)
        event.putString("type", if (value) "open" else "close")
        event.track()
        // The request body holds exactly two entries, party_id and the single changed privilege;
        // for example key use_timer with value false gives {party_id=<room id>, use_timer=false}
        // and an event typed close, while a key equal to party_id would overwrite the room id.
        val map = HashMap<String, Any>()
        val id = partySession.room.id
        map["party_id"] = id
        map[key] = value
        val viewModel = this.viewModel
        // Both the update work and its result callback are bound to the same view model instance
        // whose streams the observers above watch.
        viewModel.request(UpdateAdminPermissionSuspend(viewModel, map, null), GenericResultCallback(viewModel), null)
    }
}
