package com.sylabex.config

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.user.entity.Tag

/**
 * Every property has a default, so an instance built with no arguments has every switch off,
 * counts at zero, maps empty and URLs empty or null.
 */
class AppConfig : BaseBean {
    /**
     * 允许在位置筛选界面筛选位置
     */
    var enable_location_look: Boolean = false

    /**
     * 允许在edit界面编辑位置
     */
    var enable_location_edit: Boolean = false

    /**
     * 强更弹窗
     */
    var force_up: Int = 0

    /**
     * Null until assigned.
     */
    var tag: Tag? = null

    /**
     * IM 发图数目阈值，超过时提示
     */
    var im_pic_chat_threshold: Int = 0

    /**
     * 党消息 点击头像时用户信息的展示方式
     */
    var partyMessageUserInfoMode: Int = 0

    /**
     * 党 频率控制
     */
    var party_frequency_control: PartyFrequencyControl = PartyFrequencyControl()

    /**
     * 新的好友申请页面开关
     */
    var new_friend_application_list: Boolean = false

    /**
     * IM 单条消息敏感词数量阈值，超过时弹窗提示
     */
    var im_spam_word_threshold: Int = 0

    /**
     * 强更功能
     */
    var need_force_update: Boolean = false

    /**
     * 强更文本
     */
    var force_update_copywriting: String? = null

    /**
     * 一键登录开关
     */
    var enablePhoneLogin: Boolean = false

    /**
     * 实名认证开关
     */
    var enable_authentication: Boolean = false

    /**
     * 语音房开关
     */
    var enableRoom: Boolean = false

    /**
     * 党匹配开关
     */
    var enablePartyMatch: Boolean = false

    /**
     * 小福利开关
     */
    var enableLuckyRestaurant: Boolean = false

    /**
     * 开室功能开关
     */
    var enableHoldParty: Boolean = false

    /**
     * 大窗消息开关
     */
    var enableBigWindowMessage: Boolean = false

    /**
     * 注册 bio 新流程开关
     */
    var enable_register_bio_new: Boolean = false

    /**
     * An integer that defaults to 0.
     */
    var new_comer_condition: Int = 0

    var enable_zodiac_edit: Boolean = false

    /**
     * 好友申请开关
     */
    var enable_request_new: Boolean = false

    /**
     * 最近浏览
     */
    var enable_request_recently: Boolean = false

    /**
     * 喜欢我
     */
    var enable_be_liked: Boolean = false

    /**
     * 宠物配置
     */
    var pets: PetSetting? = null

    /**
     * 排位赛规则弹窗
     */
    var hat_champion_url: String = ""

    /**
     * 超级乐透（普通）规则弹窗
     */
    var super_lotto_standard_url: String = ""

    /**
     * 超级乐透（高级）规则弹窗
     */
    var super_lotto_premium_url: String = ""

    /**
     * 应用内消息通知
     */
    var in_app_message: Map<String, Any> = emptyMap()

    /**
     * The values are untyped. Readers must cast each one and handle missing keys. The map is empty
     * by default.
     */
    var superlike: Map<String, Any> = emptyMap()

    /**
     * 增购相册张数
     */
    var increase_the_number_of_photos: Map<String, Any> = emptyMap()

    var disable_im_voice_call_new: Boolean = false

    /**
     * 是否启用 avif 加载支持库
     */
    var enable_avif_load: Boolean = false

    /**
     * 关闭云音乐模块
     */
    var disable_cloud_music: Boolean = false

    var room_owner_bonus_url: String = ""

    /**
     * 派对房的小福利的url
     */
    var party_lucky_restaurant_url: String = ""

    /**
     * Nullable, unlike room_owner_bonus_url. Callers must treat null separately from an empty
     * string.
     */
    var party_start_fall_url: String? = null

    /**
     * 盲盒
     */
    var party_mystery_box_url: String? = null

    /**
     * 圣诞
     */
    var party_christmas_gift_url: String? = null

    var party_heating_rule_url: String? = null

    /**
     * 随机转盘
     */
    var random_wheel_url: String? = null

    var party_sky_dream_url: String? = null

    /**
     * 派对夺宝
     */
    var party_treasure_box_url: String? = null

    /**
     * 派对夺宝开关
     */
    var show_party_treasure_box: Boolean = false

    /**
     * 派对炸弹开关
     */
    var show_bomb_number: Boolean = false

    /**
     * 党颜色竞猜
     */
    var party_color_game_url: String? = null

    var party_activity_quick_entry_url: String? = null

    /**
     * 资质等级最大是几级
     */
    var max_aptitude: Int = 0

    var show_switch: Boolean = false

    /**
     * 宠物总开关
     */
    var enable_pets: Boolean = false

    /**
     * 撤回消息时间
     */
    var duration_of_unsent_messages: Int = 0

    /**
     * 消息文本匹配服务时间
     */
    var duration_of_messages_auto_text_match: Int = 0

    /**
     * Defaults to a fresh SubscriberAdRule rather than null, so readers need no null check.
     */
    var subscriber_ad_rule: SubscriberAdRule = SubscriberAdRule()

    /**
     * 广告总开关
     */
    var enable_ad: Boolean = false

    /**
     * 是否开启人脸分析功能
     */
    var enableFaceAnalysis: Boolean = false

    /**
     * 好评前置间隔
     */
    var good_reputation_interval: Long = 0

