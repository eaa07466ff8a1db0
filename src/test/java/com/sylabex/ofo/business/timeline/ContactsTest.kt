/*
 * Checks that the contacts screen lists only mutual follows. The test writes follow edges straight
 * into the backend store, opens FriendListActivity, and compares the shown nicknames with the one
 * user followed both ways.
 */
package com.sylabex.ofo.business.timeline

import android.view.View
import android.widget.TextView
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.views
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner
import testsupport.TestBackend
import java.util.concurrent.ConcurrentHashMap

/** The contacts screen lists the users who follow each other with me, and no one who only one side follows. */
@RunWith(AppRunner::class)
class ContactsTest {
    /**
     * Adds a from-to follow edge, creating a concurrent set for the follower on first use, so
     * later calls for the same follower add to that one set.
     */
    private fun follows(from: String, to: String) {
        TestBackend.server.store.follows.computeIfAbsent(from) { ConcurrentHashMap.newKeySet() }.add(to)
    }

    @Test
    fun mutualFollowersAreTheContacts() {
        signInByPhone(newPhone())
        val me = LoginModel.currentUser.user_id
        val store = TestBackend.server.store
        val (friend, fan) = TestBackend.namedUsers(me).take(2)
        follows(me, friend); follows(friend, me); follows(fan, me)

        val screen = Robolectric.buildActivity(FriendListActivity::class.java).setup().get()
        // Only nickname views that are shown count, so hidden rows add no names to the comparison.
        fun names() = views(screen.window.decorView).filter { it.id == com.sylabex.app.R.id.tv_nickname && it.isShown }.map { (it as TextView).text.toString() }
        settleUntil { names().isNotEmpty() }
        assertEquals(listOf(store.users.getValue(friend)["nickname"]), names())
    }
}
