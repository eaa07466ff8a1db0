/*
 * Keeps one process-wide focus flag that must be written before it is read; adding or removing
 * listeners does nothing.
 */
package app.layout

import errors.ErrorHelper
import focus.FocusSettings
import listeners.FocusListeners

object FocusStateHolder : FocusSettings {
    var storedFocusState: Boolean? = null

    override var focusState: Boolean
        get() = storedFocusState ?: run {
            ErrorHelper.throwError("canFocus is read before it is written")
            // Reached only if throwError returns, so reading an unset flag always throws.
            throw NullPointerException()
        }
        set(value) {
            storedFocusState = value
        }

    override fun addListener(listener: FocusListeners.AddRequest) = Unit

    override fun removeListener(listener: FocusListeners.RemoveRequest) = Unit
}
