/*
 * Delivers push payloads on a background thread, as FCM does, and checks what appears in the
 * running app. push() builds a RemoteMessage from string pairs and runs
 * OfoFirebaseService.onMessageReceived on a new thread. It joins that thread and rethrows any
 * failure on the test thread, so a crash in the handler fails the test. Each test opens
 * MainActivity first, then waits on the main thread for the UI the push brings up.
 */
package com.sylabex.ofo.business.push

import android.os.Bundle
import android.widget.TextView
import app.util3.NotificationDialog
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.google.firebase.messaging.RemoteMessage
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import feedback.reputation.GoodReputationFragment
import friendrequest.FriendRequestNotifier
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import testsupport.AppRunner
import testsupport.TestBackend
import kotlin.concurrent.thread

/** FCM hands its pushes to OfoFirebaseService on a worker thread, over whatever screen is open. */
@RunWith(AppRunner::class)
class FirebasePushTest {
    private fun push(vararg data: Pair<String, String>) {
        val bundle = Bundle().apply { data.forEach { putString(it.first, it.second) } }
        var failure: Throwable? = null
        // A new service instance is constructed for each push; join() makes the handler finish
        // before the failure is checked.
        thread { runCatching { OfoFirebaseService().onMessageReceived(RemoteMessage(bundle)) }.onFailure { failure = it } }.join()
        failure?.let { throw it }
    }

    @Test
    fun aFriendRequestPushShowsItsDialogOverTheOpenScreen() {
        signInByPhone(newPhone())
        // another user's request waits in the list that the home screen loads
        val store = TestBackend.server.store
        // Adds the current user's id under the first named user in the follows store, giving the
        // home screen a pending request to load.
        store.set(store.follows, TestBackend.namedUsers(LoginModel.currentUser.user_id).first()).add(LoginModel.currentUser.user_id)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waiting here makes the push arrive only after the home screen has loaded its requests.
        settleUntil { FriendRequestNotifier.pendingUsers.isNotEmpty() }

        push("type" to "friends_application", "applicant_user_id" to "77", "applicant_nickname" to "Mia",
            "copywriting" to "wants to be your friend")

        settleUntil { (ShadowDialog.getLatestDialog() as? NotificationDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Mia", dialog.findViewById<TextView>(R.id.name).text.toString())
    }

    @Test
    fun theRateUsPushAsksOnceADay() {
        signInByPhone(newPhone())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun asked() = main.supportFragmentManager.fragments.count { it is GoodReputationFragment }

        push("type" to "app_grade_push")
        settleUntil { asked() == 1 }
        push("type" to "app_grade_push")
        // The second push must not add another fragment; the fixed sleep and the idle give any
        // posted work time to run before counting.
        Thread.sleep(300)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, asked())
    }
}
