/*
 * Holds one background entry as a BaseBean data class. Every field has a default, so it can be
 * built with no arguments.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

/**
 * isOriginal is the only var, so it alone can change after construction. background_type defaults
 * to png.
 */
data class BackgroundInfo(
    val expire_info: String = "",
    val fileid: String = "",
    val thumbnail: String = "",
    val is_wearing: Boolean = false,
    val background_type: String = "png",
    val name: String = "",
    val r_id: String = "",
    var isOriginal: Boolean = false
) : BaseBean
