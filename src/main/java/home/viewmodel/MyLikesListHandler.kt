/*
 * Maps a MyLikesList onto RequestModel.listResult. A null has_next counts as false, and null users
 * becomes an empty list, with the keyword flag first.
 */
package home.viewmodel

import com.sylabex.ofo.business.home.entity.MyLikesList
import com.sylabex.ofo.network.ListResult

class MyLikesListHandler(
    private val model: RequestModel,
    private val keyword: String?
) : Function1<MyLikesList, Unit> {

    override fun invoke(list: MyLikesList) {
        val hasKeyword = !keyword.isNullOrEmpty()
        val hasNext = list.has_next == true
        model.listResult.value = ListResult(hasKeyword, hasNext, list.users ?: emptyList())
    }
}
