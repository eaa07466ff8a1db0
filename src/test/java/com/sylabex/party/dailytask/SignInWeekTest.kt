package com.sylabex.party.dailytask

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pribenia.DailyBenefitsDialog
import app.ui.LiteEyeUtils
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.bill.DiamondDetailActivity
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner
import testsupport.TestBackend
import java.time.LocalDate

/** The daily sign-in and the room check-in as a new user sees them. */
@RunWith(AppRunner::class)
class SignInWeekTest {
    /** O1: the week's sign-in marks today's day (1 is Monday) for claiming, and the days before it as past. */
    @Test
    fun theSignInWeekMarksToday() {
        signInByPhone(newPhone())
        val host = Robolectric.buildActivity(DiamondDetailActivity::class.java).setup().get()
        DailyTaskSignInDialog.show(host) {}
        var dialog: DailyTaskSignInDialog? = null
        settleUntil { dialog = host.supportFragmentManager.fragments.filterIsInstance<DailyTaskSignInDialog>().firstOrNull(); dialog?.view != null && dialog!!.binding.tvClaim.isShown }
        val b = dialog!!.binding
        val days: List<TextView> = listOf(b.dayTask1.tvDay, b.dayTask2.tvDay, b.dayTask3.tvDay, b.dayTask4.tvDay, b.dayTask5.tvDay, b.dayTask6.tvDay, b.dayTask7.tvDay)
        val today = LocalDate.now().dayOfWeek.value
        assertEquals(0xFFFFBA14.toInt(), days[today - 1].currentTextColor)
        days.take(today - 1).forEach { assertEquals(0xFFCACACA.toInt(), it.currentTextColor) }
    }

    /** O1: the seventh day shows its reward from the server, as the six before it do. */
    @Test
    fun theSeventhDayShowsItsReward() {
        signInByPhone(newPhone())
        val host = Robolectric.buildActivity(DiamondDetailActivity::class.java).setup().get()
        DailyTaskSignInDialog.show(host) {}
        var dialog: DailyTaskSignInDialog? = null
        settleUntil { dialog = host.supportFragmentManager.fragments.filterIsInstance<DailyTaskSignInDialog>().firstOrNull(); dialog?.view != null && dialog!!.binding.tvClaim.isShown }
        assertEquals("5", dialog!!.binding.dayTask7.tvRewardNum.text.toString())
    }

    /** O3: each day of the daily benefits shows its own reward; the next one, tapped, is the one got (coins into the wallet). */
    @Test
    fun theCheckInRewardShownIsTheOneGot() {
        signInByPhone(newPhone())
        val host = Robolectric.buildActivity(DiamondDetailActivity::class.java).setup().get()
        LiteEyeUtils.showDialogSafely(host, DailyBenefitsDialog())
        settleUntil { host.supportFragmentManager.fragments.any { it is DailyBenefitsDialog && it.view != null } }
        val grid = host.supportFragmentManager.fragments.filterIsInstance<DailyBenefitsDialog>().first().requireView().findViewById<RecyclerView>(R.id.list_view)
        settleUntil { grid.childCount > 0 }
        assertEquals("10coins", grid.getChildAt(0).findViewById<TextView>(R.id.tv_desc).text.toString())
        val user = TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)
        val before = backend.Store.number(user["diamonds"])
        grid.getChildAt(0).performClick()
        settleUntil { backend.Store.number(user["diamonds"]) == before + 10 }
    }
}
