/*
 * Copies a platform BackEvent's touch position, progress and swipe edge into public fields once,
 * at construction, and formats them for display.
 */
package androidx.activity

import android.window.BackEvent
import unnamed.CommonUtils

class BackEventCompat constructor(backEvent: BackEvent) {
    @JvmField
    val progress: Float
    @JvmField
    val swipeEdge: Int
    @JvmField
    val touchX: Float
    @JvmField
    val touchY: Float

    /**
     * Each field is read from backEvent through a_2.a; the event itself is not stored, so later
     * reads never touch it.
     */
    init {
        val instance = a_2.a
        this.touchX = instance.d(backEvent)
        this.touchY = instance.e(backEvent)
        this.progress = instance.b(backEvent)
        this.swipeEdge = instance.c(backEvent)
    }

    public override fun toString(): String {
        val sb = StringBuilder()
        sb.append("BackEventCompat{touchX=")
        sb.append(this.touchX)
        sb.append(", touchY=")
        sb.append(this.touchY)
        sb.append(", progress=")
        sb.append(this.progress)
        sb.append(", swipeEdge=")
        // The helper is expected to append swipeEdge and the closing brace, giving for example
        // BackEventCompat{touchX=1.0, touchY=2.0, progress=0.5, swipeEdge=0}.
        return CommonUtils.appendIntCharToString(sb, this.swipeEdge, '}')
    }
}
