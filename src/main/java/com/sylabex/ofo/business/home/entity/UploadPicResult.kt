package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Gson maps short_error_tip to shortErrorTip and other keys by field name. index and
 * intercept_type default to -1.
 */
data class UploadPicResult(
    var file_id: String? = null
    ,var headable: Boolean = false
,var reason: String? = null
,var index: Int = -1
,var code: Int = 0
,var errorMsg: String? = null,
@SerializedName("short_error_tip")
var shortErrorTip: String? = null
    , var change_first_photo: Boolean = false,
    var intercept_type: Int = -1,
var isGenderSecondCheck:Boolean=false



    , var localPath: String = ""
) : BaseBean {
    /** A local result: action is the code (-2 blurry image, -100 failed upload), message the text shown. */
    constructor(index: Int, action: Int, message: String?) : this(index = index, code = action, errorMsg = message)
}
