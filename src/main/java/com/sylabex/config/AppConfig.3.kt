package com.sylabex.config

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.user.entity.Bio
import com.sylabex.ofo.business.user.entity.Tag

/**
 * Unlike a data class copy, copy here has no default values, so every caller must supply all
 * fields, even to change just one.
 */
class AppConfig : BaseBean {
    /**
     * Declared val, unlike most of the fields below, so to change this list you must build a new
     * instance through copy.
     */
    private val trust_host: List<String> // 可信链接列表

    /**
     * Declared var, so it can be reassigned on a live instance. Code that caches the old list will
     * not see the change.
     */
    private var age_prefer: List<String> // 喜好设置 - 数据源

    /**
     * Values are typed Any, so every reader must cast each entry and handle a missing key, which a
     * Map lookup returns as null.
     */
    private var asr: Map<String, Any> // 录音配置

    /**
     * Declared val, so this instance keeps the same map for its lifetime. The type allows an empty
     * greeting list under a key, so a random pick from it must check for empty first, because
     * Kotlin's List.random() throws on an empty list.
     */
    private val be_friend_popup_greet: Map<String, List<String>> // 加好友打招呼弹框随机语

    /**
     * Like asr, these config maps hold untyped values that need a cast and a null check on every
     * read.
     */
    private var superlike: Map<String, Any>
    private var in_app_message: Map<String, Any>
    private var increase_the_number_of_photos: Map<String, Any>
    /**
     * Reassignable like the other maps. A reader holding an earlier reference keeps the old
     * contents after reassignment.
     */
    private var minor_age_limit: Map<String, Any> //未成年

