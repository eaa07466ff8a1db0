/*
 * Holds a WebView for white-screen detection. whiteRatio grid-samples a bitmap for near-white
 * pixels, and reportSolneTec logs the view's URL, size and user agent and, when telemetry is on,
 * records them on a span. SolneTecCheck reads the webView field and calls both.
 */
package app.solnetec

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import app.iterators.MapUtils
import app.telemetry.TelemetryHolder
import com.valdator.app.browser.LitWebView

class SolneTecDetector(webView: LitWebView) {

    @JvmField
    val webView: WebView = webView

    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        // 像素采样步长
        private const val SAMPLE_INTERVAL = 16

        // 检测bitmap中白色像素的比例
        fun whiteRatio(bitmap: Bitmap): Float {
            var whiteCount = 0
            var totalCount = 0

            // Sampling every 16th column and row cuts the work: a 1080×1920 bitmap yields 68 × 120
            // = 8160 samples instead of about two million.
            for (x in 0 until bitmap.width step SAMPLE_INTERVAL) {
                for (y in 0 until bitmap.height step SAMPLE_INTERVAL) {
                    val pixel = bitmap.getPixel(x, y)
                    val alpha = Color.alpha(pixel)
                    val red = Color.red(pixel)
                    val green = Color.green(pixel)
                    val blue = Color.blue(pixel)

                    // 判断像素是否接近白色
                    if (alpha > 200 && red > 240 && green > 240 && blue > 240) {
                        // Alpha must also exceed 200, so a transparent white pixel is not counted.
                        whiteCount++
                    }
                    totalCount++
                }
            }

            // A bitmap with no sampled pixels gives 0 instead of dividing by zero.
            return if (totalCount > 0) whiteCount.toFloat() / totalCount else 0f
        }
    }

    fun reportSolneTec() {
        val attrs =
            MapUtils.mapOf(
                "timestamp" to System.currentTimeMillis(),
                "url" to webView.url,
                "webViewWidth" to webView.width,
                "webViewHeight" to webView.height,
                "userAgent" to webView.settings.userAgentString
            )

        // 记录到日志
        Log.d("SolneTecDetector", "White screen detected: $attrs")

        // 上报到追踪系统
        if (TelemetryHolder.enabled) {
            // The span is started and ended at once, marking the event without duration. A null
            // URL becomes an empty string here, while the log map keeps it null.
            TelemetryHolder.openTelemetry.getTracer("android.apm.performance.webview").spanBuilder("white_screen")
                .setAttribute("webview.url", webView.url ?: "")
                .setAttribute("webview.width", webView.width.toString())
                .setAttribute("webview.height", webView.height.toString())
                .setAttribute("webview.userAgent", webView.settings.userAgentString)
                .startSpan().end()
        }
    }
}
