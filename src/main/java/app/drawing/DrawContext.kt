package app.drawing

/** The surface layers draw on; translate moves the origin for what is drawn next. */
interface DrawContext {
    fun translate(dx: Float, dy: Float)
}

/** How the layers are laid out, handed through to each layer's draw. */
interface Layout

/** Drawing options, handed through to each layer's draw. */
interface RenderOptions

/** Decodes a layer's custom paint, handed through to each layer's draw. */
interface PaintDecoder
