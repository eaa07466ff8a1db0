/*
 * Holds the app's configuration as one shared object that implements BaseBean. Most switches,
 * limits and page addresses are const val, so their values are copied into callers at compile time
 * and cannot change while the app runs. The var properties, mostly nested setting beans, lists and
 * maps, are mutable process-wide state that any code may replace. The @JvmField vals appear to
 * Java as static fields that are read without a getter. Nullable bean properties start as null, so
 * readers must handle absence, and no locking guards the var properties.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.user.entity.Bio
import com.sylabex.ofo.business.user.entity.Tag

object AppConfigValue : BaseBean{
    const val default_filling_nickname = true
    const val enablePhoneLogin = false
    const val enablePartyMatch = false

    const val consume_coins = 0
    const val enableStartUpModel = true//是否开启 我的 沉浸式背景

    const val hat_champion_switch = true//帽子冠军加冕是否开启，默认开启
    /**
     * Empty by default, and because it is const an empty address here can only be changed by
     * rebuilding, not at runtime.
     */
    const val hat_champion_url: String = "" //帽子赛冠军预览页面地址
    const val super_lotto_standard_url: String = "" // 大乐透2.0 玩法说明界面 普通

    const val super_lotto_premium_url: String = "" // 大乐透2.0 玩法说明界面 高级

    //----------------------------房间临时缓存----------------------------------------------------
    const val chat_room_card_first_page_size = 18
    /**
     * Paging for room cards takes 18 on the first request and 6 on each later one, so after three
     * requests 18 + 6 + 6 = 30 cards are loaded.
     */
    const val chat_room_card_normal_page_size = 6

    //-------------------------------------------------------------------------------------------
    const val random_wheel_url = ""
    const val admin_random_wheel_url = ""

    const val wealth_lv_url = ""
    const val charisma_lv_url = ""
    const val feedback_url = ""

    /**
     * Declared val with a null initializer, so every read through this property yields null and
     * callers must take the null path.
     */
    val enter_hot_room_auto_take_mic_config: EnterRoomAutoTakeMicConfig? = null// 进房自动上麦配置

    val party_guide_follow: EnterRoomPartyGuideFollowConfig? = null // 新用户派对活动引导关注

    val activity_center_config: ActivityCenterConfig? = null
    const val activity_center_url: String = ""
    const val show_activity_center = false

    /**
     * Mutable and null until some code assigns it, so readers must check for null on each access.
     */
    var accost: AccostBean? = null //搭讪功能
    var bio: Bio? = null //自介
    var tag: Tag? = null
    const val party_treasure_box_url: String = "" // 派对中奖品界面 - 派对宝箱
    const val party_sky_dream_url: String = ""//星座转盘
    const val party_mystery_box_url: String = ""//补贴转盘
    const val party_lucky_restaurant_url: String = ""//幸运餐厅
    const val party_christmas_gift_url: String = ""
    const val party_game_together_url: String = ""//拉人游戏
    const val party_color_game_url: String = ""//颜色游戏
    const val party_start_fall_url: String = ""//星球坠落
    const val party_activity_quick_entry_url: String = ""
    const val party_heating_rule_url: String = ""//计算公式
    const val enable_game_together = false
    const val enable_party_user_use_server = true
    const val ofo_newuser_register_swipe = false
    /**
     * Caps the register swipe cards at 5; it only matters when the newuser swipe switch above is
     * true, and that switch is false here.
     */
    const val ofo_register_swipe_card_limit = 5
    const val deer_privacy_policy_url: String = "https://h5.web.example/agreements/deer/privacyPolicy.html?needTitle=1&#34;"
    const val ofo_community_guideline_url: String = "https://h5.web.example/agreements/community_guidelines.html?needTitle=1&#34;"
    const val deer_community_guideline_url: String = "https://h5.web.example/agreements/deer/community_guidelines.html?needTitle=1&#34;"
    const val knok_community_guideline_url: String = ""
    const val knok_feedback_url: String = ""
    const val knok_privacy_policy_url: String = ""
    const val knok_terms_sale_url: String = ""
    const val knok_terms_user_url: String = ""
    const val enableRoom = false// 是否开启房间, 后台返回0的时候，app去掉tab
    var pets: PetSetting? = null

    //是否是高龄：
    const val high_age_prefer_range = 10
    const val low_age_prefer_range = 5

    const val force_up = 0
    const val need_force_update = false
    const val force_update_copywriting = "" // 强升弹窗提示
    /**
     * Starts as an empty list, so code that indexes into it before it is replaced must guard
     * against empty.
     */
    var age_prefer: List<String> = listOf()

    var minor_age_limit: Map<String, Any> = mapOf()

    /**
     * Built eagerly when the object is first initialised, so it is never null, though the whole
     * instance can be swapped.
     */
    var party_frequency_control = PartyFrequencyControl()
    //agora 音质切换
    var agoraAudioProfileConfig: AgoraProfileConfig? = AgoraProfileConfig()

    //客户端本地化的asr配置
    var asr: Map<String, Any> = mapOf()
    //im新的配置
    var in_app_message: Map<String, Any> = mapOf()
    /**
     * Values are untyped Any, so each reader must cast entries itself and handle a missing or
     * wrongly typed key.
     */
    var superlike = mapOf<String,Any>()
    var increase_the_number_of_photos = mapOf<String,Any>()


    var avatar_guide: AvatarGuide = AvatarGuide()
    var ad_rule = AdRule() // 广告规则
    var ad_unit = AdUnit() // 广告位

    var subscriber_ad_rule = SubscriberAdRule() // 广告规则

    const val enable_pets = false // 是否开启宠物系统
    const val enable_ad = false // 是否总开关启动Ad
    const val enable_im_lazy_load = true // im懒加载总开关，线上默认true
    @JvmField
    val enable_down_to_temp = true // 是否开启进房、下麦、切到后台表情切换成"怕怕"

    // 使用谷歌的图片选择器作为照片选择
    @JvmField
    val enable_google_photo_picker = false
    const val disable_im_voice_call_new = false //屏蔽 粤华语音通话
    var batch_send_requests = BatchSetting() // 批量打招呼配置
    const val disable_cloud_music = false//是否屏蔽云音乐
    /**
     * Query suffix that asks the image service to resize to width 600, use quality 80 and return
     * webp; useImageQLarge below is false.
     */
    const val image_q_large = "?x-oss-process=image/resize,w_600/quality,Q_80/format,webp"
    const val useImageQLarge = false
    const val cponline_notification_duration = 10

    @JvmField
    val enableLuckyRestaurant = false
    const val home_luckyrestaurant_show = false

    var imageSizeControl: ImageSizeControl = ImageSizeControl()

    @JvmField
    val enableCardCacheStrategy: Boolean = true //卡片缓存
    @JvmField
    val enableImageLargeDynamicStrategy: Boolean = true //云查询动态使用大图地址
    @JvmField
    val enableSelectGenderV2: Boolean = true
    var room_list_red_point_v2 = MainTabRedPointConfig()//房间列表的红点信息
    var room_list_red_point: RoomListRedPoint? = null //房间列表的红点信息
    const val image_file_size_min = 0
    const val show_switch = true // 总开关, 是否显示一些入口，没有地方使用
    const val enable_show_activity_notice = false // 是否显示活动信息面板（目前只做到了派对星球和派对图腾详情的左上角）
    const val enable_show_hot_list_tag = false

    @JvmField
    val userCosAccelerate: Boolean = false
    const val useCosAccelerateV2: Boolean = false

    const val enable_be_liked = false

    //自主风控开关
    const val ofoEnableSIUA = false
    const val enable_nearby_tab: Boolean = false
    const val max_aptitude: Int = 2

    const val enable_register_bio_new: Boolean = false
    const val deer_feedback_url: String = ""
    const val title_faq_url: String = ""
    const val member_group_faq_url: String = ""
    const val discountpackage_popup_time = 3
    const val giftpackage_popup_time = 30
    var withdraw: Withdraw? = null
    const val skywheel_homeheader_url = "" //转盘主页banner
    /**
     * True and const, so the certificate pinning choice is fixed at build time.
     */
    const val ssl_pinning: Boolean = true  //使用本地https证书，不使用系统提供的证书，防止描述

    const val party_invite_interval = 600 //邀请的频率

    const val party_list_banner_insert_position = 6// 派对列表banner插入的位置

    /**
     * Measured in hours, per its note; 24 means the window covers the past day.
     */
    const val use_party_heat_room_card_interval = 24 //单位小时 当房主邀请的用户 24小时内进入了8人房的派对，就使用高热版的房卡。


    const val room_background_rules_url: String = ""

    const val room_level_rules_url: String = ""

    const val room_owner_bonus_url: String = ""
    const val coin_rain_rules_url: String = ""
    /**
     * 24 * 60 * 60 is 86400, the number of seconds in a day; the product is worked out as Int and
     * widened to Long, and it fits in either.
     */
    const val good_reputation_interval: Long = 24 * 60 * 60 //声望值增加频率
    const val terms_sale_url: String = ""//购买协议
    const val deer_terms_sale_url: String = ""//derr 购买协议
    /**
     * Unlike the const addresses nearby, this is a var, so it can be replaced at runtime.
     */
    var terms_user_url: String = "https://prod.web.example/api/sns/v1/app/setting/terms_of_use"
    var deer_terms_user_url: String = "https://h5.web.example/agreements/deer/terms_user.html?needTitle=1&#34;"
    var privacy_policy_url: String = "https://prod.web.example/api/sns/v1/app/setting/privacy_policy"

    /**
     * Exposed as a read-only List over an empty ArrayList, so this reference offers no way to add
     * hosts and it stays empty.
     */
    val trust_host: List<String> = ArrayList()
    /**
     * Empty map from a key to greeting lists; since the type is read-only Map, callers get an
     * empty result or null for any key.
     */
    val be_friend_popup_greet: Map<String, List<String>> = HashMap()

    //用于获取邻近tab
    const val enable_location_look: Boolean = false
    const val enable_location_edit: Boolean = false
    @JvmField
    val enable_mute_mic_in_room: Boolean = false

    @JvmField
    val enableHoldParty: Boolean = false

    @JvmField
    val enable_zodiac_edit: Boolean = false

    @JvmField
    val enable_request_recently: Boolean = false
    @JvmField
    val enable_request_new: Boolean = false

    @JvmField
    val enable_bio_at = false //@某人功能开关
    const val enable_authentication: Boolean = false //实人认证开关

    const val enable_recommend_with_party: Boolean = false

    @JvmField
    val enable_home_coins_show: Boolean = false

    @JvmField
    val enable_home_roombackground_show: Boolean = false

    @JvmField
    val enableBigWindowMessage: Boolean = false

    @JvmField
    val new_friend_application_list: Boolean = false

    @JvmField
    val enable_foru_tab: Boolean = false
    @JvmField
    val enable_knok_facebook = true

    @JvmField
    val enableFaceAnalysis: Boolean = false

    const val is_show_new_comer = false // 关掉新人坑位.
    /**
     * Paired with is_show_new_comer, which is false, so this threshold only applies once that
     * switch is turned on.
     */
    const val new_comer_condition = 24

    const val npc_transfer_gift_id = "" //npc赠送的礼物

    const val npc_virtual_uid = "" //npc赠送礼物的虚拟uid

    const val show_party_daily_task = false //派对导航栏是否展示浮动任务标识

    const val auto_pop_daily_task = true //首次显示任务窗口时，触发自动弹出，然后再显示浮动标识

    const val show_party_treasure_box = false

    @JvmField
    val show_star_fall = false//是否显示星球坠落

    const val cp_guide_qa_url = "" //cp引导跳转地址

    /**
     * Caps the recall popup at 20 showings per day, with show_return_msg_interval_for_one below
     * setting the cycle between them.
     */
    const val show_return_msg_max_times_one_day: Int = 20

    const val show_return_msg_interval_for_one: Int = 5//召回弹窗弹出周期

    @JvmField
    val login_auto_googleaccount_request: Boolean = true

    @JvmField
    val show_admin_room_mode :Boolean = false

    const val show_admin_room_mode_5_mic :Boolean = false

    @JvmField
    val show_admin_room_mode_789 :Boolean = false

    @JvmField
    val show_admin_room_mode_6 :Boolean = false

    @JvmField
    val checkShadowMicStatus:Boolean = true
    @JvmField
    val show_bomb_number: Boolean = false
    @JvmField
    val homePreloadPhotoNumber: Int = 0

    const val checkTHDate = false

    const val chat_ctrl = 1
    const val cropCompatSize = true
    /**
     * Retry budget of 3 for the DNS optimisation path.
     */
    const val dns_optimize_retry_count = 3
    const val duration_of_messages_auto_text_match = 0
    const val duration_of_unsent_messages = 10
    const val enable_avif_load = false
    const val enable_error_nice_retry = true
    const val find_my_one_by_photo = false
    const val find_my_one_qa_url = ""
    const val hit_activity_url = ""
    const val im_pic_chat_threshold = 3
    const val im_spam_word_threshold = 20
    const val mainLazyLoad = true
    /**
     * Cost of one super like, held as a build-time constant.
     */
    const val oneSuperLikeCost = 100
    const val partyMessageUserInfoMode = 1
    const val remaining_free_times = 0
    const val res_pack_url = ""

    /**
     * A mutable Long starting at 1, so it can be reassigned at runtime.
     */
    var ofo_constellation_rotate_time: Long = 1L

    /**
     * Created eagerly at object initialisation, so it is non-null from the first read.
     */
    var splash_rule = SplashRule()

    const val GetSignInWithGoogleOption = true

    const val AutoClickGoogleButton =true
}
