/*
 * Wraps a list of received gift entries, which defaults to an empty list when none is given.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class ReceivedGiftResp(
    val received_gifts: List<ReceivedGiftItem> = ArrayList(),
) : BaseBean
