/*
 * Singleton that holds the match state shared by the handlers: the listener set, the pending start
 * result and the last match result. It also holds a lazily built API and a main-looper Handler for
 * delayed timeouts. A start stores startResult and posts a timeout. clearMatch cancels every
 * pending callback and detaches the floating view, and sending the app to the background stops a
 * pending match.
 */
package app.match

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.floating.FloatingViewManager
import app.network.ApiService
import app.network.launchInScope
import app.ui2.ImageUrlUtils
import com.sylabex.ofo.business.match.entity.OfoMatchResult
import com.sylabex.ofo.business.match.entity.StartMatchResult
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.GlobalScope

object MatchModel {

    /**
     * Listeners are notified in the order they were added; adding the same one twice keeps a
     * single entry.
     */
    val listeners = LinkedHashSet<MatchListener>()
    @JvmField
    var startResult: StartMatchResult? = null
    var matchResult: OfoMatchResult? = null

    val api = lazy {
        ApiService.api.create(MatchApi::class.java)
    }

    /**
     * Leaves matchResult as it is; only the pending start and scheduled work are dropped.
     */
    fun clearMatch() {
        startResult = null
        // A null token removes every posted callback and message, including the timeout posted by
        // StartMatchHandler.
        handler.value.removeCallbacksAndMessages(null)
        FloatingViewManager.getInstance().detachFloating()
    }

    val handler = lazy {
        Handler(Looper.getMainLooper())
    }

    val mmkv = lazy {
        MMKV.q("matching_model_sp")
    }

    /**
     * When the app goes to the background during a pending match, the match is stopped using the stored type.
     */
    init {
        // Registered when the object is first accessed, so the listener exists only once
        // MatchModel has been touched.
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity?) = Unit

            override fun onBackground(activity: Activity?) {
                startResult?.let {
                    // A null type is sent as "".
                    stopMatch(it.type ?: "")
                }
            }
        })
    }

    /**
     * On success listeners get code 3 and state is cleared; error -333 gives code 1 and also
     * clears. Any other error only shows its message, so startResult and the posted timeout stay
     * in place.
     */
    fun stopMatch(type: String) {
        launchInScope(
            GlobalScope,
            {
                api.value.stopMatch(type)
            },
            {
                listeners.forEach {
                    it.onMatchError(3, "")
                }
                clearMatch()
            },
            { error ->
                if (error.code == -333) {
                    listeners.forEach {
                        it.onMatchError(1, "")
                    }
                    clearMatch()
                } else {
                    error.message?.let {
                        ImageUrlUtils.showMessage(it, 0, 7)
                    }
                }
            })
    }
}
