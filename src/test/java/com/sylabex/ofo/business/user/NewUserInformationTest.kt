package com.sylabex.ofo.business.user

import android.content.Intent
import android.widget.TextView
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import appsteps.AppSteps.signUp
import com.sylabex.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import testsupport.AppRunner
import testsupport.TestBackend

/** The second user page shows the user loaded by id, and a like from a friend request closes it. */
@RunWith(AppRunner::class)
class NewUserInformationTest {
    @Test
    fun showsTheUserAndALikeClosesThePage() {
        signInByPhone(newPhone())
        signUp()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewUserInformationActivity::class.java)
            .putExtra("id", "20001").putExtra("source", "friend_request")
        val page = Robolectric.buildActivity(NewUserInformationActivity::class.java, intent).setup().get()
        settleUntil { page.userInfo != null }
        val nickname = TestBackend.server.store.users.getValue("20001")["nickname"].toString()
        // A flag goes before the name when the user is from another country.
        assertTrue(page.findViewById<TextView>(R.id.detail_name).text.toString().endsWith(nickname))
        page.findViewById<android.view.View>(R.id.check).performClick()
        settleUntil { page.isFinishing }
        assertTrue(page.isFinishing)
    }
}
