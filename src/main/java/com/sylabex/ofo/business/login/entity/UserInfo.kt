/*
 * UserInfo holds one user's profile: the server's JSON fields (Gson keys come from the property
 * names or @SerializedName), plus a few values kept only on the device. It moves between Android
 * components as a Parcelable. writeToParcel and ParcelCreator.createFromParcel must handle the
 * fields in exactly the same order as the constructor. The display helpers combine the profile
 * with shared state. That state is the logged-in user in LoginModel.currentUser, server config
 * from AsrConfig and ConfigCache, the SecondaryNameCache name overrides, the UserInfoCache
 * distance cache and the active PartyChatManager session. The two location methods also write the
 * local properties trackDistanceNew and randomDistance as a side effect. Equality treats two
 * instances as the same user when either their virtual_uid or their user_id matches.
 */
package com.sylabex.ofo.business.login.entity

import adapter.ItemTyped
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import party.chat2.UserInfoCache
import com.google.gson.annotations.SerializedName
import com.sylabex.OfoApp
import com.sylabex.config.AppConfigValue
import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.home.boost.BoostStartResult
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.party.entity.CurrentUsedResources
import com.sylabex.party.entity.LoveStatusItem
import com.sylabex.party.entity.PartyLevelInfo
import com.sylabex.party.entity.PartySuitGiftInfo
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.config3.SecondaryNameCache
import network.api.ApiService
import app.party.PartyChatManager
import kotlin.random.Random

/**
 * ParcelCreator reads the constructor parameters back by position, so their order is part of the
 * parcel format. Inserting, removing or reordering a parameter needs the same change in
 * writeToParcel and createFromParcel. Properties declared in the class body are not part of
 * copy(), toString(), the componentN functions or the parcel. Each new instance, including one
 * rebuilt from a parcel, starts them at their defaults. The explicit equals and hashCode below
 * replace the data-class versions, so equality does not compare all these fields.
 */
