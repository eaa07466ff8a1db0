package com.sylabex.ofo.business.match.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * One member's block on the voice match screen: its avatar, gender icon, name and ripple are its
 * children in the layout, and MatchAvatarBinding binds them.
 */
class MatchAvatarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
