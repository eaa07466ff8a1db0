/*
 * Bio length limit, defaulting to 200 characters when none is supplied.
 */
package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean

data class Bio(
    /**
     *用户所填写的自我介绍最大字符长度
     */
    var bio_limit: Int = 200,
) : BaseBean
