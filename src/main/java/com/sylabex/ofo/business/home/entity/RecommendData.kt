/*
 * Pairs a UserInfo list with an EvbeRo list in one BaseBean data holder.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.EvbeRo

data class  RecommendData(
    val user_info_list: List<UserInfo>,
    val party_info_list: List<EvbeRo>
):BaseBean
