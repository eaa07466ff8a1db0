/*
 * Mutable holder for the current gift-send choice: the tab, the count and its position, and
 * per-tab info. clean resets it.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

class GiftSendChoiceInfo : BaseBean {
    var tabPosition: Int = 0
    var sendGiftNum: Int = 1
    var sendGiftNumPosition: Int = 5
    var colorful_select_r_id: String = ""
    var giftTabInfo: GiftTabInfo = GiftTabInfo()
    
    /**
     * colorful_select_r_id is left as it is; only the other four fields return to their declared
     * defaults.
     */
    fun clean() {
        tabPosition = 0
        sendGiftNum = 1
        sendGiftNumPosition = 5
        giftTabInfo = GiftTabInfo()
    }
}
