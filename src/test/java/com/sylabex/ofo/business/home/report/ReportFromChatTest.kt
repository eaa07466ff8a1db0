/*
 * Takes a chat report from the chat screen all the way to the server. After sign-in it builds
 * MainActivity so that ReportReasonCache gets its chat reasons. It then opens a private
 * conversation with the first named user, reveals the more button by focusing the message input,
 * and picks report from the ChatMoreDialog. ReportActivity is built from the captured intent and
 * must show one radio button per cached chat reason. The test chooses the second reason, submits,
 * and checks the reason tag, type and target of the last report this user filed.
 */
package com.sylabex.ofo.business.home.report

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import app.chat.ui.ChatMoreDialog
import app.report.upload.ReportReasonCache
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import appsteps.AppSteps.views
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend

/** A chat reported from its more menu, with the second of the reasons the main screen loaded, reaches the server. */
@RunWith(AppRunner::class)
class ReportFromChatTest {
    @Test
    fun aChatReportCarriesTheChosenReason() {
        signInByPhone(newPhone())
        val me = LoginModel.currentUser.user_id
        val store = TestBackend.server.store
        val other = TestBackend.namedUsers(me).first()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settleUntil { ReportReasonCache.reportReason!!.chat.isNotEmpty() }

        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java,
            Intent().putExtra("targetId", other).putExtra("ConversationType", "private")).setup().get()
        // The profile card covers the header with more until the user starts typing.
        settleUntil { chat.userInfo != null && !chat.findViewById<View>(R.id.more).isShown }
        // The window must hold exactly one EditText. Focusing it counts as starting to type, which
        // lets the more button show.
        views(chat.window.decorView).filterIsInstance<EditText>().single().requestFocus()
        settleUntil { chat.findViewById<View>(R.id.more).isShown }
        chat.findViewById<View>(R.id.more).performClick()
        settleUntil { chat.supportFragmentManager.fragments.any { it is ChatMoreDialog } }
        // last() takes the most recently added dialog. The report row is found in the dialog's own
        // window, not in the activity's.
        chat.supportFragmentManager.fragments.filterIsInstance<ChatMoreDialog>().last().dialog!!.findViewById<View>(R.id.report).performClick()
        // Robolectric records started activities without launching them, so ReportActivity is
        // built by hand from this intent.
        val started = shadowOf(chat).nextStartedActivity
        val report = Robolectric.buildActivity(ReportActivity::class.java, started).setup().get()

        val reasons = report.findViewById<RadioGroup>(R.id.radio_group)
        assertEquals(ReportReasonCache.reportReason!!.chat.size, reasons.childCount)
        (reasons.getChildAt(1) as RadioButton).performClick()
        report.findViewById<View>(R.id.submit).performClick()
        settleUntil { store.reports.any { it["reporter"] == me } }
        // Filtering by reporter picks this user's report even when other tests' reports share the
        // store.
        val sent = store.reports.last { it["reporter"] == me }
        assertEquals(ReportReasonCache.reportReason!!.chat[1].tag, sent["reason"])
        assertEquals("chat", sent["report_type"])
        // The stored target is turned to text before it is compared with the id passed in the
        // intent.
        assertEquals(other, sent["target_user_id"].toString())
    }
}
