/*
 * Checks during inflation that the party card layout holds its five required children, then
 * creates a PartyCardBinding for itself. A missing child aborts inflation with an exception that
 * names its id.
 */
package com.sylabex.ofo.business.home.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.app.R
import app.ui.binding.PartyCardBinding

class OfoCardItemPartyView (context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Always holds the id being looked up, so the thrown message names the first child that
        // was not found; for example, a missing iv_online leaves missingId at R.id.iv_online.
        var missingId = R.id.anim
        val anim = findViewById<ImageView>(R.id.anim)
        if (anim != null) {
            missingId = R.id.iv_avatar
            val avatar = findViewById<LitCornerImageView>(R.id.iv_avatar)
            if (avatar != null) {
                missingId = R.id.iv_avatar_bg
                val avatarBg = findViewById<LitCornerImageView>(R.id.iv_avatar_bg)
                if (avatarBg != null) {
                    missingId = R.id.iv_online
                    val online = findViewById<ImageView>(R.id.iv_online)
                    if (online != null) {
                        missingId = R.id.room_tv
                        val roomTv = findViewById<LinearLayout>(R.id.room_tv)
                        if (roomTv != null) {
                            PartyCardBinding(this)
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        throw NullPointerException("Missing required view with ID: ${resources.getResourceName(missingId)}")
    }
}
