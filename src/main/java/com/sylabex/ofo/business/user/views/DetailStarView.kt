/*
 * A linear layout that binds DetailStarBinding in onFinishInflate. Reading the lateinit binding
 * before then throws.
 */
package com.sylabex.ofo.business.user.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.ui.binding.DetailStarBinding

/**
 * 用户星座牌显示
 */
class DetailStarView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    internal lateinit var binding: DetailStarBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DetailStarBinding.bind(this)
    }
}
