/*
 * Orders UserInfo items by total_score from highest to lowest by comparing o2 to o1.
 */
package app.profile.rerank

import adapter.ItemTyped
import com.sylabex.ofo.business.login.entity.UserInfo

object ScoreDescendingComparator : (Any?, Any?) -> Int {
    override fun invoke(o1: Any?, o2: Any?): Int {
        return ((o2 as ItemTyped) as UserInfo).total_score.compareTo(
                ((o1 as ItemTyped) as UserInfo).total_score
        )
    }
}
