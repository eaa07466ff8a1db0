package app.layers

import app.drawing.DrawContext
import app.drawing.Layout
import app.drawing.PaintDecoder
import app.drawing.RenderOptions
import app.metrics.Metrics

/** Layers drawn top to bottom, each below the one before (see LiteEyeUtils.drawLayers). */
class LayerList(@JvmField val items: List<LayerItem>)

class LayerItem(@JvmField val drawable: LayerDrawable)

/** One layer: it draws itself at the current origin and says how tall it is. */
interface LayerDrawable {
    val height: Float

    fun draw(
        canvas: DrawContext,
        layout: Layout,
        paintRect: Float,
        options: RenderOptions,
        metrics: Metrics,
        decoder: PaintDecoder,
        flags: Int
    )
}
