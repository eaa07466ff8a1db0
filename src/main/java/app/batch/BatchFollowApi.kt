/*
 * Retrofit API whose suspend GET call requests a batch follow and returns an IResult wrapping a
 * BatchResult.
 */
package app.batch

import retrofit2.http.GET
import com.sylabex.ofo.business.home.batch.BatchResult
import com.sylabex.ofo.network.IResult

interface BatchFollowApi {
    @GET("api/sns/v1/ofo/follow/batch_follow")
    suspend fun batchFollow(): IResult<BatchResult>
}
