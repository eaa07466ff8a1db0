/*
 * Immutable value that pairs a Long duration with an Int action code.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class ActionTimerInfo(
    val duration: Long,
    val action: Int
) : BaseBean {

}
