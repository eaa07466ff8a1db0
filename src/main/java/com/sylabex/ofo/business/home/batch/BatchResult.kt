/*
 * Batch response: the users returned and the diamond balance after sending.
 */
package com.sylabex.ofo.business.home.batch

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class BatchResult(val user_infos: List<UserInfo>, val cur_diamonds: Int) : BaseBean
