package com.sylabex.party.dailybenefits

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.pribenia.DailyBenefitsDialog
import app.pribenia.PribeNiaGetDialog
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.bill.DiamondDetailActivity
import com.sylabex.party.view.PartyFuncContainerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner

/** The room's daily benefits entry opens the benefits; tapping the next reward checks in and shows what was got. */
@RunWith(AppRunner::class)
class DailyBenefitsEntryTest {
    @Test
    fun theEntryOpensTheBenefitsAndTheNextRewardIsClaimed() {
        signInByPhone(newPhone())
        val room = Robolectric.buildActivity(DiamondDetailActivity::class.java).setup().get()
        val column = PartyFuncContainerView(room, null)
        room.addContentView(column, FrameLayout.LayoutParams(-2, -2))

        column.switchPribeNia(true)
        column.binding.linearLayout.getChildAt(0).performClick()
        val fragments = room.supportFragmentManager
        settleUntil { fragments.fragments.any { it is DailyBenefitsDialog } }
        val grid = fragments.fragments.filterIsInstance<DailyBenefitsDialog>().first().requireView().findViewById<RecyclerView>(R.id.list_view)
        settleUntil { grid.childCount > 0 }
        grid.getChildAt(0).performClick()

        settleUntil { fragments.fragments.any { it is PribeNiaGetDialog } }
    }
}
