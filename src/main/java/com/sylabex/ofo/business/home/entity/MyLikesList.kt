/*
 * One page of liked users, with a has_next flag, a mutable UserInfo list and an optional
 * LitNetError that is null by default.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError

data class MyLikesList(
  var has_next: Boolean, var users: MutableList<UserInfo>, var error: LitNetError? = null
) : BaseBean
