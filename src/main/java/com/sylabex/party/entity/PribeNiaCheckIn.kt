package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

/**
 * reward is non-nullable, so every check-in always carries exactly one PribeNiaItem.
 */
data class PribeNiaCheckIn(
    val reward: PribeNiaItem
) : BaseBean
