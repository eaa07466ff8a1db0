package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean

/**
 * 字段意为标签分类
 * @param name        标签的分类名称
 * @param type        标签的分类名
 * @param tags        可选具体项。
 * @param icon        标签的分类图标
 */
data class ClassV2(
    var name: String? = "",
    var type: String? = "",
    var tags: MutableList<TagItem>? = mutableListOf(),
    var icon: IconBean? = null
) : BaseBean
