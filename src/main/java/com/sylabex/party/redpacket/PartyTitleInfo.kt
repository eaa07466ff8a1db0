/*
 * Holds a single immutable virtual_user_id string as a BaseBean.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class PartyTitleInfo(val virtual_user_id:String):BaseBean
