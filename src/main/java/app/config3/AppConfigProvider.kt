/*
 * Exposes typed app configuration from ConfigCache, each property looking up its own string key on
 * every access, so nothing is held here and a later cache change shows on the next read. A missing
 * entry gives a new default instance, a preset from AppConfigValue, or null for the party guide,
 * auto take mic and pet settings. The get functions carry a JvmName so they don't clash with the
 * property getters of the same JVM signature.
 */
package app.config3

import com.sylabex.config.AdRule
import com.sylabex.config.AppConfigValue
import com.sylabex.config.BatchSetting
import com.sylabex.config.EnterRoomAutoTakeMicConfig
import com.sylabex.config.EnterRoomPartyGuideFollowConfig
import com.sylabex.config.MainTabRedPointConfig
import com.sylabex.config.PetSetting
import com.sylabex.config.RoomListRedPoint
import com.sylabex.config.SubscriberAdRule

object AppConfigProvider {
    val roomListRedPoint: RoomListRedPoint
        get() {
            return ConfigCache.getObject(
                RoomListRedPoint::class.java,
                "room_list_red_point"
            ) ?: RoomListRedPoint()
        }
    
    /**
     * Read under the key room_list_red_point_v2, separate from roomListRedPoint's key, so the two
     * red point configs are cached independently.
     */
    val mainTabRedPointConfig: MainTabRedPointConfig
        get() {
            return ConfigCache.getObject(
                MainTabRedPointConfig::class.java,
                "room_list_red_point_v2"
            ) ?: MainTabRedPointConfig()
        }

    /** The call form the party tab's red dot (MainTabConfigManager) uses for mainTabRedPointConfig. */
    fun getRedDotConfig(): MainTabRedPointConfig = mainTabRedPointConfig
    
    /**
     * Unlike the other non-null properties, a missing entry yields the shared
     * AppConfigValue.ad_rule preset rather than a new instance.
     */
    val adRule: AdRule
        get() {
            return ConfigCache.getObject(
                AdRule::class.java,
                "ad_rule"
            ) ?: AppConfigValue.ad_rule
        }

    /** The call form most callers use for adRule. */
    @JvmName("readAdRule")
    fun getAdRule(): AdRule = adRule
    
    /**
     * No default: returns null when the party_guide_follow entry is absent, so callers must check
     * it.
     */
    val enterRoomPartyGuideFollowConfig: EnterRoomPartyGuideFollowConfig?
        get() {
            return ConfigCache.getObject(
                EnterRoomPartyGuideFollowConfig::class.java, "party_guide_follow"
            )
        }
    
    val enterRoomAutoTakeMicConfig: EnterRoomAutoTakeMicConfig?
        get() {
            return ConfigCache.getObject(
                EnterRoomAutoTakeMicConfig::class.java, "enter_hot_room_auto_take_mic_config"
            )
        }
    
    val petSetting: PetSetting?
        get() {
            return ConfigCache.getObject(PetSetting::class.java, "pets")
        }
    
    /** The call form most callers use for petSetting. */
    @JvmName("readPetSetting")
    fun getPetSetting(): PetSetting? = petSetting

    val batchSetting: BatchSetting
        get() {
            return ConfigCache.getObject(
                BatchSetting::class.java,
                "batch_send_requests"
            ) ?: BatchSetting()
        }
    
    val subscriberAdRule: SubscriberAdRule
        get() {
            return ConfigCache.getObject(
                SubscriberAdRule::class.java,
                "subscriber_ad_rule"
            ) ?: SubscriberAdRule()
        }

    /** The call form most callers use for subscriberAdRule. */
    @JvmName("readSubscriberAdRule")
    fun getSubscriberAdRule(): SubscriberAdRule = subscriberAdRule
    
    /**
     * Fetched as a raw Map and cast unchecked to Map<*, Any>; a null from the cache falls through
     * the elvis to AppConfigValue.in_app_message.
     */
    val inAppMessage: Map<*, Any>
        get() {
            @Suppress("UNCHECKED_CAST")
            return ConfigCache.getObject(
                Map::class.java,
                "in_app_message"
            ) as Map<*, Any>? ?: AppConfigValue.in_app_message
        }
}
