/*
 * Wraps a bitmap lambda so it can be passed as a function object.
 */
package app.party.envelope

import android.graphics.Bitmap

class BitmapCallback(private val callback: (Bitmap) -> Unit) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        callback(bitmap)
    }
}
