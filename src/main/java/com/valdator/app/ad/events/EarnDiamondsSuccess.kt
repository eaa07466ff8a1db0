/*
 * Immutable event pairing a string id with a Google Mobile Ads RewardItem.
 */
package com.valdator.app.ad.events

import com.google.android.gms.ads.rewarded.RewardItem
import com.sylabex.core.platform.BaseBean

data class EarnDiamondsSuccess(
    val _id: String,
    val rewardItem: RewardItem
): BaseBean
