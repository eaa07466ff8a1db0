/*
 * Holds one broadcast record as a data class: sender, receiver and user details, an optional gift,
 * display settings, jump and party data, and text with optional replacement lists.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Only broadcastDuration and is_clicked have defaults, so every other field must be passed; null
 * is accepted only where the type allows it.
 */
data class BroadcastInfo(
    var type: String,
    var sender_info: UserInfo,
    var is_locked: Boolean,
    var from_party: String,
    var num: Int,
    var receiver_info: UserInfo,
    var resource_info: Gift?,
    var user_info: UserInfo,
    var broadcastDuration: Long = 4000,//展示时长，默认4s
    var is_clicked: Boolean = false,      //检查是否点进去了
    var gift_name: String,
    val jump_url: String?,
    val activity_name: String?,
    val party_name: String?,
    val level: Int,
    var thumbnail: String?,
    var party_id: String?,
    var content: String?,
    var replace_positions: List<Int>?,
    var sub_len: Int,
    var replace: List<UserInfo>?
) : BaseBean
