/*
 * On failure, publishes an empty ListResult that carries the error. True goes where the success
 * handlers pass hasNext, and the keyword flag comes first.
 */
package home.viewmodel

import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError

class LikeListErrorHandler(
    private val model: HeartbeatFootprintsModel,
    private val keyword: String?
) : Function1<LitNetError, Unit> {

    override fun invoke(error: LitNetError) {
        model.resultLiveData.value = ListResult(!keyword.isNullOrEmpty(), true, emptyList(), error)
    }
}
