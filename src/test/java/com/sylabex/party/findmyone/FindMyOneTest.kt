/*
 * Checks that saying hi with a hidden card first makes the user post it. The store marks the
 * user's card hidden before the page opens. The first hi brings up a tip, whose confirm opens the
 * post guide; submitting that guide makes the card shown on both the server and the page. A second
 * hi then records the greeting in the store.
 */
package com.sylabex.party.findmyone

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.views
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner
import testsupport.TestBackend

/** Find-my-one: saying hi with a hidden card asks to post it first; the posted card is shown and the hi reaches the server. */
@RunWith(AppRunner::class)
class FindMyOneTest {
    @Test
    fun aHiddenCardIsPostedBeforeSayingHi() {
        signInByPhone(newPhone())
        val store = TestBackend.server.store
        val me = store.users.getValue(LoginModel.currentUser.user_id)
        // The card is hidden in the store before the page loads, so the page reads it as hidden.
        me["card_is_show"] = false
        val page = Robolectric.buildActivity(FindMyOneHomeActivity::class.java).setup().get()
        // The test waits for the user's own card, the list and a visible hi button, since the hi
        // is found only among shown views.
        settleUntil { page.selfCardInfo != null && page.adapter.data.isNotEmpty() && views(page.window.decorView).any { it.id == R.id.cl_hi && it.isShown } }
        // The other user's id is taken from the first list entry, the card that the hi below goes
        // to.
        val other = page.adapter.data[0].real_info.user_id
        // The first shown hi button is tapped, matching the entry chosen above.
        fun hi() = views(page.window.decorView).first { it.id == R.id.cl_hi && it.isShown }.performClick()
        hi()
        settleUntil { page.supportFragmentManager.fragments.any { it is DialogFragment } }
        val tip = page.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
        // The tip's confirm is found by its text, using the app's own string resource.
        views(tip.dialog!!.window!!.decorView).first { it is TextView && it.text.toString() == page.getString(R.string.confirm) }.performClick()
        settleUntil { page.supportFragmentManager.fragments.any { it is PostGuideDialog } }
        val guide = page.supportFragmentManager.fragments.filterIsInstance<PostGuideDialog>().first()
        guide.dialog!!.findViewById<View>(R.id.tv_submit).performClick()
        // Both the server's record and the page's copy must show the card before the hi is tried
        // again.
        settleUntil { me["card_is_show"] == true && page.selfCardInfo?.is_show == true }
        hi()
        // The hi is checked in the store by user id and target id; the assertion repeats the
        // condition that the wait stopped on.
        settleUntil { store.has(store.sayHis, me["user_id"].toString(), other) }
        assertTrue(store.has(store.sayHis, me["user_id"].toString(), other))
    }
}
