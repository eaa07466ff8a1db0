package app.login.register

import analytics.GAEvent
import android.os.SystemClock
import com.sylabex.OfoApp

/** Whether the gender steps run in a test build; their profile update is then marked as a test. */
object DebugUtils {
    val isTest: Boolean get() = OfoApp.isTestBuild()
}

private var lastStepClick = 0L

/** False for a tap within 500 ms of the last accepted one, so Next is not sent twice. */
fun isCanClick(): Boolean {
    val now = SystemClock.elapsedRealtime()
    if (now - lastStepClick < 500) return false
    lastStepClick = now
    return true
}

/** Sends the step's page-view event right away. */
fun trackEventImmediately(event: GAEvent) = event.track()
