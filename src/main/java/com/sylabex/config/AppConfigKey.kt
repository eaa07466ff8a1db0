/*
 * Gathers the string keys of app configuration entries into one object as compile-time constants,
 * so other code can name a key through a Kotlin identifier instead of repeating its literal. Every
 * member is a const val String whose value is the key itself. The object keeps no mutable state
 * and declares no methods. Because each member is an independent constant, the order in which they
 * are declared has no effect.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

/**
 * Declared as an object, so there is a single instance. It also implements BaseBean. Being
 * constants, the members are inlined as literals at each use site, so changing a value only
 * reaches callers once they are recompiled.
 */
object AppConfigKey:BaseBean {
    /**
     * Most members use the key text itself as the identifier. In those cases renaming the
     * identifier leaves the key unchanged, while editing the string changes which configuration
     * entry callers address.
     */
    const val ad_rule = "ad_rule"
    const val age_prefer = "age_prefer"
    const val asr = "asr"
    const val auto_pop_daily_task = "auto_pop_daily_task"
    const val avatar_guide = "avatar_guide"
    const val be_friend_popup_greet = "be_friend_popup_greet"
    const val bio = "bio"
    const val chat_ctrl = "chat_ctrl"
    const val consume_coins = "consume_coins"
    /**
     * Here the identifier and the value differ: the name is camel case without the select_ prefix
     * order of the key, and the string is "select_gender_v2". Code that searches for the key text
     * will not find this member by its name.
     */
    const val enableSelectGenderV2 = "select_gender_v2"
    const val enable_avif_load = "enable_avif_load"
    const val enable_foru_tab = "enable_foru_tab"
    const val enable_google_photo_picker = "enable_google_photo_picker"
    const val find_my_one_by_photo = "find_my_one_by_photo"
    const val force_update_copywriting = "force_update_copywriting"
    const val good_reputation_interval = "good_reputation_interval"
    const val hat_champion_switch = "hat_champion_switch"
    const val high_age_prefer_range = "high_age_prefer_range"
    const val image_file_size_min = "image_file_size_min"
    const val increase_the_number_of_photos = "increase_the_number_of_photos"
    /**
     * The identifier has an underscore between reward and video, but the value
     * "internal_rewardvideo" does not. Only the string is used as the key, so the two must not be
     * assumed to match.
     */
    const val internal_reward_video = "internal_rewardvideo"
    const val is_show_new_comer = "is_show_new_comer"
    const val login_auto_googleaccount_request = "login_auto_googleaccount_request"
    const val low_age_prefer_range = "low_age_prefer_range"
    const val max_aptitude = "max_aptitude"
    const val minor_age_limit = "minor_age_limit"
    const val need_force_update = "need_force_update"
    const val new_comer_condition = "new_comer_condition"
    const val new_friend_application_list = "new_friend_application_list"
    const val ofo_constellation_rotate_time = "ofo_constellation_rotate_time"
    const val ofo_newuser_register_swipe = "ofo_newuser_register_swipe"
    const val ofo_register_swipe_card_limit = "ofo_register_swipe_card_limit"
    const val party_color_game_url = "party_color_game_url"
    const val party_frequency_control = "party_frequency_control"
    const val party_game_together_url = "party_game_together_url"
    const val party_guide_follow = "party_guide_follow"
    const val party_lucky_restaurant_url = "party_lucky_restaurant_url"
    const val party_sky_dream_url = "party_sky_dream_url"
    const val party_start_fall_url = "party_start_fall_url"
    const val privacy_policy_url = "privacy_policy_url"
    const val remaining_free_times = "remaining_free_times"
    const val show_switch = "show_switch"
    const val ssl_pinning = "ssl_pinning"
    const val tag = "tag"
    const val terms_sale_url = "terms_sale_url"
    const val terms_user_url = "terms_user_url"
    const val use_party_heat_room_card_interval = "use_party_heat_room_card_interval"
    const val wealth_lv_url = "wealth_lv_url"
    /**
     * From here through the privacy policy entries, several keys share a suffix and differ only by
     * prefix, as in feedback_url and its two prefixed forms. Each one is a separate key, and
     * nothing in this object chooses between them.
     */
    const val deer_feedback_url = "deer_feedback_url"
    const val knok_feedback_url = "knok_feedback_url"
    const val feedback_url = "feedback_url"
    const val ofo_community_guideline_url = "ofo_community_guideline_url"
    const val knok_community_guideline_url = "knok_community_guideline_url"
    const val deer_community_guideline_url = "deer_community_guideline_url"
    const val title_faq_url = "title_faq_url"
    const val batch_send_requests = "batch_send_requests"
    const val cp_guide_qa_url = "cp_guide_qa_url"
    const val find_my_one_qa_url = "find_my_one_qa_url"
    const val deer_terms_user_url = "deer_terms_user_url"
    const val knok_terms_user_url = "knok_terms_user_url"
    const val knok_terms_sale_url = "knok_terms_sale_url"
    const val deer_terms_sale_url = "deer_terms_sale_url"
    const val deer_privacy_policy_url = "deer_privacy_policy_url"
    const val knok_privacy_policy_url = "knok_privacy_policy_url"
    const val party_treasure_box_url = "party_treasure_box_url"
    const val dns_optimize_retry_count = "dns_optimize_retry_count"
    const val npc_virtual_uid = "npc_virtual_uid"
    const val show_bomb_number = "show_bomb_number"
    const val enable_location_edit = "enable_location_edit"
    const val enable_location_look = "enable_location_look"
    const val hit_activity_url = "hit_activity_url"
    const val party_christmas_gift_url = "party_christmas_gift_url"
    /**
     * The value "broadcast_floating_bar" has no word in common with the List suffix of the
     * identifier. The identifier describes nothing about the stored string.
     */
    const val partyBroadcastFloatBarList = "broadcast_floating_bar"
    const val show_party_treasure_box = "show_party_treasure_box"
    const val party_invite_interval = "party_invite_interval"
    const val party_heating_rule_url = "party_heating_rule_url"
    const val party_mystery_box_url = "party_mystery_box_url"
    const val party_list_banner_insert_position = "party_list_banner_insert_position"
    const val duration_of_unsent_messages = "duration_of_unsent_messages"
    const val duration_of_messages_auto_text_match = "duration_of_messages_auto_text_match"
    const val charisma_lv_url = "charisma_lv_url"
    const val default_filling_nickname = "default_filling_nickname"
    const val cponline_notification_duration = "cponline_notification_duration"
    const val discountpackage_popup_time = "discountpackage_popup_time"
    const val giftpackage_popup_time = "giftpackage_popup_time"
    const val res_pack_url = "res_pack_url"
    const val enable_mute_mic_in_room = "enable_mute_mic_in_room"
    const val im_spam_word_threshold = "im_spam_word_threshold"
    const val im_pic_chat_threshold = "im_pic_chat_threshold"
    const val ad_unit = "ad_unit"
    const val room_background_rules_url = "room_background_rules_url"
    const val room_level_rules_url = "room_level_rules_url"
    const val room_owner_bonus_url = "room_owner_bonus_url"
    const val activity_center_config = "activity_center_config"
    const val party_activity_quick_entry_url = "party_activity_quick_entry_url"
    const val super_lotto_standard_url = "super_lotto_standard_url"
    const val super_lotto_premium_url = "super_lotto_premium_url"
    const val enter_hot_room_auto_take_mic_config = "enter_hot_room_auto_take_mic_config"
    /**
     * The key string keeps camel case, unlike the snake case used by most entries. As a string
     * literal its exact letters and case are part of the value.
     */
    const val checkShadowMicStatus = "checkShadowMicStatus"
    const val activity_center_url = "activity_center_url"
    const val disable_cloud_music = "disable_cloud_music"
    const val random_wheel_url = "random_wheel_url"
    const val skywheel_homeheader_url = "skywheel_homeheader_url"
    const val admin_random_wheel_url = "admin_random_wheel_url"
    const val splash_rule = "splash_rule"
    const val member_group_faq_url = "member_group_faq_url"
    const val npc_transfer_gift_id = "npc_transfer_gift_id"
    const val enable_nearby_tab = "enable_nearby_tab"
    const val hat_champion_url = "hat_champion_url"
    const val cropCompatSize = "cropCompatSize"
    const val ofoEnableSIUA = "ofoEnableSIUA"
    const val image_q_large = "image_q_large"
    const val userCosAccelerate = "userCosAccelerate"
    /**
     * Another camel case name whose value is snake case ("image_size_control"). Anyone adding a
     * key should copy the exact string rather than derive it from the identifier.
     */
    const val imageSizeControl = "image_size_control"
    const val useCosAccelerateV2 = "useCosAccelerateV2"
    const val partyMessageUserInfoMode = "partyMessageUserInfoMode"
    const val enableFaceAnalysis = "enableFaceAnalysis"
    const val enablePhoneLogin = "enablePhoneLogin"
    /**
     * The value "enable_startUp_model" mixes snake case with a capital U, so it differs from an
     * all-lowercase spelling of the same words.
     */
    const val enableStartUpModel = "enable_startUp_model"
    const val enableCardCacheStrategy = "enable_card_cache_strategy"
    const val enable_party_user_use_server="enable_party_user_use_server"
    /**
     * This value and the one below start with a capital letter, which is unlike the other keys.
     * Each literal stays exactly as written.
     */
    const val GetSignInWithGoogleOption = "GetSignInWithGoogleOption"
    const val AutoClickGoogleButton = "AutoClickGoogleButton"
    const val trust_host = "trust_host"
    const val agoraAudioProfileConfig = "agoraAudioProfileConfig"
    const val show_return_msg_max_times_one_day = "show_return_msg_max_times_one_day"
    const val show_return_msg_interval_for_one = "show_return_msg_interval_for_one"
    const val enableImageLargeDynamicStrategy = "enable_image_large_dynamic_strategy"
    const val disable_im_voice_call_new = "disable_im_voice_call_new"
    const val enable_home_coins_show = "enable_home_coins_show"
    const val enable_home_roombackground_show = "enable_home_roombackground_show"
    const val enableBigWindowMessage = "enableBigWindowMessage"
    const val enable_down_to_temp = "enable_down_to_temp"
    const val enable_game_together = "enable_game_together"
    const val show_star_fall="show_star_fall"
    /**
     * The value carries a _v2 suffix that the identifier lacks. Callers get the v2 key even though
     * the name does not say so.
     */
    const val mainLazyLoad = "main_lazy_load_v2"
    const val oneSuperLikeCost = "one_superlike_cost"
    const val enable_request_recently = "enable_request_recently"
    /**
     * The identifier differs from its value "preload_photo_num_v2" in both wording and version
     * suffix.
     */
    const val homePreloadPhotoNumber = "preload_photo_num_v2"

