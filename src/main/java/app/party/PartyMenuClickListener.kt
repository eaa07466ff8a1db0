/*
 * Sends a click to one of three party destinations, chosen by the kind fixed at construction: 0
 * opens the ranking list, 1 the virtual user profile, and anything else recharge.
 */
package app.party

import android.view.View
import com.sylabex.party.PartyHomeFragment
import app.party.view.PartyRoutes

/**
 * Click listener that opens party navigation routes.
 */
class PartyMenuClickListener(
    val owner: PartyHomeFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                PartyRoutes.RankingNavigator.openRankingList(context = owner.requireContext())
            }
            1 -> {
                // Called on the PartyHomeFragment class itself, not through owner.
                PartyHomeFragment.openVirtualUserProfile()
            }
            else -> {
                owner.openRecharge()
            }
        }
    }
}
