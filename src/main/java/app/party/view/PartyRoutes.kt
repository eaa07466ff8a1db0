/*
 * Opens the Flutter "/ranking-list" page from the current base activity and passes party, source
 * and ranking values as route arguments. The two variants differ only in their keys: one sends
 * rankIndex, and the other sends list and an integer ranking.
 */
package app.party.view

import android.content.Context
import android.text.TextUtils

import com.sylabex.ActivityHolder
import com.sylabex.multiple.flutter.FlutterHelper

import app.iterators.MapUtils

object PartyRoutes {

    const val DEFAULT_INDEX = 0

    object RankingNavigator {

        @JvmStatic
        fun openRankingListWithDefaults(
            context: Context,
            partyId: String = "",
            source: String = "",
            rankIndex: String = "",
        ) {
            FlutterHelper.jumpTo(
                ActivityHolder.getCurrentBaseActivity(),
                "/ranking-list",
                MapUtils.mapOf(
                    "partyId" to partyId,
                    "source" to source,
                    "rankIndex" to rankIndex,
                )
            )
        }

        /** openRankingListWithDefaults under the name the click handlers call. */
        fun openRankingList(context: Context, partyId: String = "", source: String = "", rankIndex: String = "") =
            openRankingListWithDefaults(context, partyId, source, rankIndex)

        @JvmStatic
        fun openRankingList(context: Context, partyId: String, list: String, ranking: Int, source : String) {
            FlutterHelper.jumpTo(
                ActivityHolder.getCurrentBaseActivity(),
                "/ranking-list",
                MapUtils.mapOf(
                    "partyId" to partyId,
                    "list" to list,
                    "ranking" to ranking,
                    "source" to source,
                )
            )
        }
    }

    init {
        if (!(TextUtils.equals("https://prod.service.example/", "https://prod.service.example/") || TextUtils.equals(
                "https://prod.service.example/",
                "http://formal.service.example/"
            ))
        ) {
            "https://prod.service.example/".contains("formal", false)
        }
    }

}
