/*
 * Describes one image by its source string, height and width.
 */
package com.sylabex.ofo.photopicker.model

import com.sylabex.core.platform.BaseBean

data class GraphImages(
    var height: Int,
    var source: String,
    var width: Int
) : BaseBean
