/*
 * Holds a photo id with its list of images, empty by default.
 */
package com.sylabex.ofo.photopicker.model

import com.sylabex.core.platform.BaseBean

data class GraphPhoto(
    var id: String,
    var images: List<GraphImages> = ArrayList()
) : BaseBean
