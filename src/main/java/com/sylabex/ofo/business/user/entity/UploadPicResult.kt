/*
 * Wraps a single fileid string, which may be null.
 */
package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean

data class UploadPicResult(
        val fileid: String?
) : BaseBean {
}
