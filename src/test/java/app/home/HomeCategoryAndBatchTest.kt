package app.home

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.category.actions.CategoryFilterFragment
import app.config3.AsrConfig
import app.config3.ConfigModel
import app.superlike.SuperLikeBuyDialog
import appsteps.AppSteps
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.home.batch.BatchSendActivity
import com.sylabex.ofo.business.home.batch.BatchSendTipDialog
import com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity
import com.sylabex.ofo.business.home.category.SameGoalActivity
import com.sylabex.ofo.business.home.category.VerifiedActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.AppRunner
import testsupport.TestBackend

/** The same-goal category's list, the verified category's prompt and the batch greeting from the home tab. */
@RunWith(AppRunner::class)
class HomeCategoryAndBatchTest {
    private val me get() = LoginModel.currentUser.user_id
    private val store get() = TestBackend.server.store
    /** The same-goal screen [sameGoalList] opened. */
    private lateinit var sameGoal: ActivityController<SameGoalActivity>

    /** A new user picks "A relationship" on the same-goal screen ([settings] runs before it opens); its list loads. */
    private fun sameGoalList(settings: () -> Unit = {}): CategoryFilterFragment {
        AppSteps.signUp("Ama", "girl", "1997-03-02")
        settings()
        sameGoal = Robolectric.buildActivity(SameGoalActivity::class.java).setup()
        val screen = sameGoal.get()
        fun row() = AppSteps.views(screen.findViewById(R.id.rv)).filterIsInstance<TextView>().firstOrNull { it.text == "A relationship" }
        settleUntil { row() != null }
        (row()!!.parent as View).performClick()
        screen.findViewById<View>(R.id.tv_button).performClick()
        fun list() = screen.supportFragmentManager.fragments.filterIsInstance<CategoryFilterFragment>().firstOrNull()
        settleUntil { list()?.adapter?.data?.isNotEmpty() == true }
        return list()!!
    }

    /** For [sameGoalList]: no super likes left, the category card's super like in the first slot, where the seed puts the batch greeting; returns that slot's setting. */
    private fun superLikeFirst(): Any? {
        store.users.getValue(me)["superlike_remaining_times"] = 0
        LoginModel.currentUser.superlike_remaining_times = 0
        // settings an earlier test left count only once this fetch has brought them again
        AsrConfig.jsonCache.remove("superlike")
        AsrConfig.valueCache.clear()
        ConfigModel.fetchConfig()
        settleUntil { AsrConfig.getBoolean("superlike", false) }
        val slot = AsrConfig.jsonCache.opt("home_button_1")
        AsrConfig.jsonCache.put("home_button_1", "superlike")
        AsrConfig.valueCache.clear()
        return slot
    }

    @Test
    fun aUserWhoPicksAGoalSeesPeopleWithTheSameGoalAndCanLikeThem() {
        val list = sameGoalList()
        val users = list.adapter.data.filterIsInstance<UserInfo>()
        assertTrue(users.all { it.relationship_goal?.tag == "relationship" })
        list.requireActivity().findViewById<View>(R.id.check).performClick()
        settleUntil { store.has(store.follows, me, users.first().user_id) }
    }

