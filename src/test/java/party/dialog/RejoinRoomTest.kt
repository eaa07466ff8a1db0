package party.dialog

import androidx.test.platform.app.InstrumentationRegistry
import appsteps.AppSteps
import com.blankj.utilcode.util.ActivityUtils
import appsteps.AppSteps.settleUntil
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.RoomSteps
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import testsupport.AppRunner
import testsupport.TestBackend

/** A user who leaves the app while in a room (home button, then the process ends) is offered the room at the next start. */
@RunWith(AppRunner::class)
class RejoinRoomTest : RoomSteps() {
    @Test
    fun leavingTheAppInARoomOffersItAtTheNextStart() {
        enterTheOthersRoom(AppSteps.newPhone())
        // The home button: every screen of the app stops, and the app tells the server it ended.
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        ActivityUtils.getActivityList().forEach { instrumentation.callActivityOnPause(it); instrumentation.callActivityOnStop(it) }
        settleUntil { TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id).containsKey("accident_leave_recall") }
        ActivityUtils.getActivityList().forEach { instrumentation.callActivityOnDestroy(it) }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settleUntil { ShadowDialog.getShownDialogs().any { it is RejoinRoomDialog && it.isShowing } }
    }
}
