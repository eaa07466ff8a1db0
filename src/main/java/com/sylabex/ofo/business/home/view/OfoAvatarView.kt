/*
 * An image view that turns on the inherited circle option at construction and loads a user's
 * avatar through loadImageSimple.
 */
package com.sylabex.ofo.business.home.view

import android.content.Context
import android.util.AttributeSet
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.business.login.entity.UserInfo
import app.ui2.loadImageSimple

class OfoAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LitCornerImageView(context, attrs, defStyle) {
    init {
        circle = (true)
        updateClipRect()
        invalidate()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    fun setData(info: UserInfo) {
        // Only the avatar field of the given info is used.
        loadImageSimple(info.avatar)
    }
}
