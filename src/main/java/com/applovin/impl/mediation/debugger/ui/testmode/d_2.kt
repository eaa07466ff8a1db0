package com.applovin.impl.mediation.debugger.ui.testmode

/**
 * The shared click listener under the short name that the screens build it with: d_2(target, type)
 * is ClickDispatchListener(target, type), whose branches name the same screens for each type.
 */
typealias d_2 = ClickDispatchListener
