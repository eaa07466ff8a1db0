/*
 * Declares two Retrofit GET calls. One fetches the ad configuration for a source. The other checks
 * completion for an id and source. Both results come wrapped in IResult.
 */
package app.ad

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import com.valdator.app.ad.bean.AdConf
import com.valdator.app.ad.bean.CheckCompleteResp
import com.sylabex.ofo.network.IResult

interface AdApi {

    @GET("api/sns/v1/ofo/ad/ad_conf")
    fun fetchAdConfig(@Query("source") source: String): Call<IResult<AdConf>>

    @GET("api/sns/v1/ofo/ad/check_completed")
    fun checkCompleted(
        @Query("_id") id: String,
        @Query("source") source: String
    ): Call<IResult<CheckCompleteResp>>
}
