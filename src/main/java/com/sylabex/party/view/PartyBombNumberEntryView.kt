/*
 * Makes the whole bomb-count entry clickable: after inflation it binds the layout and, on tap,
 * hands the hosting activity's fragment manager to bomCount with a null second argument. The cast
 * needs the view's context to be a FragmentActivity.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.ui.binding.BombEntryBinding
import app.party.PartyChatManager as PartyManager

class PartyBombNumberEntryView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        BombEntryBinding.bind(this)
        setOnClickListener { view ->
            (view.context as FragmentActivity).supportFragmentManager.let {
                PartyManager.getInstance().bomCount(it, null)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
