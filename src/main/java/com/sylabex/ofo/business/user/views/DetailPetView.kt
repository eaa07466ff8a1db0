/*
 * Binds PetDetailBinding to itself after inflation. loadPet passes a child coroutine scope to
 * bindDetailPet, so any work launched there must finish before loadPet returns, and that work is
 * cancelled together with the caller.
 */
package com.sylabex.ofo.business.user.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PetDetailBinding
import app.ui.click.bindDetailPet
import com.sylabex.ofo.business.login.entity.UserInfo
import kotlinx.coroutines.coroutineScope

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
        binding = PetDetailBinding.bind(this)
    }

    /** Shows info's pet, when pets are enabled, within the calling coroutine. */
    suspend fun loadPet(info: UserInfo) = coroutineScope { bindDetailPet(info, this) }

    companion object {
        const val defaultValue = 0
    }
}
