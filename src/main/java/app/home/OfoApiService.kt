/*
 * Declares the Retrofit endpoints the home screen uses for settings, recommendations, reports,
 * super-like purchases, IM counters and party banners. Methods that return Call do nothing until
 * the caller executes or enqueues them. Suspend methods perform the request when called from a
 * coroutine and return the parsed body directly. Four methods share the recommend path and differ
 * only in which query parameter, if any, they send.
 */
package app.home

import com.sylabex.config.StrategySettings
import com.sylabex.config.VariableConfigurationsBean
import com.sylabex.ofo.business.home.entity.RecommendData
import com.sylabex.ofo.business.home.entity.ReportReason
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.BuySuperLikeTimesResult
import com.sylabex.party.entity.ColdStartData
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.entity.SuperLikeItemProduct
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Keeps Kotlin generic parameters such as Map<String, Any?> free of wildcard types in the
 * generated signatures, which Retrofit's parameter handling needs.
 */
@JvmSuppressWildcards
interface OfoApiService {

    @GET("api/sns/v1/ofo/home/report_choice")
    fun fetchReportChoices(): Call<IResult<ReportReason>>

    /**
     * The body comes back as a raw String instead of an IResult wrapper.
     */
    @GET("api/sns/v1/ofo/home/settings")
    fun fetchSettings(): Call<String>

    @GET("api/sns/v1/ofo/home/fetch_variable_configurations")
    fun fetchVariableConfigurations(): Call<IResult<VariableConfigurationsBean>>

    /**
     * The map is serialised as the JSON body, so null values depend on the converter's null
     * handling.
     */
    @POST("api/sns/v1/ofo/user/upload_position")
    suspend fun uploadPosition(@Body data: Map<String, Any?>): IResult<Any?>

    /**
     * cold_boot and source are sent as query parameters next to the requested count.
     */
    @GET("api/sns/v1/ofo/user/recommend_with_party")
    suspend fun recommendWithParty(
        @Query("num") num: Int,
        @Query("cold_boot") coldBoot: Boolean,
        @Query("source") source: String
    ): IResult<RecommendData?>

    /**
     * cursor pages through the filtered results. Unlike recommend, the list items themselves are
     * not nullable.
     */
    @GET("api/sns/v1/ofo/user/filter_recommend")
    suspend fun filterRecommend(
        @Query("num") num: Int,
        @Query("filter_type") filterType: String,
        @Query("cursor") cursor: Int
    ): IResult<List<UserInfo>?>

    /**
     * The body is limited to string values.
     */
    @POST("api/sns/v1/ofo/user/slide_card_meet_party")
    suspend fun slideCardMeetParty(@Body body: Map<String, String>): IResult<Any?>

    @POST("api/sns/v1/ofo/user/firebase_token")
    suspend fun uploadFirebaseToken(@Body tokenData: Map<String, Any?>): IResult<Any?>

    @GET("api/sns/v1/ofo/home/strategy_settings")
    fun fetchStrategySettings(): Call<IResult<StrategySettings>>

    /**
     * Sends num, while recommendForce sends force_num to the same path. Both may return a null
     * list or null entries.
     */
    @GET("api/sns/v1/ofo/user/recommend")
    suspend fun recommend(@Query("num") num: Int): IResult<List<UserInfo?>?>

    @GET("api/sns/v1/ofo/user/recommend")
    suspend fun recommendForce(@Query("force_num") forceNum: Int): IResult<List<UserInfo?>?>

    /** recommend without a count: the server's default number of users. */
    @GET("api/sns/v1/ofo/user/recommend")
    suspend fun limitUsers(): IResult<List<UserInfo>>

    /** recommendForce under the name the timeline coroutines call. */
    @GET("api/sns/v1/ofo/user/recommend")
    suspend fun getUserListForceNum(@Query("force_num") forceNum: Int): IResult<List<UserInfo?>?>

    /**
     * Returns a Call, so the caller chooses between synchronous and asynchronous execution.
     */
    @POST("api/sns/v1/ofo/user/app_end")
    fun reportAppEnd(@Body body: Map<String, Any?>): Call<IResult<Any?>>

    @GET("api/sns/v1/ofo/get_super_like_products")
    suspend fun getSuperLikeProducts(): IResult<List<SuperLikeItemProduct>?>

    /**
     * The purchase is a GET whose only input is the times count.
     */
    @GET("api/sns/v1/ofo/purchase_super_like")
    suspend fun purchaseSuperLike(@Query("times") times: Int): IResult<BuySuperLikeTimesResult?>

    @GET("api/sns/v1/ofo/home/cold_start")
    suspend fun coldStart(): IResult<ColdStartData?>

    /**
     * Even the IResult wrapper may be null here.
     */
    @GET("api/sns/v1/ofo/im/record_unread_num")
    fun recordUnreadNum(@Query("unread_count") unreadCount: Int): Call<IResult<Any?>?>

    @GET("api/sns/v1/ofo/im/unsent_messages")
    suspend fun unsentMessages(): IResult<Any?>

    /**
     * position selects which banner slot's activities are returned.
     */
    @GET("api/sns/v1/ofo/party/banner_activities")
    suspend fun fetchBannerActivities(
        @Query("position") position: String
    ): IResult<PartyActivitiesBannerInfo?>

    /**
     * Reports that the shown card was acted on from the given tab and picture.
     */
    @POST("api/sns/v1/ofo/user/send_card")
    suspend fun sendCard(
        @Body user: UserInfo,
        @Query("source") source: String,
        @Query("picture_rank") pictureRank: Int,
        @Query("picture_num") pictureNum: Int,
        @Query("tab") tab: String
    ): IResult<Any?>

    /**
     * The map becomes the JSON body of the picture view log.
     */
    @POST("api/sns/v1/ofo/user/picture_view")
    suspend fun logPictureView(@Body data: Map<String, Any?>): IResult<Any?>
}
