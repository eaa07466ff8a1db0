package party.dialog

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.match.MatchApi
import app.network.ApiService
import app.party.fragment.RedPacketFragment
import app.route.DeepLinkBuilder
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.entity.MenuSetting
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import party.PartyApi
import party.viewmodel.CreatePartyCoroutine
import party.viewmodel.EvbeRoUpdater
import party.viewmodel.PartyHomeModel
import testsupport.AppRunner

/** The room's tools: the bottom bar's game button opens the tools menu, and a tool opens by its name (Coins Rain). */
@RunWith(AppRunner::class)
class PartyMenuTest {
    @Test
    fun theGameButtonOpensTheToolsAndCoinsRainOpensItsSheet() {
        signInByPhone(newPhone())
        val home = PartyHomeModel(ApiService.api.create(MatchApi::class.java), ApiService.api.create(PartyApi::class.java))
        home.launchRequest(CreatePartyCoroutine(home, mapOf("party_name" to "Tools night")), EvbeRoUpdater(home), null)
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

        room.findViewById<View>(R.id.game_button).performClick()
        settleUntil { room.supportFragmentManager.fragments.any { it is PartyMenuFragment } }
        val menu = room.supportFragmentManager.fragments.filterIsInstance<PartyMenuFragment>().single()
        val tools = menu.binding.tools
        val position = (tools.adapter as PartyMenuFragment.MenuAdapter).data.indexOfFirst { (it as MenuSetting.Data).name == "Coins Rain" }
        settleUntil { tools.findViewHolderForAdapterPosition(position) != null }
        tools.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settleUntil { room.supportFragmentManager.fragments.any { it is RedPacketFragment } }
    }
}
