/*
 * Top-level result holding an optional album list, null by default.
 */
package com.sylabex.ofo.photopicker.model

import com.sylabex.core.platform.BaseBean

data class GraphResult(
    var albums: GraphAlbumsList? = null,
) : BaseBean
