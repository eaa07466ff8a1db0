/*
 * Mutable share parameters, all optional and null by default, with an optional nested button.
 */
package com.sylabex.multiple.web

import com.sylabex.core.platform.BaseBean

data class H5ShareParams(
    var source: String? = null,
    var jumpType: String? = null,
    var url: String? = null,
    var pic: String? = null,
    var title: String? = null,
    var text: String? = null,
    var topic: String? = null,
    var activity_type: String? = null,
    var outAppLinkUrl: String? = null,
    var button: ButtonStatus? = null
) : BaseBean
