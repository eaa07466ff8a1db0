/*
 * Routes a tap on a party home entry by kind: kind 0 opens the owner's recharge screen, and any
 * other kind logs a big_gifts click and then opens the ranking list.
 */
package app.party

import android.view.View
import com.sylabex.party.PartyHomeFragment
import analytics.GAEvent
import app.party.view.PartyRoutes

/**
 * Click listener for party home recharge and ranking entry.
 */
class RechargeRankingClickListener(
    val owner: PartyHomeFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            owner.openRecharge()
            return
        }
        GAEvent("click").apply {
            setPageElement("big_gifts")
            setPageName("party_list")
            setCampaign("party")
        }.track2()
        PartyRoutes.RankingNavigator.openRankingList(context = owner.requireContext(), source = "")
    }
}
