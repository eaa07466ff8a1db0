/*
 * Signs in, fills the profile through the API, opens the main screen and takes the first user card
 * from the home list. openSheet triggers the card's picture action with a photo id and returns the
 * sheet that is showing. The test opens the sheet twice, once for Report and once for Block.
 * Report is checked through the started intent and its extras, and Block through the confirm
 * dialog and the block stored on the server.
 */
package app.report.upload

import android.view.View
import androidx.fragment.app.DialogFragment
import app.base.third.ConfirmDialogFragment
import app.home.HomeFragment
import appsteps.AppSteps
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.home.report.ReportActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import app.network.ApiService
import com.sylabex.ofo.business.login.SnsApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend

/** The report sheet a home card's picture opens: Report opens the report screen for that user, Block asks and blocks. */
@RunWith(AppRunner::class)
class BlockReportDialogTest {
    @Test
    fun reportOpensTheReportScreenAndBlockBlocksAfterConfirming() {
        AppSteps.signInByPhone(AppSteps.newPhone())
        // The user returned by the register update is saved as the current user; the !! fails the
        // test if the answer carries no data.
        LoginModel.saveUser(runBlocking {
            ApiService.api.create(SnsApi::class.java).updateUserInfo(mapOf("nickname" to "Kofi", "gender" to "boy", "birthdate" to "1998-05-20"), "register")
        }.data!!)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Looks one level down, in the child fragments of the activity's fragments.
        fun home() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeFragment>().firstOrNull()
        // More than one item must be loaded before a card is picked.
        settleUntil { home() != null && home()!!.adapter.data.size > 1 }
        // Dialogs already on the main screen are dismissed, so the sheet opened next is the one
        // found.
        main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
        // The adapter holds mixed items, and the first UserInfo is the card used.
        val card = home()!!.adapter.data.first { it is UserInfo } as UserInfo
        fun openSheet(): BlockReportDialog {
            home()!!.adapter.cardDataListener!!.onUserAction(card, "photo_1")
            settleUntil { main.supportFragmentManager.fragments.any { it is BlockReportDialog && it.dialog?.isShowing == true } }
            // last() picks the newest showing sheet, since one opened earlier may still be listed.
            return main.supportFragmentManager.fragments.filterIsInstance<BlockReportDialog>().last { it.dialog?.isShowing == true }
        }

        openSheet().dialog!!.findViewById<View>(R.id.report).performClick()
        // nextStartedActivity takes the intent that Report started; its class and extras must name
        // the card's user and the photo id.
        val report = shadowOf(main).nextStartedActivity
        assertEquals(ReportActivity::class.java.name, report.component?.className)
        assertEquals(card.user_id, (report.getSerializableExtra("userInfo") as UserInfo).user_id)
        assertEquals("photo_1", report.getStringExtra("reportPicFieldId"))

        openSheet().dialog!!.findViewById<View>(R.id.block).performClick()
        settleUntil { main.supportFragmentManager.fragments.any { it is ConfirmDialogFragment } }
        main.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().last().dialog!!.findViewById<View>(R.id.ok).performClick()
        val store = TestBackend.server.store
        // The store must record a block from the current user to the card's user.
        settleUntil { store.has(store.blocks, LoginModel.currentUser.user_id, card.user_id) }
    }
}
