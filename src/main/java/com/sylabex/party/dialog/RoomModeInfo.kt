/*
 * Pairs a room mode code with its resource, label and royal-permission flag.
 */
package com.sylabex.party.dialog

import com.sylabex.core.platform.BaseBean

data class RoomModeInfo(
    val res: Int,
    val showText: String,
    val roomMode: Int,
    val needRoyal: Boolean = false//是否需要贵族权限
) : BaseBean
