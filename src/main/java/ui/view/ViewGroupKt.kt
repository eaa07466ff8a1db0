/*
 * Extensions for ViewGroup: a child lookup that throws when the index is out of range, and a fresh
 * child sequence on each access.
 */
package ui.view

import android.view.View
import android.view.ViewGroup

fun ViewGroup.requireChildAt(index: Int): View{
  return getChildAt(index)
    ?: throw IndexOutOfBoundsException("Index: $index, Size: $childCount")
}

val ViewGroup.children: ViewGroupSequence
  get() = ViewGroupSequence(this)
