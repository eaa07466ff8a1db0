/*
 * Runnable that snapshots the detector's WebView into a bitmap, measures its near-white share with
 * SolneTecDetector.whiteRatio, and calls reportSolneTec when more than 95% of samples are white.
 * Hidden or unsized views are skipped, and the bitmap is recycled after each check.
 */
package app.solnetec

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log

internal class SolneTecCheck(private val detector: SolneTecDetector) : Runnable {
    override fun run() {
        val webView = detector.webView

        // Don't process if WebView is not visible or not laid out properly
        if (!webView.isShown || webView.width == 0 || webView.height == 0) {
            return
        }

        try {
            val bitmap = try {
                // ARGB_8888 uses four bytes per pixel, so a 1080×1920 view needs about 8.3 MB. An
                // OutOfMemoryError is not an Exception, so it reaches the outer catch instead.
                Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888).also { bmp ->
                    Canvas(bmp).also { canvas ->
                        webView.draw(canvas)
                    }
                }
            } catch (e: Exception) {
                Log.e("SolneTecDetector", "Error creating bitmap", e)
                null
            }

            if (bitmap != null) {
                val ratio = SolneTecDetector.whiteRatio(bitmap)
                if (ratio > 0.95) {
                    detector.reportSolneTec()
                }
                bitmap.recycle()
            }
        } catch (t: Throwable) {
            // Catch and log any unexpected errors
            Log.e("SolneTecDetector", "Error checking white screen", t)
        }
    }
}
