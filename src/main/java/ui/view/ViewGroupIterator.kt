/*
 * Walks a ViewGroup's children by index, reading childCount live on each hasNext.
 */
package ui.view

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(val group: ViewGroup) : MutableIterator<View> {

  var index = 0

  override fun hasNext(): Boolean = index < group.childCount

  override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()

  override fun remove() {
    // Removes the child that next just returned and steps the index back, so the next call returns
    // the child that moved into its slot.
    group.removeViewAt(--index)
  }
}
