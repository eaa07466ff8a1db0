/*
 * Declares Retrofit endpoints for party activity notices under one path prefix. Every method is a
 * suspend function returning IResult, so it must be called from a coroutine, as the coroutine
 * wrapper classes do. Reads take party or activity ids as query parameters, while writes post a
 * map as the request body. @JvmSuppressWildcards on the interface keeps Kotlin from emitting
 * wildcard generic types in the Java signatures that Retrofit inspects.
 */
package party.activitynotice

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.ActivityDetailInfo
import com.sylabex.party.entity.ActivityNoticeInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 派对活动
 */
@JvmSuppressWildcards
interface PartyActivityNoticeApi {

    /**
     * The party id goes out as the party_id query parameter.
     */
    @GET("api/sns/v1/ofo/upcoming_activity/activity_list")
    suspend fun getActivityList(@Query("party_id") partyId: String): IResult<List<ActivityNoticeInfo>>

    @GET("api/sns/v1/ofo/upcoming_activity/history_activities")
    suspend fun getHistoryActivities(@Query("party_id") partyId: String): IResult<List<ActivityNoticeInfo>>

    @GET("api/sns/v1/ofo/upcoming_activity/get_backgrounds")
    suspend fun getBackgrounds(): IResult<List<String>>

    /**
     * One endpoint serves both subscribing and unsubscribing, so the body map decides which action
     * the server applies.
     */
    @POST("api/sns/v1/ofo/upcoming_activity/sub_or_unsub_activity")
    suspend fun subOrUnsubActivity(@Body params: Map<String, String>): IResult<Any>

    /**
     * The extra annotation on Any keeps the value type free of a wildcard, so mixed value types
     * can be posted.
     */
    @POST("api/sns/v1/ofo/upcoming_activity/create_activity")
    suspend fun createActivity(@Body params: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    @POST("api/sns/v1/ofo/upcoming_activity/share_activity")
    suspend fun shareActivity(@Body params: Map<String, String>): IResult<Any>

    @GET("api/sns/v1/ofo/upcoming_activity/activity_info_by_id")
    suspend fun getActivityInfoById(@Query("activity_id") activityId: String): IResult<ActivityDetailInfo>

    @POST("api/sns/v1/ofo/upcoming_activity/delete_activity")
    suspend fun deleteActivity(@Body params: Map<String, String>): IResult<Any>

}
