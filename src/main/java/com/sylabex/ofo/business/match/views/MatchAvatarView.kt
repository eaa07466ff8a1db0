package com.sylabex.ofo.business.match.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.MatchAvatarBinding
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.view.RippleView2

/**
 * One member's block on the voice match screen: its avatar, gender icon, name and ripple are its
 * children in the layout, and MatchAvatarBinding binds them.
 */
class MatchAvatarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding by lazy { MatchAvatarBinding.bind(this) }

    /** Shows the member's avatar and gender; the ripple takes the gender's colour (443 pink, 511 blue). */
    fun bindUser(info: UserInfo) {
        binding.avatarView.setData(info)
        val isGirl = info.isGirl()
        binding.genderIcon.setImageResource(if (isGirl) R.mipmap.female_right else R.mipmap.male_right)
        binding.rippleView.setRipperColorModel(if (isGirl) 443 else 511)
    }

    /** The ripple runs while the member speaks and stops when they go quiet or are muted. */
    fun updateVoiceState(isSpeaking: Boolean, muted: Boolean) {
        val ripple: RippleView2 = binding.rippleView
        if (isSpeaking && !muted) {
            if (!ripple.isAnimating) {
                ripple.startAnimation()
            }
        } else {
            ripple.stopAnimation()
        }
    }
}
