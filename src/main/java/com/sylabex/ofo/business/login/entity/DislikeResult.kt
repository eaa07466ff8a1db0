/*
 * Data holder: first-photo flag defaults to true, file id to empty, both nested objects to null.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class DislikeResult(
    var has_first_photo: Boolean = true,
    var users_who_deal_with_abnormal_pictures: PicturesAbnormal? = null,
    var fileid: String = "",
    var boost_exposure: BoostExposureBean? = null
) :
    BaseBean
