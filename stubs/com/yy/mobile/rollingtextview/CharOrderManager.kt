// Stand-in for RollingTextView (com.yy.mobile.rollingtextview, served by no registry): text that counts to its new value.
package com.yy.mobile.rollingtextview

import strategy.CharStrategy
import strategy.OrderStrategy

/** The order chars roll through, and the strategy that rolls them. */
class CharOrderManager {
    var strategy = CharStrategy(OrderStrategy())
    val charOrder = ArrayList<Char>()

    fun addCharOrder(order: CharSequence) {
        order.forEach { charOrder.add(it) }
    }

    fun charsBetween(from: Char, to: Char): List<Char> = strategy.charsBetween(from, to, charOrder)
}
