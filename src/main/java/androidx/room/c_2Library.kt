package androidx.room

import kotlinx.coroutines.GlobalScope
import android.view.View
import com.sylabex.app.R
import analytics.GAEvent
import android.os.Bundle
import androidx.core.widget.NestedScrollView
import app.charisma.CharismaCounterDialog
import app.charisma.CharismaCounterDialog2
import com.applovin.impl.sdk.ad.AppLovinAdImpl
import com.applovin.impl.tl_2
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.BasicWebBottomDialog
import com.sylabex.ofo.business.login.UserInfoHolder
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.activitynotice.ActivityNoticeDialog
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.view.PartyFuncContainerView
import common.MiscTips
import app.config3.ConfigCache
import dialogs.LoadingDialog
import dialogs.TipConfirmDialog
import app.ui.LiteEyeUtils
import party.music.dialog.MusicListDialog
import network.launchRequest
import app.party.EnabledHolder
import app.party.PartyChatManager
import party.dialog.AutoLockMicCheckListener
import party.dialog.ConfirmDialogListener
import party.dialog.HoldPartyDialog
import party.dialog.PartyMenuFragment
import party.dialog.PartyTimerCallback
import party.dialog.RemoveMembersCheckDialog
import party.dialog.TimerSelectDialog
import app.party.recall.RecallFailureHandler
import app.party.recall.RecallInviteCheckHandler
import app.party.recall.ShowRecallSuspend
import app.party.fragment.RedPacketFragment
import route.RouteNavigator
import router.Router
import app.util3.MmkvStore
import app.dispatch2.ToastUtils
import unnamed.MiscUtils
import party.vote.PartyOptionDialog

/**
 * Library-internal kinds of the R8 bin [c_2] (Facebook codeless settings check, AppLovin and
 * Firebase internals) and its party-menu click kind, which nothing in the tree constructs (the menu
 * handles its own clicks); split off from it, stays out of the build.
 */
