package com.sylabex.config

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.user.entity.Bio
import com.sylabex.ofo.business.user.entity.Tag

/**
 * 服务启动参数
 */
class AppConfig : BaseBean {

    /**
     * 1:打开开关
     * 2:不打开开关，允许直接给钱
     * 3:不打开开关，不允许直接给钱，不显示付费入口
     */
    var chat_ctrl: Int = 1

    /**
     * 允许发送和查看位置信息
     */
    var enable_location_look: Boolean = false

    /**
     * 允许编辑位置信息
     */
    var enable_location_edit: Boolean = false

    /**
     * 1:The user switches the jump store;
     * 2:To go to the app store, you need to use a browser
     */
    var force_up: Int = 1

    /**
     * This defaults to false, so the behaviour it gates stays off unless the value is explicitly
     * set to true.
     */
    var checkTHDate: Boolean = false

    //个人tag预设
    var tag: Tag? = null

    //个人生平预设
    var bio: Bio? = null

    /**
     * 打招呼文案预设
     */
    var accost: AccostBean? = null

    /**
     * 伴聊提醒设置页面 年龄选项
     */
    var age_prefer: List<String> = emptyList()

    /**
     * 图片聊天合并消息阈值
     */
    var im_pic_chat_threshold: Int = 2

    /**
     * 0 隐藏靓号和头像框
     * 1 显示靓号和头像框
     */
    var partyMessageUserInfoMode: Int = 0

    /**
     * 语聊房频率控制
     */
    lateinit var party_frequency_control: PartyFrequencyControl

    /**
     * RTC崩溃保护
     */
    var checkShadowMicStatus: Boolean = false

    /**
     * RTC音频可配置
     */
    var agoraAudioProfileConfig: AgoraProfileConfig? = null

    /**
     * 聊天新老用户融合聊天消息列表
     */
    var new_friend_application_list: Boolean = false

    /**
     * 文本消息关键词开启阈值，用来在风控升级超过此阈值后文本消息才剔除关键词使用敏感词过滤的文本，否则使用不剔除关键词过滤的文本
     */
    var im_spam_word_threshold: Int = 0

    /**
     * 强制更新开关
     */
    var need_force_update:Boolean = false

    /**
     * 强制更新文案
     */
    var force_update_copywriting:String? = null

    /**
     * 启用手机号登录方式
     */
    var enablePhoneLogin:Boolean = false

    /**
     * 是否启用实人认证
     */
    var enable_authentication:Boolean = false

    /**
     * 语聊房入口
     */
    var enableRoom:Boolean = false

    /**
     * PartyMatch入口
     */
    var enablePartyMatch:Boolean = false

    /**
     * 语聊房转盘
     */
    var enableLuckyRestaurant:Boolean = false

    /**
     * 语聊房开启派对
     */
    var enableHoldParty:Boolean = false

    /**
     * 大窗消息入口
     */
    var enableBigWindowMessage:Boolean = false

    /**
     * 是否启用注册页的BIO简化
     */
    var enable_register_bio_new:Boolean = false

    /**
     * 新人专区开关
     */
    var is_show_new_comer: Boolean = false

    /**
     * 新人专区条件
     */
    var new_comer_condition: Int = 3

    /**
     * 是否启用zodiac编辑
     */
    var enable_zodiac_edit:Boolean = false

    /**
     * 聊天新增首次消息
     */
    var enable_request_new:Boolean = false

    /**
     * 隐藏首页recently tab
     */
    var enable_request_recently:Boolean = false

    /**
     * 两个新的tab, be liked + instantlove
     */
    var enable_be_liked:Boolean = false

    /**
     * 语音转文字
     * {"asr_enable":true,"asr_max_times":10}
     */
    var asr:Map<String,Any> = emptyMap()

    /**
     * This is nullable and null by default. It is a separate setting from the enable_pets flag, so
     * a non-null value does not by itself turn enable_pets on.
     */
    var pets: PetSetting? = null

    /**
     * 帽子打榜及我的帽子跳转webh5链接
     */
    var hat_champion_url: String = ""

    /**
     * 魅力值等级页面
     */
    var charisma_lv_url:String = ""

    /**
     * 财富等级页面
     */
    var wealth_lv_url:String = ""

    /**
     * 加入标准超级乐透抽奖
     */
    var super_lotto_standard_url: String = ""

    /**
     * 加入高级超级乐透抽奖
     */
    var super_lotto_premium_url:String = ""

