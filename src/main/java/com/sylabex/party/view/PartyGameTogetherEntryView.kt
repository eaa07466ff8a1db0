/*
 * After inflation, binds the child views, plays the game-together GIF on the icon and sends clicks
 * on this view through a ClickDispatcher.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.party.envelope.ClickDispatcher
import app.ui.binding.PartyGameTogetherEntryBinding
import app.ui2.loadGifResource
import com.sylabex.app.R

class PartyGameTogetherEntryView(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs) {
    override fun onFinishInflate() {
        super.onFinishInflate()
        PartyGameTogetherEntryBinding.bind(this).apply {
            ivIcon.loadGifResource(R.mipmap.game_together_entry, -1)
            // Inside apply, this refers to the binding, so the qualified this@ passes the outer
            // view itself to the dispatcher.
            setOnClickListener(ClickDispatcher(this@PartyGameTogetherEntryView, 5))
        }
    }
}
