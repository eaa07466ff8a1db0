package com.sylabex.ofo.business

/**
 * Asks the party home, over EventBus, to open the recharge dialog.
 */
class ShowPartyRechargePageEvent
