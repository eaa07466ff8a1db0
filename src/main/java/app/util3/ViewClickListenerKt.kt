package app.util3

import android.view.View

/**
 * The click listener set on this view, or null; the extension form the message providers call.
 */
fun View.getClickListener(): View.OnClickListener? = AppUtils.getClickListener(this)
