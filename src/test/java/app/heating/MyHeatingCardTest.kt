package app.heating

import android.view.View
import app.click.ActionClickListener
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import com.sylabex.app.R
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner

/** My heating cards (the heat room's card icon): Purchase opens the card packages in its place. */
@RunWith(AppRunner::class)
class MyHeatingCardTest {
    @Test
    fun purchaseOpensTheCardPackages() {
        signUp("Ama", "girl")
        val room = enterOwnRoom("Warm room")
        ActionClickListener(6).onClick(room.findViewById(R.id.heat_view))
        var mine: MyHeatingCardDialog? = null
        settleUntil {
            mine = room.supportFragmentManager.fragments.filterIsInstance<MyHeatingCardDialog>().firstOrNull { it.dialog != null }
            mine != null
        }
        mine!!.dialog!!.findViewById<View>(R.id.tv_purchase).performClick()
        settleUntil {
            room.supportFragmentManager.fragments.any { it is HeatingCardPackageDialog } && !mine!!.isAdded
        }
    }
}
