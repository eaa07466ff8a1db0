/*
 * Logs a failed status-list load at level 2 only when the error carries a throwable; errors
 * without one are dropped.
 */
package party.viewmodel

import android.text.TextUtils
import com.sylabex.ofo.network.LitNetError
import app.util3.write

object StatusListErrorLogger : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        val throwable = error.throwable
        if (!TextUtils.isEmpty("StatusListViewModel") && throwable != null) {
            write(2, "StatusListViewModel", "loadStatusList error $throwable")
        }
    }
}
