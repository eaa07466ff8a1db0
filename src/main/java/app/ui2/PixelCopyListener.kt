/*
 * Receives PixelCopy's completion and hands the filled bitmap to the callback on success; any
 * other result code is only logged, and the callback is not called.
 */
package app.ui2

import android.graphics.Bitmap
import android.view.PixelCopy
import app.util3.logMessage

class PixelCopyListener(
    private val onBitmapReady: (Bitmap) -> Unit,
    private val temporalBitmap: Bitmap
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        if (copyResult == PixelCopy.SUCCESS) {
            onBitmapReady(temporalBitmap)
        } else {
            logMessage("View.toBitmap", "Error while copying pixels, copy result: $copyResult")
        }
    }
}
