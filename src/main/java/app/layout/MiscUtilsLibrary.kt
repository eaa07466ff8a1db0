package app.layout

import config.ConfigTarget
import convert.ConverterHost
import converter.Converter
import converters.CommonConverters
import converters.CoreConverters
import converters.ExtraConverters
import converters.OptionalConverters
import encoding.CharsetHolder
import errors.ErrorHelper
import measure.AlignmentLine
import measure.HorizontalAlignmentLine

/*
 * Library code that R8 merged into MiscUtils: Compose layout internals (isLayoutRoot,
 * getAlignmentLine), a converter registration of another library and its UTF-8 helper. They compile
 * against no served library's public API and no app code calls them, so this file stays out of the
 * build (named in the README).
 */
/**
 * True only when this node has a lookahead root and either its parent has none or it is detached
 * from its parent.
 */
fun Logger2.isLayoutRoot(): Boolean {
    if (lookaheadRoot == null) return false
    val parent = parent()
    return parent?.lookaheadRoot == null || this.layoutState.detachedFromParent
}

object MiscUtilsLibrary {
    fun ByteArray?.decodeUtf8(): String? {
        if (this == null) return null
        // Null input gives null; bytes are decoded with APP_CHARSET.
        return String(this, CharsetHolder.APP_CHARSET)
    }

    fun PageChangeListener.getAlignmentLine(line: AlignmentLine): Int {
        val lookaheadDelegate = this.child()
        if (lookaheadDelegate == null) {
            ErrorHelper.throwFailure("Child of $this cannot be null when calculating alignment line")
            throw NullPointerException()
        }
        if (this.measureResult().alignmentLines().containsKey(line)) {
            // A key present with a null value still yields Int.MIN_VALUE.
            return this.measureResult().alignmentLines()[line] ?: Int.MIN_VALUE
        }
        var line1 = lookaheadDelegate.calculateAlignmentLine(line)
        // Int.MIN_VALUE means the line is absent and passes through without placement.
        if (line1 == Int.MIN_VALUE) return Int.MIN_VALUE
        // Both flags stay set only for the duration of replace.
        lookaheadDelegate.placingForAlignment = true
        this.shallowPlacing = true
        this.replace()
        lookaheadDelegate.placingForAlignment = false
        this.shallowPlacing = false
        // position() packs two Ints. A horizontal line adds the low half, any other line the high
        // half.
        val offset = if (line is HorizontalAlignmentLine) {
            lookaheadDelegate.position() and 0xffffffffL
        } else {
            lookaheadDelegate.position() shr 32
        }.toInt()
        line1 += offset
        return line1
    }

    fun ConfigTarget.registerConverters() {
        // Targets that are not ConverterHost get no converters.
        if (this !is ConverterHost) return
        addConverters(
            listOf<Converter>(
                CoreConverters.STANDARD,
                CoreConverters.EXTENDED,
                CommonConverters.INSTANCE,
                OptionalConverters.STANDARD,
                OptionalConverters.EXTENDED,
                ExtraConverters.STANDARD,
                ExtraConverters.EXTENDED
            )
        )
    }

}
