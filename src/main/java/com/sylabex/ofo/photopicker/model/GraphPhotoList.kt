/*
 * One page of photos plus optional paging, defaulting to empty and null.
 */
package com.sylabex.ofo.photopicker.model

import com.sylabex.core.platform.BaseBean

data class GraphPhotoList(
    var data: List<GraphPhoto> = ArrayList(),
    var paging: GraphPaging? = null
) : BaseBean