    // Builds a new AppConfig from the given values, in constructor order.
    fun copy(
        chat_ctrl: Int, enable_location_look: Boolean, enable_location_edit: Boolean, force_up: Int,
        checkTHDate: Boolean, tag: Tag?, bio: Bio?, accost: AccostBean?, age_prefer: List<String>,
        im_pic_chat_threshold: Int, partyMessageUserInfoMode: Int,
        party_frequency_control: PartyFrequencyControl, checkShadowMicStatus: Boolean,
        agoraAudioProfileConfig: AgoraProfileConfig?, new_friend_application_list: Boolean, im_spam_word_threshold: Int,
        need_force_update: Boolean, force_update_copywriting: String?, enablePhoneLogin: Boolean,
        enable_authentication: Boolean, enableRoom: Boolean, enablePartyMatch: Boolean, enableLuckyRestaurant: Boolean,
        enableHoldParty: Boolean, enableBigWindowMessage: Boolean, enable_register_bio_new: Boolean,
        is_show_new_comer: Boolean, new_comer_condition: Int, enable_zodiac_edit: Boolean, enable_request_new: Boolean,
        enable_request_recently: Boolean, enable_be_liked: Boolean, asr: Map<String, Any>,
        pets: PetSetting?, hat_champion_url: String, charisma_lv_url: String,
        wealth_lv_url: String, super_lotto_standard_url: String,
        super_lotto_premium_url: String, in_app_message: Map<String, Any>,
        superlike: Map<String, Any>,
        increase_the_number_of_photos: Map<String, Any>, disable_im_voice_call_new: Boolean,
        enable_avif_load: Boolean, disable_cloud_music: Boolean, room_owner_bonus_url: String,
        party_lucky_restaurant_url: String, party_start_fall_url: String?, party_mystery_box_url: String?,
        party_christmas_gift_url: String?, party_heating_rule_url: String?, random_wheel_url: String?,
        admin_random_wheel_url: String?, party_sky_dream_url: String?, party_treasure_box_url: String?,
        show_party_treasure_box: Boolean, show_bomb_number: Boolean, party_color_game_url: String?,
        party_activity_quick_entry_url: String?, max_aptitude: Int, show_switch: Boolean, enable_pets: Boolean,
        avatar_guide: AvatarGuide, duration_of_unsent_messages: Int,
        duration_of_messages_auto_text_match: Int, cropCompatSize: Boolean, ad_rule: AdRule,
        ad_unit: AdUnit, subscriber_ad_rule: SubscriberAdRule, enable_ad: Boolean,
        enableFaceAnalysis: Boolean, good_reputation_interval: Long, enable_google_photo_picker: Boolean,
        remaining_free_times: Int, consume_coins: Int, withdraw: Withdraw?, dns_optimize_retry_count: Int,
        enable_down_to_temp: Boolean, batch_send_requests: BatchSetting,
        room_list_red_point: RoomListRedPoint?, show_admin_room_mode: Boolean, ssl_pinning: Boolean,
        party_list_banner_insert_position: Int, show_admin_room_mode_5_mic: Boolean, show_admin_room_mode_6: Boolean,
        use_party_heat_room_card_interval: Int, userCosAccelerate: Boolean, useCosAccelerateV2: Boolean,
        image_q_large: String?, ofoEnableSIUA: Boolean, useImageQLarge: Boolean, enable_show_hot_list_tag: Boolean,
        enable_error_nice_retry: Boolean, low_age_prefer_range: Int, high_age_prefer_range: Int,
        minor_age_limit: Map<String, Any>, enable_show_activity_notice: Boolean,
        terms_user_url: String, deer_terms_user_url: String, privacy_policy_url: String,
        hit_activity_url: String?, enable_recommend_with_party: Boolean, show_admin_room_mode_789: Boolean,
        enable_bio_at: Boolean, enable_mute_mic_in_room: Boolean, enable_foru_tab: Boolean,
        enter_hot_room_auto_take_mic_config: EnterRoomAutoTakeMicConfig?, image_file_size_min: Int,
        show_party_daily_task: Boolean, auto_pop_daily_task: Boolean, show_star_fall: Boolean,
        activity_center_url: String?, show_activity_center: Boolean, activity_center_config: ActivityCenterConfig?,
        trust_host: List<String>, res_pack_url: String?, party_guide_follow: EnterRoomPartyGuideFollowConfig?,
        terms_sale_url: String, deer_terms_sale_url: String, find_my_one_qa_url: String,
        feedback_url: String, deer_feedback_url: String, room_background_rules_url: String,
        room_level_rules_url: String, member_group_faq_url: String,
        coin_rain_rules_url: String, deer_privacy_policy_url: String,
        deer_community_guideline_url: String, ofo_community_guideline_url: String,
        knok_terms_user_url: String, knok_terms_sale_url: String,
        knok_privacy_policy_url: String, knok_community_guideline_url: String,
        knok_feedback_url: String, be_friend_popup_greet: Map<String, List<String>>,
        show_return_msg_max_times_one_day: Int, show_return_msg_interval_for_one: Int, party_invite_interval: Int,
        giftpackage_popup_time: Int, cponline_notification_duration: Int, cp_guide_qa_url: String,
        find_my_one_by_photo: Boolean, enable_knok_facebook: Boolean, default_filling_nickname: Boolean,
        login_auto_googleaccount_request: Boolean, hat_champion_switch: Boolean, featureFlag1: Boolean, featureFlag2: Boolean,
        enable_party_user_use_server: Boolean, title_faq_url: String, discountpackage_popup_time: Int
    ): AppConfig {
        // Every argument is passed by position, and many neighbouring parameters share a type
        // (Boolean, Int, String), so swapping two of them still compiles and silently moves a
        // value into the wrong field. This order must match the constructor exactly, and a new
        // constructor parameter must be added to both the parameter list and this call.
        return AppConfig(chat_ctrl, enable_location_look, enable_location_edit, force_up, checkTHDate, tag, bio,
                accost, age_prefer, im_pic_chat_threshold, partyMessageUserInfoMode, party_frequency_control,
                checkShadowMicStatus, agoraAudioProfileConfig, new_friend_application_list, im_spam_word_threshold,
                need_force_update, force_update_copywriting, enablePhoneLogin, enable_authentication, enableRoom,
                enablePartyMatch, enableLuckyRestaurant, enableHoldParty, enableBigWindowMessage,
                enable_register_bio_new, is_show_new_comer, new_comer_condition, enable_zodiac_edit, enable_request_new,
                enable_request_recently, enable_be_liked, asr, pets, hat_champion_url, charisma_lv_url, wealth_lv_url,
                super_lotto_standard_url, super_lotto_premium_url, in_app_message, superlike,
                increase_the_number_of_photos, disable_im_voice_call_new, enable_avif_load, disable_cloud_music,
                room_owner_bonus_url, party_lucky_restaurant_url, party_start_fall_url, party_mystery_box_url,
                party_christmas_gift_url, party_heating_rule_url, random_wheel_url, admin_random_wheel_url,
                party_sky_dream_url, party_treasure_box_url, show_party_treasure_box, show_bomb_number,
                party_color_game_url, party_activity_quick_entry_url, max_aptitude, show_switch, enable_pets,
                avatar_guide, duration_of_unsent_messages, duration_of_messages_auto_text_match, cropCompatSize,
                ad_rule, ad_unit, subscriber_ad_rule, enable_ad, enableFaceAnalysis, good_reputation_interval,
                enable_google_photo_picker, remaining_free_times, consume_coins, withdraw, dns_optimize_retry_count,
                enable_down_to_temp, batch_send_requests, room_list_red_point, show_admin_room_mode, ssl_pinning,
                party_list_banner_insert_position, show_admin_room_mode_5_mic, show_admin_room_mode_6,
                use_party_heat_room_card_interval, userCosAccelerate, useCosAccelerateV2, image_q_large, ofoEnableSIUA,
                useImageQLarge, enable_show_hot_list_tag, enable_error_nice_retry, low_age_prefer_range,
                high_age_prefer_range, minor_age_limit, enable_show_activity_notice, terms_user_url,
                deer_terms_user_url, privacy_policy_url, hit_activity_url, enable_recommend_with_party,
                show_admin_room_mode_789, enable_bio_at, enable_mute_mic_in_room, enable_foru_tab,
                enter_hot_room_auto_take_mic_config, image_file_size_min, show_party_daily_task, auto_pop_daily_task,
                show_star_fall, activity_center_url, show_activity_center, activity_center_config, trust_host,
                res_pack_url, party_guide_follow, terms_sale_url, deer_terms_sale_url, find_my_one_qa_url, feedback_url,
                deer_feedback_url, room_background_rules_url, room_level_rules_url, member_group_faq_url,
                coin_rain_rules_url, deer_privacy_policy_url, deer_community_guideline_url, ofo_community_guideline_url,
                knok_terms_user_url, knok_terms_sale_url, knok_privacy_policy_url, knok_community_guideline_url,
                knok_feedback_url, be_friend_popup_greet, show_return_msg_max_times_one_day,
                show_return_msg_interval_for_one, party_invite_interval, giftpackage_popup_time,
                cponline_notification_duration, cp_guide_qa_url, find_my_one_by_photo, enable_knok_facebook,
                default_filling_nickname, login_auto_googleaccount_request, hat_champion_switch, featureFlag1, featureFlag2,
                enable_party_user_use_server, title_faq_url, discountpackage_popup_time)
    }
}
