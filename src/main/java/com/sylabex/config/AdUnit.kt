/*
 * Holds ad unit id strings as mutable properties, one per ad slot, grouped under the Mail, DEER,
 * KNOK and US comments, each with a default string that names its slot. The groups do not share
 * one set of slots, so code choosing an id by group must handle slots that a group lacks.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

//应用里面用到的广告单元id，根据这個公共配置上去各个国家广告才可以生效
class AdUnit : BaseBean {
    //Mail
    var startScreen: String = "YOUR_AD_UNIT_ID_START_SCREEN"
    var insertPage: String = "YOUR_AD_UNIT_ID_INSERT_PAGE"
    var banner: String = "YOUR_AD_UNIT_ID_BANNER"
    var reward: String = "YOUR_AD_UNIT_ID_REWARD"
    var native: String = "YOUR_AD_UNIT_ID_NATIVE"
    /**
     * partyDailyReward exists only in the Mail group; no other group has a matching property.
     */
    var partyDailyReward: String = "YOUR_AD_UNIT_ID_PARTY_DAILY_REWARD"
    var friendListBanner: String = "YOUR_AD_UNIT_ID_FRIEND_LIST_BANNER"
    var requestListBanner: String = "YOUR_AD_UNIT_ID_REQUEST_LIST_BANNER"
    var partyAcRewarded: String = "YOUR_AD_UNIT_ID_PARTY_AC_REWARDED"
    /**
     * Its type is inferred as String from the initializer, matching the explicitly typed
     * properties.
     */
    var officialRewarded = "YOUR_AD_UNIT_ID_OFFICIAL_REWARDED"

    //DEER
    var deerStartScreen: String = "YOUR_AD_UNIT_ID_DEER_START_SCREEN"
    var deerInsertPage: String = "YOUR_AD_UNIT_ID_DEER_INSERT_PAGE"
    var deerBanner: String = "YOUR_AD_UNIT_ID_DEER_BANNER"
    var deerReward: String = "YOUR_AD_UNIT_ID_DEER_REWARD"
    var deerNative: String = "YOUR_AD_UNIT_ID_DEER_NATIVE"
    var deerFriendListBanner: String = "YOUR_AD_UNIT_ID_DEER_FRIEND_LIST_BANNER"
    var deerRequestListBanner: String = "YOUR_AD_UNIT_ID_DEER_REQUEST_LIST_BANNER"
    var deerPartyAcRewarded: String = "YOUR_AD_UNIT_ID_DEER_PARTY_AC_REWARDED"

    //KNOK
    var knokStartScreen: String = "YOUR_AD_UNIT_ID_KNOK_START_SCREEN"
    var knokBanner: String = "YOUR_AD_UNIT_ID_KNOK_BANNER"
    var knokRequestListBanner: String = "YOUR_AD_UNIT_ID_KNOK_REQUEST_LIST_BANNER"
    var knokFriendListBanner: String = "YOUR_AD_UNIT_ID_KNOK_FRIEND_LIST_BANNER"
    var konkReward: String = "YOUR_AD_UNIT_ID_KNOK_REWARD"
    var knokInsertPage: String = "YOUR_AD_UNIT_ID_KNOK_INSERT_PAGE"
    var knokPartyAcRewarded: String = "YOUR_AD_UNIT_ID_KNOK_PARTY_AC_REWARDED"

    //US
    var usStartScreen: String = "YOUR_AD_UNIT_ID_US_START_SCREEN"
    var usBanner: String = "YOUR_AD_UNIT_ID_US_BANNER"
    var usRequestListBanner: String = "YOUR_AD_UNIT_ID_US_REQUEST_LIST_BANNER"
    var usFriendListBanner: String = "YOUR_AD_UNIT_ID_US_FRIEND_LIST_BANNER"
    var usReward: String = "YOUR_AD_UNIT_ID_US_REWARD"
    var usInsertPage: String = "YOUR_AD_UNIT_ID_US_INSERT_PAGE"
    var usPartyAcRewarded: String = "YOUR_AD_UNIT_ID_US_PARTY_AC_REWARDED"
    var usNative: String = "YOUR_AD_UNIT_ID_US_NATIVE"
}
