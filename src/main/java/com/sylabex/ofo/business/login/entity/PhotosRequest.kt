package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean
import kh.c_2

/**
 * Both fields have defaults, so an instance can be built with no arguments.
 */
data class PhotosRequest(
    @c_2(value = "file_id")
    val fileId: String = "",
    @c_2(value = "original_size")
    val originalSize: Int = 0
) : BaseBean
