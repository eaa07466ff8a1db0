/*
 * Wraps a single accident_leave_recall RejoinRoomInvite in a BaseBean data class.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class ColdStartData(
    val accident_leave_recall: RejoinRoomInvite
): BaseBean
