/*
 * Holds a mutable gift list that defaults to a new empty list when no argument is given.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class AllGiftResp(
    val all_gifts: MutableList<ReceivedGiftItem> = mutableListOf()
) : BaseBean {

}
