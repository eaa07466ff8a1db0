/*
 * Carries a level together with its cycle, both required integers.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class UpgradeLevel(
    val cycle: Int,
    val level: Int
) : BaseBean
