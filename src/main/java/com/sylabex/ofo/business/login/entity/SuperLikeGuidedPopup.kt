package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

/**
 * All fields are optional; pictureRank and pictureNum start at -1.
 */
data class SuperLikeGuidedPopup(
    var title: String? = null,
    var content: String? = null,
    var otherUserInfo: UserInfo? = null,
    var pictureRank: Int = -1,
    var pictureNum: Int = -1
) : BaseBean
