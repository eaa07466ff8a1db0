/*
 * Gives the signed-up user 500 diamonds in the test backend's store, enters their own room, and
 * clicks the heat view through ActionClickListener(6) to open MyHeatingCardDialog. Its Purchase
 * button must replace it with HeatingCardPackageDialog. That dialog's title and button text are
 * checked before its purchase raises the user's stored heating_cards to 1.
 */
package app.heating

import android.view.View
import android.widget.TextView
import app.click.ActionClickListener
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner
import testsupport.TestBackend

/** My heating cards (the heat room's card icon): Purchase opens the card packages in its place, whose Purchase buys the chosen pack. */
@RunWith(AppRunner::class)
class MyHeatingCardTest {
    @Test
    fun purchaseOpensTheCardPackagesWhosePurchaseBuysTheChosenPack() {
        signUp("Ama", "girl")
        // The store's user map is kept so the card count can be read back on the server side after
        // the purchase.
        val me = TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id).apply { put("diamonds", 500) }
        val room = enterOwnRoom("Warm room")
        ActionClickListener(6).onClick(room.findViewById(R.id.heat_view))
        var mine: MyHeatingCardDialog? = null
        settleUntil {
            mine = room.supportFragmentManager.fragments.filterIsInstance<MyHeatingCardDialog>().firstOrNull { it.dialog != null }
            mine != null
        }
        mine!!.dialog!!.findViewById<View>(R.id.tv_purchase).performClick()
        var packs: HeatingCardPackageDialog? = null
        settleUntil {
            packs = room.supportFragmentManager.fragments.filterIsInstance<HeatingCardPackageDialog>().firstOrNull()
            // Waits both for the packages to load and for MyHeatingCardDialog to be gone, since
            // the new dialog opens in its place.
            packs?.adapter?.items?.isNotEmpty() == true && !mine!!.isAdded
        }
        val view = packs!!.requireView()
        assertEquals("Buy heating cards", view.findViewById<TextView>(R.id.tv_title).text.toString())
        val purchase = view.findViewById<TextView>(R.id.tv_purchase)
        assertEquals("Purchase", purchase.text.toString())
        purchase.performClick()
        settleUntil { me["heating_cards"] == 1L }
    }
}
