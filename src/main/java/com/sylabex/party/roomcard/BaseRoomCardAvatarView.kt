/*
 * Declares what a room-card seat view must do: accept a seat's mic status and refresh its speaking
 * indicator.
 */
package com.sylabex.party.roomcard

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.party.entity.MicStatus

abstract class BaseRoomCardAvatarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    abstract fun setMicStatus(status: MicStatus?)
    abstract fun updateSpeakingState()
}
