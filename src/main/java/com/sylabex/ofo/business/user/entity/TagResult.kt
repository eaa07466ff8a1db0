/*
 * Bundles all tags, the chosen tag items and an optional message.
 */
package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean

data class TagResult(
    var tagAll: TagAll? = null,
    var tagSelectedSet: List<TagItem>? = null,
    var message: String? = null,
) : BaseBean {
}
