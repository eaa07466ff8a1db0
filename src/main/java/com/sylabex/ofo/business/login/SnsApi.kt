/*
 * Declares the Retrofit service for the social endpoints under the sns/v1 path: logins, profile
 * updates, follow and block relations, contact lists, tags, uploads and party listings. Retrofit
 * generates the implementation, and each method maps to one HTTP request. Suspend methods return
 * the unwrapped IResult envelope from inside a coroutine. Methods returning Call leave running the
 * request to the caller, either with execute or enqueue. Most POST payloads are untyped
 * String-to-Any maps that the configured converter serializes, so the interface does not check the
 * field names or value types in them.
 */
package com.sylabex.ofo.business.login

import com.sylabex.bill.VisitorListResultNewBean
import com.sylabex.ofo.business.chat.entity.BeLikedCount
import com.sylabex.ofo.business.chat.entity.SecondaryNameResult
import com.sylabex.ofo.business.chat.entity.SpamWordResult
import com.sylabex.ofo.business.home.authentication.bean.AuthenticationResultBean
import com.sylabex.ofo.business.home.entity.CheckDiamonds
import com.sylabex.ofo.business.home.entity.LikeResult
import com.sylabex.ofo.business.home.entity.MyLikesList
import com.sylabex.ofo.business.home.entity.RequestUserList
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.login.entity.AccostInfoBean
import com.sylabex.ofo.business.login.entity.AccostResultBean
import com.sylabex.ofo.business.login.entity.AiGroupBean
import com.sylabex.ofo.business.login.entity.AiGroupIdBean
import com.sylabex.ofo.business.login.entity.ChatLisAccostInfo
import com.sylabex.ofo.business.login.entity.DislikeResult
import com.sylabex.ofo.business.login.entity.FollowResult
import com.sylabex.ofo.business.login.entity.FriendList
import com.sylabex.ofo.business.login.entity.NewCountBean
import com.sylabex.ofo.business.login.entity.OtherSettingResult
import com.sylabex.ofo.business.login.entity.PetInfo
import com.sylabex.ofo.business.login.entity.RequestUnreadList
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.entity.MyTags
import com.sylabex.ofo.business.user.entity.PartyEntry
import com.sylabex.ofo.business.user.entity.TagAll
import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyRecCardListInfo
import com.sylabex.party.entity.PartyRecListInfo
import com.sylabex.party.lover.LoverHomeInfo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Without this annotation, Kotlin would compile Map<String, Any> to a Java signature with a
 * wildcard value type, and Retrofit refuses parameter types that contain wildcards when it builds
 * the service.
 */
@JvmSuppressWildcards
interface SnsApi {

    /**
     * Returns a Call rather than suspending, so it can be used outside coroutines; the cursor
     * string is passed through unchanged to page through results.
     */
    @GET("api/sns/v1/ofo/user/get_secondary_names")
    fun getSecondaryNames(@Query("cursor") cursor: String, @Query("ver") ver: String): Call<IResult<SecondaryNameResult>>

    /**
     * The response is a map keyed by string, so callers look up each group by its key rather than
     * by list position.
     */
    @POST("api/sns/v1/ofo/user/get_groups_info")
    suspend fun getGroupsInfo(@Body data: Map<String, Any>): IResult<Map<String, AiGroupBean>>

    /**
     * Pages through contacts by the last uid and timestamp already seen; a null prevUid drops that
     * query parameter entirely, because Retrofit omits null query values.
     */
    @GET("api/sns/v1/ofo/contact/contact_friends")
    suspend fun contactFriends(@Query("num") num: String, @Query("prev_uid") prevUid: String?, @Query("start_ts") startTs: Int): IResult<FriendList>

    @POST("api/sns/v1/ofo/user_infos_by_gened_ids")
    suspend fun getUserInfosByGenedIds(@Body data: Map<String, Any>): IResult<Map<String, UserInfo>>

    @POST("api/sns/v1/ofo/unblock")
    suspend fun unblock(@Body data: Map<String, Any>): IResult<Any>

    @POST("api/sns/v1/ofo/block")
    fun block(@Body data: Map<String, Any>): Call<IResult<Any>>

    /**
     * The Kotlin defaults are filled in by the caller, so push=false and version=v2 are always
     * sent unless overridden.
     */
    @GET("api/sns/v1/ofo/contact/contact_follower")
    suspend fun contactFollower(@Query("num") num: String, @Query("prev_uid") prevUid: String?, @Query("start_ts") startTs: Int, @Query("push") push: Boolean = false, @Query("version") version: String = "v2"): IResult<RequestUserList>

