/*
 * Exposes read-only spacing, axis orientation, main-axis size, alignment and reversal values
 * alongside the inherited ScreenDensity members.
 */
package app.util

import app.layout.ScreenDensity

interface FlowScope : ScreenDensity {
    val crossAxisSpacing: Int
    val mainAxisSpacing: Int
    val measurable: BirthdayStepFragment
    val isVertical: Boolean
    val mainAxisSize: Int
    val mainAxisAlignment: Int
    val isReversed: Boolean
}
