/*
 * Retrofit declarations for the party endpoints, each a suspend call that returns an IResult. GET
 * calls take their values as query or path parameters, while POST calls send a map as the request
 * body. PartyChatInterceptor reaches enterRoom through enterRoomCoroutine.
 */
package party.chat

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.TokenBean
import com.sylabex.party.entity.rankresponse.RankResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Keeps the generic map parameters free of Java wildcards in the JVM signatures that Retrofit
 * reads.
 */
@JvmSuppressWildcards
interface PartyApi {
    @GET("api/sns/v1/ofo/party/quit_party")
    suspend fun quitParty(@Query("party_id") party_id: String, @Query("source") source: String): IResult<Any>

    /**
     * The body is the merged map built in enterRoomCoroutine, fixed keys first and then the
     * caller's extras.
     */
    @POST("api/sns/v1/ofo/party/enter_room")
    suspend fun enterRoom(@Body map: MutableMap<String, Any>): IResult<EvbeRo>

    @GET("api/sns/v1/ofo/party/get_party_info/{party_id}")
    suspend fun getPartyInfo(@Path("party_id") party_id: String, @Query("source") source: String): IResult<EvbeRo>

    @POST("api/sns/v1/ofo/party/get_token")
    suspend fun getToken(@Body map: Map<String, String>): IResult<TokenBean>

    @POST("api/sns/v1/ofo/party/chat_mic_action")
    suspend fun chatMicAction(@Body params: Map<String, String>): IResult<Any>

    @POST("api/sns/v1/ofo/party/chat_invite_to_mic")
    suspend fun chatInviteToMic(@Body map: Map<String, String>): IResult<Any>

    @POST("api/sns/v1/ofo/party/accept_invite_mic")
    suspend fun acceptInviteMic(@Body map: Map<String, String>): IResult<Any>

    @POST("api/sns/v1/ofo/party/admin_mute")
    suspend fun adminMute(@Body map: Map<String, Any>): IResult<Any>

    @POST("api/sns/v1/ofo/party/change_mute")
    suspend fun changeMute(@Body params: Map<String, String>): IResult<Any>

    @POST("api/sns/v1/ofo/party/kick_and_lock_mic")
    suspend fun kickAndLockMic(@Body params: Map<String, String>): IResult<Any>

    @GET("api/sns/v1/ofo/party/get_local_rank_info")
    suspend fun getLocalRankInfo(@Query("party_id") party_id: String?, @Query("day") day: Int): IResult<RankResult>
}
