package zenbevel

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.party.gift.zenbevel.LevelResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The level gift's service (the "/party/level-gift" dialog): its levels with the caller's progress
 * towards each, and sending one of them, which is an ordinary gift send.
 */
@JvmSuppressWildcards
interface ZenbeVelApi {
    @GET("api/sns/v1/ofo/resources/level_gifts")
    suspend fun fetchGifts(@Query("party_id") roomId: String): IResult<LevelResponse>

    @POST("api/sns/v1/ofo/virtual_account/send_gifts")
    suspend fun sendGift(@Body params: Map<String, @JvmSuppressWildcards Any>): IResult<MutableList<SendGiftResult>>
}
