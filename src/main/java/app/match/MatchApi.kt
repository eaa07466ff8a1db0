/*
 * Retrofit service for the match flow. It covers match status, starting and stopping a match by
 * type, performing a match, liking, and pulling a party invitation. Every call is a suspend
 * function that returns an IResult wrapper.
 */
package app.match

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.sylabex.ofo.business.match.entity.MatchStatus
import com.sylabex.ofo.business.match.entity.OfoMatchResult
import com.sylabex.ofo.business.match.entity.RoomInviteInfo
import com.sylabex.ofo.business.match.entity.StartMatchResult
import com.sylabex.ofo.network.IResult

/**
 * Keeps Kotlin generics such as Map<String, Any?> free of Java wildcards in the signatures
 * Retrofit reads.
 */
@JvmSuppressWildcards
interface MatchApi {

    @GET("api/sns/v1/app/match/match_status")
    suspend fun getMatchStatus(): IResult<MatchStatus>

    @GET("api/sns/v1/app/match/start_match")
    suspend fun startMatch(@Query("match_type") match_type: String): IResult<StartMatchResult>

    @GET("api/sns/v1/app/match/stop_match")
    suspend fun stopMatch(@Query("match_type") match_type: String): IResult<Any>

    /**
     * The body keys used in the shown code are record_id and request_id, built in
     * performMatchRequest.
     */
    @POST("api/sns/v1/app/match/perform_match")
    suspend fun performMatch(@Body data: Map<String, Any?>): IResult<OfoMatchResult>

    @POST("api/sns/v1/app/match/match_like")
    suspend fun matchLike(@Body data: Map<String, Any?>): IResult<Any?>

    @GET("api/sns/v1/app/data/party_invitation_pull")
    suspend fun pullPartyInvitation(@Query("page_name") page_name: String): IResult<RoomInviteInfo>
}
