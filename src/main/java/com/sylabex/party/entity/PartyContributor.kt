package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Mutable bean pairing a contributor's diamond total and rank with their user info.
 */
data class PartyContributor(
  var contribute_diamonds: Int,
  var rank: Int,
  var user_info: UserInfo,
) : BaseBean
