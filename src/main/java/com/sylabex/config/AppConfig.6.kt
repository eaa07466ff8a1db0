package com.sylabex.config

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.user.entity.Bio
import com.sylabex.ofo.business.user.entity.Tag

/**
 * Every property has a default, so an instance built with no arguments holds 0, false, empty
 * strings or collections, and null for the nullable objects. Most properties are private, and the
 * public ones near the end are mostly var, so any instance can change after it is built.
 */
data class AppConfig(
    private var chat_ctrl: Int = 0,
    private var enable_location_look: Boolean = false,
    private var enable_location_edit: Boolean = false,
    private var force_up: Int = 0,
    private var checkTHDate: Boolean = false,
    private var tag: Tag? = null,
    private var bio: Bio? = null,
    private var accost: AccostBean? = null,
    private var age_prefer: List<String> = emptyList(),
    private var im_pic_chat_threshold: Int = 0,
    private var partyMessageUserInfoMode: Int = 0,
    private var party_frequency_control: PartyFrequencyControl = PartyFrequencyControl(),
    private var checkShadowMicStatus: Boolean = false,
    private var agoraAudioProfileConfig: AgoraProfileConfig? = null,
    private var new_friend_application_list: Boolean = false,
    private var im_spam_word_threshold: Int = 0,
    private var need_force_update: Boolean = false,
    private var force_update_copywriting: String? = null,
    private var enablePhoneLogin: Boolean = false,
    private var enable_authentication: Boolean = false,
    private var enableRoom: Boolean = false,
    private var enablePartyMatch: Boolean = false,
    private var enableLuckyRestaurant: Boolean = false,
    private var enableHoldParty: Boolean = false,
    private var enableBigWindowMessage: Boolean = false,
    private var enable_register_bio_new: Boolean = false,
    private var is_show_new_comer: Boolean = false,
    private var new_comer_condition: Int = 0,
    private var enable_zodiac_edit: Boolean = false,
    private var enable_request_new: Boolean = false,
    private var enable_request_recently: Boolean = false,
    private var enable_be_liked: Boolean = false,
    private var asr: Map<String, Any> = emptyMap(),
    private var pets: PetSetting? = null,
    private var hat_champion_url: String = "",
    private var charisma_lv_url: String = "",
    private var wealth_lv_url: String = "",
    private var super_lotto_standard_url: String = "",
    private var super_lotto_premium_url: String = "",
    private var in_app_message: Map<String, Any> = emptyMap(),
    private var superlike: Map<String, Any> = emptyMap(),
    private var increase_the_number_of_photos: Map<String, Any> = emptyMap(),
    private var disable_im_voice_call_new: Boolean = false,
    private var enable_avif_load: Boolean = false,
    private var disable_cloud_music: Boolean = false,
    private var room_owner_bonus_url: String = "",
    private var party_lucky_restaurant_url: String = "",
    private var party_start_fall_url: String? = null,
    private var party_mystery_box_url: String? = null,
    private var party_christmas_gift_url: String? = null,
    private var party_heating_rule_url: String? = null,
    private var random_wheel_url: String? = null,
    private var admin_random_wheel_url: String? = null,
    private var party_sky_dream_url: String? = null,
    private var party_treasure_box_url: String? = null,
    private var show_party_treasure_box: Boolean = false,
    private var show_bomb_number: Boolean = false,
    private var party_color_game_url: String? = null,
    private var party_activity_quick_entry_url: String? = null,
    private var max_aptitude: Int = 0,
    private var show_switch: Boolean = false,
    private var enable_pets: Boolean = false,
    private var avatar_guide: AvatarGuide = AvatarGuide(),
    private var duration_of_unsent_messages: Int = 0,
    private var duration_of_messages_auto_text_match: Int = 0,
    private var cropCompatSize: Boolean = false,
    private var ad_rule: AdRule = AdRule(),
    private var ad_unit: AdUnit = AdUnit(),
    private var subscriber_ad_rule: SubscriberAdRule = SubscriberAdRule(),
    private var enable_ad: Boolean = false,
    private var enableFaceAnalysis: Boolean = false,
    private var good_reputation_interval: Long = 0L,
    private var enable_google_photo_picker: Boolean = false,
    private var remaining_free_times: Int = 0,
    private var consume_coins: Int = 0,
    private var withdraw: Withdraw? = null,
    private var dns_optimize_retry_count: Int = 0,
    private var enable_down_to_temp: Boolean = false,
    private var batch_send_requests: BatchSetting = BatchSetting(),
    private var room_list_red_point: RoomListRedPoint? = null,
    private var show_admin_room_mode: Boolean = false,
    private var ssl_pinning: Boolean = false,
    private var party_list_banner_insert_position: Int = 0,
    private var show_admin_room_mode_5_mic: Boolean = false,
    private var show_admin_room_mode_6: Boolean = false,
    private var use_party_heat_room_card_interval: Int = 0,
    private var userCosAccelerate: Boolean = false,
    private var useCosAccelerateV2: Boolean = false,
    private var image_q_large: String? = null,
    private var ofoEnableSIUA: Boolean = false,
    private var useImageQLarge: Boolean = false,
    private var enable_show_hot_list_tag: Boolean = false,
    private var enable_error_nice_retry: Boolean = false,
    private var low_age_prefer_range: Int = 0,
    private var high_age_prefer_range: Int = 0,
    private var minor_age_limit: Map<String, Any> = emptyMap(),
    private var enable_show_activity_notice: Boolean = false,
    private var terms_user_url: String = "",
    private var deer_terms_user_url: String = "",
    private var privacy_policy_url: String = "",
    private var hit_activity_url: String? = null,
    private var enable_recommend_with_party: Boolean = false,
    private var show_admin_room_mode_789: Boolean = false,
    private var enable_bio_at: Boolean = false,
    private var enable_mute_mic_in_room: Boolean = false,
    private var enable_foru_tab: Boolean = false,
    private val enter_hot_room_auto_take_mic_config: EnterRoomAutoTakeMicConfig? = null,
    private var image_file_size_min: Int = 0,
    private val show_party_daily_task: Boolean = false,
    private val auto_pop_daily_task: Boolean = false,
    private val show_star_fall: Boolean = false,
    private val activity_center_url: String? = null,
    private val show_activity_center: Boolean = false,
    private val activity_center_config: ActivityCenterConfig? = null,
    private val trust_host: List<String> = emptyList(),
    private val res_pack_url: String? = null,
    private val party_guide_follow: EnterRoomPartyGuideFollowConfig? = null,
    val terms_sale_url: String = "",
    var deer_terms_sale_url: String = "",
    var find_my_one_qa_url: String = "",
    var feedback_url: String = "",
    var deer_feedback_url: String = "",
    var room_background_rules_url: String = "",
    var room_level_rules_url: String = "",
    var member_group_faq_url: String = "",
    var coin_rain_rules_url: String = "",
    var deer_privacy_policy_url: String = "",
    var deer_community_guideline_url: String = "",
    var ofo_community_guideline_url: String = "",
    var knok_terms_user_url: String = "",
    var knok_terms_sale_url: String = "",
    var knok_privacy_policy_url: String = "",
    var knok_community_guideline_url: String = "",
    var knok_feedback_url: String = "",
    val be_friend_popup_greet: String = "",
    var show_return_msg_max_times_one_day: Int = 0,
    var show_return_msg_interval_for_one: Int = 0,
    var party_invite_interval: Int = 0,
    var giftpackage_popup_time: Int = 0,
    var discountpackage_popup_time: Int = 0,
    var cponline_notification_duration: Int = 0,
    var cp_guide_qa_url: String = "",
    var find_my_one_by_photo: Boolean = false,
    var enable_knok_facebook: Boolean = false,
    var default_filling_nickname: Boolean = false,
    var login_auto_googleaccount_request: Boolean = false,
    var hat_champion_switch: Boolean = false,
    var AutoClickGoogleButton: Boolean = false,
    var GetSignInWithGoogleOption: Boolean = false,
    var enable_party_user_use_server: Boolean = false,
    var title_faq_url: String = "",


    ) : BaseBean {

    // Kotlin does not generate hashCode for a data class that declares one, but equals, copy and
    // toString are still generated from every constructor property. This method must therefore
    // fold in each constructor property, so that two instances that equals calls equal always get
    // the same hash. A property added to the constructor without a line here still keeps that
    // rule, but its changes no longer affect the hash.
    override fun hashCode(): Int {
        // The hash is read from the current property values. Changing a var after the instance is
        // used as a HashMap key or HashSet element leaves it filed under its old hash, so lookups
        // can miss it.
        var result = chat_ctrl
        // Booleans add 1 or 0 rather than Boolean.hashCode() (1231 or 1237). With chat_ctrl = 2,
        // enable_location_look = true and enable_location_edit = false, the steps are 2, then
        // 31*2+1 = 63, then 63*31+0 = 1953.
        result = 31 * result + (if (enable_location_look) 1 else 0)
        result = 31 * result + (if (enable_location_edit) 1 else 0)
        // Int multiplication wraps silently on overflow. After a few dozen steps the result is
        // effectively modulo 2^32 and may be negative. Both are expected and throw nothing.
        result = 31 * result + force_up
        result = 31 * result + (if (checkTHDate) 1 else 0)
        // A null object adds 0, the same as a present object whose own hash is 0. Only the hash
        // cannot tell them apart; equals still can.
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (bio?.hashCode() ?: 0)
        result = 31 * result + (accost?.hashCode() ?: 0)
        // List.hashCode depends on the elements and their order. An empty list adds 1, so
        // ["a","b"] and ["b","a"] usually hash differently.
        result = 31 * result + age_prefer.hashCode()
        result = 31 * result + im_pic_chat_threshold
        result = 31 * result + partyMessageUserInfoMode
        // Nested setting objects add their own hashCode. If their classes are data classes,
        // changing any of their constructor values also changes this hash.
        result = 31 * result + party_frequency_control.hashCode()
        result = 31 * result + (if (checkShadowMicStatus) 1 else 0)
        result = 31 * result + (agoraAudioProfileConfig?.hashCode() ?: 0)
        result = 31 * result + (if (new_friend_application_list) 1 else 0)
        result = 31 * result + im_spam_word_threshold
        result = 31 * result + (if (need_force_update) 1 else 0)
        result = 31 * result + (force_update_copywriting?.hashCode() ?: 0)
        result = 31 * result + (if (enablePhoneLogin) 1 else 0)
        result = 31 * result + (if (enable_authentication) 1 else 0)
        result = 31 * result + (if (enableRoom) 1 else 0)
        result = 31 * result + (if (enablePartyMatch) 1 else 0)
        result = 31 * result + (if (enableLuckyRestaurant) 1 else 0)
        result = 31 * result + (if (enableHoldParty) 1 else 0)
        result = 31 * result + (if (enableBigWindowMessage) 1 else 0)
        result = 31 * result + (if (enable_register_bio_new) 1 else 0)
        result = 31 * result + (if (is_show_new_comer) 1 else 0)
        result = 31 * result + new_comer_condition
        result = 31 * result + (if (enable_zodiac_edit) 1 else 0)
        result = 31 * result + (if (enable_request_new) 1 else 0)
        result = 31 * result + (if (enable_request_recently) 1 else 0)
        result = 31 * result + (if (enable_be_liked) 1 else 0)
        // Map.hashCode is the sum of its entry hashes, so insertion order does not matter. An
        // empty map adds 0. The Any values must keep a stable hash while the config is used as a
        // key.
        result = 31 * result + asr.hashCode()
        result = 31 * result + (pets?.hashCode() ?: 0)
        // A non-null String adds String.hashCode(), and the empty default adds 0. A blank URL and
        // the nullable URLs left at null therefore contribute the same amount.
        result = 31 * result + hat_champion_url.hashCode()
        result = 31 * result + charisma_lv_url.hashCode()
        result = 31 * result + wealth_lv_url.hashCode()
        result = 31 * result + super_lotto_standard_url.hashCode()
        result = 31 * result + super_lotto_premium_url.hashCode()
        result = 31 * result + in_app_message.hashCode()
        result = 31 * result + superlike.hashCode()
        result = 31 * result + increase_the_number_of_photos.hashCode()
        result = 31 * result + (if (disable_im_voice_call_new) 1 else 0)
        result = 31 * result + (if (enable_avif_load) 1 else 0)
        result = 31 * result + (if (disable_cloud_music) 1 else 0)
        result = 31 * result + room_owner_bonus_url.hashCode()
        result = 31 * result + party_lucky_restaurant_url.hashCode()
        result = 31 * result + (party_start_fall_url?.hashCode() ?: 0)
        result = 31 * result + (party_mystery_box_url?.hashCode() ?: 0)
        result = 31 * result + (party_christmas_gift_url?.hashCode() ?: 0)
        result = 31 * result + (party_heating_rule_url?.hashCode() ?: 0)
        result = 31 * result + (random_wheel_url?.hashCode() ?: 0)
        result = 31 * result + (admin_random_wheel_url?.hashCode() ?: 0)
        result = 31 * result + (party_sky_dream_url?.hashCode() ?: 0)
        result = 31 * result + (party_treasure_box_url?.hashCode() ?: 0)
        result = 31 * result + (if (show_party_treasure_box) 1 else 0)
        result = 31 * result + (if (show_bomb_number) 1 else 0)
        result = 31 * result + (party_color_game_url?.hashCode() ?: 0)
        result = 31 * result + (party_activity_quick_entry_url?.hashCode() ?: 0)
        result = 31 * result + max_aptitude
        result = 31 * result + (if (show_switch) 1 else 0)
        result = 31 * result + (if (enable_pets) 1 else 0)
        result = 31 * result + avatar_guide.hashCode()
        result = 31 * result + duration_of_unsent_messages
        result = 31 * result + duration_of_messages_auto_text_match
        result = 31 * result + (if (cropCompatSize) 1 else 0)
        result = 31 * result + ad_rule.hashCode()
        result = 31 * result + ad_unit.hashCode()
        result = 31 * result + subscriber_ad_rule.hashCode()
        result = 31 * result + (if (enable_ad) 1 else 0)
        result = 31 * result + (if (enableFaceAnalysis) 1 else 0)
        // Long.hashCode() folds the high and low 32 bits with xor, so an interval above
        // Int.MAX_VALUE still changes the hash rather than being truncated.
        result = 31 * result + good_reputation_interval.hashCode()
        result = 31 * result + (if (enable_google_photo_picker) 1 else 0)
        result = 31 * result + remaining_free_times
        result = 31 * result + consume_coins
        result = 31 * result + (withdraw?.hashCode() ?: 0)
        result = 31 * result + dns_optimize_retry_count
        result = 31 * result + (if (enable_down_to_temp) 1 else 0)
        result = 31 * result + batch_send_requests.hashCode()
        result = 31 * result + (room_list_red_point?.hashCode() ?: 0)
        result = 31 * result + (if (show_admin_room_mode) 1 else 0)
        result = 31 * result + (if (ssl_pinning) 1 else 0)
        result = 31 * result + party_list_banner_insert_position
        result = 31 * result + (if (show_admin_room_mode_5_mic) 1 else 0)
        result = 31 * result + (if (show_admin_room_mode_6) 1 else 0)
        result = 31 * result + use_party_heat_room_card_interval
        result = 31 * result + (if (userCosAccelerate) 1 else 0)
        result = 31 * result + (if (useCosAccelerateV2) 1 else 0)
        result = 31 * result + (image_q_large?.hashCode() ?: 0)
        result = 31 * result+ (if (ofoEnableSIUA) 1 else 0)
        result = 31 * result + (if (useImageQLarge) 1 else 0)
        result = 31 * result + (if (enable_show_hot_list_tag) 1 else 0)
        result = 31 * result + (if (enable_error_nice_retry) 1 else 0)
        result = 31 * result + low_age_prefer_range
        result = 31 * result + high_age_prefer_range
        result = 31 * result + minor_age_limit.hashCode()
        result = 31 * result + (if (enable_show_activity_notice) 1 else 0)
        result = 31 * result + terms_user_url.hashCode()
        result = 31 * result + deer_terms_user_url.hashCode()
        result = 31 * result + privacy_policy_url.hashCode()
        result = 31 * result + (hit_activity_url?.hashCode() ?: 0)
        result = 31 * result + (if (enable_recommend_with_party) 1 else 0)
        result = 31 * result + (if (show_admin_room_mode_789) 1 else 0)
        result = 31 * result + (if (enable_bio_at) 1 else 0)
        result = 31 * result + (if (enable_mute_mic_in_room) 1 else 0)
        result = 31 * result+(if (enable_foru_tab) 1 else 0)
        result = 31 * result + (enter_hot_room_auto_take_mic_config?.hashCode() ?: 0)
        result = 31 * result + image_file_size_min
        result = 31 * result + (if (show_party_daily_task) 1 else 0)
        result = 31 * result + (if (auto_pop_daily_task) 1 else 0)
        result = 31 * result + (if (show_star_fall) 1 else 0)
        result = 31 * result + (activity_center_url?.hashCode() ?: 0)
        result = 31 * result + (if (show_activity_center) 1 else 0)
        result = 31 * result + (activity_center_config?.hashCode() ?: 0)
        // Like age_prefer, this list is hashed by content, so two configs with the same hosts in
        // the same order hash alike even if they are different list instances.
        result = 31 * result + trust_host.hashCode()
        result = 31 * result + (res_pack_url?.hashCode() ?: 0)
        result = 31 * result + (party_guide_follow?.hashCode() ?: 0)
        result = 31 * result + terms_sale_url.hashCode()
        result = 31 * result + deer_terms_sale_url.hashCode()
        result = 31 * result + find_my_one_qa_url.hashCode()
        result = 31 * result + feedback_url.hashCode()
        result = 31 * result + deer_feedback_url.hashCode()
        result = 31 * result + room_background_rules_url.hashCode()
        result = 31 * result + room_level_rules_url.hashCode()
        result = 31 * result + member_group_faq_url.hashCode()
        result = 31 * result + coin_rain_rules_url.hashCode()
        result = 31 * result + deer_privacy_policy_url.hashCode()
        result = 31 * result + deer_community_guideline_url.hashCode()
        result = 31 * result + ofo_community_guideline_url.hashCode()
        result = 31 * result + knok_terms_user_url.hashCode()
        result = 31 * result + knok_terms_sale_url.hashCode()
        result = 31 * result + knok_privacy_policy_url.hashCode()
        result = 31 * result + knok_community_guideline_url.hashCode()
        result = 31 * result + knok_feedback_url.hashCode()

        result = 31 * result + be_friend_popup_greet.hashCode()
        result = 31 * result + show_return_msg_max_times_one_day
        result = 31 * result + show_return_msg_interval_for_one
        result = 31 * result + party_invite_interval
        result = 31 * result + giftpackage_popup_time
        result = 31 * result + cponline_notification_duration
        result = 31 * result + cp_guide_qa_url.hashCode()
        result = 31 * result + (if (find_my_one_by_photo) 1 else 0)
        result = 31 * result + (if (enable_knok_facebook) 1 else 0)
        result = 31 * result + (if (default_filling_nickname) 1 else 0)
        result = 31 * result + (if (login_auto_googleaccount_request) 1 else 0)
        result = 31 * result + (if (hat_champion_switch) 1 else 0)
        // The terms here do not follow declaration order. GetSignInWithGoogleOption comes before
        // AutoClickGoogleButton, and discountpackage_popup_time comes last. Each property still
        // appears exactly once, and it is this sequence, not the declaration, that sets each
        // term's multiplier. Reordering lines changes every resulting hash value but not equality.
        result = 31 * result + (if (GetSignInWithGoogleOption) 1 else 0)
        result = 31 * result + (if (AutoClickGoogleButton) 1 else 0)
        result = 31 * result + (if (enable_party_user_use_server) 1 else 0)
        result = 31 * result + title_faq_url.hashCode()
        // This is the final term, so it is multiplied by 31 only once; all earlier terms have been
        // multiplied many more times.
        result = 31 * result + discountpackage_popup_time

        // The value is only meaningful within one process. Nested objects without their own
        // hashCode fall back to identity hashes, so the result should not be stored or compared
        // across runs.
        return result
    }
}
