/*
 * Wraps a list of albums, which is empty when none is given.
 */
package com.sylabex.ofo.photopicker.model

import com.sylabex.core.platform.BaseBean

data class GraphAlbumsList(
    var data: List<Album> = ArrayList()
) : BaseBean
