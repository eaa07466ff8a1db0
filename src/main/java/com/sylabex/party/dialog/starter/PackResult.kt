/*
 * Wraps the starter pack list with a countdown, defaulting to empty and zero.
 */
package com.sylabex.party.dialog.starter

import com.sylabex.core.platform.BaseBean

data class PackResult(
    var pack_list: List<StarterGiftPack> = emptyList(),
    var countdown: Long = 0
) : BaseBean
