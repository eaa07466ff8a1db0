/*
 * Immutable value holder for a single Int, currentTimes, with data-class equality and copy.
 */
package app.ui3

data class BuyBoostSuccess(val currentTimes: Int)
