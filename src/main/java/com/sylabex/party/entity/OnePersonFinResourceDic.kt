/*
 * Describes a resource granted to one receiver, with its id, translated type, name and count, plus
 * valid days that may be null.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class OnePersonFinResourceDic(
    val receiver: String,
    val resource_id: String,
    val resource_type_trans: String,
    val resource_name: String,
    val valid_day: Int?,
    val num: Int
) : BaseBean
