/*
 * Declares the Retrofit service for the party feature: each abstract method binds one HTTP
 * endpoint under api/sns/v1/ofo to a Kotlin call, taking its query, path and body values from the
 * parameter annotations and parsing the reply into an IResult that wraps an entity type. Retrofit
 * generates the implementation at runtime, so callers obtain this interface from a Retrofit
 * instance and invoke the suspend methods from a coroutine. Five methods instead return a Call,
 * which the caller must run with execute or enqueue. The interface keeps no state of its own, and
 * any order between requests, such as starting and then continuing a game, is up to the callers
 * and the server.
 */
package party

import network.ApiEncrypt
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.sylabex.multiple.web.share.ShareInfo
import com.sylabex.ofo.business.home.entity.UploadCoverPhotoResult
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import com.sylabex.party.avatar.AvatarInfoList
import com.sylabex.party.dialog.mine.PartyGiftReceiveContributor
import com.sylabex.party.entity.AvatarReadyResult
import com.sylabex.party.entity.BackgroundInfo
import com.sylabex.party.entity.BlockInfo
import com.sylabex.party.entity.PribeNiaCheckIn
import com.sylabex.party.entity.PribeNiaItem
import com.sylabex.party.entity.DailyTaskListInfo
import com.sylabex.party.entity.DailyTaskSignInResult
import com.sylabex.party.entity.DailyTaskSignInRewardInfo
import com.sylabex.party.entity.FollowList
import com.sylabex.party.entity.GamePartyInfo
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.GreenDiamondAccount
import com.sylabex.party.entity.HasPartyInfo
import com.sylabex.party.entity.HoldPartyInfo
import com.sylabex.party.entity.HostEntryInfo
import com.sylabex.party.entity.InviteList
import com.sylabex.party.entity.InviteResult
import com.sylabex.party.entity.LoveStatusInfo
import com.sylabex.party.entity.MemberBadgeInfo
import com.sylabex.party.entity.MemberNumber
import com.sylabex.party.entity.NewComersBenefitInfo
import com.sylabex.party.entity.OpenTreasureBoxInfo
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.entity.PartyJalsaZoInfo
import com.sylabex.party.entity.PartyContributorList
import com.sylabex.party.entity.PartyHomeMineTabRedDot
import com.sylabex.party.entity.PartyListResult
import com.sylabex.party.entity.PartyMemberUser
import com.sylabex.party.entity.PartyPrivilegedGifts
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.EvbeRoLevelDetail
import com.sylabex.party.entity.PartySearchInfo
import com.sylabex.party.entity.PartySuitGiftResult
import com.sylabex.party.entity.PartyUserTitleListInfo
import com.sylabex.party.entity.PartyVoteInfo
import com.sylabex.party.entity.RandomPartyInfo
import com.sylabex.party.entity.ReOpenInfo
import com.sylabex.party.entity.ReceivedGiftPageRes
import com.sylabex.party.entity.RedemptionRecordInfo
import com.sylabex.party.entity.RedemptionStoreInfo
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.party.entity.StopWatchInfo
import com.sylabex.party.entity.TimerInfo
import com.sylabex.party.entity.UnpayLuckyBagInfo
import com.sylabex.party.entity.UserSetting
import com.sylabex.party.entity.VCountryInfo
import com.sylabex.party.entity.VirtualParty
import com.sylabex.party.entity.rankresponse.RealTimeRankResult
import com.sylabex.party.lover.ProposeStatus
import com.sylabex.party.message.handler.CharismaCounterContributors
import com.sylabex.party.message.handler.CharismaCounterInfo
import com.sylabex.party.music.entity.CloudMusic
import com.sylabex.party.mysterybox.CountDownBoxRainRes
import com.sylabex.party.redpacket.AmountProduct
import com.sylabex.party.redpacket.CountDownCoinsRainRes
import com.sylabex.party.redpacket.OngoingPollInfo
import com.sylabex.party.redpacket.PartyHomeMatchBean
import com.sylabex.party.redpacket.PartyMatchResultInfo
import com.sylabex.party.redpacket.PartyPackageInfo
import com.sylabex.party.view.SoundEffect
import unnamed.HeatingCardPrice
import unnamed.HeatingRoomDetail
import unnamed.MyHeatingCardInfo

/**
 * The interface-wide JvmSuppressWildcards stops Kotlin from emitting Java wildcards in parameter
 * types such as Map<String, Any>, which would otherwise become Map<String, ? extends Object>.
 * Retrofit refuses parameter types that contain a wildcard and fails when it builds the method.
 * Because the annotation sits on the interface, it covers every method, including ones added later
 * with a read-only Map or List body.
 */
@JvmSuppressWildcards
interface PartyApi {

