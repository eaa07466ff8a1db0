/*
 * Holds a share's jump link, picture id and group id as a BaseBean.
 */
package com.sylabex.multiple.web.share

import com.sylabex.core.platform.BaseBean

data class ShareInfo(
    var jump_url: String = "",
    var pic_id: String = "",
    var group_id: String = ""
) : BaseBean