    @POST("api/sns/v1/ofo/user/phone_login")
    suspend fun phoneLogin(@Body data: Map<String, Any>): IResult<UserInfo>

    /**
     * A path with a leading slash resolves against the host root, ignoring any path segment in the
     * base URL, whereas the paths without a slash are appended to it.
     */
    @POST("/api/sns/v1/ofo/user/report_push_reg_id")
    fun reportPushRegId(@Body map: Map<String, Any>): Call<IResult<Any>>

    @GET("/api/sns/v1/ofo/user_tag/user_tags/{user_id}")
    suspend fun getUserTags(@Path("user_id") id: String): IResult<MyTags>

    /**
     * Combines a JSON body with a photo_source query parameter in the same request.
     */
    @POST("/api/sns/v1/ofo/user/info")
    suspend fun updateUserInfo(@Body data: Map<String, Any>, @Query("photo_source") photoSource: String): IResult<UserInfo>

    @POST("api/sns/v1/ofo/home/report")
    suspend fun reportHome(@Body data: Map<String, Any>): IResult<Any>

    @GET("api/sns/v1/ofo/user/get_party_info/{user_id}")
    suspend fun getPartyInfo(@Path("user_id") userId: String): IResult<PartyEntry>

    /**
     * The page number and page size travel as strings here, while getBlocks takes the same paging
     * values as Int.
     */
    @GET("api/sns/v1/ofo/recent_visit/get_visitors")
    suspend fun getVisitors(@Query("current_page") pageNum: String, @Query("page_size") pageSize: String): IResult<VisitorListResultNewBean>

    @GET("/api/sns/v1/ofo/contact/get_skip_userinfo")
    suspend fun getSkipUserInfo(@Query("num") num: String, @Query("prev_uid") prevUid: String?, @Query("start_ts") startTs: Int): IResult<FriendList>

    @GET("api/sns/v1/ofo/receive_follow/{other_user_id}")
    suspend fun receiveFollow(@Path("other_user_id") id: String, @Query("tab") tab: String): IResult<Any>

    @POST("/api/sns/v1/ofo/user/photo_authentication")
    suspend fun photoAuthentication(@Body data: Map<String, Any>): IResult<AuthenticationResultBean>

    @POST("api/sns/v1/ofo/user/update_personal_data_completeness")
    suspend fun updatePersonalDataCompleteness(@Body data: Map<String, Any>): IResult<Any>

    /**
     * Declares no body or parameters, so the request depends only on what the shared client adds,
     * such as headers.
     */
    @POST("api/sns/v1/ofo/clear_friend_application")
    suspend fun clearFriendApplication(): IResult<Any>

    @POST("api/sns/v1/ofo/user/lark_to_feishu")
    suspend fun larkToFeishu(@Body data: Map<String, Any>): IResult<Any>

    @GET("api/sns/v1/ofo/party/chat_party_list")
    suspend fun getChatPartyList(): IResult<PartyRecListInfo>

    /**
     * Same endpoint as uploadDetectFile and uploadDetectResult; this variant also sends pic_size
     * and returns the raw response as a String for the caller to parse.
     */
    @POST("/api/sns/v1/ofo/user/upload_detect")
    fun uploadDetectSized(@Query("fileid") fileid: String, @Query("pic_size") picSize: Int, @Query("source") source: String, @Query("req_version") reqVersion: String, @Query("is_head") isHead: Boolean): Call<String>

    @GET("api/sns/v1/ofo/user/get_info/{target_user_id}")
    suspend fun getUserInfo(@Path("target_user_id") userId: String): IResult<UserInfo>

    @POST("api/sns/v1/ofo/user_setting/other_setting")
    suspend fun getOtherSetting(@Body data: Map<String, Any>): IResult<OtherSettingResult>

    @GET("api/sns/v1/ofo/contact/new_friend_popup")
    suspend fun getNewFriendPopup():IResult<RequestUnreadList>

    @GET("api/sns/v1/ofo/virtual_user_relations/contact_follower")
    suspend fun contactVirtualFollower(@Query("num") num: String, @Query("prev_uid") prevUid: String?, @Query("start_ts") startTs: Int):IResult<FriendList>

    @POST("/api/sns/v1/ofo/user_tag/ensure_tags")
    suspend fun ensureTags(@Body data: Map<String, Any>):IResult<Any>

    /**
     * Blocking or enqueueable twin of the suspend getChatPartyListCard below; both hit the same
     * URL with identical query names.
     */
    @GET("api/sns/v1/ofo/party/chat_party_list_card")
    fun getChatPartyListCardCall(@Query("page_size") pageSize: Int, @Query("page_num")pageNum: Int):Call<IResult<PartyRecCardListInfo>>

