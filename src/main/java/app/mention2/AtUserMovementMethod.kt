package app.mention2

import android.text.method.LinkMovementMethod

/**
 * Movement method for chat rows with @mentions: taps on a mention's ClickableSpan open that user.
 * One instance, kept in [sAtUserMovementMethod], is shared by every row.
 */
class AtUserMovementMethod : LinkMovementMethod() {
    companion object {
        @JvmField
        var sAtUserMovementMethod: AtUserMovementMethod? = null
    }
}
