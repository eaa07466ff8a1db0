/*
 * Holds a user's title list, empty by default, plus an optional top title.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.PartyUserTitle

data class PartyUserTitleListInfo(
  val title_info_list: List<PartyUserTitle> = emptyList(),
  val top_title_info: PartyUserTitle? = null
): BaseBean