    /**
     * Paged list request: page_num and page_size go into the query as decimal strings, for example
     * page_num=2&page_size=20. It yields the same PartyListResult as the for-you, nearby, mine and
     * hot list calls, so one list screen can render any of them.
     */
    @GET("api/sns/v1/ofo/party/get_local_list")
    suspend fun getLocalPartyList(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<PartyListResult>

    /**
     * Sends only the target user id, with no paging, unlike getReceivedGifts, which has page_num,
     * page_size and is_all. Both parse into ReceivedGiftPageRes.
     */
    @GET("api/sns/v1/ofo/party/unreceived_gifts")
    suspend fun getUnreceivedGifts(
        @Query("target_user_id") targetUserId: String
    ): IResult<ReceivedGiftPageRes>


    /**
     * Uses the same paging pair and result type as getLocalPartyList and differs only in the
     * endpoint path. Swapping the path changes which list is served, while the parsing stays the
     * same.
     */
    @GET("api/sns/v1/ofo/party/get_foru_list")
    suspend fun getForYouPartyList(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<PartyListResult>

    /**
     *  获取主播栏Tab 列表
     */
    @GET("api/sns/v1/ofo/party/mine_list_tab")
    suspend fun getMineListTab(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("sub_tab") subTab: String
    ): IResult<PartyListResult>

    /**
     * Retrofit turns the Boolean into the text true or false in the query, for example
     * need_avatar=true. The reply is parsed as PartyHomeMineTabRedDot.
     */
    @GET("api/sns/v1/ofo/party/mine_tab_red_dot")
    suspend fun getMineTabRedDot(
        @Query("need_avatar")  needAvatar : Boolean
    ): IResult<PartyHomeMineTabRedDot>

    /**
     * Another PartyListResult page. Whatever the server uses to decide what is nearby, none of it
     * is sent in this request; only the two paging numbers are sent.
     */
    @GET("api/sns/v1/ofo/party/get_nearby_list")
    suspend fun getNearbyPartyList(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<PartyListResult>

    /**
     * Plain paged variant of the mine list. getMineListTab hits a different path and also sends a
     * sub_tab string.
     */
    @GET("api/sns/v1/ofo/party/mine_list")
    suspend fun getMinePartyList(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<PartyListResult>

    /**
     * 创建party房间
     */
    @POST("api/sns/v1/ofo/party/create_party")
    suspend fun createParty(@Body map: Map<String, @JvmSuppressWildcards Any?>): IResult<EvbeRo>

    /**
     * 踢人
     */
    @POST("api/sns/v1/ofo/party/kick_out")
    suspend fun kickOut(@Body map: Map<String, @JvmSuppressWildcards Any?>): IResult<Any>

    /**
     * 退出房间
     */
    @GET("api/sns/v1/ofo/party/quit_party")
    suspend fun quitParty(
        @Query("party_id") partyId: String?,
        @Query("source") source: String?
    ): IResult<Any>

    /**
     * 上报房间行为
     */
    @POST("api/sns/v1/ofo/party/register_party_action")
    suspend fun registerPartyAction(@Body params: MutableMap<String, String>): IResult<Any>

    /**
     * 获取房间等级信息
     */
    @GET("api/sns/v1/ofo/party/party_level_detail")
    suspend fun getPartyLevelDetail(@Query("party_id") partyId: String): IResult<EvbeRoLevelDetail>

    /**
     * 获取房间实时贡献值排行
     */
    @GET("api/sns/v1/ofo/party/party_real_time_info")
    suspend fun getPartyRealTimeInfo(@Query("party_id") partyId: String): IResult<RealTimeRankResult>


    /**
     * Takes no parameters and returns a list of string-to-Int maps. getHotPartyList takes its
     * filter tags as a List<Int>, and Retrofit expands that list into one filter_tags pair per
     * element: [3, 7] becomes filter_tags=3&filter_tags=7, and an empty list adds no filter_tags
     * pair at all.
     */
    @GET("api/sns/v1/ofo/party/hot_list_tag")
    suspend fun getHotListTags(): IResult<MutableList<MutableMap<String, Int>>>

    /**
     * 获取最热列表
     *@params tags
     */
    @GET("api/sns/v1/ofo/party/get_hot_list")
    suspend fun getHotPartyList(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("filter_tags") tags: List<Int>
    ): IResult<PartyListResult>

    /**
     * 搜索party
     */
    @GET("api/sns/v1/ofo/party/search")
    suspend fun searchParty(@Query("name") name: String): IResult<PartySearchInfo>

    /**
     * Runs under the member_group path rather than party. It sends the party id and the nickname
     * text, which Retrofit URL-encodes, so spaces and non-ASCII names are safe to pass. The reply
     * is a plain list of UserInfo, unlike searchParty, which returns PartySearchInfo.
     */
    @GET("api/sns/v1/ofo/member_group/search_member")
    suspend fun searchMember(
        @Query("party_id") id: String,
        @Query("nickname") nickName: String
    ): IResult<MutableList<UserInfo>>


    /**
     * 获取房间礼物信息
     */
    @GET("api/sns/v1/ofo/party/received_gifts")
    suspend fun getReceivedGifts(
        @Query("target_user_id") userId: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("is_all") isAll: Int
    ): IResult<ReceivedGiftPageRes>

    /**
     * 获取送礼贡献者
     */
    @GET("api/sns/v1/ofo/party/get_contributors")
    suspend fun getContributors(
        @Query("target_user_id") userId: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<PartyGiftReceiveContributor>


    /**
     * 隐私开关
     */
    @POST("api/sns/v1/ofo/privacy/on_or_off_switch")
    suspend fun switchPrivacy(@Body map: Map<String, @JvmSuppressWildcards Any?>): IResult<Any>

    /**
     * 设置房间密码
     */
    @POST("api/sns/v1/ofo/party/set_party_pwd")
    suspend fun setPartyPassword(@Body map: Map<String, String>): IResult<Boolean>

    /**
     * 房间密码锁
     */
    @GET("api/sns/v1/ofo/party/change_lock_status")
    suspend fun changeLockStatus(
        @Query("party_id") id: String,
        @Query("lock") lock: Int
    ): IResult<Boolean>

    /**
     * 设置自动上锁
     */
    @GET("api/sns/v1/ofo/party/change_auto_lock")
    suspend fun changeAutoLock(
        @Query("party_id") id: String,
        @Query("lock") lock: String
    ): IResult<Any>


    /**
     * Paged member listing for one party. desc is a free string passed through unchanged. The
     * reply shares the PartyMemberUser type with getBannedList, so both can feed the same member
     * list view.
     */
    @GET("api/sns/v1/ofo/member_group/group_members")
    suspend fun getGroupMembers(
        @Query("party_id") partyId: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("desc") desc: String
    ): IResult<PartyMemberUser>

    /**
     * 设置管理员
     */
    @POST("api/sns/v1/ofo/party/set_admin")
    suspend fun setAdmin(@Body map: Map<String, String>): IResult<Any>

    /**
     * 移除管理员
     */
    @POST("api/sns/v1/ofo/party/unset_admin")
    suspend fun unsetAdmin(@Body map: Map<String, String>): IResult<Any>

    /**
     * 检查房间成员
     */
    @POST("api/sns/v1/ofo/party/check_members")
    suspend fun checkMembers(@Body map: MutableMap<String, Any>): IResult<Any>


    /**
     * 主播给用户设置权限
     */
    @POST("api/sns/v1/ofo/party/update_admin_privilege")
    suspend fun updateAdminPrivilege(@Body map: Map<String, @JvmSuppressWildcards Any?>): IResult<Any>

    /**
     * Parameterless GET; the server works out whose friends to return from the request itself. The
     * reply is a list of UserInfo.
     */
    @GET("api/sns/v1/ofo/party/get_in_party_friends")
    suspend fun getInPartyFriends(): IResult<MutableList<UserInfo>>

    /**
     * Although it changes timer state, this is a GET, so all three values travel in the query
     * string. The action is an Int code sent unchanged, and the Long duration is written in
     * decimal, for example duration=300000. The new state comes back as TimerInfo.
     */
    @GET("api/sns/v1/ofo/party/timer")
    suspend fun updateTimer(
        @Query("party_id") partyId: String,
        @Query("action") action: Int,
        @Query("duration") duration: Long
    ): IResult<TimerInfo>

    /**
     * Follows the same action-code pattern as updateTimer but has no duration. The reply is
     * StopWatchInfo.
     */
    @GET("api/sns/v1/ofo/party/stop_watch")
    suspend fun stopWatch(
        @Query("party_id") partyId: String,
        @Query("action") action: Int
    ): IResult<StopWatchInfo>

    /**
     * Fetches ReOpenInfo for the given party id. The id is non-null here, so Retrofit always adds
     * party_id to the query.
     */
    @GET("api/sns/v1/ofo/party/reopen_infos")
    suspend fun getReopenInfo(@Query("party_id") partyId: String): IResult<ReOpenInfo>

    /**
     * The body is a read-only Map<String, Any> with non-null values, serialized as a JSON object.
     * The interface-level JvmSuppressWildcards keeps this parameter type acceptable to Retrofit.
     */
    @POST("api/sns/v1/ofo/party/update_party_extra_info")
    suspend fun updatePartyExtraInfo(@Body params: Map<String, Any>): IResult<Any>

    //更新派对信息
    @POST("api/sns/v1/ofo/party/change_party_info")
    suspend fun changePartyInfo(@Body map: MutableMap<String, String>): IResult<Any>


    /**
     * Parameterless call under the lucky_restaurant path. It returns GamePartyInfo.
     */
    @GET("api/sns/v1/ofo/lucky_restaurant/get_game_party")
    suspend fun getGameParty(): IResult<GamePartyInfo>

    /**
     * First of the four bomb_number calls: try_start, then game_start, then game_continue as many
     * times as needed, then game_over. All four return IResult<Any>, so no typed game state comes
     * back through them.
     */
    @GET("api/sns/v1/ofo/bomb_number/game_try_start")
    suspend fun tryStartBombNumberGame(@Query("party_id") partyId: String): IResult<Any>


    /**
     * Sends the opening range as two Int query values, for example left=1&right=100.
     */
    @GET("api/sns/v1/ofo/bomb_number/game_start")
    suspend fun startBombNumberGame(
        @Query("party_id") partyId: String,
        @Query("left") left: Int,
        @Query("right") right: Int
    ): IResult<Any>

    /**
     * The client sends its guess together with the current bounds it holds, for example
     * guess_number=42&curr_left=1&curr_right=100. Callers therefore have to keep curr_left and
     * curr_right up to date between rounds, because this call does not return them in typed form.
     */
    @GET("api/sns/v1/ofo/bomb_number/game_continue")
    suspend fun continueBombNumberGame(
        @Query("party_id") partyId: String,
        @Query("guess_number") guessNumber: Int,
        @Query("curr_left") currentLeft: Int,
        @Query("curr_right") currentRight: Int
    ): IResult<Any>


    /**
     * Closes the bomb_number game for the party. It sends only party_id.
     */
    @GET("api/sns/v1/ofo/bomb_number/game_over")
    suspend fun endBombNumberGame(@Query("party_id") partyId: String): IResult<Any>


    /**
     * GET with the other user's id as other_user_id. The reply body is untyped (Any).
     */
    @GET("api/sns/v1/ofo/user/view_chat")
    suspend fun viewChat(@Query("other_user_id") otherUserId: String): IResult<Any>

    /**
     * 更新用户信息
     */
    @POST("api/sns/v1/ofo/virtual_user/update_virtual_info")
    suspend fun updateVirtualInfo(@Body map: Map<String, @JvmSuppressWildcards Any?>): IResult<Any>


    /**
     * 设置恋爱状态
     */
    @POST("api/sns/v1/ofo/virtual_user/set_love_status")
    suspend fun setLoveStatus(@Body map: Map<String, @JvmSuppressWildcards Any?>): IResult<Any>

    /**
     * 提交求婚
     */
    @POST("api/sns/v1/ofo/propose/set_propose_status")
    suspend fun setProposeStatus(@Body map: MutableMap<String, String>): IResult<Any>

    /**
     * 获取恋爱的状态
     */
    @GET("api/sns/v1/ofo/virtual_user/get_love_status")
    suspend fun getLoveStatus(): IResult<LoveStatusInfo>

    /**
     * 点击求婚信
     */
    @GET("api/sns/v1/ofo/propose/click_propose_letter")
    suspend fun clickProposeLetter(@Query("record_id") id: String): IResult<ProposeStatus>

    //查看用户其他信息
    @GET("api/sns/v1/ofo/virtual_user/user_other_info/{user_id}")
    suspend fun getUserOtherInfo(@Path("user_id") userId: String): IResult<PartyContributorList>

    /**
     * 开关测算器
     */
    @POST("api/sns/v1/ofo/party/switch_calculator")
    suspend fun switchCalculator(@Body map: Map<String, @JvmSuppressWildcards Any?>): IResult<Any>

    /**
     * 获取测算器测数值
     */
    @GET("api/sns/v1/ofo/party/get_calculator_info")
    suspend fun getCalculatorInfo(@Query("party_id") id: String): IResult<CharismaCounterInfo>

    /**
     * 获取测算器贡献者信息
     */
    @GET("api/sns/v1/ofo/party/get_calculator_contributor")
    suspend fun getCalculatorContributors(
        @Query("party_id") partyId: String,
        @Query("target_user_id") targetUserId: String
    ): IResult<CharismaCounterContributors>

    //获取随机组队信息
    @GET("api/sns/v1/ofo/party/get_party_match_info")
    suspend fun getPartyMatchInfo(): IResult<PartyHomeMatchBean>

    //点击随机组队
    @GET("api/sns/v1/ofo/party/party_match_process")
    suspend fun getPartyMatchProcess(): IResult<PartyMatchResultInfo>

    //随机组队 购买时间包
    @POST("api/sns/v1/ofo/party/purchase_match_time_package")
    suspend fun purchaseMatchTimePackage(@Body params: MutableMap<String, Any>): IResult<Any>

    /**
     * 获取使用卡相关的资源
     */
    @GET("api/sns/v1/ofo/party/card_choices")
    suspend fun getCardChoices(): IResult<MutableList<HeatingCardPrice>>

    /**
     * 获取用户的卡
     */
    @GET("api/sns/v1/ofo/party/heating_card_detail")
    suspend fun getHeatingCardDetail(
        @Query("party_id") partyId: String
    ): IResult<MyHeatingCardInfo>

    /**
     * 购买卡
     */
    @POST("api/sns/v1/ofo/party/buy_card")
    suspend fun buyCard(@Body params: MutableMap<String, String>): IResult<Any>

    /**
     * 获取加热卡相关的房间信息
     */
    @GET("api/sns/v1/ofo/party/heating_room_detail")
    suspend fun getHeatingRoomDetail(
        @Query("party_id") partyId: String
    ): IResult<HeatingRoomDetail>

    /**
     * 使用卡
     */
    @POST("api/sns/v1/ofo/party/use_card")
    suspend fun useCard(@Body params: MutableMap<String, String>): IResult<Any>

    /**
     * 获取用户title列表
     * @param pageNum 页数
     * @param pageSize 页大小
     */
    @GET("api/sns/v1/ofo/virtual_user/get_title_list")
    suspend fun getTitleList(
        @Query("include_expired") includeExpired: Boolean,
        @Query("target_virtual_user_id") targetVirtualUserId: String,
        @Query("page_num") pageNum : String,
        @Query("page_size") pageSize: String,
        @Query("top_title_id") topTitleId: String
    ): IResult<PartyUserTitleListInfo>

    /**
     * party getBanners
     */
    @GET("api/sns/v1/ofo/party/banner_activities")
    suspend fun getBannerActivities(
        @Query("position") position: String
    ): IResult<PartyActivitiesBannerInfo>

    /**
     * 获取虚拟派对ID
     */
    @GET("api/sns/v1/ofo/party/get_virtual_party_id")
    suspend fun getVirtualPartyId(): IResult<VirtualParty>


    /**
     * 获取房间成员人数
     */
    @GET("api/sns/v1/ofo/party/party_member_num")
    suspend fun getPartyMemberNum(
        @Query("party_id") partyId: String,
    ): IResult<MemberNumber>

    /**
     * 获取随机组队的信息
     */
    @GET("api/sns/v1/ofo/party/get_opportunity_package")
    suspend fun getOpportunityPackage(): IResult<PartyPackageInfo>

    /**
     * 关注房间
     */
    @GET("api/sns/v1/ofo/party/party_follow")
    suspend fun followParty(
        @Query("party_id") partyId: String,
        @Query("source") source: String?
    ): IResult<Any>

    /**
     * 取关房间
     */
    @GET("api/sns/v1/ofo/party/party_unfollow")
    suspend fun unfollowParty(
        @Query("party_id") partyId: String,
        @Query("source") source: String?
    ): IResult<Any>

    /**
     * 获取房间粉丝信息
     */
    @GET("api/sns/v1/ofo/party/party_followers")
    suspend fun getPartyFollowers(
        @Query("party_id") partyId: String?,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<FollowList>


    /**
     * Sends a non-null Map<String, Any> as the JSON body. Other match calls, getPartyMatchInfo and
     * getPartyMatchProcess, read state back with GET.
     */
    @POST("api/sns/v1/ofo/party/update_party_match_configuration")
    suspend fun updatePartyMatchConfiguration(@Body map: Map<String, Any>): IResult<Any>


    /**
     * 获取音乐列表
     */
    @GET("api/sns/v1/ofo/cloud_music/get_musics")
    suspend fun getMusics(
        @Query("page_num") pageNum: Int,  //页数
        @Query("page_size") pageSize: Int  //页大小
    ): IResult<MutableList<CloudMusic>>

    /**
     * cloud 播放音乐
     */
    @POST("api/sns/v1/ofo/cloud_music/start_music")
    suspend fun startMusic(@Body params: MutableMap<String, String>): IResult<Any>


    /**
     * cloud 停止播放音乐
     */
    @POST("api/sns/v1/ofo/cloud_music/end_music")
    suspend fun endMusic(@Body params: MutableMap<String, String>): IResult<Any>


    /**
     * block用户
     */
    @POST("api/sns/v1/ofo/virtual_user_relations/block/{other_user_id}")
    suspend fun blockUser(
        @Path("other_user_id") userId: String,
        @Body map: Map<String, String>
    ): IResult<BlockInfo>

    /**
     * block用户
     */
    @POST("api/sns/v1/ofo/virtual_user_relations/block/{other_user_id}")
    fun blockUserCall(
        @Path("other_user_id") userId: String,
        @Body map: MutableMap<String, String>
    ): Call<IResult<Any>>


    /**
     * 获取被block的列表
     */
    @GET("api/sns/v1/ofo/virtual_user_relations/blocks")
    suspend fun getBlockedUsers(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<MutableList<UserInfo>>


    /**
     * 获取虚拟用户信息
     */
    @GET("api/sns/v1/ofo/virtual_user/get_info/{user_id}")
    suspend fun getUserInfo(
        @Path("user_id") userId: String,
        @Query("party_id") partyId: String? = null,
        @Query("source") source: String = ""
    ): IResult<UserInfo>

    /**
     * Call-returning twin of getUserInfo that hits the same path. It has no default arguments, so
     * source must always be given. A null partyId leaves party_id out of the query entirely. The
     * returned Call runs once; it must be cloned before it can be executed again.
     */
    @GET("api/sns/v1/ofo/virtual_user/get_info/{user_id}")
    fun getUserInfoCall(
        @Path("user_id") userId: String,
        @Query("party_id") partyId: String?,
        @Query("source") source: String
    ): Call<IResult<UserInfo>>


    /**
     * 申请加入派对里
     */
    @POST("api/sns/v1/ofo/member_group/join_group")
    suspend fun joinGroup(@Body params: MutableMap<String, String>): IResult<Boolean>

    /**
     * 设置会费
     */
    @POST("api/sns/v1/ofo/member_group/set_membership_fee")
    suspend fun setMembershipFee(@Body params: MutableMap<String, String>): IResult<Boolean>


    /**
     * 邀请加入派对
     */
    @POST("api/sns/v1/ofo/member_group/invite_join_group")
    suspend fun inviteJoinGroup(@Body map: Map<String, String>): IResult<Any>

    /**
     * 接受加入派对邀请
     */
    @GET("api/sns/v1/ofo/member_group/accept_join_group")
    suspend fun acceptJoinGroup(@Query("party_id") id: String): IResult<Any>

    /**
     * 获取禁言列表
     */
    @GET("api/sns/v1/ofo/member_group/banned_list")
    suspend fun getBannedList(
        @Query("party_id") partyId: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<PartyMemberUser>

    /**
     * 获取房间禁言列表
     */
    @GET("api/sns/v1/ofo/party/get_banned_list")
    suspend fun getPartyBannedList(
        @Query("party_id") partyId: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<MutableList<UserInfo>>

    /**
     * 从禁言列表里移除用户
     */
    @POST("api/sns/v1/ofo/member_group/remove_from_banned")
    suspend fun removeFromBanned(@Body params: MutableMap<String, String>): IResult<Boolean>

    /**
     * 从房间列表移除用户
     */
    @POST("api/sns/v1/ofo/party/remove_banned_user")
    suspend fun removeBannedUser(@Body map: MutableMap<String, String>): IResult<Any>

    //拒绝加入派对
    @GET("api/sns/v1/ofo/member_group/reject_join_group")
    suspend fun rejectJoinGroup(@Query("party_id") partyId: String): IResult<Any>

    /**
     * unblock用户
     */
    @GET("api/sns/v1/ofo/virtual_user_relations/unblock/{other_user_id}")
    suspend fun unblockUser(@Path("other_user_id") userId: String): IResult<Any>

    /**
     * 关注其它用户
     */
    @GET("api/sns/v1/ofo/virtual_user_relations/follow/{user}")
    suspend fun followUser(
        @Path("user") userId: String,
        @Query("source") source: String?
    ): IResult<Any>

    /**
     * 关注其它用户
     */
    @GET("api/sns/v1/ofo/virtual_user_relations/follow/{other_user_id}")
    fun followUserCall(
        @Path("other_user_id") userId: String,
        @Query("source") source: String?
    ): Call<IResult<Any>>

    /**
     *  取消关注用户
     */
    @GET("api/sns/v1/ofo/virtual_user_relations/unfollow/{user}")
    suspend fun unfollowUser(
        @Path("user") userId: String,
        @Query("source") source: String?
    ): IResult<Any>

    /**
     * 离开公会
     */
    @POST("api/sns/v1/ofo/member_group/leave_group")
    suspend fun leaveGroup(@Body params: MutableMap<String, String>): IResult<Boolean>


    /**
     *  取消关注用户
     */
    @GET("api/sns/v1/ofo/virtual_user_relations/unfollow/{other_user_id}")
    fun unfollowUserCall(
        @Path("other_user_id") partyId: String,
        @Query("source") source: String?
    ): Call<IResult<Any>>



    /**
     * 邀请其他用户
     */
    @POST("api/sns/v1/ofo/party/invite_friends")
    suspend fun inviteFriends(@Body map: MutableMap<String,Any>): IResult<InviteResult>

    /**
     * 设置头衔顺序
     */
    @POST("api/sns/v1/ofo/virtual_user/set_title_order")
    suspend fun setTitleOrder(
        @Body map: MutableMap<String,Any>
    ): IResult<Any>

    /**
     * Shares its path, parameter and InviteList result with getInviteFriendsList, so both produce
     * the same request and either can be called.
     */
    @GET("api/sns/v1/ofo/party/invite_friends_list")
    suspend fun getInviteFriends(@Query("party_id") partyId: String): IResult<InviteList>

    /** getInviteFriends under the name the room's invite list and the recall dialog use. */
    @GET("api/sns/v1/ofo/party/invite_friends_list")
    suspend fun getInviteFriendsList(@Query("party_id") partyId: String): IResult<InviteList>


    /**
     *  获取群组ID
     */
    @GET("api/sns/v1/ofo/virtual_user_relations/get_group_id")
    suspend fun getGroupId(@Query("other_virtual_uid") otherUid: String?): IResult<String>


    /**
     * 邀请关注者
     */
    @POST("api/sns/v1/ofo/party/invite_followers")
    suspend fun inviteFollowers(@Body params: Map<String, @JvmSuppressWildcards Any?> ): IResult<MutableMap<String,Int>>


    /**
     * 获取秒杀随机Party相关信息
     */
    @GET("api/sns/v1/ofo/app_daily_task/get_random_party")
    suspend fun getRandomParty(): IResult<RandomPartyInfo>


    /**
     * 获取秒杀兑换记录
     *
     */
    @GET("api/sns/v1/ofo/app_daily_task/get_redemption_record")
    suspend fun getRedemptionRecord(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<RedemptionRecordInfo>


    /**
     * 判断用户是否拥有派对
     */
    @GET("api/sns/v1/ofo/app_daily_task/has_party")
    suspend fun hasParty(): IResult<HasPartyInfo>


    /**
     * 获取秒杀列表
     */
    @GET("api/sns/v1/ofo/app_daily_task/get_redemption_store_info")
    suspend fun getRedemptionStoreInfo(): IResult<RedemptionStoreInfo>


    /**
     * 删除用户相册
     */
    @POST("api/sns/v1/ofo/virtual_user/delete_cover_photo")
    suspend fun deleteCoverPhoto(@Body params: MutableMap<String, Any>): IResult<Any>

    /**
     * 上传用户相册
     */
    @POST("/api/sns/v1/ofo/virtual_user/cover_photo")
    suspend fun uploadCoverPhoto(
        @Query("fileid") fileId: String,
        @Query("photo_idx") photoIndex: Int
    ): IResult<UploadCoverPhotoResult>


    /**
     * 用户解遮罩
     */
    @POST("api/sns/v1/ofo/virtual_user/unlock_cover_photo")
    suspend fun unlockCoverPhoto(@Body params: MutableMap<String,String>): IResult<Any>


    /**
     * Call-based form of the get_users_info POST. Its body is a MutableMap with non-null values,
     * while getUsersInfo accepts a read-only map with nullable values. The reply maps string keys
     * to UserInfo.
     */
    @POST("api/sns/v1/ofo/virtual_user/get_users_info")
    fun getUsersInfoCall(@Body params: MutableMap<String,Any>):Call<IResult<MutableMap<String,UserInfo>>>


    /**
     * Suspend form of the same endpoint as getUsersInfoCall, returning the same string-to-UserInfo
     * map. Choose this one inside coroutines and the Call form where a blocking or callback style
     * is needed.
     */
    @POST("api/sns/v1/ofo/virtual_user/get_users_info")
    suspend fun getUsersInfo(@Body params: Map<String, @JvmSuppressWildcards Any?>): IResult<MutableMap<String,UserInfo>>


    //获取用户派对信息
    @POST("api/sns/v1/ofo/virtual_user/get_groups_party_info")
    suspend fun getGroupsPartyInfo(@Body map: MutableMap<String, Any>): IResult<MutableMap<String, UserInfo>>


    /**
     * 更新国家
     */
    @POST("api/sns/v1/ofo/virtual_user/update_v_country")
    suspend fun updateVCountry(@Body params: Map<String, String>): IResult<Any>

    /**
     * 获取国家列表
     */
    @GET("api/sns/v1/ofo/virtual_user/v_countries")
    suspend fun getVCountries(): IResult<MutableList<VCountryInfo>>


    /**
     * 每日任务奖励 签到列表
     */
    @GET("api/sns/v1/ofo/party/check_in_rewards")
    suspend fun getCheckInRewards(): IResult<MutableList<PribeNiaItem>>

    /**
     * 每日任务奖励
     */
    @POST("api/sns/v1/ofo/party/check_in")
    suspend fun checkIn(@Body params: MutableMap<String,  Any>): IResult<PribeNiaCheckIn>


    //    获取每日任务列表
    @GET("api/sns/v1/ofo/app_daily_task/get_daily_task_info")
    suspend fun getDailyTaskInfo(): IResult<DailyTaskListInfo>


    //    领取每日任务
    @POST("api/sns/v1/ofo/app_daily_task/claim_task")
    suspend fun claimDailyTask(@Body params: MutableMap<String,Any>): IResult<Any>

    //    获取签到奖励信息
    @GET("api/sns/v1/ofo/app_daily_task/get_sign_in_reward_info")
    suspend fun getSignInRewardInfo(): IResult<DailyTaskSignInRewardInfo>

    //    执行每日签到
    @POST("api/sns/v1/ofo/app_daily_task/daily_sign_in")
    suspend fun dailySignIn(): IResult<DailyTaskSignInResult>


    /**
     * 获取绿钻数量
     */
    @GET("api/sns/v1/ofo/app_daily_task/get_green_diamond_amount")
    suspend fun getGreenDiamondAmount(): IResult<GreenDiamondAccount>

    //    兑换资源
    @POST("api/sns/v1/ofo/app_daily_task/redeem_resource")
    suspend fun redeemResource(@Body params: MutableMap<String, Any>): IResult<Any>

    /**
     * The POST body is a string-to-string map. The coins_rain_id that clickRedPacket later sends
     * belongs to this coins_rain group of endpoints.
     */
    @POST("api/sns/v1/ofo/coins_rain/create_coins_rain")
    suspend fun createCoinsRain(@Body params: MutableMap<String,  String>): IResult<Any>

    //点击红包
    @GET("api/sns/v1/ofo/coins_rain/click_red_packet")
    suspend fun clickRedPacket(
        @Query("party_id") partyId: String,
        @Query("coins_rain_id") coinsRainId: String
    ): IResult<Any>

    /**
     * Parameterless lookup of the choices under coins_rain. The reply is parsed as AmountProduct.
     */
    @GET("api/sns/v1/ofo/coins_rain/coins_choice")
    suspend fun getCoinsRainChoices(): IResult<AmountProduct>

    /**
     * Per-party countdown state for the coin rain, parsed as CountDownCoinsRainRes.
     * getCountDownBoxInfo follows the same pattern for the mystery box.
     */
    @GET("api/sns/v1/ofo/coins_rain/get_countdown_rain_info")
    suspend fun getCountDownCoinsRainInfo(@Query("party_id") partyId: String): IResult<CountDownCoinsRainRes>

    /**
     * 盲盒倒计时活动接口
     */
    @GET("api/sns/v1/ofo/mystery_box/get_countdown_box_info")
    suspend fun getCountDownBoxInfo(@Query("party_id") partyId: String): IResult<CountDownBoxRainRes>



    /**
     * 点击盲盒
     */
    @GET("api/sns/v1/ofo/mystery_box/click_box")
    suspend fun clickMysteryBox(@Query("box_id") boxId: String, @Query("party_id") partyId: String): IResult<Any>


    /**
     * 获取发起投票用户信息
     */
    @GET("api/sns/v1/ofo/party_poll/get_poll_info")
    suspend fun getPollInfo(@Query("poll_id") id: String): IResult<PartyVoteInfo>

    /**
     * 获取进行中的投票信息
     */
    @GET("api/sns/v1/ofo/party_poll/get_ongoing_poll")
    suspend fun getOngoingPoll(@Query("party_id") partyId: String): IResult<OngoingPollInfo>

    /**
     * 发起投票
     */
    @POST("api/sns/v1/ofo/party_poll/launch_poll")
    suspend fun launchPoll(@Body params: MutableMap<String,  Any>): IResult<Any>

    /**
     * 投票
     */
    @POST("api/sns/v1/ofo/party_poll/poll")
    suspend fun poll(@Body params: MutableMap<String, Any>): IResult<Any>

    /**
     * 主播编辑投票和用户投票消息
     */
    @POST("api/sns/v1/ofo/party_poll/update_poll")
    suspend fun updatePoll(@Body params: MutableMap<String,  String>): IResult<Any>


    /**
     * 获取混音列表
     */
    @GET("api/sns/v1/ofo/party/room_sound_effect")
    suspend fun getRoomSoundEffect(): IResult<MutableList<SoundEffect>>



    /**
     * 装扮相关的接口
     * gift_window
     */
    @GET("api/sns/v1/ofo/resources/gifts")
    suspend fun getGifts(@Query("tab") tab: String): IResult<MutableList<Gift>>


    /**
     * 装扮相关的接口
     * 获取套装
     */
    @GET("api/sns/v1/ofo/resources/get_suits")
    suspend fun getSuits(): IResult<PartySuitGiftResult>

    /**
     * 获取背景相关的信息
     */
    @GET("api/sns/v1/ofo/resources/backgrounds")
    suspend fun getBackgrounds(@Query("party_id") partyId: String): IResult<PartyJalsaZoInfo>


    /**
     * 获取特权礼物
     */
    @GET("api/sns/v1/ofo/resources/privileged_gifts")
    suspend fun getPrivilegedGifts(@Query("tab") tab: String): IResult<PartyPrivilegedGifts>


    /**
     * 获取装扮资源
     */
    @GET("api/sns/v1/ofo/resources/dressup_resources")
    suspend fun getDressupResources(@Query("resource_type") type: String): IResult<MutableList<Gift>>


    /**
     * The only method in the interface that carries the ApiEncrypt annotation from the network
     * package in addition to GET. It returns a list of strings. getAvatarList, on the avatar path,
     * returns the typed AvatarInfoList instead.
     */
    @GET("api/sns/v1/ofo/virtual_user/get_avatars")
    @ApiEncrypt
    suspend fun getAvatars(): IResult<MutableList<String>>

    /**
     * Parameterless GET on the avatar path, parsed as AvatarInfoList. changeAvatar and
     * isAvatarReady work with avatars through other endpoints.
     */
    @GET("api/sns/v1/ofo/avatar/get_avatar_list")
    suspend fun getAvatarList(): IResult<AvatarInfoList>

    /**
     * Parameterless; it returns the same Gift element type as getGifts and getDressupResources.
     */
    @GET("api/sns/v1/ofo/resources/resource_backpack")
    suspend fun getResourceBackpack(): IResult<MutableList<Gift>>


    /**
     * Both query values are required strings. Unlike getDressupResources, which returns Gift
     * items, this returns a list of BackgroundInfo.
     */
    @GET("api/sns/v1/ofo/resources/dressup_resources_bag")
    suspend fun getDressupResourcesBag(
        @Query("resource_type") type: String,
        @Query("party_id") partyId: String
    ): IResult<MutableList<BackgroundInfo>>


    /**
     * Reads UserSetting with a parameterless GET. The matching write is switchPrivacy, a POST on
     * the same privacy path group.
     */
    @GET("api/sns/v1/ofo/privacy/setting")
    suspend fun getPrivacySetting(): IResult<UserSetting>


    /**
     * The body is a map with nullable values. Only the status comes back, as IResult<Any>;
     * readiness is checked separately through isAvatarReady.
     */
    @POST("api/sns/v1/ofo/avatar/change_avatar")
    suspend fun changeAvatar(@Body params: Map<String, @JvmSuppressWildcards Any?>): IResult<Any>

    /**
     * Parameterless readiness check that returns AvatarReadyResult.
     */
    @GET("api/sns/v1/ofo/virtual_user/is_avatar_ready")
    suspend fun isAvatarReady(): IResult<AvatarReadyResult>

    /**
     * 穿戴装扮
     */
    @POST("api/sns/v1/ofo/resources/wear_dressup_resource")
    suspend fun wearDressupResource(@Body params: MutableMap<String, String>): IResult<Any>

    /**
     * 未支付福袋弹窗
     */
    @GET("api/sns/v1/ofo/recharge/unpay_lucky_bags_allow_popup")
    suspend fun getUnpayLuckyBagsPopup(): IResult<UnpayLuckyBagInfo>

    /**
     * 小礼包弹窗
     */
    @GET("api/sns/v1/ofo/recharge/small_gift_pack_allow_popup")
    suspend fun getSmallGiftPackPopup(): IResult<UnpayLuckyBagInfo>


    /**
     * Parameterless GET under virtual_account, parsed as NewComersBenefitInfo.
     */
    @GET("api/sns/v1/ofo/virtual_account/newcomers_benefits")
    suspend fun getNewcomersBenefits(): IResult<NewComersBenefitInfo>


    /**
     * 切换房间模式
     */
    @POST("api/sns/v1/ofo/party/change_room_mode")
    suspend fun changeRoomMode(@Body params: MutableMap<String, Any>): IResult<Any>


    /**
     * 宝箱结算
     */
    @POST("api/sns/v1/ofo/party_box/settlement")
    suspend fun settleTreasureBox(@Body params: Map<String, @JvmSuppressWildcards Any?>): IResult<OpenTreasureBoxInfo>


    /**
     * 发送礼物
     */
    @POST("api/sns/v1/ofo/virtual_account/send_gifts")
    suspend fun sendGifts(@Body params: MutableMap<String, Any>): IResult<MutableList<SendGiftResult>>

    /**
     * 发铃铛
     */
    @POST("api/sns/v1/ofo/virtual_account/send_ring")
    suspend fun sendRing(@Body params: MutableMap<String, Any>): IResult<SendGiftResult>

    /**
     * 获取主页派对信息
     */
    @GET("api/sns/v1/ofo/party/get_home_party_info/{target_user_id}")
    suspend fun getHomePartyInfo(
        @Path("target_user_id") targetUserId: String
    ): IResult<HostEntryInfo>


    /**
     * 发送派对礼物
     */
    @POST("api/sns/v1/ofo/party/send_party_gifts")
    suspend fun sendPartyGifts(@Body params: MutableMap<String, Any>): IResult<MutableList<SendGiftResult>>


    /**
     * 举办派对
     */
    @GET("api/sns/v1/ofo/party/hold_a_party")
    suspend fun holdParty(@Query("party_id") partyId: String): IResult<HoldPartyInfo>


    /**
     * 分享活动
     */
    @POST("api/sns/v1/ofo/party_banner/share_activity")
    suspend fun shareActivity(@Body params: Map<String, @JvmSuppressWildcards Any?>): IResult<ShareInfo>


    /**
     * 购买背景
     */
    @POST("api/sns/v1/ofo/virtual_account/buy_background")
    suspend fun buyBackground(@Body params: MutableMap<String, Any>): IResult<Any>


    /**
     * The body is a mutable non-null map. The resulting medal selection can be read back per user
     * with getCurrentMedals.
     */
    @POST("api/sns/v1/ofo/member_group/update_current_medals")
    suspend fun updateCurrentMedals(@Body params: MutableMap<String, Any>): IResult<Any>

    /**
     * Looks up one user's current medals by user_id and returns a list of MemberBadgeInfo.
     * getMedalsList returns the same element type without any user parameter.
     */
    @GET("api/sns/v1/ofo/member_group/get_current_medals")
    suspend fun getCurrentMedals(@Query("user_id") userId: String): IResult<MutableList<MemberBadgeInfo>>


    /**
     * Parameterless list of MemberBadgeInfo under member_group.
     */
    @GET("api/sns/v1/ofo/member_group/medals_list")
    suspend fun getMedalsList(): IResult<MutableList<MemberBadgeInfo>>

    //添加 管理员
    @POST("api/sns/v1/ofo/party/invite_to_admin")
    suspend fun inviteToAdmin(@Body map: MutableMap<String,String>): IResult<Any>


    // 拒绝成为管理员
    @POST("api/sns/v1/ofo/party/reject_to_be_admin")
    suspend fun rejectToBeAdmin(@Body map: Map<String, String>):IResult<Any>


    /**
     * Removes several members in one request; the body map allows null values. The reply is
     * IResult<Boolean>, the same as joinGroup and leaveGroup.
     */
    @POST("api/sns/v1/ofo/member_group/batch_remove")
    suspend fun batchRemoveMembers(@Body map: Map<String, @JvmSuppressWildcards Any?>): IResult<Boolean>
}
