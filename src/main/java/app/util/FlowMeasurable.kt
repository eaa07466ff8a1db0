/*
 * Declares a single measure operation that takes a Long of constraints and returns a
 * PictureCloseDialog.
 */
package app.util

interface FlowMeasurable : DismissPopupRunnable {
    fun measure(constraints: Long): PictureCloseDialog
}
