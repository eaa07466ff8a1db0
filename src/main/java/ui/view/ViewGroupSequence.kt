/*
 * Each iterator() call starts a new walk at index 0, so the sequence can be iterated many times.
 */
package ui.view

import android.view.View
import android.view.ViewGroup

/**
 * 按顺序遍历[ViewGroup]子View的序列
 */
class ViewGroupSequence(val group: ViewGroup) : Sequence<View> {
  override fun iterator(): MutableIterator<View> = ViewGroupIterator(group)
}
