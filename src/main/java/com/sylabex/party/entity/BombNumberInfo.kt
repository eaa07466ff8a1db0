/*
 * Groups left and right bounds, a current player index, optional user infos and a guessed number
 * into one BaseBean.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Only timing_gap and curr_player_idx are var. No field has a default, so nullable ones must be
 * passed explicitly, even as null.
 */
data class BombNumberInfo(
    var timing_gap: Long,
    val is_waiting_range: Boolean,
    val start_virtual_user_info: UserInfo?,
    val start_virtual_user_id: String?,
    val left: Int,
    val right: Int,
    var curr_player_idx: Int,
    val all_player_virtual_user_info: MutableList<UserInfo>?,
    val force: Boolean,
    val hit_target: Boolean,
    // 携带猜测的数字
    val guess_number: Int
): BaseBean
