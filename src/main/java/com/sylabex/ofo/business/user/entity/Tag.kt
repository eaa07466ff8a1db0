/*
 * Holds one tag limit value, which defaults to 20 when the constructor is not given one.
 */
package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean

data class Tag(
    var tag_limit: Int = 20,
) : BaseBean {
}
