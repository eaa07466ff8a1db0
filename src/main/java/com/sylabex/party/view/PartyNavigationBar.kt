package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The room's navigation bar. It starts hidden in the room layout and is brought up by
 * PartyNavClickListener.
 */
class PartyNavigationBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun show() {
        visibility = VISIBLE
    }
}
