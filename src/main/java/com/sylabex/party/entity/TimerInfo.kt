/*
 * Holds a countdown's remaining amount as a Long and an integer status.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class TimerInfo(
    val remainder: Long,
    val status: Int
) : BaseBean
