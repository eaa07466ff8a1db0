package party.bomb

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.match.MatchApi
import app.network.ApiService
import app.party.PartyChatManager
import app.route.DeepLinkBuilder
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.party.PartyChatActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import party.PartyApi
import party.viewmodel.CreatePartyCoroutine
import party.viewmodel.EvbeRoUpdater
import party.viewmodel.PartyHomeModel
import testsupport.AppRunner

/** The number bomb started in the host's room: its board shows nothing until the game starts, then sits above the bottom bar. */
@RunWith(AppRunner::class)
class BombNumberBoardTest {
    @Test
    fun theHostStartsTheBombOverTheRangeEnteredAboveTheBottomBar() {
        signInByPhone(appsteps.AppSteps.newPhone())
        // The profile's last step, which gives the user the party identity the board knows the starter by.
        val sns = ApiService.api.create(SnsApi::class.java)
        LoginModel.saveUser(runBlocking { sns.updateUserInfo(mapOf("nickname" to "Ama", "gender" to "girl", "birthdate" to "1998-05-20"), "register") }.data!!)
        val home = PartyHomeModel(ApiService.api.create(MatchApi::class.java), ApiService.api.create(PartyApi::class.java))
        home.launchRequest(CreatePartyCoroutine(home, mapOf("party_name" to "Bomb night")), EvbeRoUpdater(home), null)
        settleUntil { home.currentParty.value != null }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        DeepLinkBuilder.buildUri("/party/room").putExtra("data", home.currentParty.value!!).start(null)
        var entered: Intent? = null
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        settleUntil {
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == PartyChatActivity::class.java.name }
                ?.let { entered = it }
            entered != null
        }
        val room = Robolectric.buildActivity(PartyChatActivity::class.java, entered).setup().get()
        val panels = listOf(R.id.cl_wait_start, R.id.cl_start, R.id.cl_play, R.id.cl_over).map { room.findViewById<View>(it) }
        assertFalse(panels.any { it.isShown })

        // What the tools menu's "Bomb Number" entry sends (androidx.room.c_2, the menu's item listener).
        PartyChatManager.getInstance().roomHelper!!.send(null, "bomb_try_start_game")
        settleUntil { room.findViewById<View>(R.id.tv_start_game).isShown }

        fun onScreen(id: Int) = Rect().also { room.findViewById<View>(id).getGlobalVisibleRect(it) }
        assertTrue(onScreen(R.id.cl_start).bottom <= onScreen(R.id.bottom_layout).top)
        assertTrue(onScreen(R.id.cl_wait_start).top > onScreen(R.id.micLayout).top)

        room.findViewById<EditText>(R.id.left_input).setText("10")
        room.findViewById<EditText>(R.id.right_input).setText("50")
        room.findViewById<View>(R.id.tv_start_game).performClick()
        settleUntil { room.findViewById<View>(R.id.cl_play).isShown }
        assertEquals("10", room.findViewById<TextView>(R.id.tv_range_start).text.toString())
        assertEquals("50", room.findViewById<TextView>(R.id.tv_range_end).text.toString())
        assertFalse(room.findViewById<View>(R.id.cl_start).isShown)
    }
}
