/*
 * Carries a single group_id as a BaseBean.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

/**
 * group_id has no default and may be null.
 */
data class BlockInfo(
    val group_id: String?
) : BaseBean
