/*
 * Groups ten unit ID strings, one per ad placement, into an immutable BaseBean.
 */
package com.valdator.app.ad

import com.sylabex.core.platform.BaseBean

/**
 * Every field is a non-null String with no default, so all ten must be supplied when it is built.
 */
data class AdConfig(
    val startScreenUnitId: String,
    val insertPageUnitId: String,
    val bannerUnitId: String,
    val rewardUnitId: String,
    val nativeUnitId: String,
    val partyDailyRewardUnitId: String,
    val friendListBannerUnitId: String,
    val requestListBannerUnitId: String,
    val partyACRewardedUnitId: String,
    val officialMsgRewardedUnitId: String
) : BaseBean
