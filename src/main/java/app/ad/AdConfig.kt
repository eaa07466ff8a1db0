/*
 * Chooses the set of ad unit ids the app uses, based on which app source is active. Every id is
 * read from the config cache once, into UnitIds. resolveConfig copies one group of those ids into
 * an AdConfig. The getters at the end call resolveConfig again on each call and return a single
 * field. A source that has no id for a unit gets an empty string for it.
 */
package app.ad

import app.config3.ConfigCache
import com.valdator.app.ad.AdConfig
import com.sylabex.OfoApp

/**
 * Every id is a val that is set when the object is first accessed, so each ConfigCache.getString
 * call runs once per process and a later change in the cache is not picked up here. The second
 * argument of each call is the default passed to the cache. The ids come in groups: plain, then
 * deer, knok and us. The branches of resolveConfig pick one group.
 */
internal object UnitIds {

    @JvmField val startScreenUnit: String = ConfigCache.getString("ad_unit.startScreen", "YOUR_AD_UNIT_ID_START_SCREEN")
    @JvmField val insertPageUnit: String = ConfigCache.getString("ad_unit.insertPage", "YOUR_AD_UNIT_ID_INSERT_PAGE")
    @JvmField val bannerUnit: String = ConfigCache.getString("ad_unit.banner", "YOUR_AD_UNIT_ID_BANNER")
    @JvmField val rewardUnit: String = ConfigCache.getString("ad_unit.reward", "YOUR_AD_UNIT_ID_REWARD")
    @JvmField val nativeUnit: String = ConfigCache.getString("ad_unit.native", "YOUR_AD_UNIT_ID_NATIVE")
    @JvmField val partyDailyRewardUnit: String = ConfigCache.getString("ad_unit.partyDailyReward", "YOUR_AD_UNIT_ID_PARTY_DAILY_REWARD")
    @JvmField val friendListBannerUnit: String = ConfigCache.getString("ad_unit.friendListBanner", "YOUR_AD_UNIT_ID_FRIEND_LIST_BANNER")
    @JvmField val requestListBannerUnit: String = ConfigCache.getString("ad_unit.requestListBanner", "YOUR_AD_UNIT_ID_REQUEST_LIST_BANNER")
    @JvmField val partyAcRewardedUnit: String = ConfigCache.getString("ad_unit.partyAcRewarded", "YOUR_AD_UNIT_ID_PARTY_AC_REWARDED")
    @JvmField val officialRewardedUnit: String = ConfigCache.getString("ad_unit.officialRewarded", "YOUR_AD_UNIT_ID_OFFICIAL_REWARDED")

    /**
     * Deer group. It has no party daily reward unit and no official message unit, and
     * resolveConfig fills both with empty strings.
     */
    @JvmField val deerStartScreenUnit: String = ConfigCache.getString("ad_unit.deerStartScreen", "YOUR_AD_UNIT_ID_DEER_START_SCREEN")
    @JvmField val deerInsertPageUnit: String = ConfigCache.getString("ad_unit.deerInsertPage", "YOUR_AD_UNIT_ID_DEER_INSERT_PAGE")
    @JvmField val deerBannerUnit: String = ConfigCache.getString("ad_unit.deerBanner", "YOUR_AD_UNIT_ID_DEER_BANNER")
    @JvmField val deerRewardUnit: String = ConfigCache.getString("ad_unit.deerReward", "YOUR_AD_UNIT_ID_DEER_REWARD")
    @JvmField val deerNativeUnit: String = ConfigCache.getString("ad_unit.deerNative", "YOUR_AD_UNIT_ID_DEER_NATIVE")
    @JvmField val deerFriendListBannerUnit: String = ConfigCache.getString("ad_unit.deerFriendListBanner", "YOUR_AD_UNIT_ID_DEER_FRIEND_LIST_BANNER")
    @JvmField val deerRequestListBannerUnit: String = ConfigCache.getString("ad_unit.deerRequestListBanner", "YOUR_AD_UNIT_ID_DEER_REQUEST_LIST_BANNER")
    @JvmField val deerPartyAcRewardedUnit: String = ConfigCache.getString("ad_unit.deerPartyAcRewarded", "YOUR_AD_UNIT_ID_DEER_PARTY_AC_REWARDED")

