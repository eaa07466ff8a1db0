package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.party.entity.EvbeRo

/**
 *   * "avatar": "string",
 *   "new_party": "string",
 *   "userId": "string"
 */
data class PartyEntry(val avatar: String = "",
                      val new_party: String? = null,
                      var userId: String = "",
                      var party_info: EvbeRo? = null): BaseBean {

}
