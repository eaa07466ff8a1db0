/*
 * Holds an album's type and id, both required non-null strings.
 */
package com.sylabex.ofo.photopicker.model

import com.sylabex.core.platform.BaseBean

data class Album(
    var type: String,
    var id: String
) : BaseBean
