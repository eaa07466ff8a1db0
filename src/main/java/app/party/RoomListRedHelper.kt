/*
 * Holds the single red point state for the room list: whether the app is in the background or
 * inside a room, whether the point is shown and its source, and the time of leaving the party,
 * which is persisted in MMKV. showRedPoint broadcasts the shown state through EventBus, posting
 * only when it changes. register posts StartCountdownAction to the main thread, which restarts an
 * OnlineCountdownTimer when the point may show. Every public mutator returns early while
 * MainTabConfigManager.enabled is true. The online_cd, max_limit and cold_start_cd values are read
 * once, when the object is first initialized.
 */
package app.party

import android.text.TextUtils
import app.config3.AppConfigProvider
import org.greenrobot.eventbus.EventBus
import evbero.RoomListRedPointEvent as MicInviteDialog
import app.network.launchOnMain
import app.tabconfig.MainTabConfigManager
import app.util3.MmkvStore
import app.util3.write

object RoomListRedHelper {

    var inBackground = false
    var inEvbeRo = false
    /**
     * At most one timer is kept here. Each start cancels the previous one before replacing it.
     */
    var countDownTimer: OnlineCountdownTimer? = null

    /**
     * The source is replaced only when the point is shown, so after a hide it still names the last
     * source that showed it.
     */
    var redPointSource: String = "cold_start"
    var lastSource = ""
    var redPointShown = false
    /**
     * Set from MMKV in init and written back whenever updateLeavePartyTime records a new time.
     */
    var leavePartyTime: Long = 0
    var firstRun = true

    // The party home reads this state under its own names: being in the party home blocks the red
    // point like being in a room, and the red point's source and sub-tab say which tab to restore.
    var inPartyHome: Boolean
        get() = inEvbeRo
        set(value) { inEvbeRo = value }
    val needRestoreTab: Boolean get() = redPointShown
    val lastMainTab: String get() = redPointSource
    val lastSubTab: String get() = lastSource
    fun onLeave(leaving: Boolean) = updateLeavePartyTime(leaving)
    fun saveState() = register()
    fun checkRedDot(source: String, show: Boolean) = showRedPoint(source, show)
    /**
     * These property initializers run once, so config changes made later are not seen by this
     * object.
     */
    val onlineCdSeconds = AppConfigProvider.roomListRedPoint.online_cd
    val maxLimit = AppConfigProvider.roomListRedPoint.max_limit
    val coldStartCd = AppConfigProvider.roomListRedPoint.cold_start_cd

    object StartCountdownAction : (RoomListRedHelper) -> Unit {
        override fun invoke(helper: RoomListRedHelper) {
            // needShow is computed before the enabled check, but it is used only after the
            // existing timer has been cancelled. When the point cannot show, any running countdown
            // is stopped and no new one starts.
            val needShow = canShowRedPoint()
            if (MainTabConfigManager.enabled) return
            debug("startCountDownTimer $needShow")
            countDownTimer?.cancel()
            if (!needShow) return
            // The tick interval is 60 s and onTick is empty, so only onFinish matters. For
            // example, online_cd 300 gives a 300000 ms countdown.
            countDownTimer = OnlineCountdownTimer((onlineCdSeconds * 1000).toLong(), 60 * 1000L).also { timer ->
                timer.start()
            }
        }
    }

    init {
        // With no stored value, the current time is used, so the first run counts as having just
        // left.
        leavePartyTime = MmkvStore.getLong("sp_key_leave_party_series_time", System.currentTimeMillis())
    }

    fun canShowRedPoint(): Boolean {
        return !inBackground && !inEvbeRo
    }

    fun showRedPoint(source: String, show: Boolean) {
        if (MainTabConfigManager.enabled) return
        if (show) {
            redPointSource = source
        }
        debug("showRoomListRedPoint， showRedPointSource: $redPointSource, show: $show")
        // Repeated calls with the same show value log but post no event.
        if (show == redPointShown) return
        redPointShown = show
        EventBus.getDefault().post(MicInviteDialog().apply {
            this.show = show
        })
    }

    fun updateLeavePartyTime(leaving: Boolean) {
        if (MainTabConfigManager.enabled) return
        // && binds tighter than ||. The time is updated when the point may show and the user is
        // leaving, or when it may not show and firstRun is false.
        if (canShowRedPoint() && leaving || !canShowRedPoint() && !firstRun) {
            leavePartyTime = System.currentTimeMillis()
            debug("updateLeavePartySeriesTime: $leavePartyTime")
            MmkvStore.putLong(leavePartyTime, "sp_key_leave_party_series_time")
        }
    }

    fun register() {
        if (MainTabConfigManager.enabled) return
        // The countdown restart runs on the main thread, with this object passed as the helper
        // argument.
        launchOnMain(StartCountdownAction, this)
    }
}

// Logs a non-empty message under the RoomListRedHelper tag.
private fun debug(message: String) {
    val builder = StringBuilder()
    if (!TextUtils.isEmpty(message)) {
        builder.append(message)
    }
    val text = builder.toString()
    if (!TextUtils.isEmpty("RoomListRedHelper") && !TextUtils.isEmpty(text)) {
        write(2, "RoomListRedHelper", text)
    }
}
