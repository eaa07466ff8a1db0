/*
 * Creates and releases graphics layers for one parent view group, picking an implementation by API
 * level. On Q and above it uses RenderNodeLayer; below that it tries LegacyRenderNodeLayer and
 * falls back to ChildViewLayer hosted in a lazily added container. Both entry points share one
 * lock, and the fallback flag lives in the companion object, so one failure switches every
 * provider to view-based layers.
 */
package app.dispatch4

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.layer.view.DrawChildContainer
import androidx.compose.ui.graphics.layer.view.ViewLayerContainer
import app.graphics.draw.DrawScopeImpl
import app.graphics.layer.ChildViewLayer
import app.graphics.layer.LayerHandle
import app.graphics.layer.LegacyRenderNodeLayer
import app.graphics.layer.RenderNodeLayer
import com.sylabex.app.R

class GraphicsLayerProvider(
    val parent: ViewGroup
) : BirthdayStepFragment {

    val lock = Any()
    var layerContainer: ViewLayerContainer? = null

    override fun createGraphicsLayer(): LayerHandle {
        synchronized(lock) {
            // Queries the parent's unique drawing id; the result is not used
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                DrawingIdHelper.getUniqueDrawingId(parent)
            }
            val layerImpl = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> RenderNodeLayer()
                viewLayerSupported -> {
                    try {
                        LegacyRenderNodeLayer(parent, CanvasSlot(), DrawScopeImpl())
                    } catch (throwable: Throwable) {
                        // Any throwable from the legacy layer clears viewLayerSupported for the
                        // whole process, so later calls go straight to ChildViewLayer.
                        viewLayerSupported = false
                        ChildViewLayer(getOrCreateLayerContainer(parent))
                    }
                }
                else -> ChildViewLayer(getOrCreateLayerContainer(parent))
            }
            return LayerHandle(layerImpl)
        }
    }

    override fun releaseGraphicsLayer(layer: LayerHandle) {
        // The released flag makes release idempotent: a second call on the same handle does
        // nothing.
        synchronized(lock) { if (!layer.released) { layer.released = true; layer.freeResources() } }
    }

    /**
     * Lazily creates the container that hosts view-based layers and attaches it to [viewGroup].
     */
    fun getOrCreateLayerContainer(viewGroup: ViewGroup): DrawChildContainer {
        return layerContainer ?: run {
            val container = ViewLayerContainer(viewGroup.context)
            // Clipping is turned off so that layer views can draw beyond the container's bounds.
            container.clipChildren = false
            container.clipToPadding = false
            container.setTag(R.id.hide_graphics_layer_in_inspector_tag, true)
            // The container is added to the parent once and then reused; createGraphicsLayer calls
            // this while holding lock.
            viewGroup.addView(container)
            layerContainer = container
            container
        }
    }

    object DrawingIdHelper {
        @JvmStatic
        @RequiresApi(Build.VERSION_CODES.Q)
        fun getUniqueDrawingId(view: View): Long = view.uniqueDrawingId
    }

    companion object {
        @JvmField
        var viewLayerSupported: Boolean = true
    }
}
