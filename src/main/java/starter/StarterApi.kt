/*
 * Retrofit interface for the new-user ice-break pack endpoints. Every call is a suspending GET
 * whose result is wrapped in IResult.
 */
package starter

import com.sylabex.ofo.network.IResult
import com.sylabex.party.dialog.starter.PackResult
import com.sylabex.party.dialog.starter.StarterShowInfo
import com.sylabex.party.dialog.starter.StarterTask
import retrofit2.http.GET
import retrofit2.http.Query

interface StarterApi {

    @GET("api/sns/v1/ofo/party_banner/new_user_ice_break_pack/get_task_list")
    suspend fun getTaskList(): IResult<List<StarterTask>>

    /**
     * Only claimReward takes parameters, all sent as query values. need_times is typed String, so
     * callers convert the task's needed count.
     */
    @GET("api/sns/v1/ofo/party_banner/new_user_ice_break_pack/claim_complete_task_reward")
    suspend fun claimReward(
        @Query("day") day: Int,
        @Query("task_id") taskId: String,
        @Query("need_times") needTimes: String,
    ): IResult<Any>

    @GET("api/sns/v1/ofo/party_banner/new_user_ice_break_pack/show_pack_info")
    suspend fun getPackInfo(): IResult<StarterShowInfo>

    /**
     * markPopupShown and claimReward return IResult<Any>, so callers get no typed payload.
     */
    @GET("api/sns/v1/ofo/party_banner/new_user_ice_break_pack/mark_already_popup")
    suspend fun markPopupShown(): IResult<Any>

    @GET("api/sns/v1/ofo/party_banner/new_user_ice_break_pack/get_pack_list")
    suspend fun getPackList(): IResult<PackResult>
}
