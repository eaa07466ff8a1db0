package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean

/**
 * 字段意为标签的分类icon
 * @param selected  选中状态的图标
 * @param unselected 默认状态的图标
 */
data class IconBean(
    var selected: String,
    var unselected: String
) : BaseBean
