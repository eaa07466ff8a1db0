package app.batch

import c40.f_2
import com.sylabex.ofo.business.home.batch.BatchResult
import com.sylabex.ofo.network.IResult

interface BatchFollowApi {
    /**
     * Takes no parameters; the batch outcome is wrapped in IResult.
     */
    @f_2("api/sns/v1/ofo/follow/batch_follow")
    suspend fun batchFollow(): IResult<BatchResult>
}
