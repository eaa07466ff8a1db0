/*
 * Binds a room contribution rank badge in two layouts. A null rank hides the badge, "day" shows
 * the brown sun style and "week" the orange moon style. Any other type hides the badge after its
 * rank text is set. Only the full variant wires a tap handler, and it is attached even when the
 * badge was hidden.
 */
package app.party.view

import android.view.View
import app.party.search.RoomClickListener
import app.ui.binding.ContributeBinding
import app.ui.binding.ContributeLevelBinding
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.LocalRankInfo

object RankBinder {

    @JvmStatic
    fun bindRankItem(viewBinding: ContributeBinding, info: LocalRankInfo?) {
        val rankInfo = info
        // A null info and an info with a null rank are both hidden here, before any view is
        // styled.
        if (rankInfo?.rank == null) {
            viewBinding.root.visibility = View.GONE
            return
        }
        viewBinding.root.visibility = View.VISIBLE
        // The number is shown as plain text; for example, rank 3 shows "3".
        val rank = rankInfo.rank.toString()
        viewBinding.tvContributeLevel.text = rank
        val rank_type = rankInfo.rank_type
        // The comparison is exact, so "Day" or a null rank_type does not match and falls to the
        // later checks.
        val selected = rank_type == "day"
        val ivMoonOrSun = viewBinding.ivMoonOrSun
        val ivContributeValue = viewBinding.ivContributeValue
        val ivContent = viewBinding.ivContent
        when {
            selected -> {
                ivContent.setBackgroundResource(R.drawable.bg_brown_r9)
                ivContributeValue.setBackgroundResource(R.drawable.bg_circle_brown)
                ivMoonOrSun.setImageResource(R.mipmap.ic_room_contribution_sun)
            }

            rank_type == "week" -> {
                ivContent.setBackgroundResource(R.drawable.bg_orange_r9)
                ivContributeValue.setBackgroundResource(R.drawable.bg_circle_orange)
                ivMoonOrSun.setImageResource(R.mipmap.ic_room_contribution_moon)
            }

            else -> {
                // Unknown types, null included, hide the badge, and the rank text set above stays
                // in place.
                viewBinding.root.visibility = View.GONE
            }
        }
        // The listener gets the whole rankInfo and the code 1, and it is set whichever branch ran.
        ivContent.setOnClickListener(RoomClickListener(rankInfo, 1))
    }

    @JvmStatic
    fun bindRankItemCompact(viewBinding: ContributeLevelBinding, info: LocalRankInfo?) {
        val rankInfo = info
        // Same null check as bindRankItem. The compact variant differs by styling clContribute
        // instead of ivContent and by setting no click listener.
        if (rankInfo?.rank == null) {
            viewBinding.root.visibility = View.GONE
            return
        }
        viewBinding.root.visibility = View.VISIBLE
        val rank = rankInfo.rank.toString()
        viewBinding.tvContributeLevel.text = rank
        val rank_type = rankInfo.rank_type
        val selected = rank_type == "day"
        val ivMoonOrSun = viewBinding.ivMoonOrSun
        val ivContributeValue = viewBinding.ivContributeValue
        val clContribute = viewBinding.clContribute

        when {
            selected -> {
                clContribute.setBackgroundResource(R.drawable.bg_brown_r9)
                ivContributeValue.setBackgroundResource(R.drawable.bg_circle_brown)
                ivMoonOrSun.setImageResource(R.mipmap.ic_room_contribution_sun)
            }

            rank_type == "week" -> {
                clContribute.setBackgroundResource(R.drawable.bg_orange_r9)
                ivContributeValue.setBackgroundResource(R.drawable.bg_circle_orange)
                ivMoonOrSun.setImageResource(R.mipmap.ic_room_contribution_moon)
            }

            else -> {
                viewBinding.root.visibility = View.GONE
            }
        }
    }

}
