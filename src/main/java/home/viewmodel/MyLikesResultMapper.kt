/*
 * Uses the same mapping as MyLikesListHandler but writes to
 * HeartbeatFootprintsModel.resultLiveData. A null has_next means false, and null users becomes an
 * empty list.
 */
package home.viewmodel

import com.sylabex.ofo.business.home.entity.MyLikesList
import com.sylabex.ofo.network.ListResult

class MyLikesResultMapper(
    private val model: HeartbeatFootprintsModel,
    private val keyword: String?
) : Function1<MyLikesList, Unit> {

    override fun invoke(list: MyLikesList) {
        val hasKeyword = !keyword.isNullOrEmpty()
        val hasNext = list.has_next == true
        model.resultLiveData.value = ListResult(hasKeyword, hasNext, list.users ?: emptyList())
    }
}
