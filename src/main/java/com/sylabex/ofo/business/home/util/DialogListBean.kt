/*
 * Carries four boolean flags; the only constructor sets all four, so their false initializers
 * never survive construction.
 */
package com.sylabex.ofo.business.home.util

import com.sylabex.core.platform.BaseBean

class DialogListBean : BaseBean {
    var tag = false
    var need = false
    var bio = false
    var photos = false

    constructor(tag: Boolean, need: Boolean, bio: Boolean, photos: Boolean) {
        this.tag = tag
        this.need = need
        this.bio = bio
        this.photos = photos
    }
}
