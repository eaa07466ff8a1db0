package app.party

import android.os.CountDownTimer
import android.text.TextUtils
import app.party.MineTabStartNowHandler as OnlineCdErrorHandler
import app.network.launchInScope
import app.tabconfig.MainTabConfigManager
import app.util3.write

/**
 * Ticks are ignored. Only the finish acts.
 */
class OnlineCountdownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        debug("online_cd countDownTimer onFinish")
        // The refresh runs only while the main tab config is disabled. Otherwise the finish is
        // only logged. The mine-tab red dot result goes to OnlineCdErrorHandler on the shared scope.
        if (!MainTabConfigManager.enabled) {
            launchInScope(
                CoroutineScopeHolder,
                ::checkMineTabStartNow,
                OnlineCdErrorHandler(),
                null
            )
        }
    }

    override fun onTick(millisUntilFinished: Long) {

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
