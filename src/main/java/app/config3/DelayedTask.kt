/*
 * Runnable whose kind 0 counts a retry and reloads secondary names from cursor; other kinds pass
 * cursor to OfoBridge().showMiniProfileDialog.
 */
package app.config3

import com.sylabex.multiple.OfoBridge

class DelayedTask(val cursor: String, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                SecondaryNameCache.retryCount++
                SecondaryNameCache.loadSecondaryNames(cursor)
            }
            else -> OfoBridge().showMiniProfileDialog(cursor)
        }
    }
}
