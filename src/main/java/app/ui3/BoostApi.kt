/*
 * Retrofit endpoints for boosting: a GET that looks up a boost's exposure result by boost_id, and
 * a POST that starts one from a map body.
 */
package app.ui3

import com.sylabex.ofo.business.home.boost.BoostEndResult
import com.sylabex.ofo.business.home.boost.BoostStartResult
import com.sylabex.ofo.network.IResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Makes Java reflection, which Retrofit reads, see Map<String, Object> rather than a wildcard type
 * for the body.
 */
@JvmSuppressWildcards
interface BoostApi {
    /**
     * 查询加速结果
     */
    @GET("api/sns/v1/ofo/user/get_boost_exposure_result")
    suspend fun getBoostExposureResult(@Query("boost_id") boostId: String): IResult<BoostEndResult>

    /**
     * 开启加速结果
     */
    @POST("api/sns/v1/ofo/user/boost_exposure")
    suspend fun postBoostExposure(@Body params: Map<String, Any>): IResult<BoostStartResult>

}