    /**
     * 应用内消息
     * {"show_pop_nofication":1}
     */
    var in_app_message: Map<String, Any> = emptyMap()

    /**
     * {"open": 1}
     */
    var superlike:Map<String,Any> = emptyMap()

    /**
     * increase_the_number_of_photos : {"enable":0}
     */
    var increase_the_number_of_photos:Map<String,Any> = emptyMap()

    /**
     * 是否禁用新版语音通话
     */
    var disable_im_voice_call_new:Boolean = false

    /**
     * 是否启用 avif 加载
     */
    var enable_avif_load:Boolean = false

    /**
     * 是否禁用音乐
     * 音符入口（控制关闭，隐藏聊天室和语音房音乐入口）
     */
    var disable_cloud_music:Boolean = false

    /**
     * 房主奖励 跳转地址
     */
    var room_owner_bonus_url:String = ""

    /**
     * 欢乐转盘 跳转地址
     */
    var party_lucky_restaurant_url:String = ""

    /**
     * 派对外链webh5
     */
    var party_start_fall_url:String? = null

    /**
     * 盲盒外链webh5
     */
    var party_mystery_box_url:String? = null

    /**
     * 圣诞节礼物外链 webh5
     */
    var party_christmas_gift_url:String? = null

    /**
     * 房间热力活动，用户查看规则入口
     */
    var party_heating_rule_url:String? = null

    /**
     * 随机转盘
     */
    var random_wheel_url:String? = null

    /**
     * This sits alongside random_wheel_url as a separate link. It is null unless supplied, so
     * callers must null-check it before opening it.
     */
    var admin_random_wheel_url:String? = null


    /**
     * 派对最美天空
     */
    var party_sky_dream_url:String? = null

    /**
     * 宝箱 跳转地址
     */
    var party_treasure_box_url:String? = null

    /**
     * This defaults to false and is separate from party_treasure_box_url. The link may be present
     * while this flag is off.
     */
    var show_party_treasure_box:Boolean = false

    /**
     * This defaults to false, so the behaviour it gates stays off unless the value is explicitly
     * set to true.
     */
    var show_bomb_number:Boolean = false

    /**
     * 房间小游戏
     */
    var party_color_game_url:String? = null
    /**
     * This is nullable with a null default, like the other party links above, so it must be
     * null-checked before use.
     */
    var party_activity_quick_entry_url:String? = null

    /**
     * 语聊房能力值最大展示值
     */
    var max_aptitude:Int = 100

    /**
     * 官方特权权益开关
     */
    var show_switch:Boolean = false
    /**
     * This defaults to false and is independent of the pets object. Both can be checked
     * separately.
     */
    var enable_pets:Boolean = false

    /**
     * 头像引导
     */
    lateinit var avatar_guide:AvatarGuide

    /**
     * 【云控】未发送消息，时长控制
     */
    var duration_of_unsent_messages:Int = 24

    /**
     * 【云控】消息匹配，时长控制
     */
    var duration_of_messages_auto_text_match:Int = 24

    /**
     * 是否裁切为同大小
     * 	•	cropCompatSize true -> 裁切为同大小
     * 	•	cropCompatSize false -> 保持原有逻辑
     */
    var cropCompatSize:Boolean = false

    /**
     * This is lateinit with no default, so it must be assigned before any read. Reading it first
     * throws UninitializedPropertyAccessException, and toString reads it too.
     */
    lateinit var ad_rule:AdRule

    /**
     * Like ad_rule, this is lateinit and must be assigned before it or toString is read. Otherwise
     * the read throws UninitializedPropertyAccessException.
     */
    lateinit var ad_unit:AdUnit

    /**
     * 付费用户广告规则
     */
    lateinit var subscriber_ad_rule:SubscriberAdRule

    /**
     * 是否展示广告
     */
    var enable_ad:Boolean = false

    /**
     * 是否启用人脸分析
     */
    var enableFaceAnalysis:Boolean = false

    /**
     * 间隔好评
     */
    var good_reputation_interval:Long = 0L

    /**
     * 相册授权更改
     */
    var enable_google_photo_picker:Boolean = false

    /**
     * 剩余点剩多少次免费胜出点
     */
    var remaining_free_times:Int = 2

    /**
     * 下一次胜出点消耗的金币数量
     */
    var consume_coins:Int = 3

    /**
     * 提现配置
     */
    var withdraw:Withdraw? = null

