/*
 * Gson serializes fileId and originalSize under the JSON keys file_id and original_size; they
 * default to empty and zero.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

data class PhotosRequest(
    @SerializedName(value = "file_id")
    val fileId: String = "",
    @SerializedName(value = "original_size")
    val originalSize: Int = 0
) : BaseBean
