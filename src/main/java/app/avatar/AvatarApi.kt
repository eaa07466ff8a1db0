/*
 * Declares the avatar endpoints as a Retrofit interface. Every function suspends and returns an
 * IResult wrapper, so callers must run it inside a coroutine. Reads for status, settings and
 * history are GETs. Writes are POSTs that send either query parameters or a map serialized as the
 * request body.
 */
package app.avatar

import com.sylabex.ofo.network.IResult
import com.sylabex.party.avatar.AvatarHistoryInfo
import com.sylabex.party.avatar.AvatarStatus
import com.sylabex.party.avatar.AvatarUploadResult
import com.sylabex.party.avatar.MangaAvatarSettings
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Stops Kotlin from compiling Map<String, Any> parameters as wildcard types such as Map<String, ?
 * extends Object>, which Retrofit refuses as parameter types.
 */
@JvmSuppressWildcards
interface AvatarApi {

    @GET("api/sns/v1/ofo/avatar/get_avatar_status")
    suspend fun getAvatarStatus(): IResult<AvatarStatus>

    @GET("api/sns/v1/ofo/avatar/manga_avatar_settings")
    suspend fun getMangaAvatarSettings(): IResult<MangaAvatarSettings>

    @POST("api/sns/v1/ofo/avatar/upload_photo")
    suspend fun uploadPhoto(@Query("fileid") fileid: String, @Query("style") style: Int): IResult<AvatarUploadResult>

    @POST("api/sns/v1/ofo/avatar/send_ai_avatar_card")
    suspend fun sendAiAvatarCard(@Body data: Map<String, String>): IResult<Any>

    /**
     * Paging values pass through unchanged, for example page_num=2&page_size=20, and no defaults
     * are applied here.
     */
    @GET("api/sns/v1/ofo/avatar/manga_avatar_history")
    suspend fun getMangaAvatarHistory(@Query("page_num") page_num: Int, @Query("page_size") page_size: Int): IResult<List<AvatarHistoryInfo>>

    @POST("api/sns/v1/ofo/avatar/buy_manga_avatar")
    suspend fun buyMangaAvatar(@Body params: Map<String, Any>): IResult<Boolean>

    @POST("api/sns/v1/ofo/avatar/update_avatar_status")
    suspend fun updateAvatarStatus(@Body params: Map<String, Any>): IResult<Any>

    @POST("api/sns/v1/ofo/virtual_user/like_avatar")
    suspend fun likeAvatar(@Body params: Map<String, Any>): IResult<Any>

    @POST("api/sns/v1/ofo/virtual_user/unlike_avatar")
    suspend fun unlikeAvatar(@Body params: Map<String, Any>): IResult<Any>

}