    const val force_up = "force_up"
    const val subscriber_ad_rule = "subscriber_ad_rule"
    const val show_activity_center = "show_activity_center"

    const val enable_recommend_with_party = "enable_recommend_with_party"

    const val enable_pets = "enable_pets"
    const val pets = "pets"
    /**
     * The trailing semicolons on this line and the two that follow are optional in Kotlin and have
     * no effect on the constants.
     */
    const val enable_show_hot_list_tag = "enable_show_hot_list_tag";

    const val enable_authentication="enable_authentication";
    /**
     * This string "useImageQLarge" is a different key from image_q_large above, although both
     * names refer to image quality. Replacing one with the other would read a different entry.
     */
    const val useImageQLarge = "useImageQLarge"; /// 图片使用质量参数

    const val enableHoldParty="enableHoldParty"
    const val enableRoom="enableRoom"
    const val enablePartyMatch="enablePartyMatch"
    const val enableLuckyRestaurant = "enableLuckyRestaurant"
    const val chat_room_card_first_page_size = "chat_room_card_first_page_size"
    const val chat_room_card_normal_page_size = "chat_room_card_normal_page_size"

    /**
     * The remaining block is sorted alphabetically on its own and is not merged into the earlier
     * entries. Where a new key goes makes no difference, but its string must not repeat an
     * existing one, or two names would address the same entry.
     */
    const val accost = "accost"
    const val checkTHDate = "checkTHDate"
    const val coin_rain_rules_url = "coin_rain_rules_url"
    const val enable_ad = "enable_ad"
    const val enable_be_liked = "enable_be_liked"
    const val enable_bio_at = "enable_bio_at"
    const val enable_error_nice_retry = "enable_error_nice_retry"
    const val enable_im_lazy_load = "enable_im_lazy_load"
    const val enable_knok_facebook = "enable_knok_facebook"
    const val enable_register_bio_new = "enable_register_bio_new"
    const val enable_request_new = "enable_request_new"
    const val enable_show_activity_notice = "enable_show_activity_notice"
    const val enable_zodiac_edit = "enable_zodiac_edit"
    const val home_luckyrestaurant_show = "home_luckyrestaurant_show"
    const val in_app_message = "in_app_message"
    const val room_list_red_point = "room_list_red_point"
    /**
     * This key and the one above differ only by the _v2 suffix. They are distinct strings and
     * therefore distinct keys.
     */
    const val room_list_red_point_v2 = "room_list_red_point_v2"
    const val show_admin_room_mode = "show_admin_room_mode"
    /**
     * The show_admin_room_mode family uses four separate keys distinguished by suffix. Each is an
     * independent constant, and there is no shared prefix lookup among them here.
     */
    const val show_admin_room_mode_5_mic = "show_admin_room_mode_5_mic"
    const val show_admin_room_mode_6 = "show_admin_room_mode_6"
    const val show_admin_room_mode_789 = "show_admin_room_mode_789"
    const val show_party_daily_task = "show_party_daily_task"
    const val superlike = "superlike"
    const val withdraw = "withdraw"
}
