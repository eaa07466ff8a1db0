/*
 * Pairs the gift list with the user's privileged-gift key strings, which are held in a mutable
 * list.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartyPrivilegedGifts(
    val res: List<Gift>,
    // 特权礼物key值列表
    val user_suits: MutableList<String>
): BaseBean
