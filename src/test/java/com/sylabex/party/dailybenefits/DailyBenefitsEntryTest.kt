/*
 * Checks the daily benefits entry in the user's own room. The test waits for the entry in the
 * function column, taps it, and waits for the benefits dialog's grid. It then opens the rule
 * dialog from the second image and taps the first reward, expecting the claim dialog to appear.
 */
package com.sylabex.party.dailybenefits

import androidx.recyclerview.widget.RecyclerView
import app.pribenia.DailyBenefitsDialog
import app.pribenia.PribeNiaGetDialog
import app.pribenia.PribeNiaRuleDialog
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.party.view.PartyFuncContainerView
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner

/** The room's daily benefits entry opens the benefits and their gift pool; tapping the next reward checks in and shows what was got. */
@RunWith(AppRunner::class)
class DailyBenefitsEntryTest {
    @Test
    fun theEntryOpensTheBenefitsAndTheNextRewardIsClaimed() {
        signInByPhone(newPhone())
        val room = enterOwnRoom("Benefits night")
        // The entry view is looked up through the column, because it may be absent until the
        // column loads it.
        val column = room.findViewById<PartyFuncContainerView>(R.id.func_container)

        settleUntil { column.dailyBenEntryView?.isShown == true }
        column.dailyBenEntryView!!.performClick()
        val fragments = room.supportFragmentManager
        settleUntil { fragments.fragments.any { it is DailyBenefitsDialog } }
        // requireView works here because the dialog has been added; the grid is then looked up
        // inside it.
        val benefits = fragments.fragments.filterIsInstance<DailyBenefitsDialog>().first().requireView()
        val grid = benefits.findViewById<RecyclerView>(R.id.list_view)
        settleUntil { grid.childCount > 0 }
        // The rule dialog is opened before the reward tap, and the grid reference from the
        // benefits view is still used afterwards.
        benefits.findViewById<android.view.View>(R.id.second_image).performClick()
        settleUntil { fragments.fragments.any { it is PribeNiaRuleDialog && it.view != null } }
        // The first cell is the next reward to claim for a new user.
        grid.getChildAt(0).performClick()

        settleUntil { fragments.fragments.any { it is PribeNiaGetDialog } }
    }
}
