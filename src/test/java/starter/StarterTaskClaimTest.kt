/*
 * Covers the new user's starter tasks and the starter pack. The first test sends a private message
 * as the user over the message transport, loads the tasks in StarterViewModel, claims the first
 * task once it is claimable, and then reads the backpack. The pack tests show
 * StarterDialogFragment over MainActivity and read its Compose content through the semantics tree,
 * since the dialog's view is a ComposeView. openPack returns those nodes once the price text
 * appears.
 */
package starter

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.network.ApiService
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import backend.BackendLink
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import io.rong.imlib.model.Conversation
import io.rong.imlib.standin.BackendTransport
import io.rong.imlib.standin.WireMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import party.PartyApi
import testsupport.AppRunner
import testsupport.TestBackend

/** O2: the new user's starter tasks and pack. */
@RunWith(AppRunner::class)
class StarterTaskClaimTest {
    /** A new user's first message makes the day-1 starter task claimable; Claim puts its frame, named and pictured, in the bag. */
    @Test
    fun theFirstMessageTaskIsClaimed() {
        signInByPhone(newPhone())
        val me = LoginModel.getCurrentUser().user_id
        val im = BackendTransport(BackendLink.fromSetting()!!)
        // connect returns the id it connected as, and that id must be the signed-in user's.
        assertEquals(me, im.connect(me) {})
        im.send(WireMessage("m1", Conversation.ConversationType.PRIVATE.value, "20001", me, "RC:TxtMsg",
            "{\"content\":\"hi\"}".toByteArray(), System.currentTimeMillis(), null, null))

        val model = StarterViewModel()
        model.loadTasks()
        settleUntil { model.tasks.value?.first()?.task?.first()?.enable_claim_reward == true }
        // TaskClickAction is built for the first task of the first group and invoked directly, in
        // place of a tap on Claim.
        TaskClickAction(1, model, model.tasks.value!!.first().task.first())()

        settleUntil { model.tasks.value?.first()?.task?.first()?.claimed_flag == true }
        val frame = runBlocking { ApiService.api.create(PartyApi::class.java).getResourceBackpack() }.data!!.single()
        assertEquals("Welcome frame", frame.name)
        // The frame's thumbnail must name a file that the backend's store holds.
        assertTrue(TestBackend.server.store.files.containsKey(frame.thumbnail))
    }

    /** The pack's tab shows the store's price of its product (the billing stand-in's details of the activity products). */
    @Test
    fun theStarterPackShowsItsPrice() {
        openPack()
    }

    /** A paid BUY puts the pack's rewards in the bag, and the pack of no diamonds writes no line in the diamond history. */
    @Test
    fun aPaidStarterPackPutsItsRewardsInTheBag() {
        // The BUY control is taken to be the last clickable node that carries no Text property of
        // its own.
        val buy = openPack().last { it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text) == null }
        x7.a_2.payNextPurchase()
        buy.config[SemanticsActions.OnClick].action!!.invoke()
        fun bag() = runBlocking { ApiService.api.create(PartyApi::class.java).getResourceBackpack() }.data!!
        settleUntil { bag().isNotEmpty() }
        assertEquals(listOf("Rose", "Gold frame"), bag().map { it.name })
        // The diamond history must stay empty, as this pack costs no diamonds.
        assertTrue(TestBackend.server.store.history(LoginModel.getCurrentUser().user_id).isEmpty())
    }

    private fun openPack(): List<androidx.compose.ui.semantics.SemanticsNode> {
        signInByPhone(newPhone())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The dialog is shown only once the activity product JSON for starter_pack_1 has loaded,
        // so the price has data to show.
        settleUntil { !PaymentManager.getActivityProductJson("starter_pack_1").isNullOrEmpty() }
        val dialog = StarterDialogFragment()
        dialog.show(main.supportFragmentManager, "starter")
        // The ComposeView's first child is its Compose root, whose semantics owner lists the nodes
        // with merging enabled.
        fun nodes() = ((dialog.view as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)
        // The wait ends when any node's text reads $2.99.
        settleUntil { dialog.view != null && "$2.99" in nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text } }
        return nodes()
    }
}
