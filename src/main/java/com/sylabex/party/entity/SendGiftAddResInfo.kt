/*
 * Holds a list of receiver strings alongside a mutable list of OnePersonFinResourceDic entries.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class SendGiftAddResInfo(
    val receivers: List<String>,
    val resource_list: MutableList<OnePersonFinResourceDic>
) : BaseBean
