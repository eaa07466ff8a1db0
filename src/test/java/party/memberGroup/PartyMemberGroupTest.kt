package party.memberGroup

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.match.MatchApi
import app.network.ApiService
import app.party.PartyChatManager
import app.route.DeepLinkBuilder
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.party.PartyChatActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import party.PartyApi
import party.viewmodel.CreatePartyCoroutine
import party.viewmodel.EvbeRoUpdater
import party.viewmodel.PartyHomeModel
import testsupport.AppRunner

/** In a room, the member group's dialog joins the group (the room then counts the user in it). */
@RunWith(AppRunner::class)
class PartyMemberGroupTest {
    @Test
    fun joinMakesTheUserAMember() {
        signInByPhone(newPhone())
        val home = PartyHomeModel(ApiService.api.create(MatchApi::class.java), ApiService.api.create(PartyApi::class.java))
        home.launchRequest(CreatePartyCoroutine(home, mapOf("party_name" to "Fan club")), EvbeRoUpdater(home), null)
        settleUntil { home.currentParty.value != null }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        DeepLinkBuilder.buildUri("/party/room").putExtra("data", home.currentParty.value!!).start(null)
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        var entered: Intent? = null
        settleUntil {
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == PartyChatActivity::class.java.name }
                ?.let { entered = it }
            entered != null
        }
        val room = Robolectric.buildActivity(PartyChatActivity::class.java, entered).setup().get()

        PartyMemberGroupDialog.Launcher.launch(room, "test")
        settleUntil { room.supportFragmentManager.fragments.any { it is PartyMemberGroupDialog && it.view != null } }
        val dialog = room.supportFragmentManager.fragments.filterIsInstance<PartyMemberGroupDialog>().single()
        settleUntil { dialog.requireView().findViewById<View>(R.id.tv_join).hasOnClickListeners() }
        dialog.requireView().findViewById<View>(R.id.tv_join).performClick()
        settleUntil { PartyChatManager.getInstance().session?.room?.in_group == true }
    }
}
