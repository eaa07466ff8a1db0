/*
 * Routes clicks by mode: 0 forwards a falling box tap, others dismiss the box rain dialog owner.
 */
package com.sylabex.party.mysterybox

import android.view.View
import party.boxrain.PartyBoxRainDialog

class SwitchClickListener(val owner: Any, val mode: Int) :
        View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            // mode 0: a falling box was tapped
            0 -> {
                (owner as BoxRainView.RainDrop).let {
                    // Disabled before forwarding so a second quick tap cannot handle the same box
                    // twice.
                    it.clickArea.isEnabled = false
                    it.clickListener?.onClick(view)
                }
            }
            else -> {
                (owner as PartyBoxRainDialog).let {
                    it.dismissAllowingStateLoss()
                }
            }
        }
    }
}
