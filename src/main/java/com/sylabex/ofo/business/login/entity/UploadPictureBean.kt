package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

/**
 * All fields have defaults, so it can be built without arguments.
 */
data class UploadPictureBean(
    var filedId: String? = null,
    var defaultIcon: Int = 0,
    var defaultTip: String = "",
    var cutPath: String? = null
) : BaseBean {
    /** The slot's upload state (ProfileAdapter.STATE_*), set while its photo uploads. */
    var state: Int = 0
}
