/*
 * Holds a dispatch source together with a mutable layout result and position.
 */
package app.handlers

import dispatch.DispatchSource
import layout.LayoutResult

internal class TextSelectionState(@JvmField val source: DispatchSource) {
  @JvmField
  var result: LayoutResult? = null

  @JvmField
  var position = 0
}
