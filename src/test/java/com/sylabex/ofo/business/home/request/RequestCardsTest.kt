package com.sylabex.ofo.business.home.request

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.ofo.business.home.heartfoot.HeartbeatFootprintsActivity
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner
import testsupport.TestBackend
import java.util.concurrent.ConcurrentHashMap

/** Who liked me comes as request cards that accept; whom I liked shows in the footprints. */
@RunWith(AppRunner::class)
class RequestCardsTest {
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun likes(from: String, to: String) {
        TestBackend.server.store.follows.computeIfAbsent(from) { ConcurrentHashMap.newKeySet() }.add(to)
    }

    @Test
    fun aRequestCardAcceptedMakesFriends() {
        signInByPhone("2015550281")
        val me = LoginModel.currentUser.user_id
        val liker = TestBackend.server.store.users.keys.first { it != me }
        likes(liker, me)
        val screen = Robolectric.buildActivity(RequestActivity::class.java).setup().get()
        settleUntil { views(screen.window.decorView).any { it.id == R.id.ll_receive && it.isShown } }
        views(screen.window.decorView).first { it.id == R.id.ll_receive }.performClick()
        settleUntil { TestBackend.server.store.has(TestBackend.server.store.follows, me, liker) }
    }

    @Test
    fun theFootprintsListWhomILiked() {
        signInByPhone("2015550282")
        val me = LoginModel.currentUser.user_id
        val liked = TestBackend.server.store.users.keys.first { it != me }
        likes(me, liked)
        val nickname = TestBackend.server.store.users.getValue(liked)["nickname"].toString()
        val screen = Robolectric.buildActivity(HeartbeatFootprintsActivity::class.java).setup().get()
        settleUntil { views(screen.window.decorView).any { it is TextView && it.id == R.id.tv_name && it.text.toString() == nickname } }
    }
}
