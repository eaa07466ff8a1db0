package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean

/**
 * @param tags        可选具体项。
 */
data class MyTags(
    var tags: MutableList<TagItem>? = null,
) : BaseBean
