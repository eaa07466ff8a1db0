/*
 * A constraint layout that binds InterestsBinding to itself once inflation finishes, so binding
 * can be read only after onFinishInflate.
 */
package com.sylabex.ofo.business.user.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.InterestsBinding

/**
 * 用户标签
 */
class DetailInterestsVIew(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    internal lateinit var binding: InterestsBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = InterestsBinding.bind(this)
    }
}
