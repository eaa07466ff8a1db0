package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Both lists are non-null, so a search with no hits uses empty lists.
 */
data class PartySearchInfo(val party: List<EvbeRo>, val user: List<UserInfo>) : BaseBean