    /**
     * 静态域名加速请求失败重试次数，0标识不使用静态域名加速
     */
    var dns_optimize_retry_count:Int = 3

    /**
     * 还原最新的架构中自动降级调用类型
     */
    var enable_down_to_temp:Boolean = true

    /**
     * 批量发送信息间隔
     */
    lateinit var batch_send_requests:BatchSetting

    /**
     * This is nullable and null by default, so callers must handle null when the setting is not
     * supplied.
     */
    var room_list_red_point:RoomListRedPoint? = null

    /**
     * 房间是否使用新的麦位模式
     */
    var show_admin_room_mode:Boolean = false

    /**
     * 是否开启证书固定(CertificatePinner)
     */
    var ssl_pinning:Boolean = false

    /**
     * 派对列表 banner 插入位置
     */
    var party_list_banner_insert_position:Int = 0

    /**
     * 【取代老的麦位模式】
     */
    var show_admin_room_mode_5_mic:Boolean = false

    /**
     * 【取代麦位模式1】
     */
    var show_admin_room_mode_6:Boolean = false

    /**
     * 语聊房热度卡片数据刷新间隔时间
     */
    var use_party_heat_room_card_interval:Int = 0

    /**
     * 是否开启加速域名 操作的是图片上传 使用腾讯 的cos
     */
    var userCosAccelerate:Boolean = false

    /**
     * COS 新版 选择 开启哪一个加速域名
     */
    var useCosAccelerateV2:Boolean = false

    /**
     * 上传图片后缀(-q-large/-q-mid/-q-small)
     */
    var image_q_large:String? = null

    /**
     * 是否开启 ofoEnableSIUA
     */
    var ofoEnableSIUA:Boolean = false

    /**
     * Feed图片选择
     * true 选择 -q-large
     */
    var useImageQLarge:Boolean = false

    /**
     * 近期热门 动态颜色 选择
     */
    var enable_show_hot_list_tag:Boolean = false

    /**
     * 控制出错的提示文案 显示 还是 自动的再请求一次 next 接口
     */
    var enable_error_nice_retry:Boolean = false

    /**
     * 配置匹配的年龄范围
     * {"high_age_prefer_range":60,"low_age_prefer_range":60}
     */
    var low_age_prefer_range:Int = 0

    /**
     * This is the upper half of the age range whose lower half is low_age_prefer_range. Both keys
     * arrive together, as in the example above, where each is 60. It defaults to 0 when absent.
     */
    var high_age_prefer_range:Int = 0

    /**
     * 未成年年龄限制
     *
     * ```json
     * {"is_minor_age_show":1,"minor_age_limit":15}
     * ```
     */
    var minor_age_limit:Map<String,Any> = emptyMap()

    /**
     * 是否展示活动通知
     */
    var enable_show_activity_notice:Boolean = false

    /**
     * 用户协议
     */
    var terms_user_url:String = ""

    /**
     * 用户协议
     * deer
     */
    var deer_terms_user_url:String = ""

    /**
     * 隐私政策
     */
    var privacy_policy_url:String = ""

    /**
     * Festival活动链接
     */
    var hit_activity_url:String? = null

    /**
     * 控制按钮：Recommend下面显示讨论房
     */
    var enable_recommend_with_party:Boolean = false

    /**
     * 房间模式 显示改版
     */
    var show_admin_room_mode_789:Boolean = false

    /**
     * Bio 中是否启用 @
     */
    var enable_bio_at:Boolean = false


    /**
     * 房间内闭麦开关
     */
    var enable_mute_mic_in_room:Boolean = false

    /**
     * 是否启用 For You tab
     */
    var enable_foru_tab:Boolean = false


    /**
     * 进入热度房间 自动上麦配置
     */
    val enter_hot_room_auto_take_mic_config:EnterRoomAutoTakeMicConfig? = null

    /**
     * 图片文件大小下限
     */
    var image_file_size_min:Int = 0

    /**
     * 派对日常任务入口
     */
    val show_party_daily_task:Boolean = false

    /**
     * 派对频道日常任务权益弹窗入口
     */
    val auto_pop_daily_task:Boolean = false

    /**
     * 语聊房星空活动入口
     */
    val show_star_fall:Boolean = false

    /**
     * 活动中心 h5 地址
     */
    val activity_center_url:String? = null

    /**
     * 是否展示活动中心
     */
    val show_activity_center:Boolean = false

