/*
 * Wraps a single url string, which is required and non-null.
 */
package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean

data class UploadImageInfo(
    val url: String
): BaseBean {
}
