/*
 * Shared helpers: gated logging to Logcat, the optional EyeLogger used by the Eye classes, a
 * DeferredJob-to-ListenableFuture bridge, vertical layer drawing, PAG asset playback, and dialog
 * show and dismiss helpers. As a Factory it returns a new empty ArrayDeque on each construct call.
 */
package app.ui

import android.content.Context
import android.util.Log
import app.drawing.PaintDecoder
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.async.DeferredJob
import app.drawing.DrawContext
import app.drawing.Layout
import app.drawing.RenderOptions
import app.factory.Factory
import app.future.CompletionListener
import app.future.CompletionTag
import app.geometry.FloatSize
import app.layers.LayerList
import app.marker.Marker
import app.metrics.Metrics
import app.util3.AppUtils
import com.sylabex.ActivityHolder
import app.util3.logValue
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import org.libpag.PAGView
import java.util.ArrayDeque

object LiteEyeUtils : Marker, Factory<Any> {
    var logger: EyeLogger? = null
    /**
     * logInfo prints only when infoEnabled and loggingEnabled are both true; logError and
     * logErrorMessage need errorEnabled and loggingEnabled.
     */
    var errorEnabled = true
    var infoEnabled = true
    var loggingEnabled = true

    fun unitSize(): FloatSize {
        return FloatSize(1f, 1f)
    }

    /**
     * The future is completed through CompletionListener once the job finishes; the returned
     * string is only the debug label CallbackToFutureAdapter attaches to the future.
     */
    fun DeferredJob.asListenableFuture(): ListenableFuture<Any?> {
        return CallbackToFutureAdapter.getFuture { completer ->
            invokeOnCompletion(CompletionListener(completer, this))
            "Deferred.asListenableFuture"
        }
    }

    fun logInfo(msg: String) {
        if (infoEnabled && loggingEnabled) {
            Log.d("mcssdk---", "MCS-->$msg")
        }
    }

    fun drawLayers(
        layers: LayerList,
        canvas: DrawContext,
        mcsLoader: Layout,
        paintRect: Float,
        mcsSize: RenderOptions,
        mcsPath: Metrics,
        customPaintDecoder: PaintDecoder,
        mcsCanvasDecoder: Int
    ) {
        // Each layer is drawn at the current canvas origin, then the canvas moves down by its
        // height, so layers stack; heights 10 and 20 draw at offsets 0 and 10 and leave the canvas
        // translated by 30, which is not undone.
        val items = layers.items
        val size = items.size
        for (i in 0 until size) {
            val item = items[i]
            item.drawable.draw(
                canvas,
                mcsLoader,
                paintRect,
                mcsSize,
                mcsPath,
                customPaintDecoder,
                mcsCanvasDecoder
            )
            canvas.translate(0f, item.drawable.height)
        }
    }

    fun logError(msg: String) {
        if (errorEnabled && loggingEnabled) {
            Log.e("mcssdk---", "MCS-->$msg")
        }
    }

    fun logErrorMessage(msg: String) {
        if (errorEnabled && loggingEnabled) {
            Log.e("mcssdk---", "MCS-->$msg")
        }
    }


    fun playPagAsset(pagView: PAGView, assetsPath: String) {
        pagView.setPath("assets://$assetsPath")
        pagView.setRepeatCount(0)
        pagView.setScaleMode(3)
        pagView.play()
    }

    /**
     * show and showDialogSafelyStatic only delegate to showDialogSafely.
     */
    @JvmStatic
    fun show(context: Context, dialog: DialogFragment) = showDialogSafely(context, dialog)

    @JvmStatic
    fun showDialogSafelyStatic(context: Context, dialog: DialogFragment) = showDialogSafely(context, dialog)

    /** Hides the loading dialog of the current screen, if it is one of the app's activities. */
    @JvmStatic
    fun dismissLoading() {
        ActivityHolder.currentBaseActivity()?.hideLoading()
    }

    @JvmStatic
    fun showDialogSafely(context: Context?, dialog: DialogFragment) {
        // The dialog's current tag is reused as the fragment tag; despite its name,
        // fragmentManager holds the activity found from the context.
        val tag = dialog.tag
        val fragmentManager = context?.let { AppUtils.findActivity(it) }
        // A null context, or one that is not a FragmentActivity, is ignored silently. A finishing activity or a
        // failing show is logged, never thrown.
        if (fragmentManager !is FragmentActivity) {
            return
        }
        if (fragmentManager.isFinishing) {
            logValue("DialogUtils", "show false :activity is null")
            return
        }
        try {
            dialog.show(
                fragmentManager.supportFragmentManager, tag
            )
        } catch (e: Exception) {
            logValue("DialogUtils", e)
        }
    }

    override fun construct(): Any {
        return ArrayDeque<Any?>()
    }

}
