/*
 * Describes one resource with its file id, name, thumbnail, count, price and valid days;
 * resource_type is the only field that may be null.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class DailyTaskResourceInfo(
    val fileid: String,
    val name: String,
    val num: Int,
    val price: Int,
    val thumbnail: String,
    val valid_day: Int,
    val resource_type: String?,
) : BaseBean
