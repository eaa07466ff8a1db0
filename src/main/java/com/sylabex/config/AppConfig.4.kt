package com.sylabex.config

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.user.entity.Bio
import com.sylabex.ofo.business.user.entity.Tag

/**
 * Holds feature switches, limits and page URLs as one bean. Equality is defined property by
 * property in equals below.
 */
class AppConfig : BaseBean {
    val be_friend_popup_greet: Map<String, List<String>> = emptyMap()
    val show_return_msg_max_times_one_day: Int = 0
    val show_return_msg_interval_for_one: Int = 0
    var chat_ctrl: Int = 0
    var enable_location_look: Boolean = false
    var enable_location_edit: Boolean = false
    var force_up: Int = 0
    var checkTHDate: Boolean = false
    var tag: Tag? = null
    var bio: Bio? = null
    var accost: AccostBean? = null
    var age_prefer: List<String> = emptyList()
    var im_pic_chat_threshold: Int = 0
    var partyMessageUserInfoMode: Int = 0
    val party_invite_interval: Int = 0
    /**
     * This is non-null with a fresh default instance, so it can be compared without a null check.
     */
    var party_frequency_control: PartyFrequencyControl = PartyFrequencyControl()
    var checkShadowMicStatus: Boolean = false
    val giftpackage_popup_time: Int = 0
    var agoraAudioProfileConfig: AgoraProfileConfig? = null
    var new_friend_application_list: Boolean = false
    var im_spam_word_threshold: Int = 0
    var need_force_update:Boolean = false//是否强制更新
    var force_update_copywriting:String? = null //强制更新文案
    var enablePhoneLogin = false //phone登录
    var enable_authentication = false
    var enableRoom = false
    var enablePartyMatch = false
    var enableLuckyRestaurant = false
    var enableHoldParty = false
    var enableBigWindowMessage = false
    var hat_champion_url = ""
    var enable_register_bio_new = false
    val cponline_notification_duration: Int = 0
    var is_show_new_comer = false
    var new_comer_condition = 0
    var enable_zodiac_edit = false
    var enable_request_new: Boolean = false
    var enable_request_recently = false
    var enable_be_liked = false
    /**
     * Untyped map, compared as a whole in equals. Any change to a single entry makes the configs
     * unequal.
     */
    var asr: Map<String, Any> = emptyMap()
    var pets: PetSetting? = null
    var charisma_lv_url = ""
    var wealth_lv_url = ""
    var super_lotto_standard_url = ""
    var super_lotto_premium_url = ""
    var in_app_message: Map<String, Any> = emptyMap()
    var superlike: Map<String, Any> = emptyMap()
    var increase_the_number_of_photos: Map<String, Any> = emptyMap()
    var disable_im_voice_call_new: Boolean = false
    var enable_avif_load: Boolean = false
    var disable_cloud_music: Boolean = false
    var room_owner_bonus_url = ""
    var party_lucky_restaurant_url = ""
    val cp_guide_qa_url: String = ""
    var party_start_fall_url: String? = null
    var party_mystery_box_url: String? = null //神秘盒
    var party_christmas_gift_url: String? = null //圣诞愿望单
    var party_heating_rule_url: String? = null
    var random_wheel_url: String? = null //抽签 or 大轮盘入口
    var admin_random_wheel_url: String? = null //管理员入口 - 大轮盘入口
    var party_sky_dream_url: String? = null //银河星愿入口
    var party_treasure_box_url: String? = null //宝箱普通宝藏规则页
    var show_party_treasure_box: Boolean = false //宝箱配置
    var show_bomb_number: Boolean = false //是否显示爆点
    var party_color_game_url: String? = null //色子游戏规则页
    var party_activity_quick_entry_url: String? = null //快捷入口
    var max_aptitude: Int = 0 //最大能力
    var show_switch: Boolean = false
    var enable_pets: Boolean = false
    /**
     * The default is a fresh AvatarGuide rather than null, so every instance starts with its own
     * object here.
     */
    var avatar_guide: AvatarGuide = AvatarGuide()
    var duration_of_unsent_messages: Int = 0
    var duration_of_messages_auto_text_match: Int = 0 //消息配对自动发送曝光时长
    var cropCompatSize: Boolean = false //图片裁剪屏幕最大尺寸
    /**
     * ad_rule, ad_unit and subscriber_ad_rule default to fresh instances. Two configs built with
     * defaults compare equal here only if those types treat their default states as equal.
     */
    var ad_rule: AdRule = AdRule() //广告规则
    var ad_unit: AdUnit = AdUnit()
    var subscriber_ad_rule: SubscriberAdRule = SubscriberAdRule()
    var enable_ad = false //广告开关
    var enableFaceAnalysis = false
    val find_my_one_by_photo: Boolean = false
    /**
     * This is a Long while the other intervals are Int. It is compared as a Long in equals.
     */
    var good_reputation_interval: Long = 0L//信誉分刷新间隔
    var enable_google_photo_picker = false //Google Photo Picker
    var remaining_free_times = 0 //剩余免费次数
    var consume_coins = 0 //消耗金币
    var withdraw: Withdraw? = null //提现配置
    var dns_optimize_retry_count = 0 //Dns 优化重试次数
    var enable_down_to_temp = false
    /**
     * The default is a fresh BatchSetting instance, never null.
     */
    var batch_send_requests = BatchSetting() //批量索要
    var room_list_red_point: RoomListRedPoint? = null
    var show_admin_room_mode = false
    var ssl_pinning = false
    var party_list_banner_insert_position = 0
    var show_admin_room_mode_5_mic = false
    var show_admin_room_mode_6 = false
    var use_party_heat_room_card_interval: Int = 0
    var userCosAccelerate: Boolean = false
    var useCosAccelerateV2: Boolean = false
    var image_q_large: String? = null
    var ofoEnableSIUA: Boolean = false
    var useImageQLarge: Boolean = false
    var enable_show_hot_list_tag: Boolean = false
    var enable_error_nice_retry: Boolean = false
    var low_age_prefer_range: Int = 0
    var high_age_prefer_range: Int = 0
    /**
     * Untyped map, so equality covers whatever keys and values it holds.
     */
    var minor_age_limit: Map<String, Any> = emptyMap()
    var enable_show_activity_notice: Boolean = false
    var terms_user_url: String = ""
    var deer_terms_user_url: String = ""
    var privacy_policy_url: String = ""
    var hit_activity_url: String? = null
    var enable_recommend_with_party = false
    var show_admin_room_mode_789 = false
    var enable_bio_at = false
    var enable_mute_mic_in_room = false
    var enable_foru_tab = false
    val enter_hot_room_auto_take_mic_config: EnterRoomAutoTakeMicConfig? = null
    //图片压缩时最小的图片size，如果图片小于此值，则不需要压缩和裁切
    var image_file_size_min: Int = 0
    val show_party_daily_task: Boolean = false // 显示日常任务
    val auto_pop_daily_task: Boolean = false // 是否自动弹出日常任务
    val show_star_fall: Boolean = false // 显示星雨
    val activity_center_url: String? = null // 任务大厅链接
    val show_activity_center: Boolean = false // 是否显示任务大厅
    val activity_center_config: ActivityCenterConfig? = null // 任务大厅icon和跳转配置
    val trust_host: List<String> = emptyList()
    val res_pack_url: String? = null
    val party_guide_follow: EnterRoomPartyGuideFollowConfig? = null
    val terms_sale_url: String = ""
    val deer_terms_sale_url: String = ""
    val find_my_one_qa_url: String = ""
    val feedback_url: String = ""
    val deer_feedback_url: String = ""
    val room_background_rules_url: String = ""
    val room_level_rules_url: String = ""
    val member_group_faq_url: String = ""
    val coin_rain_rules_url: String = ""
    /**
     * This is nullable while its sibling URLs default to "". In equals, an absent value (null) and
     * an empty one ("") count as different.
     */
    var deer_privacy_policy_url: String? = null
    var deer_community_guideline_url: String = ""
    var ofo_community_guideline_url: String? = null
    val knok_terms_user_url: String = ""
    val knok_terms_sale_url: String = ""
    val knok_privacy_policy_url: String = ""
    val knok_community_guideline_url: String = ""
    val knok_feedback_url: String = ""
    var enable_knok_facebook: Boolean = false
    var default_filling_nickname: Boolean = false
    var login_auto_googleaccount_request: Boolean = false
    var hat_champion_switch: Boolean = false
    var GetSignInWithGoogleOption: Boolean = false
    var AutoClickGoogleButton: Boolean = false
    var enable_party_user_use_server: Boolean = false //派对间用户列表使用服务器对齐
    var title_faq_url: String? = null
    var discountpackage_popup_time: Int = 0