    /**
     * Knok group. Besides the two units the deer group lacks, it also has no native unit.
     */
    @JvmField val knokStartScreenUnit: String = ConfigCache.getString("ad_unit.knokStartScreen", "YOUR_AD_UNIT_ID_KNOK_START_SCREEN")
    @JvmField val knokBannerUnit: String = ConfigCache.getString("ad_unit.knokBanner", "YOUR_AD_UNIT_ID_KNOK_BANNER")
    @JvmField val knokRequestListBannerUnit: String = ConfigCache.getString("ad_unit.knokRequestListBanner", "YOUR_AD_UNIT_ID_KNOK_REQUEST_LIST_BANNER")
    @JvmField val knokFriendListBannerUnit: String = ConfigCache.getString("ad_unit.knokFriendListBanner", "YOUR_AD_UNIT_ID_KNOK_FRIEND_LIST_BANNER")
    @JvmField val knokRewardUnit: String = ConfigCache.getString("ad_unit.konkReward", "YOUR_AD_UNIT_ID_KNOK_REWARD")
    @JvmField val knokInsertPageUnit: String = ConfigCache.getString("ad_unit.knokInsertPage", "YOUR_AD_UNIT_ID_KNOK_INSERT_PAGE")
    @JvmField val knokPartyAcRewardedUnit: String = ConfigCache.getString("ad_unit.knokPartyAcRewarded", "YOUR_AD_UNIT_ID_KNOK_PARTY_AC_REWARDED")

    /**
     * Us group. Like the deer group, it has a native unit but no party daily reward or official
     * message unit.
     */
    @JvmField val usStartScreenUnit: String = ConfigCache.getString("ad_unit.usStartScreen", "YOUR_AD_UNIT_ID_US_START_SCREEN")
    @JvmField val usBannerUnit: String = ConfigCache.getString("ad_unit.usBanner", "YOUR_AD_UNIT_ID_US_BANNER")
    @JvmField val usRequestListBannerUnit: String = ConfigCache.getString("ad_unit.usRequestListBanner", "YOUR_AD_UNIT_ID_US_REQUEST_LIST_BANNER")
    @JvmField val usFriendListBannerUnit: String = ConfigCache.getString("ad_unit.usFriendListBanner", "YOUR_AD_UNIT_ID_US_FRIEND_LIST_BANNER")
    @JvmField val usRewardUnit: String = ConfigCache.getString("ad_unit.usReward", "YOUR_AD_UNIT_ID_US_REWARD")
    @JvmField val usInsertPageUnit: String = ConfigCache.getString("ad_unit.usInsertPage", "YOUR_AD_UNIT_ID_US_INSERT_PAGE")
    @JvmField val usPartyAcRewardedUnit: String = ConfigCache.getString("ad_unit.usPartyAcRewarded", "YOUR_AD_UNIT_ID_US_PARTY_AC_REWARDED")
    @JvmField val usNativeUnit: String = ConfigCache.getString("ad_unit.usNative", "YOUR_AD_UNIT_ID_US_NATIVE")
}

/**
 * Builds a new AdConfig on every call. It starts from the plain group and lets each later source
 * check replace it. The checks are not exclusive, so the last one that holds wins: APP_SOURCE
 * equal to "us" beats isKnokSource, which beats isInSource. For example, if isInSource and
 * isKnokSource are both true and APP_SOURCE is not "us", the knok group is returned and its native
 * unit is empty.
 */
