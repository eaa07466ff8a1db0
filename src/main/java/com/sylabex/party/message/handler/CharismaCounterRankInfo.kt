/*
 * One rank entry: a non-null user, an integer score and a nullable hat_file_id string.
 */
package com.sylabex.party.message.handler

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class CharismaCounterRankInfo(
    val user_info: UserInfo,
    val score: Int,
    val hat_file_id: String?
) : BaseBean