    /**
     * 客户端使用 google photo picker
     */
    var enable_google_photo_picker: Boolean = false

    /**
     * Defaults to 0 when unset.
     */
    var remaining_free_times: Int = 0

    /**
     * httpdns 重试次数
     */
    var dns_optimize_retry_count: Int = 200

    var enable_down_to_temp: Boolean = false

    /**
     * 党列表红点
     */
    var room_list_red_point: RoomListRedPoint? = null

    var show_admin_room_mode: Boolean = false

    /**
     * http证书校验
     */
    var ssl_pinning: Boolean = false

    /**
     * 派对列表 banner 插入位置
     */
    var party_list_banner_insert_position: Int = 0

    /**
     * A separate switch from show_admin_room_mode and show_admin_room_mode_6. Each defaults to
     * false independently.
     */
    var show_admin_room_mode_5_mic: Boolean = false

    var show_admin_room_mode_6: Boolean = false

    /**
     * Nullable string. It stays null when unset.
     */
    var image_q_large: String? = null

    var ofoEnableSIUA: Boolean = false

    /**
     * 热门排行榜标签展示开关
     */
    var enable_show_hot_list_tag: Boolean = false

    var enable_error_nice_retry: Boolean = false

    /**
     * 年龄偏好范围
     */
    var low_age_prefer_range: Int = 0
    /**
     * Upper bound paired with low_age_prefer_range. This class does not check their order, so
     * readers should not assume low ≤ high.
     */
    var high_age_prefer_range: Int = 0

    /**
     * 未成年年龄限制
     */
    var minor_age_limit: Map<String, Any> = emptyMap()

    /**
     * 是否显示 官方活动按钮
     */
    var enable_show_activity_notice: Boolean = false

    var deer_terms_user_url: String = ""

    var privacy_policy_url: String = ""
    /**
     * Nullable, while privacy_policy_url above is non-null and defaults to an empty string.
     */
    var hit_activity_url: String? = null

    var enable_recommend_with_party: Boolean = false

    /**
     * Independent of the other show_admin_room_mode switches. It defaults to false.
     */
    var show_admin_room_mode_789: Boolean = false

    /**
     * 开放bio at
     */
    var enable_bio_at: Boolean = false

    /**
     * 房间手动禁麦
     */
    var enable_mute_mic_in_room: Boolean = false

    /**
     * ForU 开关
     */
    var enable_foru_tab: Boolean = false

    /**
     * 热门-房间-自动上麦配置
     */
    val enter_hot_room_auto_take_mic_config: EnterRoomAutoTakeMicConfig? = null

    /**
     * An integer that defaults to 0.
     */
    var image_file_size_min: Int = 0

    /**
     * Declared val with no constructor parameter, so Kotlin code can never assign it after
     * construction.
     */
    val show_party_daily_task: Boolean = false

    /**
     * 是否打开星星雨
     */
    val show_star_fall: Boolean = false

    /**
     * 是否显示活动中心
     */
    val show_activity_center: Boolean = false

    /**
     * Null until set, so callers must handle null.
     */
    val res_pack_url: String? = null

    /**
     * 房间引导关注
     */
    val party_guide_follow: EnterRoomPartyGuideFollowConfig? = null

    /**
     * A val that defaults to an empty string.
     */
    val terms_sale_url: String = ""

    /**
     * A val that defaults to an empty string.
     */
    val deer_terms_sale_url: String = ""

    /**
     * 常见问题解答
     */
    val find_my_one_qa_url: String = ""

    /**
     * 意见反馈
     */
    val feedback_url: String = ""

    /**
     * 房间背景规则
     */
    val room_background_rules_url: String = ""

    /**
     * 房间 等级 规则
     */
    val room_level_rules_url: String = ""

    /**
     * A val that defaults to an empty string. Callers cannot reassign it.
     */
    val member_group_faq_url: String = ""

    var deer_privacy_policy_url: String = ""

    /**
     * 社区规范
     */
    var ofo_community_guideline_url: String = ""

    /**
     * knok 用户协议
     */
    val knok_terms_user_url: String = ""

    /**
     * knok 销售协议
     */
    val knok_terms_sale_url: String = ""

    /**
     * knok privacy_policy_url
     */
    val knok_privacy_policy_url: String = ""

    /**
     * knok 社区规范
     */
    val knok_community_guideline_url: String = ""

    /**
     * knok 意见反馈
     */
    val knok_feedback_url: String = ""

    /**
     * A val like show_return_msg_interval_for_one below. Both default to 0.
     */
    val show_return_msg_max_times_one_day: Int = 0

    val show_return_msg_interval_for_one: Int = 0

    /**
     * 邀请间隔
     */
    val party_invite_interval: Int = 0

    /**
     * 礼物包弹窗时间
     */
    val giftpackage_popup_time: Int = 0

    val find_my_one_by_photo: Boolean = false

    /**
     * knok facebook登录
     */
    var enable_knok_facebook: Boolean = false

    /**
     * 昵称进行填充
     */
    var default_filling_nickname: Boolean = false

    var login_auto_googleaccount_request: Boolean = false

    /**
     * 排位赛开关
     */
    var hat_champion_switch: Boolean = false

    var GetSignInWithGoogleOption: Boolean = false

    var enable_party_user_use_server: Boolean = false

    /**
     * 折扣礼包弹窗时间
     */
    var discountpackage_popup_time: Int = 0
}
