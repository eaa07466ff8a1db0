/*
 * Carries a super-like's avatar, nickname, title and target id; sender defaults to false.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class SuperLikeFireBaseBean(
    var avatar: String,
    var nickName: String,
    var title: String,
    var targetId: String,
    var sender: Boolean = false
) : BaseBean
