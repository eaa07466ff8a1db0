/*
 * Holds a recommended user, a selection flag that defaults to true, and a fromCard flag.
 */
package com.sylabex.ofo.business.home.tipsdialog

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class RecommendBean(var userInfo: UserInfo, var isSelected: Boolean = true, var fromCard: Boolean) : BaseBean