internal fun resolveConfig(): AdConfig {

    var cfg = AdConfig(
        startScreenUnitId = UnitIds.startScreenUnit,
        insertPageUnitId = UnitIds.insertPageUnit,
        bannerUnitId = UnitIds.bannerUnit,
        rewardUnitId = UnitIds.rewardUnit,
        nativeUnitId = UnitIds.nativeUnit,
        partyDailyRewardUnitId = UnitIds.partyDailyRewardUnit,
        friendListBannerUnitId = UnitIds.friendListBannerUnit,
        requestListBannerUnitId = UnitIds.requestListBannerUnit,
        partyACRewardedUnitId = UnitIds.partyAcRewardedUnit,
        officialMsgRewardedUnitId = UnitIds.officialRewardedUnit,
    )

    // Replaces the plain group completely, so no plain id ends up in a deer config. The two units
    // this group lacks become empty strings.
    if (OfoApp.AppHelper.isInSource()) {
        cfg = AdConfig(
            startScreenUnitId = UnitIds.deerStartScreenUnit,
            insertPageUnitId = UnitIds.deerInsertPageUnit,
            bannerUnitId = UnitIds.deerBannerUnit,
            rewardUnitId = UnitIds.deerRewardUnit,
            nativeUnitId = UnitIds.deerNativeUnit,
            partyDailyRewardUnitId = "",
            friendListBannerUnitId = UnitIds.deerFriendListBannerUnit,
            requestListBannerUnitId = UnitIds.deerRequestListBannerUnit,
            partyACRewardedUnitId = UnitIds.deerPartyAcRewardedUnit,
            officialMsgRewardedUnitId = ""
        )
    }

    // There is no else before this check, so it overrides the deer result when both checks pass.
    if (OfoApp.AppHelper.isKnokSource()) {
        cfg = AdConfig(
            startScreenUnitId = UnitIds.knokStartScreenUnit,
            insertPageUnitId = UnitIds.knokInsertPageUnit,
            bannerUnitId = UnitIds.knokBannerUnit,
            rewardUnitId = UnitIds.knokRewardUnit,
            nativeUnitId = "",
            partyDailyRewardUnitId = "",
            friendListBannerUnitId = UnitIds.knokFriendListBannerUnit,
            requestListBannerUnitId = UnitIds.knokRequestListBannerUnit,
            partyACRewardedUnitId = UnitIds.knokPartyAcRewardedUnit,
            officialMsgRewardedUnitId = ""
        )
    }

    // The source string must match exactly. Any other value, including one that differs only in
    // case, keeps the earlier choice.
    if (OfoApp.APP_SOURCE == "us") {
        cfg = AdConfig(
            startScreenUnitId = UnitIds.usStartScreenUnit,
            insertPageUnitId = UnitIds.usInsertPageUnit,
            bannerUnitId = UnitIds.usBannerUnit,
            rewardUnitId = UnitIds.usRewardUnit,
            nativeUnitId = UnitIds.usNativeUnit,
            partyDailyRewardUnitId = "",
            friendListBannerUnitId = UnitIds.usFriendListBannerUnit,
            requestListBannerUnitId = UnitIds.usRequestListBannerUnit,
            partyACRewardedUnitId = UnitIds.usPartyAcRewardedUnit,
            officialMsgRewardedUnitId = ""
        )
    }

    return cfg
}

/**
 * Each of these getters runs resolveConfig again, so the source checks are re-evaluated on every
 * call. The ids themselves stay the ones UnitIds read on first access. For party daily reward and
 * official message, every source other than plain gives an empty string.
 */
internal fun getPartyDailyRewardUnitId2(): String = resolveConfig().partyDailyRewardUnitId

internal fun getPartyACRewardedUnitId2(): String = resolveConfig().partyACRewardedUnitId

internal fun getNativeUnitId2(): String = resolveConfig().nativeUnitId

internal fun getRewardUnitId2(): String = resolveConfig().rewardUnitId

internal fun getOfficialMsgRewardedUnitId2(): String = resolveConfig().officialMsgRewardedUnitId
