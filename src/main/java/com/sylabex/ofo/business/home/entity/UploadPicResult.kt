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

    /** A local result named as the profile and register uploads name it: code, msg and the slot position. */
    constructor(code: Int = 0, msg: String?, position: Int = -1) : this(index = position, code = code, errorMsg = msg)

    /** A local result with errorCode and errorMsg; the slot comes as position or index. */
    constructor(errorCode: Int, errorMsg: String?, position: Int = -1, index: Int = position) :
        this(index = index, code = errorCode, errorMsg = errorMsg)
}
