/*
 * Holds a sign-in flag, a sign index, week and year numbers and a per-day reward list; unlike the
 * list in DailyTaskSignInResult, this list is never null.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class DailyTaskSignInRewardInfo(
    val enable_sign: Boolean,
    val sign_index: Int,
    val week: Int,
    val year: Int,
    val everyday_reward_info_list: List<DailyTaskSingInRewardItemInfo>
) : BaseBean
