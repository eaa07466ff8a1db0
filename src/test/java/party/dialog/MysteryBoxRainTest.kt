package party.dialog

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import appsteps.AppSteps.views
import backend.BackendLink
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.mysterybox.BoxRainView
import com.sylabex.party.mysterybox.PartyBoxEntryView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import party.boxrain.PartyBoxRainDialog
import testsupport.AppRunner
import testsupport.TestBackend
import java.time.Duration

/** J3: a user sends a mystery box into the room from the box page; it counts down in the room, rains, and a tapped box puts a gift in the bag. */
@RunWith(AppRunner::class)
class MysteryBoxRainTest {
    @Test
    fun aSentBoxRainsAndATappedBoxPutsAGiftInTheBag() {
        signUp("Ama", "girl")
        val room = enterOwnRoom("Box night")
        val me = TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)
        me["diamonds"] = 1500
        // The user taps the first box that falls in.
        room.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                val rain = (f as? PartyBoxRainDialog)?.view?.findViewById<BoxRainView>(R.id.rain) ?: return
                rain.skyLayout.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                    override fun onChildViewAdded(parent: View, child: View) {
                        if (child is BoxRainView.RainDrop && rain.openCount == 0) child.post { child.clickArea.performClick() }
                    }
                    override fun onChildViewRemoved(parent: View, child: View) {}
                })
            }
        }, false)
        // What the box page (party/mystery_box) asks when the user sends its first box.
        BackendLink.fromSetting()!!.post("api/sns/v1/ofo/mystery_box/send_box?sid=${LoginModel.currentUser.session}",
            mutableMapOf<String, Any>("party_id" to room.evbeRo.id, "box_price" to 1000))
        assertEquals(500L, (me["diamonds"] as Number).toLong())
        settleUntil { views(room.window.decorView).any { it is PartyBoxEntryView && it.isShown } }

        settleUntil { room.supportFragmentManager.fragments.any { it is PartyBoxRainDialog && it.view != null } }
        val rain = room.supportFragmentManager.fragments.filterIsInstance<PartyBoxRainDialog>().single()
        // The room's server sends the result when the rain ends by its own clock; the app waits for it in state 2
        // (15 s of the app's clock), so while it waits the test runs the app's clock slower than real time.
        settleUntil { rain.status != 1 }
        val deadline = System.currentTimeMillis() + 60_000
        while (rain.status != 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        assertEquals(3, rain.status)
        assertEquals("Put in your Bag", rain.requireView().findViewById<android.widget.TextView>(R.id.tv_desc).text)
        assertEquals(1, (me["bag"] as List<*>).size)
    }
}