data class UserInfo(
    var user_id: String = "",
    var gender: String? = "",
    var nickname: String? = "",
    var age: Int = 0,
    var create_time: Long = 0,
    var country: String? = "",
    var raw_loc: String = "",
    var photos: List<String> = listOf(),
    var session: String = "",
    var gened_id: String = "",
    var rongyun_token: String = "",
    var prefer_age_range: String? = "",
    var prefer_distance: Int = -1,
    var ts: Int = 0,
    var facebook_account: String? = "",
    var instagram_account: String? = "",
    var snapchat_account: String? = "",
    var tiktok_account: String? = "",
    var has_first_photo: Boolean = true,
    var new_party: String? = "",
    var cover_photo: String? = "",
    var message_count: Int = 0,
    var added_me: String? = "",
    var recall_reason: RecallReason? = null,
    var zodiac_index: Int = -1,
    var is_virtual: Boolean = false,
    var music_status: String = "0",
    var pet_info: PetInfo? = null,
    var is_friend: Boolean = false,
    var greeting: String? = "",
    var online_status: String? = "",
    var uid: String? = "",
    var bio: String = "",
    var tags: List<TagItem>? = null,
    var ip_city: String? = "",
    var ip_country: String? = "",
    var only_country: Boolean = false,
    var birthdate: String? = "",
    var token: String = "",
    var rongcloud_token: String = "",
    var follower: Int = 0,
    var following: Int = 0,
    var followed: Boolean = false,
    var be_followed: Boolean = false,
    var blocked: Boolean = false,
    val active_info: ActiveInfo = ActiveInfo(0, "active"),
    val online: Boolean = false,
    val fake: Boolean = false,
    var budid: String = "",
    var follow_num: Int = 0,
    var followed_num: Int = 0,
    var visited_num: Int = 0,
    var collected: Boolean = false,
    var prefer_meet: String? = "",
    var country_name: String? = "",
    var diamonds: Long = 0,
    var coins: Long = 0,
    var frame: String? = "",
    var avatar: String = "",
    var real_uid: String = "",
    var virtual_user_info: VirtualInfo = VirtualInfo(),
    var party_level_info: PartyLevelInfo? = null,
    var superlike: SuperLike? = null,
    var on_mic: Boolean = false,
    var relationship_goal: RelationshipGoal? = null,
    var local_rank_info: LocalRankInfo? = null,
    var aptitudes: List<RelationshipGoal>? = null,
    var show_aptitude: Boolean = false,
    var show_interests_in_virtual_scene: Boolean = false,
    var avatar_type: Int = 0,
    var is_vip: Boolean = false,
    var vip_info: VipInfo? = null,
    var finished_info: Boolean = false,
    var card_type: Int = 0,
    var match_card_type: String = "normal",
    var picturesAbnormal: PicturesAbnormal? = null,
    var is_superlike: Boolean = false,
    var has_superlike: Boolean = false,
    var has_follow: Boolean = false,
    var is_follow: Boolean = false,
    var has_accost: Boolean = false,
    var group_medal_info: MemberGroupInfo? = null,//用户勋章
    var lover_info: LoverInfo? = null,//情侣信息
    var user_group: RequestGroupInfo? = null,//用户组信息
    var status: String? = null,
    var init_num: String? = null,
    var remaining_accost_times: Int = 0,
    var purchased_remaining_accost_times: Int = 0,
    var superlike_remaining_times: Int = 0,
    var total_superlike_remaining_times: Int = 0,
    var deadline: Long = 0,
    var remaining_withdraw_times: Long = 0,
    var remaining_visit_times: Int = 0,
    var today_used_follow_times: Int = 0,
    var is_accost_version: Boolean = false,
    var is_in_v_club: Boolean = false,
    var is_new_user: Boolean = false,
    var is_new_request: Boolean = false,
    var configurable_info: RequestConfigurableInfo? = null,
    var show_new_user: Boolean = false,
    var is_agent: Boolean = false,
    var limit_chat: Boolean? = null,
    var hour_limit_chat: Boolean? = null,
    var show_new_liked_num: Boolean = true,
    var total_like_num: Int = 0, // 喜欢我的人数
    var new_like_num: Int = 0, // 喜欢我人数的新增数量
    var liked: Boolean = false,
    var boost_info: BoostStartResult? = null,
    var first_photo_info: FirstPhotoInfo? = null,
    var wearing_suit: PartySuitGiftInfo? = null,
    var current_used_resources: CurrentUsedResources? = null,
    var distance: Float? = 0f,
    var user_suits: List<String>? = null,
    var certified: Boolean? = null,
    var cover_photo_unlock_info: List<CoverPhotoBean>? = null,
    var cover_photo_gift_info: CoverPhotoGiftInfo? = null,
    var bio_with_extra: String? = "",
    var extra_bio_info: HashMap<String, String>? = null,
    var is_forbidden:Boolean = false,
    var hasImpressionTrack: Boolean = false,
    var isChangeFirstPhoto: Boolean = false,
    var s10_liked: Double = 1.0,
    var like_score: Double = 1.0,
    var total_score: Double = 0.0,
    var sort_from: String = "",// 来源
    var log_type: String = "",
    var is_blocked: Boolean = false,
    var special_tag: String = "",
    var certified_success_times:Int  = 0,
    var virtual_avatar: String? = "",
    var love_status: LoveStatusItem? = null,//恋爱状态
    var title_info_list: List<PartyUserTitle> = arrayListOf(),// 标题信息
    @SerializedName("is_chatter_official")
    var isChatterOfficial: Boolean = false,// 是否是官方号
    @SerializedName("is_recall_user_ad")
    var isRecallUserAd: Boolean = false,// 是否是召回用户广告
    @SerializedName("is_couple")
    var isCouple: Boolean = false,// 是否是情侣
    @SerializedName("super_like_is_within_seven_days")
    var superLikeIsWithinSevenDays: Boolean = false,// 是否SuperLike是否在7天内
    @SerializedName("resource_msg")
    var resourceMsg: String? = "",// 会话资源文案
    var colorful_nickname: Boolean = false,
    var mic_aperture: String? = ""
) : BaseBean, ItemTyped, ApiService, Parcelable {
    // This is a body property, so it is not parceled and copy() resets it to 0f.
    var trackDistance: Float = 0f
    /** Whether the last profile update changed the first photo (set locally, not sent or stored). */
    @Transient
    @get:JvmName("changeFirstPhotoValue") @set:JvmName("changeFirstPhotoValue")
    var changeFirstPhoto: Boolean = false
    // This holds the distance as a number without its unit, such as "42.4", ">100" or ">50". Both
    // location methods set it as a side effect, so it stays "no_distance" until one of them runs
    // on this instance. It is not parceled, so a rebuilt instance starts at "no_distance" again.
    var trackDistanceNew = "no_distance"
    // A Boolean property whose name starts with "is" would get a JVM getter named isGirl(), which
    // would clash with the isGirl() function below. The JvmName moves the getter to getIsGirl().
    @get:JvmName("getIsGirl") val isGirl: Boolean get() = isGirl()
    // The range 1..16 is inclusive, so age 16 is a child and age 17 is not. The default age 0,
    // meaning no age is known, is not a child.
    fun isChild() = age in 1..16
    // TextUtils.equals accepts null. A null gender, "boy" or any other value gives false; only the
    // exact lower-case "girl" gives true.
    fun isGirl() = TextUtils.equals("girl", gender)
    /** Sets gender to "girl" or "boy", the two values isGirl and the preferences read. */
    fun setGirl(girl: Boolean) {
        gender = if (girl) "girl" else "boy"
    }
    // An empty backing field falls back to virtual_user_info.virtual_uid. Setting "" therefore
    // brings the fallback back, while any other value overrides it. The field is not parceled, so
    // a rebuilt instance always reads the value from virtual_user_info.
    var virtual_uid: String = ""
        get() {
            return if (field.isEmpty()) {
                virtual_user_info.virtual_uid
            } else {
                field
            }

        }
    // 为空串时取虚拟形象信息里的值，为 null 时保持 null
    var v_country: String? = ""
        get() {
            return if (field?.isEmpty() == true) {
                virtual_user_info.v_country
            } else field
        }
    // This follows the same rule as v_country, but falls back to
    // virtual_user_info.v_country_emoji.
    var v_country_emoji: String? = ""
        get() {
            return if (field?.isEmpty() == true) {
                virtual_user_info.v_country_emoji
            } else field
        }

    // A value of -1 means the shared UserInfoCache has not been checked yet for this instance.
    // After the check, 0 or less means nothing was cached, and the location methods then draw a
    // new random value. Keeping the value in the cache under user_id means every instance for the
    // same user shows the same number.
    var randomDistance: Int = -1

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on UserInfo, which is where Android's
         * Parcelable machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = ParcelCreator()
    }

    // The ItemTyped item type is simply card_type, so changing card_type changes the item type
    // this instance reports.
    override val itemType: Int get() {
        return card_type
    }

    // Same JvmName reason as isGirl: without it, the getter of isInvalidAge would clash with the
    // isInvalidAge() function.
    @get:JvmName("getIsInvalidAge") val isInvalidAge: Boolean get() = isInvalidAge()
    fun isInvalidAge(): Boolean {
        // The config map under "minor_age_limit" takes priority. AppConfigValue.minor_age_limit is
        // used only when ConfigCache has no such entry. The cast is unchecked, so the map's values
        // are tested one by one below.
        val ageLimit = ConfigCache.getObject(Map::class.java, "minor_age_limit") as Map<String, Any>?
            ?: AppConfigValue.minor_age_limit
        // The map is keyed by upper-cased country. A country that is not a key, a null country or
        // a value that is not a Number all give a null limit, and the method then returns false.
        val limit = ageLimit[country?.uppercase()] as? Number
        // The comparison is strict: with {"US": 18} and country "us", age 17 is invalid and age 18
        // is valid. An age of 0 is invalid for any listed country with a positive limit.
        return limit != null && age < limit.toInt()
    }

    // This returns the city, unless the city is empty or only_country is set, in which case it
    // returns the country. Null fields count as empty, so with both null the result is "".
    // Example: ip_city "Lyon", ip_country "France", only_country false gives "Lyon"; with
    // only_country true it gives "France".
    val countryCityEditText: String get() {
        val country = ip_country ?: ""
        val city = ip_city ?: ""
        if (city.isEmpty()) {
            return country
        }
        if (only_country) {
            return country
        }
        return city
    }
    fun isPHCountry() : Boolean {
      // The match is exact and case-sensitive against ip_country; a null ip_country gives false.
      return  ip_country ==  "Philippines"
    }

    // The branches are tried in a fixed order. A different country from the logged-in user gives
    // the country with a distance in brackets. An empty city or only_country gives just the
    // country, and the logged-in user's own profile gives just the city. A positive distance gives
    // the city with that distance. With config present, the same city gives a random distance and
    // another city gives the config's distance. Without config the result is the city alone.
    fun getCountryCityLookText(): String {
        // The early return needs both fields to be non-null and empty. A null field makes its
        // check false, and the field is then treated as "" in the branches below.
        if (ip_country?.isEmpty() == true && ip_city?.isEmpty() == true) {
            return ""
        }
        val userDistanceConfig =
            AsrConfig.getObject(UserDistanceConfig::class.java, "user_distance_config")
        val country = ip_country ?: ""
        val city = ip_city ?: ""
        // This compares the logged-in user's raw ip_country with this user's country, where a null
        // here has already become "". So a null on the logged-in side never equals an empty string
        // here.
        if (LoginModel.currentUser.ip_country != country) {// 不是同一个国家,
            var distanceText = "(>100km)"
            // Example: a distance of 150 gives "(>100km)" and trackDistanceNew ">100". A distance
            // of 42.37 gives "(42.4km)" and "42.4". String.format uses the default locale, so some
            // devices show a comma as the decimal separator.
            if ((distance ?: 0f) > 0) {
                distanceText = if (distance!! > 100) {
                    trackDistanceNew = ">100"
                    "(>100km)"
                } else {
                    "(${String.format("%.1f", distance)}km)".also {
                        trackDistanceNew = String.format("%.1f", distance)
                    }
                }
            } else {
                // A null or non-positive distance falls back to the config's diff_city_distance,
                // or 100 when there is no config. The same number goes into trackDistanceNew with
                // a leading ">".
                distanceText = "(>${userDistanceConfig?.diff_city_distance ?: 100}km)"
                trackDistanceNew = ">${userDistanceConfig?.diff_city_distance ?: 100}"
            }
            return "$country $distanceText"
        }
        else if (city.isEmpty() || only_country) {
            // This branch is reached only when both users share a country. Here an empty city or
            // only_country hides the city.
            return country
        } else if (LoginModel.isCurrentUser(user_id)){
            // The logged-in user's own profile shows the city with no distance.
            return city
        }else if ((distance ?: 0f) > 0) {
            // Example: a distance of 3.14 gives "Lyon (3.1km)" and trackDistanceNew "3.1". A
            // distance of 250 gives "Lyon (>100km)".
            trackDistanceNew = if (distance!! > 100) {
                ">100"
            } else {
                "${String.format("%.1f", distance)}".also {
                    trackDistanceNew = it
                }
            }
            return "$city (${trackDistanceNew}km)"
        } else if (userDistanceConfig != null) {
            if (LoginModel.currentUser.ip_city == city) {
                // The cache is read only on the first call for this instance. Later calls reuse
                // randomDistance, even if the cache entry changes meanwhile.
                if (randomDistance == -1) {
                    randomDistance = UserInfoCache.instance.distanceCache[user_id] ?: 0
                }
                if (randomDistance <= 0) {
                    // Random.nextInt excludes the upper bound and throws IllegalArgumentException
                    // when same_city_max is not greater than same_city_min. Example: with 100 and
                    // 900, the result lies between 100 and 899.
                    randomDistance = Random.nextInt(
                        userDistanceConfig.same_city_min,
                        userDistanceConfig.same_city_max
                    )
                    // Storing the value under user_id lets other UserInfo instances for this user
                    // reuse it instead of drawing a new one.
                    UserInfoCache.instance.distanceCache[user_id] = randomDistance
                }
                // With the unit "m" in any case, the tracked value is converted to kilometres with
                // one decimal (437 becomes "0.4"), while the shown text keeps the raw "437m". With
                // any other unit, the raw number is tracked unchanged.
                trackDistanceNew = if (userDistanceConfig.same_city_unit.lowercase() == "m") {
                    String.format("%.1f", randomDistance / 1000f)
                } else {
                    "$randomDistance"
                }
                return "$city (${randomDistance}${userDistanceConfig.same_city_unit})"
            } else {
                // Both users share a country but not a city, and the text uses the config's
                // diff_city_distance, such as "Lyon (>50km)".
                trackDistanceNew = ">${userDistanceConfig.diff_city_distance}"
                return "$city (>${userDistanceConfig.diff_city_distance}km)"
            }
        }
        // This is reached only when both users share a country, the city is shown, the distance is
        // not positive and there is no distance config. Only the city is shown.
        return "$city"
    }
    // The branches and the trackDistanceNew side effects match getCountryCityLookText. The place
    // and the distance are returned as separate entries without brackets, such as ["Lyon",
    // "3.1km"]. The result is null instead of "" when both fields are non-null and empty. A result
    // with only a place holds a single entry.
    fun getCountryCityLookTextAndDistance(): ArrayList<String>? {
        if (ip_country?.isEmpty() == true && ip_city?.isEmpty() == true) {
            return null
        }
        val userDistanceConfig =
            AsrConfig.getObject(UserDistanceConfig::class.java, "user_distance_config")
        val country = ip_country ?: ""
        val city = ip_city ?: ""
        val listResult = ArrayList<String>()

        if (LoginModel.currentUser.ip_country != country) {// 不是同一个国家,
            var distanceText = ">100km"
            // The country is always the first entry in this branch, even when it is "".
            listResult.add(country)
            if ((distance ?: 0f) > 0) {
                distanceText = if (distance!! > 100) {
                    trackDistanceNew = ">100"
                    ">100km"
                } else {
                    "${String.format("%.1f", distance)}km".also {
                        trackDistanceNew = String.format("%.1f", distance)
                    }
                }
                listResult.add(distanceText)
            } else {
                // Example: with no config and no positive distance, the result is [country,
                // ">100km"].
                listResult.add(">${userDistanceConfig?.diff_city_distance ?: 100}km")
                trackDistanceNew = ">${userDistanceConfig?.diff_city_distance ?: 100}"
            }
            return listResult
        }
        else if (city.isEmpty() || only_country) {
            // The result holds a single entry, so callers must not assume a distance entry exists.
            listResult.add(country)
            return listResult
        } else if (LoginModel.isCurrentUser(user_id)) {
            // The logged-in user's own profile yields only the city.
            listResult.add(city)
            return listResult
        } else if ((distance ?: 0f) > 0) {
            listResult.add(city)
            trackDistanceNew = if (distance!! > 100) {
                ">100"
            } else {
                "${String.format("%.1f", distance)}".also {
                    trackDistanceNew = it
                }
            }
            // This reuses the tracked value, such as "42.4km" or ">100km". This branch then falls
            // through to the final return.
            listResult.add(trackDistanceNew + "km")
        } else if (userDistanceConfig != null) {
            if (LoginModel.currentUser.ip_city == city) {
                if (randomDistance == -1) {
                    randomDistance = UserInfoCache.instance.distanceCache[user_id] ?: 0
                }
                if (randomDistance <= 0) {
                    randomDistance = Random.nextInt(
                        userDistanceConfig.same_city_min,
                        userDistanceConfig.same_city_max
                    )
                    UserInfoCache.instance.distanceCache[user_id] = randomDistance
                }
                trackDistanceNew = if (userDistanceConfig.same_city_unit.lowercase() == "m") {
                    String.format("%.1f", randomDistance / 1000f)
                } else {
                    "$randomDistance"
                }
                listResult.add(city)
                // The raw number keeps the config unit, such as "437m", unlike trackDistanceNew,
                // which holds kilometres for "m".
                listResult.add("${randomDistance}${userDistanceConfig.same_city_unit}")
                return listResult
            } else {
                trackDistanceNew = ">${userDistanceConfig.diff_city_distance}"
                listResult.add(city)
                // Unlike the same-city branch, this one does not return here; it falls through to
                // the final return with [city, ">Nkm"].
                listResult.add(">${userDistanceConfig.diff_city_distance}km")
            }
        }
        // Without a distance config and without a positive distance, the list holds just the city.
        return listResult
    }

    fun getVirtualLite(): UserInfo {
        // This builds a fresh UserInfo that carries the virtual identity. Every field not set
        // below keeps its constructor default.
        val dst = UserInfo()
        dst.nickname = virtual_user_info.nickname
        dst.avatar = virtual_user_info.avatar
        dst.gender = virtual_user_info.gender
        // birthdate and group_medal_info come from the real profile, not from virtual_user_info.
        dst.birthdate = birthdate
        dst.age = virtual_user_info.age
        // user_id is set to the virtual uid, so equals and the SecondaryNameCache lookups treat
        // the copy as the virtual user.
        dst.user_id = virtual_user_info.virtual_uid
        dst.virtual_uid = virtual_user_info.virtual_uid
        dst.real_uid = virtual_user_info.real_uid
        dst.frame = virtual_user_info.frame
        dst.party_level_info = virtual_user_info.party_level_info
        dst.group_medal_info = group_medal_info
        dst.colorful_nickname = virtual_user_info.colorful_nickname
        dst.mic_aperture = virtual_user_info.mic_aperture
        // A missing party level is taken from the logged-in user, even when this instance is
        // another user. That value is also written into the logged-in user's virtual_user_info,
        // which changes shared state.
        if (dst.party_level_info == null) {
            dst.party_level_info = LoginModel.currentUser.party_level_info
            LoginModel.currentUser.virtual_user_info.party_level_info = LoginModel.currentUser.party_level_info
        }
        // These flags come from the active party room, not from this profile. Each is false when
        // there is no session or room.
        dst.is_new_user = PartyChatManager.getInstance().session?.room?.is_new_user ?: false
        dst.show_new_user = PartyChatManager.getInstance().session?.room?.show_new_user ?: false
        dst.is_in_v_club = PartyChatManager.getInstance().session?.room?.is_in_v_club ?: false
        // A non-null value is assigned as the same object, not a copy, so changing it through dst
        // also changes this instance's value.
        wearing_suit?.let {
            dst.wearing_suit = it
        }
        current_used_resources?.let{
            dst.current_used_resources = it
        }
        return dst
    }

    // This compares only age, avatar, nickname and frame. Two different users with equal values in
    // these four fields count as equal, and a null argument gives false.
    fun isLiteEquals(src: UserInfo?): Boolean {
        return src?.let { dst ->
            return@let age == dst.age
                    && avatar == dst.avatar
                    && nickname == dst.nickname
                    && frame == dst.frame
        } ?: false
    }

    /** getNicknameShow() and getNicknameVirtualShow() under the property names that callers read. */
    val nicknameShow: String?
        @JvmName("nicknameShowValue") get() = getNicknameShow()
    val nicknameVirtualShow: String?
        @JvmName("nicknameVirtualShowValue") get() = getNicknameVirtualShow()

    /** is_friend and is_in_v_club in the call form some screens use. */
    @JvmName("isFriendValue") fun is_friend(): Boolean = is_friend
    @JvmName("isInVClubValue") fun is_in_v_club(): Boolean = is_in_v_club

    /** getCountryCityLookText() under the property name the list adapters read. */
    val countryCityLookText: String
        @JvmName("countryCityLookTextValue") get() = getCountryCityLookText()

    fun getNicknameShow(): String? {
        // A non-empty to_user_name stored for this user_id in SecondaryNameCache replaces the
        // nickname. Otherwise the nickname is returned, which may be null.
        val itemCache = SecondaryNameCache.cache[user_id]
        if (itemCache != null && !itemCache.to_user_name.isNullOrEmpty()) {
            return itemCache.to_user_name
        }
        return nickname
    }

    // This is computed locally and is separate from the finished_info field received in the
    // profile. A profile is complete when it has a nickname, a birthdate or a positive age, photos
    // (or the Knok source) and a preferred age range. When register_authentication is 1 or 2, at
    // least one successful certification is also needed.
    val finishInfo: Boolean get() {
        // getInt defaults to 0 when the key is missing, so missing config takes the shorter check
        // list below.
        val age18 = AsrConfig.getInt("register_authentication", 0) == 1
                || AsrConfig.getInt("register_authentication", 0) == 2
        if (age18) {
            if (TextUtils.isEmpty(nickname)) {
                return false
            }
            // Either a birthdate or a positive age is enough. The profile fails only when the
            // birthdate is null or empty and age is 0 or less.
            if (birthdate.isNullOrEmpty() && age <= 0) {
                return false
            }
            // When isKnokSource() is true, an empty photo list does not fail the check. The later
            // checks still apply.
            if (photos.isNotEmpty() || OfoApp.AppHelper.isKnokSource()) {
                if (prefer_age_range.isNullOrEmpty()) {
                    return false
                }
                if (certified_success_times < 1) {
                    return false
                }
                return true
            } else {
                return false
            }
        } else {
            if (TextUtils.isEmpty(nickname)) {
                return false
            }
            if (birthdate.isNullOrEmpty() && age <= 0) {
                return false
            }
            if (photos.isNotEmpty() || OfoApp.AppHelper.isKnokSource()) {
                if (prefer_age_range.isNullOrEmpty()) {
                    return false
                }
                return true
            } else {
                return false
            }
        }
    }

    fun getNicknameVirtualShow(): String? {
        // For the logged-in user, a non-empty virtual nickname comes first, then the real
        // nickname. SecondaryNameCache is not consulted.
        if (TextUtils.equals(LoginModel.currentUser.user_id, user_id)) {
            if (virtual_user_info != null && !virtual_user_info.nickname.isNullOrEmpty()) {
                return virtual_user_info.nickname
            }
            return nickname
        }
        if (TextUtils.equals(LoginModel.currentUser.user_id, user_id)) {
            if (virtual_user_info.nickname?.isNotEmpty() == true) {
                return virtual_user_info.nickname
            }
        }
        // For other users, the cache is keyed by virtual_uid, which falls back to
        // virtual_user_info.virtual_uid when its own field is empty. A non-empty cached name wins;
        // otherwise the virtual nickname is used, then the real nickname.
        val itemCache = SecondaryNameCache.cache[virtual_uid]
        if (itemCache != null && !itemCache.to_user_name.isNullOrEmpty()) {
            return itemCache.to_user_name
        }
        return if (!virtual_user_info.nickname.isNullOrEmpty()) {
            virtual_user_info.nickname
        } else nickname
    }

    fun showBioEdit(): Boolean {
        // TextUtils.isEmpty treats null and "" alike, so only a non-empty bio returns true.
        return !TextUtils.isEmpty(bio)
    }

    fun showTagsEdit(): Boolean {
        // This returns true only for a non-null list with at least one tag.
        return tags != null && tags!!.size > 0
    }

    override fun describeContents(): Int {
        // 0 means the parcel holds no file descriptors.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is UserInfo) {
            // This uses the virtual_uid getter on both sides, so the empty-field fallback to
            // virtual_user_info applies. A match needs a non-empty virtual uid equal on both
            // sides.
            if (!virtual_uid.isNullOrEmpty() && virtual_uid == other.virtual_uid) {
                return true
            }
            // Two instances whose user_id is the default "" compare equal here, whatever their
            // other fields hold.
            if (this.user_id == other.user_id) {
                return true
            }
        }
        return false
    }

    // Equality can match on either virtual_uid or user_id, so no single field can feed the hash.
    // All instances share one hash value.
    override fun hashCode(): Int {
        return 0
    }

    // The write order must match the argument order in ParcelCreator.createFromParcel. A nullable
    // object is written as an int flag (0 for null, 1 otherwise) followed by its own parcel data.
    // A nullable list is written as a flag, then its size, then each element. Booleans become 1 or
    // 0. A nullable Boolean becomes a flag plus a 1 or 0 value, so null, true and false all
    // survive the round trip. Body properties are not written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(user_id)
        parcel.writeString(gender)
        parcel.writeString(nickname)
        parcel.writeInt(age)
        parcel.writeLong(create_time)
        parcel.writeString(country)
        parcel.writeString(raw_loc)
        // writeStringList writes the list's size and each string, and createStringArrayList reads
        // them back as an ArrayList.
        parcel.writeStringList(photos)
        parcel.writeString(session)
        parcel.writeString(gened_id)
        parcel.writeString(rongyun_token)
        parcel.writeString(prefer_age_range)
        parcel.writeInt(prefer_distance)
        parcel.writeInt(ts)
        parcel.writeString(facebook_account)
        parcel.writeString(instagram_account)
        parcel.writeString(snapchat_account)
        parcel.writeString(tiktok_account)
        parcel.writeInt(if (has_first_photo) 1 else 0)
        parcel.writeString(new_party)
        parcel.writeString(cover_photo)
        parcel.writeInt(message_count)
        parcel.writeString(added_me)
        // The flag tells the reader whether to call RecallReason.CREATOR or pass null; without it
        // the reader could not tell the two cases apart.
        if (recall_reason == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recall_reason!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(zodiac_index)
        parcel.writeInt(if (is_virtual) 1 else 0)
        parcel.writeString(music_status)
        if (pet_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pet_info!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (is_friend) 1 else 0)
        parcel.writeString(greeting)
        parcel.writeString(online_status)
        parcel.writeString(uid)
        parcel.writeString(bio)
        // The size comes after the flag, so an empty non-null list (flag 1, size 0) comes back
        // empty rather than null.
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags!!.size)
            tags!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(ip_city)
        parcel.writeString(ip_country)
        parcel.writeInt(if (only_country) 1 else 0)
        parcel.writeString(birthdate)
        parcel.writeString(token)
        parcel.writeString(rongcloud_token)
        parcel.writeInt(follower)
        parcel.writeInt(following)
        parcel.writeInt(if (followed) 1 else 0)
        parcel.writeInt(if (be_followed) 1 else 0)
        parcel.writeInt(if (blocked) 1 else 0)
        // active_info is non-null, so it is written without a flag, and the reader reads it
        // directly with ActiveInfo.CREATOR.
        active_info.writeToParcel(parcel, flags)
        parcel.writeInt(if (online) 1 else 0)
        parcel.writeInt(if (fake) 1 else 0)
        parcel.writeString(budid)
        parcel.writeInt(follow_num)
        parcel.writeInt(followed_num)
        parcel.writeInt(visited_num)
        parcel.writeInt(if (collected) 1 else 0)
        parcel.writeString(prefer_meet)
        parcel.writeString(country_name)
        parcel.writeLong(diamonds)
        parcel.writeLong(coins)
        parcel.writeString(frame)
        parcel.writeString(avatar)
        parcel.writeString(real_uid)
        // virtual_user_info is also non-null and has no flag.
        virtual_user_info.writeToParcel(parcel, flags)
        // writeParcelable records null by itself, so no flag is written. The reader uses
        // readParcelable with this class's class loader.
        parcel.writeParcelable(party_level_info, flags)
        if (superlike == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            superlike!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (on_mic) 1 else 0)
        if (relationship_goal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            relationship_goal!!.writeToParcel(parcel, flags)
        }
        if (local_rank_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            local_rank_info!!.writeToParcel(parcel, flags)
        }
        if (aptitudes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(aptitudes!!.size)
            aptitudes!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (show_aptitude) 1 else 0)
        parcel.writeInt(if (show_interests_in_virtual_scene) 1 else 0)
        parcel.writeInt(avatar_type)
        parcel.writeInt(if (is_vip) 1 else 0)
        // vip_info goes through Java serialization, and the reader casts readSerializable() back
        // to VipInfo?.
        parcel.writeSerializable(vip_info)
        parcel.writeInt(if (finished_info) 1 else 0)
        parcel.writeInt(card_type)
        parcel.writeString(match_card_type)
        if (picturesAbnormal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            picturesAbnormal!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (is_superlike) 1 else 0)
        parcel.writeInt(if (has_superlike) 1 else 0)
        parcel.writeInt(if (has_follow) 1 else 0)
        parcel.writeInt(if (is_follow) 1 else 0)
        parcel.writeInt(if (has_accost) 1 else 0)
        if (group_medal_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            group_medal_info!!.writeToParcel(parcel, flags)
        }
        if (lover_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lover_info!!.writeToParcel(parcel, flags)
        }
        if (user_group == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user_group!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
        parcel.writeString(init_num)
        parcel.writeInt(remaining_accost_times)
        parcel.writeInt(purchased_remaining_accost_times)
        parcel.writeInt(superlike_remaining_times)
        parcel.writeInt(total_superlike_remaining_times)
        parcel.writeLong(deadline)
        parcel.writeLong(remaining_withdraw_times)
        parcel.writeInt(remaining_visit_times)
        parcel.writeInt(today_used_follow_times)
        parcel.writeInt(if (is_accost_version) 1 else 0)
        parcel.writeInt(if (is_in_v_club) 1 else 0)
        parcel.writeInt(if (is_new_user) 1 else 0)
        parcel.writeInt(if (is_new_request) 1 else 0)
        if (configurable_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            configurable_info!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (show_new_user) 1 else 0)
        parcel.writeInt(if (is_agent) 1 else 0)
        // Example: a null limit_chat writes 0; true writes 1,1; false writes 1,0.
        if (limit_chat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (limit_chat!!) 1 else 0)
        }
        if (hour_limit_chat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hour_limit_chat!!) 1 else 0)
        }
        parcel.writeInt(if (show_new_liked_num) 1 else 0)
        parcel.writeInt(total_like_num)
        parcel.writeInt(new_like_num)
        parcel.writeInt(if (liked) 1 else 0)
        if (boost_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            boost_info!!.writeToParcel(parcel, flags)
        }
        if (first_photo_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            first_photo_info!!.writeToParcel(parcel, flags)
        }
        if (wearing_suit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            wearing_suit!!.writeToParcel(parcel, flags)
        }
        if (current_used_resources == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            current_used_resources!!.writeToParcel(parcel, flags)
        }
        // A null distance stays null after the round trip instead of becoming 0f.
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(distance!!)
        }
        // user_suits may be null. writeStringList records the null, and createStringArrayList
        // returns null for it, so no flag is needed.
        parcel.writeStringList(user_suits)
        if (certified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (certified!!) 1 else 0)
        }
        if (cover_photo_unlock_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cover_photo_unlock_info!!.size)
            cover_photo_unlock_info!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (cover_photo_gift_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cover_photo_gift_info!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(bio_with_extra)
        // After the flag and the size, each entry is written as key, then value.
        if (extra_bio_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(extra_bio_info!!.size)
            extra_bio_info!!.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        parcel.writeInt(if (is_forbidden) 1 else 0)
        parcel.writeInt(if (hasImpressionTrack) 1 else 0)
        parcel.writeInt(if (isChangeFirstPhoto) 1 else 0)
        parcel.writeDouble(s10_liked)
        parcel.writeDouble(like_score)
        parcel.writeDouble(total_score)
        parcel.writeString(sort_from)
        parcel.writeString(log_type)
        parcel.writeInt(if (is_blocked) 1 else 0)
        parcel.writeString(special_tag)
        parcel.writeInt(certified_success_times)
        parcel.writeString(virtual_avatar)
        if (love_status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            love_status!!.writeToParcel(parcel, flags)
        }
        // title_info_list is never null, so only its size and elements are written. The reader
        // reads it the same way, without a flag.
        parcel.writeInt(title_info_list.size)
        title_info_list.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isChatterOfficial) 1 else 0)
        parcel.writeInt(if (isRecallUserAd) 1 else 0)
        parcel.writeInt(if (isCouple) 1 else 0)
        parcel.writeInt(if (superLikeIsWithinSevenDays) 1 else 0)
        parcel.writeString(resourceMsg)
        parcel.writeInt(if (colorful_nickname) 1 else 0)
        // mic_aperture is the last value written and is read last in createFromParcel.
        parcel.writeString(mic_aperture)
    }

    // Every argument is read positionally in the constructor's parameter order. The !! on a String
    // argument holds only while the writer puts a non-null value at that position, which it does
    // for each non-null String property. A shifted order would read the wrong types and likely
    // fail.
    class ParcelCreator : Parcelable.Creator<UserInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else RecallReason.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else PetInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else {
                    // The size follows the flag that was just read. It sizes the ArrayList and
                    // drives the loop, which reads exactly that many TagItems.
                    val temp = parcel.readInt()
                    ArrayList<TagItem>(temp).apply {
                        repeat(temp) {
                            add(TagItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                ActiveInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                VirtualInfo.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(UserInfo::class.java.classLoader),
                if (parcel.readInt() == 0) null else SuperLike.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else RelationshipGoal.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else LocalRankInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // This mirrors the aptitudes block of writeToParcel: flag, size, then that
                    // many RelationshipGoal entries.
                    val temp = parcel.readInt()
                    ArrayList<RelationshipGoal>(temp).apply {
                        repeat(temp) {
                            add(RelationshipGoal.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readSerializable() as VipInfo?,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else PicturesAbnormal.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else MemberGroupInfo.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else LoverInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RequestGroupInfo.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else RequestConfigurableInfo.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else BoostStartResult.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else FirstPhotoInfo.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else PartySuitGiftInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CurrentUsedResources.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else {
                    // The cover_photo_unlock_info list is read back the same way, with
                    // CoverPhotoBean.CREATOR.
                    val temp = parcel.readInt()
                    ArrayList<CoverPhotoBean>(temp).apply {
                        repeat(temp) {
                            add(CoverPhotoBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else CoverPhotoGiftInfo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // The map is built with nullable types because readString() returns String?,
                    // then cast to the declared HashMap<String, String>. The writer takes its keys
                    // and values from a HashMap<String, String>, so they are non-null.
                    val temp = parcel.readInt()
                    HashMap<String?, String?>(temp).apply {
                        repeat(temp) {
                            put(parcel.readString(), parcel.readString())
                        }
                    } as HashMap<String, String>
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) kotlinx.parcelize.parcelableCreator<LoveStatusItem>().createFromParcel(parcel) else null,
                run {
                    // No flag is read here, which matches the writer: title_info_list always comes
                    // back as a list, empty when its size is 0.
                    val temp = parcel.readInt()
                    ArrayList<PartyUserTitle>(temp).apply {
                        repeat(temp) {
                            add(PartyUserTitle.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
                )
        }

        /**
         * Android calls this to size arrays when reading Parcelable arrays. Every slot starts as
         * null.
         */
        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }

}
