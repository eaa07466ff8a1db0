package com.sylabex.ofo.business.user.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PetDetailBinding

/**
 * 用户宠物显示
 */
class DetailPetView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    internal lateinit var binding: PetDetailBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding is assigned only here, so it is unusable before inflation completes.
        binding = PetDetailBinding.bind(this)
    }

    companion object {
        const val defaultValue = 0
    }
}