class c_2Library(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : r.a_2<Any?, Any?>, kb.f_2.a_2, zd.b_2.a_2<Any?>, mg.a_2.a_3, v9.a_2, NestedScrollView.d_2 {

    // Settings callback: checks the session once settings for the given app id are available.
    constructor(settings: vb.p_2?, appId: String) : this(2, appId, settings)

    /**
     * Kind 2 only: settings sit in second and the app id in first, swapped from the constructor's
     * parameter order. If any step throws, the error goes to ac.a_2.a instead of the caller.
     */
    override fun a() {
        val settings = second as vb.p_2?
        val appId = first as String
        if (!ac.a_2.b(kb.b_2::class.java)) {
            try {
                var setupEnabled = false
                val settingsEnabled = settings != null && settings.j
                if (!ac.a_2.b(gb.k0_2::class.java)) {
                    try {
                        gb.k0_2.e()
                        // setupEnabled stays false if the class check at 74 fails or if e() or a()
                        // throws.
                        setupEnabled = gb.k0_2.h.a()
                    } catch (e: Throwable) {
                        ac.a_2.a(gb.k0_2::class.java, e)
                    }
                }
                // Both the settings flag j and the setup check must be true. A null settings
                // object, a skipped check or a throwing check all leave the task unsubmitted.
                if (settingsEnabled && setupEnabled) {
                    if (!ac.a_2.b(kb.b_2)) {
                        try {
                            // The flag is set before the task is submitted, so later calls skip it
                            // even though the task may still be running. The task runs at most
                            // once while h stays true.
                            if (!kb.b_2.h) {
                                kb.b_2.h = true
                                gb.r_2.c().execute(i1.a_2(appId, 7))
                            }
                        } catch (e: Throwable) {
                            ac.a_2.a(kb.b_2, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                ac.a_2.a(kb.b_2::class.java, e)
            }
        }
    }

    /**
     * Kind 0 expects an argument array in second and a w5.b_2 input, and returns null. Every other
     * kind expects a String in second and a tl_2 input.
     */
    override fun apply(input: Any?): Any? {
        val second = this.second
        val text = first as String
        when (kind) {
            0 -> {
                val args = second as Array<Any?>
                (input as w5.b_2).M(text, args)
                return null
            }
            else -> return AppLovinAdImpl.b(text, second as String, input as tl_2)
        }
    }
    override fun b(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            else -> {
                val menuAdapter = first as PartyMenuFragment.MenuAdapter
                val partyMenuFragment = second as PartyMenuFragment
                // Names are matched exactly and case-sensitively against the menu item text,
                // including the lowercase "treasure Box". Any other name does nothing and leaves
                // the menu open.
                val name = menuAdapter.j[position].name
                when (name) {
                    "Heat Room" -> {
                        Router.build("/party/heatroom").navigate(null)
                        val event = GAEvent("click")
                        event.page("party_room")
                        event.element("heat_room")
                        event.module("party")
                        event.source("room_tools")
                        event.send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Sound Effects" -> {
                        // Checks run in order: admin mute, then room-level block, then on-mic.
                        // Each failure shows a tip and returns with the menu still open.
                        val session = PartyChatManager.getInstance().session ?: return
                        val status: MicStatus? = session.getMicStatus(UserInfoHolder.userInfo.virtual_uid)
                        if (status != null && status.isAdminMute) {
                            MiscTips.show(partyMenuFragment.getString(R.string.party_this_mic_has_been_muted), 0, 7)
                            return
                        }
                        if (session.room.ext_info.block_sound_effects) {
                            MiscTips.show(partyMenuFragment.getString(R.string.party_sound_effects_has_been_blocked_in_this_room), 0, 7)
                            return
                        }
                        if (session.isOnMic()) {
                            val event = GAEvent("click")
                            event.page("party_room")
                            event.module("party")
                            event.element("sound_effects")
                            event.source("room_tools")
                            // The type reflects the action about to happen: a stored false means
                            // the effect is being turned on, so "open".
                            event.putString("type", if (!PartyChatManager.getInstance().prefs.getBoolean("sp_party_audio_effect", false)) "open" else "close")
                            event.send()
                            val eventBus = org.greenrobot.eventbus.EventBus.getDefault()
                            // Only the requested new state is posted on the event bus. The
                            // preference itself is not written here.
                            val enabled = !PartyChatManager.getInstance().prefs.getBoolean("sp_party_audio_effect", false)
                            val enabledHolder = EnabledHolder()
                            enabledHolder.enabled = enabled
                            eventBus.post(enabledHolder)
                            partyMenuFragment.dismissAllowingStateLoss()
                            return
                        }
                        MiscTips.show("Only users on mic could use this function", 0, 7)
                    }
                    "Random Wheel" -> {
                        val context = menuAdapter.r()
                        BasicWebBottomDialog.Launcher.launch(context, PartyMenuFragment.MenuLinks.randomWheelUrl("room_tools", true), "", true)
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Mystery Box" -> {
                        val context = menuAdapter.r()
                        var url = ConfigCache.getString("party_mystery_box_url", "")
                        // An empty configured URL is passed to the launcher unchanged, with no
                        // party_id.
                        if (url.length != 0) {
                            val builder = StringBuilder(url)
                            val suffix: String
                            // The separator depends on whether the URL already has a query. For
                            // example "box" becomes "box?party_id=42" and "box?a=1" becomes
                            // "box?a=1&party_id=42". Without a room the value is empty, as in
                            // "box?party_id=".
                            if (url.contains("?", false)) {
                                val id = PartyChatManager.getInstance().session?.room?.id
                                suffix = "&party_id=" + (id ?: "")
                            } else {
                                val id = PartyChatManager.getInstance().session?.room?.id
                                suffix = "?party_id=" + (id ?: "")
                            }
                            url = builder.append(suffix).toString()
                        }
                        BasicWebBottomDialog.Launcher.launch(context, url, "", true)
                        val event = GAEvent("click")
                        event.page("party_room")
                        event.module("party")
                        event.element("mystery_box")
                        event.source("room_tools")
                        event.send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Voting" -> {
                        // While K is set a second vote cannot start. The tip is shown and the menu
                        // stays open.
                        if (PartyFuncContainerView.K) {
                            MiscTips.show("A room can only initiate one voting at the same time", 0, 7)
                            return
                        }
                        val event = GAEvent("click")
                        event.page("room_tool")
                        event.module("party")
                        event.element("voting")
                        event.send()
                        LiteEyeUtils.show(menuAdapter.r(), PartyOptionDialog())
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Activity Notice" -> {
                        ActivityNoticeDialog.ActivityNoticeLauncher.show(menuAdapter.r(), "room_tools")
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Recall Followers" -> {
                        val requireActivity = partyMenuFragment.requireActivity()
                        val session = PartyChatManager.getInstance().session
                        if (session != null) {
                            // The loading dialog is handed to both the success and the failure
                            // handler so either one can close it. The menu is dismissed even when
                            // there is no session.
                            val loadingDialog = LoadingDialog.show(requireActivity)
                            launchRequest(GlobalScope, ShowRecallSuspend(session, null), RecallInviteCheckHandler(requireActivity, loadingDialog), RecallFailureHandler(loadingDialog))
                        }
                        partyMenuFragment.dismiss()
                    }
                    "Upgrade Room" -> {
                        val id = PartyChatManager.getInstance().session?.room?.id
                        // Without a session the route still opens, with an empty partyId.
                        val partyId = id ?: ""
                        val activity = ActivityHolder.getCurrentBaseActivity()
                        val partyIdPair = Pair("partyId", partyId)
                        val sourcePair = Pair("source", "party_tools")
                        val adminModePair = Pair("show_admin_room_mode", ConfigCache.getBoolean("show_admin_room_mode", false))
                        val adminMode789 = ConfigCache.getBoolean("show_admin_room_mode_789", false)
                        FlutterHelper.jumpTo(activity, "/party/upgrade-room", mapOf(partyIdPair, sourcePair, adminModePair, Pair("show_admin_room_mode_789", adminMode789)))
                        partyMenuFragment.dismiss()
                    }
                    "Sky Dream" -> {
                        val builder = Router.build("/browser")
                        (builder.withParam("url", PartyMenuFragment.MenuLinks.skyDreamUrl("activity_center")) as RouteNavigator).navigate(null)
                        val event = GAEvent("click")
                        event.page("party_room")
                        event.element("activity_center")
                        event.module("party")
                        event.putString("activity_name", "Sky Dream")
                        event.send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Daily Benefits" -> {
                        // The stored flag defaults to true, so the first tap turns the tool off.
                        // For example, stored true means the tip is shown, false is sent and
                        // stored, and "close" is logged.
                        val shown = MmkvStore.getBoolean("sp_key_show_party_daily_benefit_tool", true)
                        if (shown) {
                            MiscTips.show("Daily Benefits closed successfully", 0, 7)
                        }
                        val partyMicManager = PartyChatManager.getInstance().micManager
                        partyMicManager?.sendAction(!shown, "switch_daily_benefit_tool")
                        MmkvStore.putBoolean("sp_key_show_party_daily_benefit_tool", !shown)
                        val event = GAEvent("click")
                        event.page("party_room")
                        event.module("party")
                        event.element("daily_benefits")
                        event.source("room_tools")
                        event.putString("type", if (shown) "close" else "open")
                        event.send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Color Game" -> {
                        val builder = Router.build("/browser")
                        (builder.withParam("url", PartyMenuFragment.MenuLinks.colorGameUrl()) as RouteNavigator).navigate(null)
                        val event = GAEvent("click")
                        event.page("party_room")
                        event.element("activity_center")
                        event.module("party")
                        event.putString("activity_name", "Color Game")
                        event.send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Stopwatch" -> {
                        val event = MiscUtils.buildEvent("click", "party_room", "stopwatch", "party")
                        event.putString("party_id", partyMenuFragment.partySession.room.id)
                        event.putBoolean("is_host", partyMenuFragment.partySession.isHost())
                        event.putBoolean("is_admin", partyMenuFragment.partySession.isAdmin())
                        event.send()
                        val partyMicManager = PartyChatManager.getInstance().micManager
                        partyMicManager?.sendAction(0, "action_stop_watch")
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Star Fall" -> {
                        val context = menuAdapter.r()
                        BasicWebBottomDialog.Launcher.launch(context, PartyMenuFragment.MenuLinks.starFallUrl("activity_center"), "", true)
                        val event = GAEvent("click")
                        event.page("party_room")
                        event.element("activity_center")
                        event.module("party")
                        event.putString("activity_name", "Star Fall")
                        event.send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Hold a party" -> {
                        LiteEyeUtils.show(menuAdapter.r(), HoldPartyDialog())
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Auto-lock Mic" -> {
                        // If auto-lock is already on, it is turned off without a prompt. Turning
                        // it on skips the check dialog only when the user has chosen not to see it
                        // again.
                        if (partyMenuFragment.partySession.room.ext_info.auto_lock_mic) {
                            PartyMenuFragment.MenuAdapter.setAutoLockMic(false)
                        } else if (MmkvStore.getBoolean("sp_key_no_show_party_auto_lock_mic_check", false)) {
                            PartyMenuFragment.MenuAdapter.setAutoLockMic(true)
                        } else {
                            val context = menuAdapter.r()
                            val title = partyMenuFragment.getString(R.string.party_check_auto_lock_mic_title)
                            val desc = partyMenuFragment.getString(R.string.party_check_auto_lock_mic_desc)
                            val doNotShow = partyMenuFragment.getString(R.string.party_do_not_show_me_next)
                            // In this path the dialog's listener decides whether auto-lock gets
                            // enabled. The menu is dismissed either way.
                            RemoveMembersCheckDialog.Launcher.show(context, title, desc, doNotShow, partyMenuFragment.getString(R.string.cancel), partyMenuFragment.getString(R.string.confirm), AutoLockMicCheckListener(menuAdapter), false, 256)
                        }
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "treasure Box" -> {
                        val context = menuAdapter.r()
                        BasicWebBottomDialog.Launcher.launch(context, PartyMenuFragment.MenuLinks.treasureBoxUrl("room_tools"), "", true)
                        val event = GAEvent("click")
                        event.page("party_room")
                        event.element("room_tools")
                        event.module("party")
                        event.putString("tools_name", "treasure_box")
                        event.partyId(partyMenuFragment.partySession.room.id)
                        event.send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Music" -> {
                        // With no session the branch returns without dismissing the menu.
                        val session = PartyChatManager.getInstance().session ?: return
                        // The click is logged before the on-mic and mute checks, so rejected
                        // attempts are counted too.
                        val event = GAEvent("click")
                        event.page("party_room")
                        event.module("party")
                        event.element("music")
                        event.source("room_tools")
                        event.send()
                        if (!session.isOnMic()) {
                            ToastUtils.show(menuAdapter.r(), R.string.party_play_music_off_chat)
                            return
                        }
                        val status: MicStatus? = session.getMicStatus(UserInfoHolder.userInfo.virtual_uid)
                        if (status != null && status.isAdminMute) {
                            MiscTips.show(partyMenuFragment.getString(R.string.party_this_mic_has_been_muted), 0, 7)
                            return
                        }
                        // Count other users on mic who are already playing music
                        var musicUsers = 0
                        // Only occupied seats with music playing count. The current user is
                        // excluded by equality with UserInfoHolder.userInfo, so starting your own
                        // music again never triggers the warning.
                        for (micStatus in session.seatManager.seats as ArrayList<MicStatus>) {
                            if (micStatus.withMusic) {
                                val userInfo: UserInfo? = micStatus.userInfo
                                if (userInfo != null && userInfo != UserInfoHolder.userInfo) {
                                    musicUsers++
                                }
                            }
                        }
                        // If even one other user is playing music, a confirmation dialog is shown
                        // and the menu stays open. Its listener gets both the adapter and the
                        // fragment, so it can take over opening the music list.
                        if (musicUsers >= 1) {
                            TipConfirmDialog.show(menuAdapter.r(), partyMenuFragment.getString(R.string.party_play_music_tip), "", partyMenuFragment.getString(R.string.party_play_music_play_later), partyMenuFragment.getString(R.string.party_play_music_continue), true, ConfirmDialogListener(menuAdapter, partyMenuFragment))
                            return
                        }
                        LiteEyeUtils.show(menuAdapter.r(), MusicListDialog())
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Timer" -> {
                        val event = MiscUtils.buildEvent("click", "party_room", "timer", "party")
                        event.putString("party_id", partyMenuFragment.partySession.room.id)
                        event.putBoolean("is_host", partyMenuFragment.partySession.isHost())
                        event.putBoolean("is_admin", partyMenuFragment.partySession.isAdmin())
                        event.send()
                        val context = menuAdapter.r()
                        val partyTimerCallback = PartyTimerCallback(partyMenuFragment)
                        val timerSelectDialog = TimerSelectDialog()
                        timerSelectDialog.listener = partyTimerCallback
                        LiteEyeUtils.show(context, timerSelectDialog)
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Game Together" -> {
                        val context = menuAdapter.r()
                        BasicWebBottomDialog.Launcher.launch(context, PartyMenuFragment.MenuLinks.gameTogetherUrl("room_tools"), "1.6", false)
                        val event = GAEvent("click")
                        event.page("party_room")
                        event.element("room_tools")
                        event.module("party")
                        event.putString("tools_name", "bet_together")
                        event.partyId(partyMenuFragment.partySession.room.id)
                        event.send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Charisma Counter" -> {
                        val extInfo = PartyChatManager.getInstance().session?.room?.ext_info
                        // A null ext_info is treated like show_calculator false and falls through
                        // to the second dialog.
                        if (extInfo != null && extInfo.show_calculator) {
                            LiteEyeUtils.show(menuAdapter.r(), CharismaCounterDialog())
                        } else {
                            val context = menuAdapter.r()
                            val enableHat = ConfigCache.getBoolean("hat_champion_switch", true)
                            val charismaCounterDialog2 = CharismaCounterDialog2()
                            val bundle = Bundle()
                            bundle.putBoolean("enableHat", enableHat)
                            charismaCounterDialog2.arguments = bundle
                            LiteEyeUtils.show(context, charismaCounterDialog2)
                        }
                        // The new-tag flag is recorded only when the hat switch is on, independent
                        // of which dialog was shown.
                        if (ConfigCache.getBoolean("hat_champion_switch", true)) {
                            MmkvStore.saveBoolean("charisma_counter_entry_new_tag_clicked", true)
                        }
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Coins Rain" -> {
                        LiteEyeUtils.show(menuAdapter.r(), RedPacketFragment())
                        val event = GAEvent("click")
                        event.page("party_room")
                        event.module("party")
                        event.element("coins_rain")
                        event.source("room_tools")
                        event.send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Bomb Number" -> {
                        val partyMicManager = PartyChatManager.getInstance().micManager
                        partyMicManager?.sendAction(null, "bomb_try_start_game")
                        val event = MiscUtils.buildEvent("click", "party_room", "room_tools", "party")
                        event.putString("tools_name", "bomb_number")
                        event.partyId(partyMenuFragment.partySession.room.id)
                        event.send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Lucky Restaurant" -> {
                        val context = menuAdapter.r()
                        BasicWebBottomDialog.Launcher.launch(context, ConfigCache.getString("party_lucky_restaurant_url", ""), "1.6", false)
                        val event = GAEvent("click")
                        event.page("party_room")
                        event.module("party")
                        event.element("sky_wheel")
                        event.source("room_tools")
                        event.send()
                        // This tool sends two events: a room_tools click and an activity_center
                        // click, both named sky_wheel.
                        val activityEvent = MiscUtils.buildEvent("click", "party_room", "activity_center", "party")
                        activityEvent.putString("activity_name", "sky_wheel")
                        activityEvent.send()
                        partyMenuFragment.dismissAllowingStateLoss()
                    }
                    "Christmas Gift" -> {
                        val builder = Router.build("/browser")
                        (builder.withParam("url", ConfigCache.getString("party_christmas_gift_url", "")) as RouteNavigator).navigate(null)
                        val event = GAEvent("click")
                        event.page("party_room")
                        event.element("activity_center")
                        event.module("party")
                        event.putString("activity_name", "Christmas Gift")
                        event.send()
                    }
                    else -> {
                    }
                }
                return
            }
        }
    }

    override fun execute(): Any? {
        // Each count is widened from Int to Long and reported with the INVALID_PAYLOD reason under
        // its key. An empty map reports nothing, and a value that is not an Int throws
        // ClassCastException.
        val uploader = first as xd.i_2
        val counts = second as Map<*, *>
        for (entry in counts.entries) {
            val count = (entry.value as Int).toLong()
            val reason = ud.c_2.a_2.INVALID_PAYLOD
            val key = entry.key as String
            uploader.i.b(count, reason, key)
        }
        return null
    }

    override fun f(value: mg.b_2) {
        // Both listeners get the same value in order. If the first one throws, the second is never
        // called.
        val firstListener = first as mg.a_2.a_3
        val secondListener = second as mg.a_2.a_3
        firstListener.f(value)
        secondListener.f(value)
    }
}
