/*
 * Dispatches item taps from list adapters to one of two handlers chosen by kind, with the
 * collaborators read from the first and second fields. Kind 0 works on the picture grid of a
 * ChatTipDialog. Kind 1 works on the room tools menu of a PartyMenuFragment. Each handler reads
 * the tapped row from the adapter in first by position, then opens a confirmation, picker or web
 * dialog, starts a route, posts an event or sends a room command, mostly logging analytics and
 * dismissing the menu afterwards. The fields are cast without checks, so the caller must pair kind
 * with matching first and second objects.
 */
package androidx.room

import android.view.View
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import app.ui2.DialogExtensionsKt.showShowable
import app.config3.AsrConfig as LoggingConfig
import app.login.register.DeletePictureConfirmDialog
import app.base.third.PicTypeDialog as ConfirmDialogFragment
import org.libpag.PAGImageView
import app.bio.ChatTipDialog

/**
 * Shared callback holder; [kind] selects which of the handled callbacks the two arguments belong to.
 */
class ItemClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : com.chad.library.adapter.base.listener.OnItemClickListener {


    /**
     * Kind 0 handles taps on the picture grid. A mismatched kind fails at the casts below.
     */
    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        // There is no else branch, so a kind other than 0 or 1 returns without doing anything.
        when (kind) {
            0 -> {
                // first is the grid adapter that holds the picture list, and second is the dialog
                // that hosts it; both are handed on to the callbacks built below.
                val launcher = first as ChatTipDialog.PictureAdapter
                val chatTipDialog = second as ChatTipDialog
                // Taps are ignored while the PAG animation is showing.
                // Position 0 is also ignored, so launcher.j[0] is never acted on here.
                if (view.findViewById<PAGImageView>(R.id.pag_view).visibility != View.VISIBLE && position != 0) {
                    // The row is read straight from the adapter's data by position, with no bounds
                    // check here.
                    val item: UploadPictureBean = launcher.data[position]
                    val filedId = item.filedId
                    // A non-empty filedId sends the tap to the removal confirmation. A null or
                    // empty filedId takes the else branch, which starts the picking flow for that
                    // slot.
                    if (filedId != null && filedId.length > 0) {
                        // The confirmation is shown on whichever base activity is current; if
                        // there is none, the tap is dropped without any message.
                        val currentBaseActivity = ActivityHolder.getCurrentBaseActivity()
                        if (currentBaseActivity != null) {
                            val deletePictureConfirmDialog = DeletePictureConfirmDialog()
                            // RemovePictureCallback receives the item, its position, the dialog
                            // and the adapter, so a confirmed removal can act on this exact row.
                            deletePictureConfirmDialog.listener = ChatTipDialog.RemovePictureCallback(item, position, chatTipDialog, launcher)
                            showShowable(deletePictureConfirmDialog, currentBaseActivity)
                        }
                    } else {
                        // The picking flow needs the host dialog's activity, so a dialog with a
                        // null activity ignores the tap.
                        val activity = chatTipDialog.activity
                        if (activity != null) {
                            // The three static fields on the imported dialog class are set before
                            // the branch below, so the callback, the active flag and the "photos"
                            // source are in place whether the dialog is shown or skipped.
                            ConfirmDialogFragment.callback = ChatTipDialog.GalleryPickListener(chatTipDialog, view, item, position)
                            ConfirmDialogFragment.active = true
                            ConfirmDialogFragment.source = "photos"
                            // upload_pic_type defaults to 1. With 1, the type dialog is skipped
                            // and the callback's onCropFinished runs at once; any other value, for
                            // example 2, shows the dialog instead.
                            if (LoggingConfig.getInt("upload_pic_type", 1) == 1) {
                                val callBack = ConfirmDialogFragment.callback
                                callBack?.onCropFinished()
                            } else {
                                showShowable(ConfirmDialogFragment(), activity)
                            }
                        }
                    }
                }
                return
            }
            1 -> {
                // The room tools menu: names are matched exactly against the menu item text,
                // including the lowercase "treasure Box". Any other name leaves the menu open.
                val menuAdapter = first as party.dialog.PartyMenuFragment.MenuAdapter
                // The adapter's context is what the launchers and dialog helpers below use. The
                // manager is fetched once and shared by every branch.
                val partyMenuFragment = second as party.dialog.PartyMenuFragment
                val context = menuAdapter.context
                val manager = app.party.PartyChatManager.getInstance()
                // The row is cast to MenuSetting.Data and its name picks the branch, so a row of
                // another type throws here.
                when ((menuAdapter.data[position] as com.sylabex.party.entity.MenuSetting.Data).name) {
                    "Heat Room" -> {
                        app.route.DeepLinkBuilder.build("/party/heatroom").start(null)
                        analytics.GAEvent("click").page("party_room").element("heat_room").module("party").source("room_tools").send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Sound Effects" -> {
                        // Checks run in order: admin mute, then room-level block, then on-mic.
                        val session = manager.session ?: return
                        // The current user's mic status is looked up by virtual_uid; a null status
                        // skips the admin mute check.
                        val status = session.findMicStatus(com.sylabex.ofo.business.login.LoginModel.currentUser.virtual_uid)
                        if (status != null && status.isAdminMute) {
                            app.ui2.ImageUrlUtils.showMessage(partyMenuFragment.getString(R.string.party_this_mic_has_been_muted), 0, 7)
                            return
                        }
                        if (session.room.ext_info.block_sound_effects) {
                            app.ui2.ImageUrlUtils.showMessage(partyMenuFragment.getString(R.string.party_sound_effects_has_been_blocked_in_this_room), 0, 7)
                            return
                        }
                        if (session.isSelfOnMic) {
                            // The type and the posted state are the one about to be set.
                            val enabled = !manager.storage.getBoolean("sp_party_audio_effect", false)
                            analytics.GAEvent("click").page("party_room").module("party").element("sound_effects").source("room_tools")
                                .putString("type", if (enabled) "open" else "close").send()
                            org.greenrobot.eventbus.EventBus.getDefault().post(app.party.EnabledHolder().also { it.enabled = enabled })
                            partyMenuFragment.dismissAllowingStateLoss()
                            return
                        }
                        // Reached only when the user is not on a mic. The message is a fixed
                        // string rather than a resource, and the menu stays open.
                        app.ui2.ImageUrlUtils.showMessage("Only users on mic could use this function", 0, 7)
                    }
                    "Random Wheel" -> {
                        com.sylabex.ofo.business.BasicWebBottomDialog.Launcher.launch(context, party.dialog.PartyMenuFragment.MenuLinks.getRandomWheelUrl("room_tools", true), "", true)
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Mystery Box" -> {
                        var url = app.config3.ConfigCache.getString("party_mystery_box_url", "")
                        // An empty configured URL is passed on unchanged, with no party_id.
                        if (url.isNotEmpty()) {
                            // Adds party_id with "&" when the URL already has a query and with "?"
                            // otherwise. For example, "base?a=1" with room id 42 becomes
                            // "base?a=1&party_id=42", and with no session party_id is left empty.
                            url += (if (url.contains("?")) "&party_id=" else "?party_id=") + (manager.session?.room?.id ?: "")
                        }
                        com.sylabex.ofo.business.BasicWebBottomDialog.Launcher.launch(context, url, "", true)
                        analytics.GAEvent("click").page("party_room").module("party").element("mystery_box").source("room_tools").send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Voting" -> {
                        // A room can hold one vote at a time; the menu stays open.
                        if (com.sylabex.party.view.PartyFuncContainerView.K) {
                            app.ui2.ImageUrlUtils.showMessage("A room can only initiate one voting at the same time", 0, 7)
                            return
                        }
                        // The page logged here is "room_tool", where the other branches log
                        // "party_room".
                        analytics.GAEvent("click").page("room_tool").module("party").element("voting").send()
                        app.ui.LiteEyeUtils.show(context, party.vote.PartyVoteEditDialog())
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Activity Notice" -> {
                        com.sylabex.party.activitynotice.ActivityNoticeDialog.show(context, "room_tools")
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Recall Followers" -> {
                        // requireActivity throws if the fragment is not attached, and it runs
                        // before the session check.
                        val activity = partyMenuFragment.requireActivity()
                        // Without a session no request is made and no loading dialog appears, but
                        // the menu is still dismissed.
                        manager.session?.let { session ->
                            // Either handler closes the loading dialog.
                            val loading = app.base.third.LoadingDialogFragment.Launcher.showLoadingDialog(activity)
                            // The request runs in GlobalScope, so it is not cancelled when the
                            // menu fragment goes away.
                            app.network.launchRequest(kotlinx.coroutines.GlobalScope, app.party.recall.ShowRecallSuspend(session),
                                app.party.recall.RecallInviteCheckHandler(activity, loading), app.party.recall.RecallFailureHandler(loading))
                        }
                        partyMenuFragment.dismiss()
                    }
                    "Upgrade Room" -> {
                        // With no session, partyId is empty; both admin room mode flags default to
                        // false when they are not configured.
                        val params = mapOf(
                            "partyId" to (manager.session?.room?.id ?: ""),
                            "source" to "party_tools",
                            "show_admin_room_mode" to app.config3.ConfigCache.getBoolean("show_admin_room_mode", false),
                            "show_admin_room_mode_789" to app.config3.ConfigCache.getBoolean("show_admin_room_mode_789", false),
                        )
                        // The Flutter page is opened from the current base activity rather than
                        // from the adapter's context.
                        com.sylabex.multiple.flutter.FlutterHelper.jumpTo(ActivityHolder.getCurrentBaseActivity(), "/party/upgrade-room", params)
                        partyMenuFragment.dismiss()
                    }
                    "Sky Dream" -> {
                        app.route.DeepLinkBuilder.build("/browser").putExtra("url", party.dialog.PartyMenuFragment.MenuLinks.getSkyDreamUrl("activity_center")).start(null)
                        analytics.GAEvent("click").page("party_room").element("activity_center").module("party").putString("activity_name", "Sky Dream").send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Daily Benefits" -> {
                        // The stored flag defaults to true, so the first tap turns the tool off.
                        val shown = app.util3.MmkvStore.getBoolean("sp_key_show_party_daily_benefit_tool", true)
                        if (shown) app.ui2.ImageUrlUtils.showMessage("Daily Benefits closed successfully", 0, 7)
                        // With nothing stored, shown is true, so the toast appears, false is sent,
                        // false is stored and type "close" is logged. The next tap sends true,
                        // stores true and logs "open" with no toast. A null roomHelper skips the
                        // send, but the stored flag still flips.
                        manager.roomHelper?.send(!shown, "switch_daily_benefit_tool")
                        app.util3.MmkvStore.putBoolean("sp_key_show_party_daily_benefit_tool", !shown)
                        analytics.GAEvent("click").page("party_room").module("party").element("daily_benefits").source("room_tools")
                            .putString("type", if (shown) "close" else "open").send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Color Game" -> {
                        app.route.DeepLinkBuilder.build("/browser").putExtra("url", party.dialog.PartyMenuFragment.MenuLinks.getColorGameUrl()).start(null)
                        analytics.GAEvent("click").page("party_room").element("activity_center").module("party").putString("activity_name", "Color Game").send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Stopwatch" -> {
                        // Stopwatch and Timer take party_id and the host and admin flags from the
                        // fragment's roomState, not from the manager's session.
                        unnamed.MiscUtils.buildEvent("click", "party_room", "stopwatch", "party")
                            .putString("party_id", partyMenuFragment.roomState.room.id)
                            .putBoolean("is_host", partyMenuFragment.roomState.isHostSelf)
                            .putBoolean("is_admin", partyMenuFragment.roomState.isAdminSelf).send()
                        manager.roomHelper?.send(0, "action_stop_watch")
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Star Fall" -> {
                        com.sylabex.ofo.business.BasicWebBottomDialog.Launcher.launch(context, party.dialog.PartyMenuFragment.MenuLinks.getStartFallUrl("activity_center"), "", true)
                        analytics.GAEvent("click").page("party_room").element("activity_center").module("party").putString("activity_name", "Star Fall").send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Hold a party" -> {
                        app.ui.LiteEyeUtils.show(context, party.dialog.HoldPartyDialog())
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Auto-lock Mic" -> {
                        // On turns off at once; turning on asks first unless the user chose not to
                        // be asked again (stored by AutoLockMicCheckListener).
                        if (partyMenuFragment.roomState.room.ext_info.auto_lock_mic) {
                            // trackAutoLockMicSwitch receives the target state. It gets false when
                            // the lock is turned off, and true when it is turned on without
                            // asking.
                            menuAdapter.trackAutoLockMicSwitch(false)
                        } else if (app.util3.MmkvStore.getVirtualUserBoolean("sp_key_no_show_party_auto_lock_mic_check", false)) {
                            menuAdapter.trackAutoLockMicSwitch(true)
                        } else {
                            // The check dialog gets a title, a description, the do-not-show text,
                            // cancel and confirm labels, and an AutoLockMicCheckListener that
                            // holds the adapter.
                            party.dialog.RemoveMembersCheckDialog.Launcher.show(context,
                                partyMenuFragment.getString(R.string.party_check_auto_lock_mic_title),
                                partyMenuFragment.getString(R.string.party_check_auto_lock_mic_desc),
                                partyMenuFragment.getString(R.string.party_do_not_show_me_next),
                                partyMenuFragment.getString(R.string.cancel), partyMenuFragment.getString(R.string.confirm),
                                party.dialog.AutoLockMicCheckListener(menuAdapter), false)
                        }
                        // The menu is dismissed on all three paths, including the one that shows
                        // the check dialog.
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "treasure Box" -> {
                        com.sylabex.ofo.business.BasicWebBottomDialog.Launcher.launch(context, party.dialog.PartyMenuFragment.MenuLinks.getTreasureBoxUrl("room_tools"), "", true)
                        analytics.GAEvent("click").page("party_room").element("room_tools").module("party").putString("tools_name", "treasure_box")
                            .partyId(partyMenuFragment.roomState.room.id).send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Music" -> {
                        // Without a session nothing is logged and the menu stays open.
                        val session = manager.session ?: return
                        // Logged before the checks, so refused attempts count too.
                        analytics.GAEvent("click").page("party_room").module("party").element("music").source("room_tools").send()
                        // An off-mic user gets a toast from a string resource, and the menu stays
                        // open.
                        if (!session.isSelfOnMic) {
                            app.dispatch2.ToastUtils.show(context, R.string.party_play_music_off_chat)
                            return
                        }
                        val status = session.findMicStatus(com.sylabex.ofo.business.login.LoginModel.currentUser.virtual_uid)
                        if (status != null && status.isAdminMute) {
                            app.ui2.ImageUrlUtils.showMessage(partyMenuFragment.getString(R.string.party_this_mic_has_been_muted), 0, 7)
                            return
                        }
                        // Another user on mic already playing music asks first.
                        val others = session.state.micList.count { it?.withMusic == true && it.userInfo != null && it.userInfo != com.sylabex.ofo.business.login.LoginModel.currentUser }
                        if (others >= 1) {
                            // ConfirmDialogListener receives both the adapter and the fragment,
                            // and the menu is left open while the tip is up.
                            app.base.third.ConfirmDialogFragment.DialogHelper.showSimple(context, partyMenuFragment.getString(R.string.party_play_music_tip), "",
                                partyMenuFragment.getString(R.string.party_play_music_play_later), partyMenuFragment.getString(R.string.party_play_music_continue),
                                party.dialog.ConfirmDialogListener(menuAdapter, partyMenuFragment))
                            return
                        }
                        // When no other user on mic is playing music, the music list opens
                        // directly.
                        app.ui.LiteEyeUtils.show(context, party.music.dialog.MusicListDialog())
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Timer" -> {
                        unnamed.MiscUtils.buildEvent("click", "party_room", "timer", "party")
                            .putString("party_id", partyMenuFragment.roomState.room.id)
                            .putBoolean("is_host", partyMenuFragment.roomState.isHostSelf)
                            .putBoolean("is_admin", partyMenuFragment.roomState.isAdminSelf).send()
                        val timerSelectDialog = party.dialog.TimerSelectDialog()
                        // The listener is set on the timer dialog before it is shown, and the
                        // callback holds the menu fragment.
                        timerSelectDialog.listener = party.dialog.PartyTimerCallback(partyMenuFragment)
                        app.ui.LiteEyeUtils.show(context, timerSelectDialog)
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Game Together" -> {
                        // Passes "1.6" and false, as Lucky Restaurant does, where the other bottom
                        // web dialogs pass an empty string and true.
                        com.sylabex.ofo.business.BasicWebBottomDialog.Launcher.launch(context, party.dialog.PartyMenuFragment.MenuLinks.getTogetherGameUrl("room_tools"), "1.6", false)
                        analytics.GAEvent("click").page("party_room").element("room_tools").module("party").putString("tools_name", "bet_together")
                            .partyId(partyMenuFragment.roomState.room.id).send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Charisma Counter" -> {
                        // A room without ext_info counts as one that does not show the calculator.
                        if (manager.session?.room?.ext_info?.show_calculator == true) {
                            app.ui.LiteEyeUtils.show(context, app.charisma.CharismaCounterDialog())
                        } else {
                            val dialog = app.charisma.StartCharismaCounterDialog()
                            // enableHat and the new-tag write below both read hat_champion_switch,
                            // and both default it to true.
                            dialog.arguments = android.os.Bundle().apply { putBoolean("enableHat", app.config3.ConfigCache.getBoolean("hat_champion_switch", true)) }
                            app.ui.LiteEyeUtils.show(context, dialog)
                        }
                        if (app.config3.ConfigCache.getBoolean("hat_champion_switch", true)) {
                            // The new-tag flag is recorded only when hat_champion_switch is on,
                            // whichever counter dialog was opened.
                            app.util3.MmkvStore.putBoolean("charisma_counter_entry_new_tag_clicked", true)
                        }
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Coins Rain" -> {
                        app.ui.LiteEyeUtils.show(context, app.party.fragment.RedPacketFragment())
                        analytics.GAEvent("click").page("party_room").module("party").element("coins_rain").source("room_tools").send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Bomb Number" -> {
                        // bomb_try_start_game is sent with a null payload, and the tap is logged
                        // as a room_tools event.
                        manager.roomHelper?.send(null, "bomb_try_start_game")
                        unnamed.MiscUtils.buildEvent("click", "party_room", "room_tools", "party").putString("tools_name", "bomb_number")
                            .partyId(partyMenuFragment.roomState.room.id).send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Lucky Restaurant" -> {
                        // An unset party_lucky_restaurant_url launches with an empty string. Two
                        // events are logged, both naming sky_wheel.
                        com.sylabex.ofo.business.BasicWebBottomDialog.Launcher.launch(context, app.config3.ConfigCache.getString("party_lucky_restaurant_url", ""), "1.6", false)
                        analytics.GAEvent("click").page("party_room").module("party").element("sky_wheel").source("room_tools").send()
                        unnamed.MiscUtils.buildEvent("click", "party_room", "activity_center", "party").putString("activity_name", "sky_wheel").send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Christmas Gift" -> {
                        // The browser route gets the configured URL, which is empty when unset,
                        // and this branch leaves the menu open.
                        app.route.DeepLinkBuilder.build("/browser").putExtra("url", app.config3.ConfigCache.getString("party_christmas_gift_url", "")).start(null)
                        analytics.GAEvent("click").page("party_room").element("activity_center").module("party").putString("activity_name", "Christmas Gift").send()
                    }
                }
            }
        }
    }
}
