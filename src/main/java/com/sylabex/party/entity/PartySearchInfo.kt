package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Both lists are non-null, so a search with no hits uses empty lists.
 */
data class PartySearchInfo(val party: List<EvbeRo> = emptyList(), val user: List<UserInfo> = emptyList()) : BaseBean {
    /** The keyword the search screen posts with this info, and which of its pages (1 or 2) asked. */
    var key: String? = null
    var target: Int = 0

    /** Cleared when a new keyword is posted over an earlier result. */
    var searchCache: Any? = null
}
