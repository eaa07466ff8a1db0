/*
 * Binds DetailBaseInfoBinding after inflation. showCountryCity fills a Compose distance row from
 * the location list that UserInfo returns for a user.
 */
package com.sylabex.ofo.business.user.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.DetailBaseInfoBinding
import app.ui.click.DistanceInfo
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import app.profile.photo.SelectedTagAdapter

/**
 * 用户基础信息页面
 */
class DetailBaseInfoView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    internal lateinit var binding: DetailBaseInfoBinding
    internal var viewModel: SelectedTagAdapter? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DetailBaseInfoBinding.bind(this)
    }

    fun showCountryCity(info: UserInfo) {
        val distInfo = info.getCountryCityLookTextAndDistance()
        // The row is hidden when there is no location text, or when info is the signed-in user, so
        // no distance to oneself is shown.
        if (distInfo.isNullOrEmpty() || info.user_id == LoginModel.currentUser.user_id) {
            binding.distanceCompose.isVisible = false
        } else {
            binding.distanceCompose.isVisible = true
            binding.distanceCompose.setContent {
                // Index 0 is safe because the list was checked to be non-empty. The distance at
                // index 1 may be missing, and then it becomes an empty string, so a one-item list
                // shows only the location.
                DistanceInfo(
                    avatarUrl = LoginModel.currentUser.avatar,
                    secondAvatarUrl = info.avatar,
                    distanceText = distInfo.getOrNull(1).orEmpty(),
                    locationText = distInfo[0]
                )
            }
        }
    }
}