    /** The screen recreated (as on rotation) after the goal was saved shows its one list, not copies stacked on it. */
    @Test
    fun theSameGoalScreenRecreatedAfterTheGoalWasSavedShowsOneList() {
        sameGoalList()
        sameGoal.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, sameGoal.get().supportFragmentManager.fragments.filterIsInstance<CategoryFilterFragment>().size)
    }

    @Test
    fun aSuperLikeWithNoneLeftOffersTheBuySheetAndNoThanksClosesIt() {
        var slot: Any? = null
        val list = sameGoalList { slot = superLikeFirst() }
        AppSteps.fingerTap(list.requireActivity().findViewById(R.id.super_like_1))
        fun sheet() = list.parentFragmentManager.fragments.filterIsInstance<SuperLikeBuyDialog>().firstOrNull()
        settleUntil { sheet()?.dialog?.isShowing == true }
        AppSteps.fingerTap(sheet()!!.dialog!!.findViewById(R.id.no_thanks))
        settleUntil { sheet() == null }
        AsrConfig.jsonCache.put("home_button_1", slot)
        AsrConfig.valueCache.clear()
    }

    @Test
    fun aSuperLikeBoughtOnTheSheetIsSentFromTheCard() {
        var slot: Any? = null
        val list = sameGoalList { slot = superLikeFirst() }
        val card = list.adapter.data.filterIsInstance<UserInfo>().first()
        fun sheet() = list.parentFragmentManager.fragments.filterIsInstance<SuperLikeBuyDialog>().firstOrNull()?.dialog
        // the sheet's first opening fetches the store's packages (the app's start does it too); it is opened again
        AppSteps.fingerTap(list.requireActivity().findViewById(R.id.super_like_1))
        settleUntil { sheet()?.isShowing == true && PaymentManager.superLikeProducts.any { it.skuDetails != null } }
        AppSteps.fingerTap(sheet()!!.findViewById(R.id.no_thanks))
        settleUntil { sheet() == null }
        AppSteps.fingerTap(list.requireActivity().findViewById(R.id.super_like_1))
        settleUntil { sheet()?.isShowing == true }
        // a person picks the single super like and pays for it
        AppSteps.fingerTap(AppSteps.views(sheet()!!.findViewById(R.id.recycler_view)).first { it.id == R.id.super_like_times }.parent as View)
        x7.a_2.payNextPurchase()
        AppSteps.fingerTap(sheet()!!.findViewById(R.id.btn_buy))
        settleUntil { LoginModel.currentUser.superlike_remaining_times == 1 }
        AppSteps.fingerTap(list.requireActivity().findViewById(R.id.super_like_1))
        settleUntil { store.set(store.superLikes, me).contains(card.user_id.toString()) }
        AsrConfig.jsonCache.put("home_button_1", slot)
        AsrConfig.valueCache.clear()
    }

    /** A user not yet verified gets from the verified category's prompt button to the photo verification. */
    @Test
    fun theVerifiedCategorysPromptButtonOpensThePhotoVerification() {
        AppSteps.signUp()
        val screen = Robolectric.buildActivity(VerifiedActivity::class.java).setup().get()
        shadowOf(screen.application).grantPermissions(Manifest.permission.CAMERA)
        screen.findViewById<View>(R.id.tv_certification_button).performClick()
        assertEquals("verified", AppSteps.startedActivity(AuthenticationActivityActivity::class.java).getStringExtra("pageName"))
    }

    @Test
    fun theBatchGreetingLikesSeveralPeopleForDiamondsAndShowsThem() {
        // The user's balance on the server (as after a recharge) reaches the app when its main screen starts.
        val home = AppSteps.openHome(3) { store.users.getValue(me)["diamonds"] = 200 }
        val main = home.requireActivity()
        settleUntil { LoginModel.currentUser.diamonds == 200L }
        val batch = main.findViewById<View>(R.id.batch_like_1)
        // The batch button shows once the tip has been offered after the set number of swipes.
        repeat(3) { i ->
            main.findViewById<View>(R.id.delete_rl).performClick()
            settleUntil { store.set(store.dislikes, me).size == i + 1 }
        }
        settleUntil { home.childFragmentManager.fragments.any { it is BatchSendTipDialog } }
        val tip = home.childFragmentManager.fragments.filterIsInstance<BatchSendTipDialog>().last()
        tip.dialog!!.findViewById<View>(R.id.btn).performClick()
        AppSteps.startedActivity(BatchSendActivity::class.java)
        assertEquals(5, store.set(store.follows, me).size)
        assertEquals(150L, (store.users.getValue(me)["diamonds"] as Number).toLong())
        // Each row of the sending screen shows the greeting the batch sent to that person.
        assertTrue(BatchSendActivity.pendingUsers.all { !it.greeting.isNullOrEmpty() })
        assertEquals(View.VISIBLE, batch.visibility)
    }
}