    /**
     * 活动中心配置
     */
    val activity_center_config:ActivityCenterConfig? = null

    /**
     * This is declared val, so Kotlin code cannot reassign it after construction. It defaults to
     * an empty list rather than null, so callers can iterate it without a null check.
     */
    val trust_host:List<String> = emptyList()

    /**
     * This is a nullable val. It stays null unless a value is supplied, so readers must check for
     * null before using it.
     */
    val res_pack_url:String? = null

    /**
     * 进入房间引导去关注
     */
    val party_guide_follow:EnterRoomPartyGuideFollowConfig? = null

    /**
     * 派对邀请间隔
     */
    val party_invite_interval:Int = 0

    /**
     * Unlike the nullable links above, this defaults to an empty string, so readers get a non-null
     * String even when no value is supplied.
     */
    var title_faq_url:String = ""


    /**
     * Builds one line with every setting for logging. This is a plain class, not a data class, so
     * this string is written by hand and a new field shows up here only if it is added to the
     * template. The string reads the lateinit fields party_frequency_control, avatar_guide,
     * ad_rule, ad_unit, subscriber_ad_rule and batch_send_requests. If any of them has not been
     * assigned yet, Kotlin throws UninitializedPropertyAccessException, so call this only on a
     * fully populated config.
     */
    override fun toString():String {
        return "AppConfig(chat_ctrl=$chat_ctrl, enable_location_look=$enable_location_look, enable_location_edit=$enable_location_edit, force_up=$force_up, checkTHDate=$checkTHDate, tag=$tag, bio=$bio, accost=$accost, age_prefer=$age_prefer, im_pic_chat_threshold=$im_pic_chat_threshold, partyMessageUserInfoMode=$partyMessageUserInfoMode, party_frequency_control=$party_frequency_control, checkShadowMicStatus=$checkShadowMicStatus, agoraAudioProfileConfig=$agoraAudioProfileConfig, new_friend_application_list=$new_friend_application_list, im_spam_word_threshold=$im_spam_word_threshold, need_force_update=$need_force_update, force_update_copywriting=$force_update_copywriting, enablePhoneLogin=$enablePhoneLogin, enable_authentication=$enable_authentication, enableRoom=$enableRoom, enablePartyMatch=$enablePartyMatch, enableLuckyRestaurant=$enableLuckyRestaurant, enableHoldParty=$enableHoldParty, enableBigWindowMessage=$enableBigWindowMessage, enable_register_bio_new=$enable_register_bio_new, is_show_new_comer=$is_show_new_comer, new_comer_condition=$new_comer_condition, enable_zodiac_edit=$enable_zodiac_edit, enable_request_new=$enable_request_new, enable_request_recently=$enable_request_recently, enable_be_liked=$enable_be_liked, asr=$asr, pets=$pets, hat_champion_url=$hat_champion_url, charisma_lv_url=$charisma_lv_url, wealth_lv_url=$wealth_lv_url, super_lotto_standard_url=$super_lotto_standard_url, super_lotto_premium_url=$super_lotto_premium_url, in_app_message=$in_app_message, superlike=$superlike, increase_the_number_of_photos=$increase_the_number_of_photos, disable_im_voice_call_new=$disable_im_voice_call_new, enable_avif_load=$enable_avif_load, disable_cloud_music=$disable_cloud_music, room_owner_bonus_url=$room_owner_bonus_url, party_lucky_restaurant_url=$party_lucky_restaurant_url, party_start_fall_url=$party_start_fall_url, party_mystery_box_url=$party_mystery_box_url, party_christmas_gift_url=$party_christmas_gift_url, party_heating_rule_url=$party_heating_rule_url, random_wheel_url=$random_wheel_url, admin_random_wheel_url=$admin_random_wheel_url, party_sky_dream_url=$party_sky_dream_url, party_treasure_box_url=$party_treasure_box_url, show_party_treasure_box=$show_party_treasure_box, show_bomb_number=$show_bomb_number, party_color_game_url=$party_color_game_url, party_activity_quick_entry_url=$party_activity_quick_entry_url, max_aptitude=$max_aptitude, show_switch=$show_switch, enable_pets=$enable_pets, avatar_guide=$avatar_guide, duration_of_unsent_messages=$duration_of_unsent_messages, duration_of_messages_auto_text_match=$duration_of_messages_auto_text_match, cropCompatSize=$cropCompatSize, ad_rule=$ad_rule, ad_unit=$ad_unit, subscriber_ad_rule=$subscriber_ad_rule, enable_ad=$enable_ad, enableFaceAnalysis=$enableFaceAnalysis, good_reputation_interval=$good_reputation_interval, enable_google_photo_picker=$enable_google_photo_picker, remaining_free_times=$remaining_free_times, consume_coins=$consume_coins, withdraw=$withdraw, dns_optimize_retry_count=$dns_optimize_retry_count, enable_down_to_temp=$enable_down_to_temp, batch_send_requests=$batch_send_requests, room_list_red_point=$room_list_red_point, show_admin_room_mode=$show_admin_room_mode, ssl_pinning=$ssl_pinning, party_list_banner_insert_position=$party_list_banner_insert_position, show_admin_room_mode_5_mic=$show_admin_room_mode_5_mic, show_admin_room_mode_6=$show_admin_room_mode_6, use_party_heat_room_card_interval=$use_party_heat_room_card_interval, userCosAccelerate=$userCosAccelerate, useCosAccelerateV2=$useCosAccelerateV2, image_q_large=$image_q_large, ofoEnableSIUA=$ofoEnableSIUA, useImageQLarge=$useImageQLarge, enable_show_hot_list_tag=$enable_show_hot_list_tag, enable_error_nice_retry=$enable_error_nice_retry, low_age_prefer_range=$low_age_prefer_range, high_age_prefer_range=$high_age_prefer_range, minor_age_limit=$minor_age_limit, enable_show_activity_notice=$enable_show_activity_notice, terms_user_url=$terms_user_url, deer_terms_user_url=$deer_terms_user_url, privacy_policy_url=$privacy_policy_url, hit_activity_url=$hit_activity_url, enable_recommend_with_party=$enable_recommend_with_party, show_admin_room_mode_789=$show_admin_room_mode_789, enable_bio_at=$enable_bio_at, enable_mute_mic_in_room=$enable_mute_mic_in_room, enable_foru_tab=$enable_foru_tab, enter_hot_room_auto_take_mic_config=$enter_hot_room_auto_take_mic_config, image_file_size_min=$image_file_size_min, show_party_daily_task=$show_party_daily_task, auto_pop_daily_task=$auto_pop_daily_task, show_star_fall=$show_star_fall, activity_center_url=$activity_center_url, show_activity_center=$show_activity_center, activity_center_config=$activity_center_config, trust_host=$trust_host, res_pack_url=$res_pack_url, party_guide_follow=$party_guide_follow, terms_sale_url=$terms_sale_url, deer_terms_sale_url=$deer_terms_sale_url, find_my_one_qa_url=$find_my_one_qa_url, feedback_url=$feedback_url, deer_feedback_url=$deer_feedback_url, room_background_rules_url=$room_background_rules_url, room_level_rules_url=$room_level_rules_url, member_group_faq_url=$member_group_faq_url, coin_rain_rules_url=$coin_rain_rules_url, deer_privacy_policy_url=$deer_privacy_policy_url, deer_community_guideline_url=$deer_community_guideline_url, ofo_community_guideline_url=$ofo_community_guideline_url, knok_terms_user_url=$knok_terms_user_url, knok_terms_sale_url=$knok_terms_sale_url, knok_privacy_policy_url=$knok_privacy_policy_url, knok_community_guideline_url=$knok_community_guideline_url, knok_feedback_url=$knok_feedback_url, be_friend_popup_greet=$be_friend_popup_greet, show_return_msg_max_times_one_day=$show_return_msg_max_times_one_day, show_return_msg_interval_for_one=$show_return_msg_interval_for_one, party_invite_interval=$party_invite_interval, giftpackage_popup_time=$giftpackage_popup_time, cponline_notification_duration=$cponline_notification_duration, cp_guide_qa_url=$cp_guide_qa_url, find_my_one_by_photo=$find_my_one_by_photo, enable_knok_facebook=$enable_knok_facebook, default_filling_nickname=$default_filling_nickname, login_auto_googleaccount_request=$login_auto_googleaccount_request, hat_champion_switch=$hat_champion_switch, GetSignInWithGoogleOption=$GetSignInWithGoogleOption, AutoClickGoogleButton=$AutoClickGoogleButton, enable_party_user_use_server=$enable_party_user_use_server, title_faq_url=$title_faq_url, discountpackage_popup_time=$discountpackage_popup_time)"
    }
}
