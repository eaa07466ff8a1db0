/*
 * Holds a party-list response: the user's own party or null, other parties, user info, banners,
 * and page, check-in, create and coin values.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.VirtualInfo

/**
 * has_next, daily_check_in and can_create default to false, -1 and false; cost_coins has no
 * default.
 */
data class PartyListResult(
    var own_party: EvbeRo?,
    var parties_info: List<EvbeRo>,
    var user_info: VirtualInfo,
    var has_next: Boolean = false,
    var daily_check_in: Int = -1,
    var can_create:Boolean = false,
    var cost_coins: Int,
    var banners: List<PartyActivitiesBanner>?
): BaseBean
