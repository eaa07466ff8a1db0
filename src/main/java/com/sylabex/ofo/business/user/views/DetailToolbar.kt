/*
 * A constraint layout that binds UserDetailBinding to itself once its XML children are inflated.
 * Reading the lateinit binding before onFinishInflate runs throws.
 */
package com.sylabex.ofo.business.user.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.UserDetailBinding

/**
 * 标题栏
 */
class DetailToolbar(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    internal lateinit var binding: UserDetailBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = UserDetailBinding.bind(this)
    }

    companion object {
        const val defaultValue = 0
    }
}
