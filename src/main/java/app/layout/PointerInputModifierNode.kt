/*
 * Contract for nodes taking pointer input: attach, detach, reset and cancel hooks, an activity
 * check, and per-pass event delivery with bounds.
 */
package app.layout

import pointer.PointerEvent
import pointer.PointerEventPass

interface PointerInputModifierNode : TagsViewModel {
    fun onAttachPointer()
    fun onDetachPointer()
    fun onResetPointer()
    fun isPointerActive(): Boolean
    fun onCancelPointer()
    fun onPointerEvent(event: PointerEvent, pass: PointerEventPass, bounds: Long)
}
