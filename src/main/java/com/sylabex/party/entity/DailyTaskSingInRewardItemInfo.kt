/*
 * One entry of the per-day sign-in reward list, holding only a green diamond count.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class DailyTaskSingInRewardItemInfo(val green_diamonds: Int): BaseBean
