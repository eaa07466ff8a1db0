/*
 * Declares how a selection is cleared, extended or shrunk at a position.
 */
package app.handlers

internal interface SelectionController {
  fun clearSelection()
  fun extendSelection(position: Long, callback: CardPageChangeCallback): Boolean
  fun shrinkSelection(position: Long, callback: CardPageChangeCallback): Boolean
}