    @GET("api/sns/v1/ofo/contact/new_or_active_follower")
    suspend fun getNewOrActiveFollower(@Query("page_num") pageNum: String, @Query("page_size") pageSize: String, @Query("follower_tab") followerTab: String):IResult<RequestUserList>

    /**
     * The response body is a bare list of users, with no paging metadata returned alongside it.
     */
    @GET("api/sns/v1/ofo/blocks")
    suspend fun getBlocks(@Query("page_num") pageNum:Int, @Query("page_size") pageSize:Int):IResult<List<UserInfo>>

    @POST("/api/sns/v1/ofo/user/update_only_country")
    suspend fun updateOnlyCountry(@Body data: Map<String, Any>): IResult<Any>

    /**
     * Unlike the other body maps, this one allows null values, so entries may be present with a
     * null value; how they serialize depends on the converter.
     */
    @POST("api/sns/v1/ofo/google_login")
    fun googleLogin(@Body map: Map<String, Any?>): Call<IResult<UserInfo>>

    @GET("api/sns/v1/ofo/be_liked")
    suspend fun getBeLiked():IResult<BeLikedCount>

    /**
     * Follows through a GET whose query also records where the follow came from and which picture
     * was shown, as its rank and the picture count.
     */
    @GET("api/sns/v1/ofo/follow/{other_user_id}")
    suspend fun follow(@Path("other_user_id") id: String, @Query("source") source: String, @Query("picture_rank") pictureRank: Int, @Query("picture_num") pictureNum: Int, @Query("tab") tab: String):IResult<FollowResult>

    /**
     * Coroutine variant of the upload check: with the defaults, a call with only fileid and source
     * sends req_version=2 and is_head=false, and the response is parsed into UploadPicResult.
     */
    @POST("/api/sns/v1/ofo/user/upload_detect")
    suspend fun uploadDetectResult(@Query("fileid") fileid: String, @Query("source") source: String, @Query("req_version") reqVersion: String = "2", @Query("is_head") isHead: Boolean = false): IResult<UploadPicResult>

    @POST("api/sns/v1/ofo/user/batch_get_accost_infos")
    suspend fun batchGetAccostInfos(@Body data: Map<String, Any>): IResult<Map<String, ChatLisAccostInfo>>

    /**
     * Returns a Call so the removal can run without a coroutine scope.
     */
    @GET("api/sns/v1/ofo/unfriend/{other_user_id}")
    fun unfriend(@Path("other_user_id") id: String):Call<IResult<Any>>

    @GET("api/sns/v1/ofo/report_good_reputation")
    suspend fun reportGoodReputation():IResult<Any>

    /**
     * Requires req_version and is_head explicitly, with no defaults, and returns the body unparsed
     * as a String.
     */
    @POST("/api/sns/v1/ofo/user/upload_detect")
    fun uploadDetectFile(@Query("fileid") fileid: String, @Query("source") source: String, @Query("req_version") reqVersion: String, @Query("is_head") isHead: Boolean): Call<String>

    @GET("api/sns/v1/ofo/virtual_user_relations/contact_following")
    suspend fun contactVirtualFollowing(@Query("num") num: String, @Query("prev_uid") prevUid: String?, @Query("start_ts") startTs: Int):IResult<FriendList>

    /**
     * Likes a virtual user identified only by its virtual uid, via GET.
     */
    @GET("api/sns/v1/ofo/virtual_user_relations/like")
    suspend fun likeVirtualUser(@Query("other_virtual_uid") otherVirtualUid: String):IResult<LikeResult>

    @GET("/api/sns/v1/ofo/user_tag/tags")
    suspend fun getTags():IResult<TagAll>

    @GET("api/sns/v1/ofo/virtual_user_relations/contact_friends")
    suspend fun contactVirtualFriends(@Query("num") num: String, @Query("prev_uid") prevUid: String?, @Query("start_ts") startTs: Int):IResult<FriendList>

    /**
     * The keys of the settings map are passed straight through to the server body.
     */
    @POST("api/sns/v1/ofo/update_user_setting")
    suspend fun updateUserSetting(@Body data: Map<String, Any>):IResult<Any>

    @POST("api/sns/v1/ofo/user/withdraw")
    suspend fun withdraw(@Body data: Map<String, Any>):IResult<Any>

    @GET("api/sns/v1/ofo/party/chat_party_list_card")
    suspend fun getChatPartyListCard(@Query("page_size") pageSize: Int, @Query("page_num")pageNum: Int):IResult<PartyRecCardListInfo>

