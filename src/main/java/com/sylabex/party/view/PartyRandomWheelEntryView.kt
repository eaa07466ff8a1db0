/*
 * Entry view for the random wheel: after inflation it binds its layout and sends any tap on the
 * whole view to ClickDispatcher2 with this view and 6.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RandomWheelEntryBinding
import app.party.chat2.ClickDispatcher2

class PartyRandomWheelEntryView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    override fun onFinishInflate() {
        super.onFinishInflate()
        RandomWheelEntryBinding(this)
        setOnClickListener(ClickDispatcher2(this, 6))
    }
}