    /**
     * Each property is compared with Kotlin's null-safe "!=", and the method returns false at the
     * first mismatch. A property missing from this list is ignored, so two configs that differ
     * only in that property compare equal. Any property added to the class has to be added here
     * too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // "!is" also rejects null, because null is never an instance of AppConfig. Subclass
        // instances pass this check and are then compared on the AppConfig properties only.
        if (other !is AppConfig) return false
        if (chat_ctrl != other.chat_ctrl) return false
        if (enable_location_look != other.enable_location_look) return false
        if (enable_location_edit != other.enable_location_edit) return false
        if (force_up != other.force_up) return false
        if (checkTHDate != other.checkTHDate) return false
        // Tag, Bio and the other nested types are compared through their own equals. The result
        // therefore depends on how each of those types defines equality.
        if (tag != other.tag) return false
        if (bio != other.bio) return false
        if (accost != other.accost) return false
        // List equality is element by element and depends on order. For example, ["18-24",
        // "25-30"] and ["25-30", "18-24"] are not equal here, even though they hold the same
        // entries.
        if (age_prefer != other.age_prefer) return false
        if (im_pic_chat_threshold != other.im_pic_chat_threshold) return false
        if (partyMessageUserInfoMode != other.partyMessageUserInfoMode) return false
        if (party_frequency_control != other.party_frequency_control) return false
        if (checkShadowMicStatus != other.checkShadowMicStatus) return false
        if (agoraAudioProfileConfig != other.agoraAudioProfileConfig) return false
        if (new_friend_application_list != other.new_friend_application_list) return false
        if (im_spam_word_threshold != other.im_spam_word_threshold) return false
        if (need_force_update != other.need_force_update) return false
        // For nullable strings, null equals null, but null and "" are different. A missing copy
        // text and an empty one therefore make two configs unequal.
        if (force_update_copywriting != other.force_update_copywriting) return false
        if (enablePhoneLogin != other.enablePhoneLogin) return false
        if (enable_authentication != other.enable_authentication) return false
        if (enableRoom != other.enableRoom) return false
        if (enablePartyMatch != other.enablePartyMatch) return false
        if (enableLuckyRestaurant != other.enableLuckyRestaurant) return false
        if (enableHoldParty != other.enableHoldParty) return false
        if (enableBigWindowMessage != other.enableBigWindowMessage) return false
        if (enable_register_bio_new != other.enable_register_bio_new) return false
        if (is_show_new_comer != other.is_show_new_comer) return false
        if (new_comer_condition != other.new_comer_condition) return false
        if (enable_zodiac_edit != other.enable_zodiac_edit) return false
        if (enable_request_new != other.enable_request_new) return false
        if (enable_request_recently != other.enable_request_recently) return false
        if (enable_be_liked != other.enable_be_liked) return false
        // Map equality ignores entry order but compares every key and value. The values are typed
        // Any, so each one is compared through whatever equals its runtime type provides.
        if (asr != other.asr) return false
        if (pets != other.pets) return false
        if (hat_champion_url != other.hat_champion_url) return false
        if (charisma_lv_url != other.charisma_lv_url) return false
        if (wealth_lv_url != other.wealth_lv_url) return false
        if (super_lotto_standard_url != other.super_lotto_standard_url) return false
        if (super_lotto_premium_url != other.super_lotto_premium_url) return false
        if (in_app_message != other.in_app_message) return false
        if (superlike != other.superlike) return false
        if (increase_the_number_of_photos != other.increase_the_number_of_photos) return false
        if (disable_im_voice_call_new != other.disable_im_voice_call_new) return false
        if (enable_avif_load != other.enable_avif_load) return false
        if (disable_cloud_music != other.disable_cloud_music) return false
        if (room_owner_bonus_url != other.room_owner_bonus_url) return false
        if (party_lucky_restaurant_url != other.party_lucky_restaurant_url) return false
        if (party_start_fall_url != other.party_start_fall_url) return false
        if (party_mystery_box_url != other.party_mystery_box_url) return false
        if (party_christmas_gift_url != other.party_christmas_gift_url) return false
        if (party_heating_rule_url != other.party_heating_rule_url) return false
        if (random_wheel_url != other.random_wheel_url) return false
        if (admin_random_wheel_url != other.admin_random_wheel_url) return false
        if (party_sky_dream_url != other.party_sky_dream_url) return false
        if (party_treasure_box_url != other.party_treasure_box_url) return false
        if (show_party_treasure_box != other.show_party_treasure_box) return false
        if (show_bomb_number != other.show_bomb_number) return false
        if (party_color_game_url != other.party_color_game_url) return false
        if (party_activity_quick_entry_url != other.party_activity_quick_entry_url) return false
        if (max_aptitude != other.max_aptitude) return false
        if (show_switch != other.show_switch) return false
        if (enable_pets != other.enable_pets) return false
        if (avatar_guide != other.avatar_guide) return false
        if (duration_of_unsent_messages != other.duration_of_unsent_messages) return false
        if (duration_of_messages_auto_text_match != other.duration_of_messages_auto_text_match) return false
        if (cropCompatSize != other.cropCompatSize) return false
        if (ad_rule != other.ad_rule) return false
        if (ad_unit != other.ad_unit) return false
        if (subscriber_ad_rule != other.subscriber_ad_rule) return false
        if (enable_ad != other.enable_ad) return false
        if (enableFaceAnalysis != other.enableFaceAnalysis) return false
        if (good_reputation_interval != other.good_reputation_interval) return false
        if (enable_google_photo_picker != other.enable_google_photo_picker) return false
        if (remaining_free_times != other.remaining_free_times) return false
        if (consume_coins != other.consume_coins) return false
        if (withdraw != other.withdraw) return false
        if (dns_optimize_retry_count != other.dns_optimize_retry_count) return false
        if (enable_down_to_temp != other.enable_down_to_temp) return false
        if (batch_send_requests != other.batch_send_requests) return false
        if (room_list_red_point != other.room_list_red_point) return false
        if (show_admin_room_mode != other.show_admin_room_mode) return false
        if (ssl_pinning != other.ssl_pinning) return false
        if (party_list_banner_insert_position != other.party_list_banner_insert_position) return false
        if (show_admin_room_mode_5_mic != other.show_admin_room_mode_5_mic) return false
        if (show_admin_room_mode_6 != other.show_admin_room_mode_6) return false
        if (use_party_heat_room_card_interval != other.use_party_heat_room_card_interval) return false
        if (userCosAccelerate != other.userCosAccelerate) return false
        if (useCosAccelerateV2 != other.useCosAccelerateV2) return false
        if (image_q_large != other.image_q_large) return false
        if (ofoEnableSIUA != other.ofoEnableSIUA) return false
        if (useImageQLarge != other.useImageQLarge) return false
        if (enable_show_hot_list_tag != other.enable_show_hot_list_tag) return false
        if (enable_error_nice_retry != other.enable_error_nice_retry) return false
        if (low_age_prefer_range != other.low_age_prefer_range) return false
        if (high_age_prefer_range != other.high_age_prefer_range) return false
        if (minor_age_limit != other.minor_age_limit) return false
        if (enable_show_activity_notice != other.enable_show_activity_notice) return false
        if (terms_user_url != other.terms_user_url) return false
        if (deer_terms_user_url != other.deer_terms_user_url) return false
        if (privacy_policy_url != other.privacy_policy_url) return false
        if (hit_activity_url != other.hit_activity_url) return false
        if (enable_recommend_with_party != other.enable_recommend_with_party) return false
        if (show_admin_room_mode_789 != other.show_admin_room_mode_789) return false
        if (enable_bio_at != other.enable_bio_at) return false
        if (enable_mute_mic_in_room != other.enable_mute_mic_in_room) return false
        if (enable_foru_tab != other.enable_foru_tab) return false
        if (enter_hot_room_auto_take_mic_config != other.enter_hot_room_auto_take_mic_config) return false
        if (image_file_size_min != other.image_file_size_min) return false
        if (show_party_daily_task != other.show_party_daily_task) return false
        if (auto_pop_daily_task != other.auto_pop_daily_task) return false
        if (show_star_fall != other.show_star_fall) return false
        if (activity_center_url != other.activity_center_url) return false
        if (show_activity_center != other.show_activity_center) return false
        if (activity_center_config != other.activity_center_config) return false
        // The host list is compared in order, so the same hosts in a different order make the
        // configs unequal.
        if (trust_host != other.trust_host) return false
        if (res_pack_url != other.res_pack_url) return false
        if (party_guide_follow != other.party_guide_follow) return false
        if (terms_sale_url != other.terms_sale_url) return false
        if (deer_terms_sale_url != other.deer_terms_sale_url) return false
        if (find_my_one_qa_url != other.find_my_one_qa_url) return false
        if (feedback_url != other.feedback_url) return false
        if (deer_feedback_url != other.deer_feedback_url) return false
        if (room_background_rules_url != other.room_background_rules_url) return false
        if (room_level_rules_url != other.room_level_rules_url) return false
        if (member_group_faq_url != other.member_group_faq_url) return false
        if (coin_rain_rules_url != other.coin_rain_rules_url) return false
        if (deer_privacy_policy_url != other.deer_privacy_policy_url) return false
        if (deer_community_guideline_url != other.deer_community_guideline_url) return false
        if (ofo_community_guideline_url != other.ofo_community_guideline_url) return false
        if (knok_terms_user_url != other.knok_terms_user_url) return false
        if (knok_terms_sale_url != other.knok_terms_sale_url) return false
        if (knok_privacy_policy_url != other.knok_privacy_policy_url) return false
        if (knok_community_guideline_url != other.knok_community_guideline_url) return false
        if (knok_feedback_url != other.knok_feedback_url) return false
        // These val properties are checked last. Where a check sits in this list changes only how
        // soon a mismatch is found, never the result.
        if (be_friend_popup_greet != other.be_friend_popup_greet) return false
        if (show_return_msg_max_times_one_day != other.show_return_msg_max_times_one_day) return false
        if (show_return_msg_interval_for_one != other.show_return_msg_interval_for_one) return false
        if (party_invite_interval != other.party_invite_interval) return false
        if (giftpackage_popup_time != other.giftpackage_popup_time) return false
        if (cponline_notification_duration != other.cponline_notification_duration) return false
        if (cp_guide_qa_url != other.cp_guide_qa_url) return false
        if (find_my_one_by_photo != other.find_my_one_by_photo) return false
        if (enable_knok_facebook != other.enable_knok_facebook) return false
        if (default_filling_nickname != other.default_filling_nickname) return false
        if (login_auto_googleaccount_request != other.login_auto_googleaccount_request) return false
        if (hat_champion_switch != other.hat_champion_switch) return false
        if (GetSignInWithGoogleOption != other.GetSignInWithGoogleOption) return false
        if (AutoClickGoogleButton != other.AutoClickGoogleButton) return false
        if (enable_party_user_use_server != other.enable_party_user_use_server) return false
        if (title_faq_url != other.title_faq_url) return false
        if (discountpackage_popup_time != other.discountpackage_popup_time) return false

        // Reaching this point means every listed property matched.
        return true
    }
}
