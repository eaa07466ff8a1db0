/*
 * Does the same as LikeListErrorHandler: a failure yields an empty ListResult with the error, the
 * keyword flag, and true in the hasNext place.
 */
package home.viewmodel

import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError

class ListErrorResultHandler(
    private val model: HeartbeatFootprintsModel,
    private val keyword: String?
) : Function1<LitNetError, Unit> {

    override fun invoke(error: LitNetError) {
        model.resultLiveData.value = ListResult(!keyword.isNullOrEmpty(), true, emptyList(), error)
    }
}
