/*
 * One received-gift entry: its count, optional gift, per-key integer counts and a reassignable
 * avatar.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class ReceivedGiftItem(
    val gift_num: Int = 0,
    val gift_info: Gift? = null,
    val color_num: HashMap<String, Int> = HashMap(),
    var sender_avatar: String? = null
) : BaseBean
