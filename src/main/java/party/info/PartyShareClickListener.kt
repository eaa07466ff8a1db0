/*
 * Handles two clicks on the party info screen. CLICK_TYPE_OPEN_RANK opens the room's ranking list
 * with default options, and any other clickType shows the party level dialog.
 */
package party.info

import app.party.view.PartyRoutes.RankingNavigator
import android.view.View
import app.ui.LiteEyeUtils
import party.dialog.EvbeRoLevelDialog

class PartyShareClickListener(val owner: PartyInfoFragment, val clickType: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            CLICK_TYPE_OPEN_RANK -> {
                RankingNavigator.openRankingListWithDefaults(
                    owner.requireContext(),
                    owner.partySession.room.id
                )
            }

            else -> LiteEyeUtils.showDialogSafely(owner.context, EvbeRoLevelDialog())
        }
    }

    companion object {
        /**
         * 去到派对排行榜
         */
        const val CLICK_TYPE_OPEN_RANK = 0

        /**
         * 派对等级
         */
        const val CLICK_TYPE_ROOM_LEVEL = 1
    }
}
