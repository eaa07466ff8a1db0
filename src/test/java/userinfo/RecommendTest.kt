package userinfo

import android.os.Looper
import app.network.ApiService
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.SnsApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import relation.RelationViewModel
import testsupport.AppRunner
import testsupport.TestBackend
import java.time.Duration

/** Signed in by phone, the home's candidates are other users of the server; a disliked one leaves later lists. */
@RunWith(AppRunner::class)
class RecommendTest {
    @Test
    fun recommendGivesOtherUsersAndADislikedUserLeavesLaterLists() {
        val sns = ApiService.api.create(SnsApi::class.java)
        val phone = mapOf("zone" to "1", "phone" to "2015550177")
        runBlocking { sns.getSmsCode(phone) }
        val code = TestBackend.server.store.smsCodes.getValue("12015550177")
        LoginModel.saveUser(runBlocking { sns.phoneLogin(phone + ("code" to code)) }.data!!)

        val users = UserInfoViewModel()
        users.loadCandidates()
        settleUntil { users.candidates.value != null }
        val first = users.candidates.value!!
        assertTrue(first.isNotEmpty())
        assertTrue(first.none { it.user_id == LoginModel.currentUser.user_id })

        val relation = RelationViewModel()
        relation.dislike(0, first[0], "home", null, 1)
        settleUntil { relation.relationResult.value != null }
        users.candidates.value = null
        users.loadCandidates()
        settleUntil { users.candidates.value != null }
        assertFalse(users.candidates.value!!.any { it.user_id == first[0].user_id })
    }

    private fun settleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
        assertTrue(done())
    }
}
