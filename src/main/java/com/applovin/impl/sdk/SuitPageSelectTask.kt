package com.applovin.impl.sdk

import app.hilt6.SuitGiftDialog

/**
 * Main-thread task the suit gift banner posts when it turns to a page (kind 2): [target] is the
 * SuitGiftDialog and [position] the page, which becomes the selected suit.
 */
class SuitPageSelectTask(val target: Any, val position: Int, val kind: Int) : Runnable {

    override fun run() {
        (target as SuitGiftDialog).selectSuit(position)
    }
}
