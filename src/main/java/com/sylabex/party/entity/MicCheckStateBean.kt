/*
 * Mutable BaseBean holding a mic check's seat position, both user ids and checked state.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class MicCheckStateBean(
    var positionInMac: Int,
    var fromUserId: String,
    var isChecked: Boolean,
    var targetUserId: String
): BaseBean
