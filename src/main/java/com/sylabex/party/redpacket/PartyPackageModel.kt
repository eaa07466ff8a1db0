/*
 * Pairs an integer coin_num with an integer match_times in one value.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class PartyPackageModel(
    val coin_num: Int,
    val match_times: Int
):BaseBean
