/*
 * Holds the before and after cursor strings, both of them required.
 */
package com.sylabex.ofo.photopicker.model

import com.sylabex.core.platform.BaseBean

data class GraphCursors(
    var before: String,
    var after: String
) : BaseBean
