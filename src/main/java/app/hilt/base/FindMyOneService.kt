/*
 * Retrofit interface for the find-my-one card endpoints. Each suspend method sends a GET with
 * query parameters and returns an IResult wrapper. Callers such as the view model's
 * launchWithResult then handle success or error, so no method here throws for a server-side
 * failure encoded in the result.
 */
package app.hilt.base

import retrofit2.http.GET
import retrofit2.http.Query
import com.sylabex.ofo.network.IResult
import com.sylabex.party.findmyone.NowStateInfo
import com.sylabex.party.findmyone.RecommendInfo
import com.sylabex.party.findmyone.SelfCardInfo

interface FindMyOneService {

    @GET("api/sns/v1/ofo/interact_card/recommend_list")
    suspend fun getRecommendList(
        @Query("page_num") pageNum: Int, @Query("page_size") pageSize: Int
    ): IResult<List<RecommendInfo>>

    @GET("api/sns/v1/ofo/interact_card/get_now_state")
    suspend fun getNowState(
        @Query("target_real_user_id") targetUid: String
    ): IResult<NowStateInfo>

    @GET("api/sns/v1/ofo/interact_card/say_hi")
    suspend fun sayHi(
        @Query("target_real_user_id") targetUid: String
    ): IResult<Any>

    @GET("api/sns/v1/ofo/interact_card/get_card")
    suspend fun getCard(): IResult<SelfCardInfo>

    /**
     * The Boolean is written into the query string as true or false.
     */
    @GET("api/sns/v1/ofo/interact_card/set_is_show")
    suspend fun setIsShow(
        @Query("is_show") show: Boolean
    ): IResult<Any>
}