    @GET("api/sns/v1/ofo/contact/contact_following")
    suspend fun getContactFollowing(@Query("prev_uid") prevUid: String?, @Query("start_ts") startTs: Int, @Query("num") num: String):IResult<MyLikesList>

    @POST("api/sns/v1/ofo/user/facebook_login")
    fun facebookLogin(@Body map: Map<String, Any>):Call<IResult<UserInfo>>

    @POST("/api/sns/v1/ofo/user/update_loc_by_af")
    suspend fun updateLocByAf(@Body data: Map<String, Any>):IResult<Any>

    /**
     * Writes the secondary name through GET query parameters; isVirtual is a string flag, not a
     * Boolean.
     */
    @GET("api/sns/v1/ofo/user/update_secondary_name")
    suspend fun updateSecondaryName(@Query("target_user_id") targetUserId:String, @Query("name") name:String, @Query("is_virtual") isVirtual:String, @Query("group_id") groupId:String):IResult<Any>

    @GET("/api/sns/v1/ofo/contact/new_friend_application")
    suspend fun getNewFriendApplication():IResult<NewCountBean>

    @GET("api/sns/v1/ofo/user_relations/get_group_id")
    suspend fun getGroupId(@Query("other_uid") otherUserId:String):IResult<AiGroupIdBean>

    @POST("api/sns/v1/ofo/user/zodiac")
    suspend fun updateZodiac(@Body data: Map<String, Any>):IResult<Any>

    /**
     * Same URL as getTags, exposed as a Call for code that cannot suspend.
     */
    @GET("/api/sns/v1/ofo/user_tag/tags")
    fun getTagsBlocking():Call<IResult<TagAll>>

    @GET("/api/sns/v1/ofo/propose/lover_home")
    suspend fun getLoverHome(@Query("target_user_id") id:String):IResult<LoverHomeInfo>

    /**
     * The body map carries the followers to remove; its shape is not constrained here.
     */
    @POST("api/sns/v1/ofo/remove_followers")
    suspend fun removeFollowers(@Body data: Map<String, Any>): IResult<Any>

    @POST("api/sns/v1/ofo/user/ensure_pet")
    suspend fun ensurePet(@Body data: Map<String, Any>): IResult<PetInfo>

    @GET("api/sns/v1/ofo/user/get_accost_info/{target_user_id}")
    suspend fun getAccostInfo(@Path("target_user_id") targetUserId: String): IResult<AccostInfoBean>

    @GET("api/sns/v1/ofo/user/get_diamonds")
    suspend fun getDiamonds(): IResult<CheckDiamonds>

    /**
     * A null wordType leaves the query parameter off the request.
     */
    @GET("api/sns/v1/ofo/home/spam_words")
    fun getSpamWords(@Query("word_type") wordType: String?): Call<IResult<SpamWordResult>>

    @POST("api/sns/v1/ofo/user/dislike")
    suspend fun dislike(@Body data: Map<String, Any>): IResult<DislikeResult>

    @GET("api/sns/v1/ofo/user/view_homepage")
    suspend fun viewHomepage(@Query("other_user_id") otherUserId: String): IResult<Any>

    @POST("api/sns/v1/ofo/super_like")
    suspend fun superLike(@Body data: Map<String, Any>): IResult<FollowResult>

    @POST("api/sns/v1/ofo/user/choose_loc")
    suspend fun chooseLoc(@Body data: Map<String, Any>): IResult<Any>

    /**
     * The return type is declared nullable, so Kotlin callers must use a safe call or a null check
     * before executing it.
     */
    @POST("api/sns/v1/ofo/home/report_spam")
    fun reportSpam(@Body data: Map<String, Any>): Call<IResult<Any>>?

    @GET("api/sns/v1/ofo/user/quick_greeting")
    suspend fun getQuickGreeting(@Query("target_real_user_id") targetRealUserId: String): IResult<List<String>>

    /**
     * Requests an SMS code; the resulting code is presumably supplied later in the phoneLogin
     * body, though nothing here ties the two calls together.
     */
    @POST("api/sns/v1/ofo/get_sms_code")
    suspend fun getSmsCode(@Body data: Map<String, Any>): IResult<Any>

    /**
     * Sends a greeting request built from an untyped map; the outcome comes back as
     * AccostResultBean inside the IResult envelope.
     */
    @POST("api/sns/v1/ofo/accost")
    suspend fun accost(@Body data: Map<String, Any>): IResult<AccostResultBean>
}
