package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

/*布局麦上麦下变化*/
data class PartyLayoutApiMessage(
  var user_info: UserInfo,
  var mode: Int,
) : BaseBean
