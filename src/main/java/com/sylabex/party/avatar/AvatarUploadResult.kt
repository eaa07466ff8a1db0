/*
 * Wraps one nullable file id that defaults to empty when not passed.
 */
package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

data class AvatarUploadResult(
    val fileid: String? = ""
) : BaseBean
