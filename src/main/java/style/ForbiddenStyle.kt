package style

import android.view.View

/** Hides a profile detail of a forbidden (banned) user. */
fun View.applyForbiddenStyle() {
    visibility = View.GONE
}
