/*
 * Holds the app's server-driven settings as one Gson-mapped bean. Each constructor parameter is
 * bound to a JSON key through @SerializedName, while each property in the class body is matched to
 * a key by its field name. Every constructor parameter has a default, so Kotlin emits a
 * no-argument constructor on the JVM, and a key missing from the JSON leaves its property at the
 * declared default. Nested settings are held by their own bean types, such as AdRule, PetSetting
 * and BatchSetting, and loosely shaped sections are kept as maps. The class runs no logic of its
 * own: readers see whatever the last deserialization stored.
 */
package com.sylabex.config

import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.user.entity.Bio
import com.sylabex.ofo.business.user.entity.Tag

/**
 * Only the constructor parameters take part in the generated equals, hashCode, toString, copy and
 * componentN functions; the body properties below do not. Two configs that differ only in, say,
 * max_pub_times therefore compare equal. copy() calls the constructor, so the new object's body
 * properties start again from their initializers and do not keep the values the source object read
 * from JSON.
 */
data class AppConfig(
    //聊天管控
    @SerializedName("chat_ctrl") var chat_ctrl: Int = 0,

    @SerializedName("enable_location_look") var enable_location_look: Boolean = false,

    @SerializedName("enable_location_edit") var enable_location_edit: Boolean = false,

    @SerializedName("force_up") var force_up: Int = 0,

    @SerializedName("checkTHDate") var checkTHDate: Boolean = false,
    @SerializedName("tag") var tag: Tag? = null,

    @SerializedName("bio") var bio: Bio? = null,

    // 搭讪引导
    @SerializedName("accost") var accost: AccostBean? = null,

    // 配置是在后台配置的适合的年龄段
    @SerializedName("age_prefer") var age_prefer: List<String> = listOf<String>(),

    @SerializedName("im_pic_chat_threshold") var im_pic_chat_threshold: Int = 0,
    @SerializedName("get_party_user_info_mode") var partyMessageUserInfoMode: Int = 0,

    @SerializedName("party_frequency_control") var party_frequency_control: PartyFrequencyControl = PartyFrequencyControl(),


    @SerializedName("checkShadowMicStatus") var checkShadowMicStatus: Boolean = false,

    /**通话质量 */
    @SerializedName("audioProfileConfig") var agoraAudioProfileConfig: AgoraProfileConfig? = null,

    //新版好友申请列表
    @SerializedName("enable_friend_application_list") var new_friend_application_list: Boolean = false,

    @SerializedName("im_spam_word_threshold") var im_spam_word_threshold: Int = 0,

    @SerializedName("need_force_update") var need_force_update: Boolean = false,

    // 强制更新文案
    @SerializedName("force_update_copywriting") var force_update_copywriting: String? = null,

    // 是否开启手机号登录
    @SerializedName("disable_phone_login") var enablePhoneLogin: Boolean = false,

    @SerializedName("enable_authentication") var enable_authentication: Boolean = false,

    @SerializedName("enable_room") var enableRoom: Boolean = false,

    @SerializedName("enable_party_match") var enablePartyMatch: Boolean = false,

    @SerializedName("enable_party_lucky_restaurant") var enableLuckyRestaurant: Boolean = false,

    @SerializedName("enable_hold_party") var enableHoldParty: Boolean = false,

    @SerializedName("enable_big_window_message") var enableBigWindowMessage: Boolean = false,

    @SerializedName("register_english_name") var enable_register_bio_new: Boolean = false,
    @SerializedName("is_show_new_comer") var is_show_new_comer: Boolean = false,
    @SerializedName("new_comer_condition") var new_comer_condition: Int = 0,

    //是否开启十二生肖
    @SerializedName("enable_zodiac_edit") var enable_zodiac_edit: Boolean = false,

    @SerializedName("enable_request_new") var enable_request_new: Boolean = false,

    @SerializedName("enable_request_recently") var enable_request_recently: Boolean = false,

    @SerializedName("enable_be_liked") var enable_be_liked: Boolean = false,

    //语音识别配置
    @SerializedName("asr") var asr: Map<String, Any> = mapOf<String,Any>(),

    @SerializedName("enable_avatar") var pets: PetSetting? = null,

    @SerializedName("hat_champion_png") var hat_champion_url: String = "",

    @SerializedName("charisma_lv_png") var charisma_lv_url: String = "",

    @SerializedName("wealth_lv_png") var wealth_lv_url: String = "",

    @SerializedName("super_lotto_standard_png") var super_lotto_standard_url: String = "",

    @SerializedName("super_lotto_premium_png") var super_lotto_premium_url: String = "",

    @SerializedName("in_app_message") var in_app_message: Map<String, Any> = mapOf<String,Any>(),

    @SerializedName("superlike") var superlike: Map<String, Any> = mapOf<String,Any>(),

    @SerializedName("increase_the_number_of_photos") var increase_the_number_of_photos: Map<String, Any> = mapOf<String,Any>(),

    @SerializedName("disable_im_voice_call_new") var disable_im_voice_call_new: Boolean = false,

    @SerializedName("enable_avif_load") var enable_avif_load: Boolean = false,

    @SerializedName("disable_cloud_music") var disable_cloud_music: Boolean = false,

    @SerializedName("party_owner_bonus_png") var room_owner_bonus_url: String = "",

    @SerializedName("party_lucky_restaurant_png") var party_lucky_restaurant_url: String = "",

    @SerializedName("party_start_fall_png") var party_start_fall_url: String? = null,

    @SerializedName("party_mystery_box_png") var party_mystery_box_url: String? = null,

    @SerializedName("party_christmas_gift_png") var party_christmas_gift_url: String? = null,

    @SerializedName("party_heating_rule_png") var party_heating_rule_url: String? = null,

    @SerializedName("random_wheel_png") var random_wheel_url: String? = null,

    /**
     * 客服版轮盘图片
     */
    @SerializedName("troll_random_wheel_png") var admin_random_wheel_url: String? = null,

    @SerializedName("party_sky_dream_png") var party_sky_dream_url: String? = null,

    @SerializedName("party_treasure_box_png") var party_treasure_box_url: String? = null,

    @SerializedName("show_party_treasure_box") var show_party_treasure_box: Boolean = false,

    @SerializedName("show_bomb_number") var show_bomb_number: Boolean = false,

    // 颜色翻牌
    @SerializedName("party_color_game_png") var party_color_game_url: String? = null,

    @SerializedName("party_activity_quick_entry_png") var party_activity_quick_entry_url: String? = null,

    @SerializedName("max_aptitude") var max_aptitude: Int = 0,

    @SerializedName("show_switch") var show_switch: Boolean = false,

    @SerializedName("enable_pets") var enable_pets: Boolean = false,

    @SerializedName("user_portrait") var avatar_guide: AvatarGuide = AvatarGuide(),

    // 未发送文字消息的缓存时长
    @SerializedName("duration_of_unsent_messages") var duration_of_unsent_messages: Int = 0,
    @SerializedName("duration_of_messages_auto_text_match") var duration_of_messages_auto_text_match: Int = 0,
    @SerializedName("crop_avatar") var cropCompatSize: Boolean = false,
    @SerializedName("ad_rule") var ad_rule: AdRule = AdRule(),
    @SerializedName("ad_unit") var ad_unit: AdUnit = AdUnit(),
    @SerializedName("subscriber_ad_rule") var subscriber_ad_rule: SubscriberAdRule = SubscriberAdRule(),
    @SerializedName("enable_ad") var enable_ad: Boolean = false,
    @SerializedName("face_analysis_info") var enableFaceAnalysis: Boolean = false,
    @SerializedName("good_reputation_interval") var good_reputation_interval: Long = 0L,

    @SerializedName("enable_google_photo_picker") var enable_google_photo_picker: Boolean = false,

    @SerializedName("remaining_free_times") var remaining_free_times: Int = 0,

    @SerializedName("consume_coins") var consume_coins: Int = 0,

    @SerializedName("withdraw") var withdraw: Withdraw? = null,

    @SerializedName("dns_optimize_retry_count") var dns_optimize_retry_count: Int = 0,

    @SerializedName("enable_down_to_temp") var enable_down_to_temp: Boolean = false,

    @SerializedName("batch_send_requests") var batch_send_requests: BatchSetting = BatchSetting(),

    @SerializedName("party_room_list_area") var room_list_red_point: RoomListRedPoint? = null,
    // 客服版创建房间切换模版
    @SerializedName("enable_admin_party") var show_admin_room_mode: Boolean = false,
    // 防代理
    @SerializedName("https_certificate_pinner") var ssl_pinning: Boolean = false,
    // 广场Banner插入位置
    @SerializedName("insert_position") var party_list_banner_insert_position: Int = 0,
    // 客服版创建房间5人模版
    @SerializedName("enable_admin_party_5_seats") var show_admin_room_mode_5_mic: Boolean = false,
    // 6人模版
    @SerializedName("enable_admin_party_6_seats") var show_admin_room_mode_6: Boolean = false,

    @SerializedName("list_act_interval") var use_party_heat_room_card_interval: Int = 0,

    @SerializedName("userCosAccelerate") var userCosAccelerate: Boolean = false,
    // 是否启用CosV2加速
    @SerializedName("userCosAccelerateV2") var useCosAccelerateV2: Boolean = false,

    @SerializedName("image_q_large") var image_q_large: String? = null,

    @SerializedName("ofoEnableSIUA") var ofoEnableSIUA: Boolean = false,
    
    // 是否启用图片压缩
    @SerializedName("userImageCompress") var useImageQLarge: Boolean = false,
    
    // 是否显示热门列表标签
    @SerializedName("show_hot_type_list") var enable_show_hot_list_tag: Boolean = false,
 
    // 错误搭讪重试开关
    @SerializedName("nice_retry_config") var enable_error_nice_retry: Boolean = false,
    
    // 匹配低年龄范围
    @SerializedName("low_age_prefer_range") var low_age_prefer_range: Int = 0,
    
    // 匹配高年龄范围
    @SerializedName("high_age_prefer_range") var high_age_prefer_range: Int = 0,

    // 年龄配置
    @SerializedName("age_config") var minor_age_limit: Map<String, Any> = mapOf<String,Any>(),
    
    // 是否显示活动通知
    @SerializedName("show_activity_notice") var enable_show_activity_notice: Boolean = false,
    
    // 用户服务条款链接
    @SerializedName("terms_user_url") var terms_user_url: String = "",

    // 小鹿的用户服务条款链接
    @SerializedName("deer_terms_user") var deer_terms_user_url: String = "",
    
    // 隐私政策链接
    @SerializedName("privacy_policy_url") var privacy_policy_url: String = "",
    
    @SerializedName("hit_activity_url") var hit_activity_url: String? = null,

    //是否开启房间推荐
    @SerializedName("enable_party_feed_recommend") var enable_recommend_with_party: Boolean = false,
    @SerializedName("enable_admin_party_789") var show_admin_room_mode_789: Boolean = false,
    //是否开启Bio@功能
    @SerializedName("bio_at_enable") var enable_bio_at: Boolean = false,
    //冰冻单人麦位
    @SerializedName("mute_single_mic") var enable_mute_mic_in_room: Boolean = false,
    //首页foru开关
    @SerializedName("foru_tab_enable") var enable_foru_tab: Boolean = false,
    //进热门房自动上麦
    @SerializedName("autoStartPartyConfig") val enter_hot_room_auto_take_mic_config: EnterRoomAutoTakeMicConfig? = null,
    //上传图片体积下限
    @SerializedName("image_file_size_min") var image_file_size_min: Int = 0,
    //是否显示每日任务
    @SerializedName("show_party_daily_task") val show_party_daily_task: Boolean = false,
    //是否启动时自动弹出任务框
    @SerializedName("auto_pop_daily_task") val auto_pop_daily_task: Boolean = false,
    //是否展示星投
    @SerializedName("show_star_fall") val show_star_fall: Boolean = false,
    //活动中心url
    @SerializedName("activity_center_url") val activity_center_url: String? = null,
    //是否显示活动中心入口
    @SerializedName("show_activity_center") val show_activity_center: Boolean = false,
    //活动中心配置
    @SerializedName("activity_center_config") val activity_center_config: ActivityCenterConfig? = null,
    //信任的域名
    @SerializedName("trust_host") val trust_host: List<String> = listOf<String>(),
    //资源包URL
    @SerializedName("res_pack_url") val res_pack_url: String? = null,
    //房间进入引导
    @SerializedName("party_guide_follow") val party_guide_follow: EnterRoomPartyGuideFollowConfig? = null,

    // 服务条款链接
    @SerializedName("terms_sale_url") val terms_sale_url: String = "",
    @SerializedName("deer_terms_sale_url") val deer_terms_sale_url: String = "",
    @SerializedName("find_my_one_qa_url") val find_my_one_qa_url: String = "",
    @SerializedName("feedback_url") val feedback_url: String = "",
    @SerializedName("deer_feedback_url") val deer_feedback_url: String = "",
    @SerializedName("room_background_rules_url") val room_background_rules_url: String = "",
    @SerializedName("room_level_rules_url") val room_level_rules_url: String = "",
    @SerializedName("member_group_faq_url") val member_group_faq_url: String = "",
    @SerializedName("coin_rain_rules_url") val coin_rain_rules_url: String = "",
    @SerializedName("deer_privacy_policy_url") var deer_privacy_policy_url: String = "",
    @SerializedName("deer_community_guideline") var deer_community_guideline_url: String = "",
    @SerializedName("ofo_community_guideline") var ofo_community_guideline_url: String = "",

    @SerializedName("knok_terms_user_url") val knok_terms_user_url: String = "",
    @SerializedName("knok_terms_sale_url") val knok_terms_sale_url: String = "",
    @SerializedName("knok_privacy_policy_url") val knok_privacy_policy_url: String = "",
    @SerializedName("knok_community_guideline") val knok_community_guideline_url: String = "",
    @SerializedName("knok_feedback_url") val knok_feedback_url: String = "",

    //成为好友弹窗开场白
    @SerializedName("be_friend_popup_greet") val be_friend_popup_greet: Map<String, List<String>> = mapOf<String,List<String>>(),

    //每天最多弹出次数
    @SerializedName("show_return_msg_max_times_one_day") val show_return_msg_max_times_one_day: Int = 0,
    //同一个id在间隔内最多只弹出1次
    @SerializedName("show_return_msg_interval_for_one") val show_return_msg_interval_for_one: Int = 0,

    //派对邀请间隔
    @SerializedName("party_invite_interval") val party_invite_interval: Int = 0,

    //礼包弹窗时间
    @SerializedName("popup_time") val giftpackage_popup_time: Int = 0,

    @SerializedName("cponline_notification_duration") val cponline_notification_duration: Int = 0,
    // cp求助按钮: CP Guide入口
    @SerializedName("user_cponline_qa_url") val cp_guide_qa_url: String = "",
    // 随机匹配灰度
    @SerializedName("find_my_one_by_photo") val find_my_one_by_photo: Boolean = false,
    //knok facebook登录
    @SerializedName("enable_facebook") var enable_knok_facebook: Boolean = false,
    @SerializedName("exposure_optimization") var default_filling_nickname: Boolean = false,
    //注册登录页【Next】自动请求Google身份认证
    @SerializedName("auto_sign_in_google") var login_auto_googleaccount_request: Boolean = false,
    // 隐藏榜头像上的蛋糕
    @SerializedName("hat_champion_switch") var hat_champion_switch: Boolean = false,
    // google账号登录请求权限
    @SerializedName("googleSignInWithOptionsSwitch") var GetSignInWithGoogleOption: Boolean = false,
    // google账号登录点击android自己的google按钮
    @SerializedName("googleSignInOneTapSwitch") var AutoClickGoogleButton: Boolean = false,
    //进入参加活动官方房开关
    @SerializedName("enable_party_user_use_server") var enable_party_user_use_server: Boolean = false,
    @SerializedName("title_faq_url") var title_faq_url: String = "",
    //折扣礼包弹窗时间
    @SerializedName("popup_discount_time") var discountpackage_popup_time: Int = 0
) : BaseBean {
    // Further settings, read from JSON keys of the same names. The primary constructor holds no
    // more of them, since the JVM allows a method at most 255 parameters.
    val login_id: Int = 1
    // These body properties are val, yet Gson assigns them by reflection, so after parsing they
    // hold the JSON values. An initializer only survives when its key is missing, and it is also
    // what a plain constructor call or copy() gives.
    val inactive: Boolean = false
    val report_time: Int = 0
    val banned: Boolean = false
    // Nullable nested beans like this one stay null unless the JSON carries an object under this
    // key, so readers must test for null before reaching into them.
    val dynamic_tag: Tag? = null
    val activity_goods: Bio? = null
    val ios_activity_goods: AccostBean? = null
    // An absent key yields an empty list rather than null. A JSON array replaces it with the list
    // Gson builds.
    val task_ids: List<Int> = emptyList()
    // Non-zero defaults such as 3 here and 1 for interval apply whenever the server omits the key.
    // By contrast, every Int, Long and Boolean default in the constructor is 0 or false.
    val max_pub_times: Int = 3
    val interval: Int = 1
    // Each AppConfig starts with its own PartyFrequencyControl instance, so configs share no
    // default object. A JSON object under this key replaces the instance as a whole instead of
    // merging into it.
    val short_card: PartyFrequencyControl = PartyFrequencyControl()
    // This defaults to true, so an absent key leaves the setting switched on. Most Boolean
    // defaults here are false.
    val disable_top_msg: Boolean = true
    val agora_language: AgoraProfileConfig = AgoraProfileConfig()
    val before_goods: Boolean = false
    val max_show: Int = 20
    val sign_tip: Boolean = false
    // Unlike the empty-string defaults further down, this one is null when the key is absent.
    val local_images: String? = null
    val select_option: Boolean = false
    val visitor_guide: Boolean = false
    val show_search: Boolean = false
    val my_tab_room: Boolean = false
    val my_tab_list: Boolean = false
    val my_tab_music: Boolean = false
    val my_tab_call: Boolean = false
    val my_tab_gallery: Boolean = false
    val last_msg_content: Boolean = false
    // page_count, page_size, page_start and page_number are independent settings with defaults of
    // 24, 10, 0 and 0. Nothing here ties them to one another.
    val page_count: Int = 24
    val chat_msg_interval: Boolean = false
    val allow_flower: Boolean = false
    val allow_coin: Boolean = false
    val allow_diamond: Boolean = false
    // Values are typed as java.lang.Object, so Gson fills them with its own representations. JSON
    // numbers come back as Double (a 5 reads as 5.0), objects as maps and arrays as lists, and
    // callers must cast to match.
    val chat_platform: Map<String, Object> = emptyMap()
    val pet_setting: PetSetting? = null
    // With an empty-string default, a missing key reads as "" and not as null. An emptiness check
    // therefore tells an unset value apart.
    val bubble_transmit: String = ""
    val block_traead: String = ""
    val agora: String = ""
    val close_popup: String = ""
    val main_traead: String = ""
    val chat_features: Map<String, Object> = emptyMap()
    val supppot_peint: Map<String, Object> = emptyMap()
    val room_layouts: Map<String, Object> = emptyMap()
    // Distinct from allow_flower, allow_coin and allow_diamond above. Each camel-cased key is read
    // on its own, and all six default to false.
    val openflower: Boolean = false
    val openCoin: Boolean = false
    val openDiamond: Boolean = false
    // Every send/edit string below defaults to empty. Each is filled only from a JSON key spelled
    // exactly like the field, case included.
    val editChat: String = ""
    val sendChat: String = ""
    val sendFlower: String = ""
    val sendCoin: String = ""
    val sendDiamond: String = ""
    val sendMsg: String = ""
    val sendMsgExt: String = ""
    val sendMsgRelation: String = ""
    val sendMsgTourist: String = ""
    val tripster: Boolean = false
    val popup: Boolean = false
    val pingfen: String = ""
    val buy: String = ""
    // A default of 2 applies when the key is absent.
    val guide_level: Int = 2
    // Defaults to true, so the room-list setting stays enabled unless the server sends false.
    val enable_room_list: Boolean = true
    val disable_person: Boolean = false
    val page_size: Int = 10
    val page_start: Int = 0
    // Defaults to true while the rest of this group defaults to false. A config parsed from JSON
    // without this key still reads true.
    val show_ads: Boolean = true
    // Three more fields reuse the ad bean types from the constructor (AdRule, AdUnit,
    // SubscriberAdRule) under different keys. Each gets a fresh default instance and is parsed
    // independently of ad_rule, ad_unit and subscriber_ad_rule.
    val rule_pk: AdRule = AdRule()
    val report_about: AdUnit = AdUnit()
    val limit_report_user: SubscriberAdRule = SubscriberAdRule()
    val limited_block_room: Boolean = false
    val disable_topic: Boolean = false
    // 86400 is 24 × 60 × 60, one day counted in seconds. The literal fits in an Int and is widened
    // to Long because of the declared type.
    val my_moments_second: Long = 86400
    val hide_limiter: Boolean = false
    val new_room_load: Int = 0
    val page_number: Int = 0
    // Nullable like the withdraw parameter it shares a type with. Parsing fills it only from the
    // JSON key of this exact name.
    val Applyadcard: Withdraw? = null
    val follow_live: Int = 3
    // Defaults to true, so an absent key leaves this hidden.
    val hide_pk: Boolean = true
    val give_price_setting: BatchSetting = BatchSetting()
    val vip_setting: RoomListRedPoint? = null
    val close_locked_room: Boolean = false
    // This also defaults to true, so a config with no such key reads as fully disabled for
    // whatever consults it.
    val disable_all: Boolean = true
    val yuyin: Int = 6
    val control_gain_normal: Boolean = false
    val android_online: Boolean = false
    // Holds a plain count of 24 with no unit given in the type. Readers decide how to interpret
    // it.
    val timeout_task: Int = 24
    val firstlist: Boolean = false
    val to_room: Boolean = false
    // The stored value begins with a question mark and asks the image service for width 600,
    // quality 80 and WebP output. It can only be appended as-is to a URL that has no query string
    // yet.
    val img_size_suffix: String = "?x-oss-process=image/resize,w_600/quality,Q_80/format,webp"
    val shop_topic: Boolean = false
    val new_moments_status: Boolean = false
    val end: Boolean = false
    val latest_version: Boolean = true
    // Video-call pacing defaults of 5 and 10 (the next line) apply only while the server sends
    // neither key.
    val interval_video_call: Int = 5
    val video_call_reject_times: Int = 10
    // Another Object-valued map, parsed the same way as chat_platform.
    val show_gifts_card: Map<String, Object> = emptyMap()
    val hide_backpack: Boolean = false
    // Defaults to the production API's terms-of-use setting endpoint rather than to an empty
    // string. The link therefore resolves even when the server omits this key.
    val buttons_hide: String = "https://prod.app.example/api/sns/v1/app/setting/terms_of_use"
    // Defaults to the hosted user-terms page. Its query part is stored as part of the value and
    // goes with it to whatever opens the link.
    val terms_h5: String =
        "https://h5.app.example/agreements/deer/terms_user.html?needTitle=1"
    // Despite the _en suffix, the default is the production API's privacy-policy setting endpoint.
    val terms_h5_en: String = "https://prod.app.example/api/sns/v1/app/setting/privacy_policy"
    val only_admin_invite_pk: String = ""
    val continue_watch_room: Boolean = false
    val virtual_audition: Boolean = false
    val notify_show: Boolean = false
    val dm_setting: Boolean = false
    val invisible: Boolean = false
    // Shares its type with enter_hot_room_auto_take_mic_config but is read from a different key.
    // It stays null unless that key is present.
    val allow_voice_follow: EnterRoomAutoTakeMicConfig? = null
    val show_register_card: Int = 0
    val show_room_guide: Boolean = false
    // Defaults to true, so the chat entry counts as shown when the server says nothing.
    val show_chat_entry: Boolean = true
    val allow_new_user_invite_free_mic: Boolean = false
    val ad_info_briefly_merge_not_allowed_bubble_copy: String = ""
    val skip_blacklist: Boolean = false
    // Nullable ActivityCenterConfig read separately from activity_center_config. The two can
    // disagree, since each comes from its own key.
    val activity: ActivityCenterConfig? = null
    // Declared as read-only List although it starts as a mutable list. Through this property
    // callers can only read it, and a JSON array replaces it with Gson's own list.
    val disable_expo: List<Int> = mutableListOf()
    val rewardId: String = ""
    // Uses the same bean type as party_guide_follow and is null when absent.
    val industry_list: EnterRoomPartyGuideFollowConfig? = null
    // The string settings from here through the luckybag group all default to empty and carry no
    // parsing or validation here. Whatever the server sends is stored verbatim.
    val no_checkin_list: String = ""
    val core_function_switch: String = ""
    val luckybag_logindays: String = ""
    val luckybag_gold: String = ""
    val luckybag_experience: String = ""
    val luckybag_vip: String = ""
    val luckybag_videocard: String = ""
    val luckybag_diamand: String = ""
    val luckybag_checkin: String = ""
    // Defaults to the hosted privacy-policy page on the h5 host, giving readers a usable link
    // without server data.
    val privacy: String = "https://h5.app.example/agreements/deer/privacyPolicy.html?needTitle=1"
    // Defaults to the hosted community-guidelines page under the same deer path as privacy.
    val nuclear_taste: String = "https://h5.app.example/agreements/deer/community_guidelines.html?needTitle=1"
    // Same host and page name as nuclear_taste but outside the deer path, so the two defaults open
    // different documents.
    val nuclear_taste_en: String = "https://h5.app.example/agreements/community_guidelines.html?needTitle=1"
    val tapjoy: String = ""
    val noet: String = ""
    val not: String = ""
    val wert: String = ""
    val bvf2: String = ""
    // Starts as a mutable HashMap but is exposed as read-only Map. Gson parsing replaces it with
    // its own map whose values follow the Object rules described at chat_platform.
    val fsdfe: Map<String, Object> = hashMapOf()
    // Numeric limits with defaults of 20, 5, 600 and 30 (this line through addimg_num). They take
    // effect only while the matching keys are absent.
    val walle_other: Int = 20
    val walle_daylimit: Int = 5
    val wallet_taboolimit: Int = 600
    val addimg_num: Int = 30
    // A default of 10 applies when the key is absent; the type carries no unit.
    val popup_room_interval_time: Int = 10
    val zero_task_mycall: String = ""
    val mic_language: Boolean = false
    // This line and all that follow up to openControlFunction default to true, so each of those
    // flags is on unless the server explicitly sends false.
    val listen_lease_card: Boolean = true
    val enable_vip_card: Boolean = true
    val rmi_print: Boolean = true
    // Like the others in this run, it is true by default, and a JSON false is needed to turn it
    // off.
    val agora_debug: Boolean = true
    val autoPlayListener: Boolean = true
    val autoTriggerTask: Boolean = true
    val openControlFunction: Boolean = true
    val yulile: String = ""
    // Gson matches the field name exactly, so only the all-caps key MAXPAGECOUNT fills it.
    // Otherwise it stays at 3.
    val MAXPAGECOUNT: Int = 3
}
