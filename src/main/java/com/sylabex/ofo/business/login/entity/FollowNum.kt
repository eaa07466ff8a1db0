/*
 * Holds two required integer counts, follow_num and followed_num, with no defaults.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class FollowNum(
    val follow_num: Int,
    val followed_num: Int
) : BaseBean
