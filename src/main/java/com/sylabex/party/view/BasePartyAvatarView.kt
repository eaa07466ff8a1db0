/*
 * Declares the contract every party seat avatar view implements: binding a session user to a seat
 * position, mic state, avatar and gift animations, and reset, clear and release. Subclasses also
 * receive avatar animation callbacks through the AvatarAnimListener interface.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.party.dialog.animation.AvatarAnim
import com.sylabex.party.dialog.animation.SimpleAvatarAnimView
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.MicStatus
import app.party.PartySession

abstract class BasePartyAvatarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    SimpleAvatarAnimView.AvatarAnimListener {
    abstract fun bindUser(partySession: PartySession?, position: Int)
    abstract fun clear()
    abstract fun setGiftAnimListener(animType: PartyAvatarGiftAnimView.AnimType)
    abstract fun resetAnim()
    abstract fun setMicStatus(micStatus: MicStatus, allMuted: Boolean)
    abstract fun playAvatarAnim(avatarAnim: AvatarAnim)
    abstract fun showGiftAnim(animType: PartyAvatarGiftAnimView.AnimType, gift: Gift)
    abstract fun release()
}
