package com.sylabex.config

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.user.entity.Tag

/**
 * Holds the app's settings as one immutable-by-construction value. Only tag has a default (null);
 * every other parameter must be passed, so adding a parameter without a default breaks each
 * existing constructor call. Every property is private, so nothing outside this class can read or
 * reassign a value directly; the var properties can change only from inside the class, and the val
 * ones never change after construction. Because this is a data class, equals, hashCode and
 * toString are generated over all primary-constructor properties, including the maps and lists.
 * Two configs that differ only in one flag, one URL or one map entry are therefore unequal. The
 * generated toString prints each property under its declared name, so renaming a parameter changes
 * that output. Nullable types mark which values may be absent, for example agoraAudioProfileConfig
 * and most party URLs. Non-null ones such as trust_host and asr must always hold a value.
 */
data class AppConfig(
    private var chat_ctrl: Int,
    private var enable_location_look: Boolean,
    private var enable_location_edit: Boolean,
    private var force_up: Int,
    private var checkTHDate: Boolean,
// 个人信息标签类型
    private var tag: Tag? = null,
    private var im_pic_chat_threshold: Int,

    private var partyMessageUserInfoMode: Int,

    private var party_frequency_control: PartyFrequencyControl,
    private var checkShadowMicStatus: Boolean,

    private var agoraAudioProfileConfig: AgoraProfileConfig?,

    private var new_friend_application_list: Boolean,

    private var im_spam_word_threshold: Int,
    private var need_force_update: Boolean,
    private var force_update_copywriting: String?,
    private var enablePhoneLogin: Boolean,
    private var enable_authentication: Boolean,
    private var enableRoom: Boolean,
    private var enablePartyMatch: Boolean,
    private var enableLuckyRestaurant: Boolean,
    private var enableHoldParty: Boolean,
    private var enableBigWindowMessage: Boolean,
    private var enable_register_bio_new: Boolean,
    private var is_show_new_comer: Boolean,
    private var new_comer_condition: Int,
    private var enable_zodiac_edit: Boolean,
    private var enable_request_new: Boolean,
    private var enable_request_recently: Boolean,
    private var enable_be_liked: Boolean,
    private var asr: Map<String, Any>,
    private var pets: PetSetting?,


    private var hat_champion_url: String,
    private var charisma_lv_url: String,
    private var wealth_lv_url: String,
    private var super_lotto_standard_url: String,
    private var super_lotto_premium_url: String,
    private var in_app_message: Map<String, Any>,
    private var superlike: Map<String, Any>,
    private var increase_the_number_of_photos: Map<String, Any>,
    private var disable_im_voice_call_new: Boolean,

    private var enable_avif_load: Boolean,

    private var disable_cloud_music: Boolean,
    private var room_owner_bonus_url: String,
    private var party_lucky_restaurant_url: String,
    private var party_start_fall_url: String?,
    private var party_mystery_box_url: String?,
    private var party_christmas_gift_url: String?,
    private var party_heating_rule_url: String?,
    private var random_wheel_url: String?,
    private var admin_random_wheel_url: String?,
    private var party_sky_dream_url: String?,
    private var party_treasure_box_url: String?,
    private var show_party_treasure_box: Boolean,
    private var show_bomb_number: Boolean,
    private var party_color_game_url: String?,
    private var party_activity_quick_entry_url: String?,
    private var max_aptitude: Int,
    private var show_switch: Boolean,
    private var enable_pets: Boolean,
    private var avatar_guide: AvatarGuide,
    private var privacy_policy_url: String,
    private var hit_activity_url: String?,
    private var enable_recommend_with_party: Boolean,
    private var show_admin_room_mode_789: Boolean,

    private var enable_bio_at: Boolean,
    private var enable_mute_mic_in_room: Boolean,
    private var enable_foru_tab: Boolean,
    private val enter_hot_room_auto_take_mic_config: EnterRoomAutoTakeMicConfig?,

    private var image_file_size_min: Int,


    private val show_party_daily_task: Boolean,

    private val auto_pop_daily_task: Boolean,

    private val show_star_fall: Boolean,

    private val activity_center_url: String?,
    private val show_activity_center: Boolean,


    private val activity_center_config: ActivityCenterConfig?,
    private val trust_host: List<String>,
    private val res_pack_url: String?,
    private val party_guide_follow: EnterRoomPartyGuideFollowConfig?,

    private val terms_sale_url: String,
    private val deer_terms_sale_url: String,
    private val find_my_one_qa_url: String,
    private val feedback_url: String,
    private val deer_feedback_url: String,
    private val room_background_rules_url: String,
    private val room_level_rules_url: String,
    private val member_group_faq_url: String,
    private val coin_rain_rules_url: String,
    private var deer_privacy_policy_url: String,
    private var deer_community_guideline_url: String,
    private var ofo_community_guideline_url: String,

    private val knok_terms_user_url: String,
    private val knok_terms_sale_url: String,
    private val knok_privacy_policy_url: String,
    private val knok_community_guideline_url: String,
    private val knok_feedback_url: String,


    private val be_friend_popup_greet: Map<String, List<String>>,

    private val show_return_msg_max_times_one_day: Int,
    private val show_return_msg_interval_for_one: Int,
    private val party_invite_interval: Int,
    private val giftpackage_popup_time: Int,
    private val cponline_notification_duration: Int,
    private val cp_guide_qa_url: String,
    private val find_my_one_by_photo: Boolean,
    private var enable_knok_facebook: Boolean,
    private var default_filling_nickname: Boolean,
    private var login_auto_googleaccount_request: Boolean,
    private var hat_champion_switch: Boolean,
    private var GetSignInWithGoogleOption: Boolean,
    private var AutoClickGoogleButton: Boolean,
    private var enable_party_user_use_server: Boolean,

    private var title_faq_url: String,

    private var discountpackage_popup_time: Int



) : BaseBean
