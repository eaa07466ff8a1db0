package app.match

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.floating.FloatingViewManager
import app.network.ApiService
import app.network.launchInScope
import app.ui2.ImageUrlUtils
import com.blankj.utilcode.util.b_2
import com.blankj.utilcode.util.k_2
import com.sylabex.ofo.business.match.entity.OfoMatchResult
import com.sylabex.ofo.business.match.entity.StartMatchResult
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.GlobalScope

object MatchModel {

    val listeners = LinkedHashSet<MatchListener>()
    /**
     * This holds a value only while a match is pending. Its type is used to stop the match later.
     */
    var startResult: StartMatchResult? = null
    var matchResult: OfoMatchResult? = null

    val api = lazy {
        ApiService.api.b(MatchApi::class.java)
    }

    /**
     * Removing every callback also cancels the timeout posted by StartMatchHandler. matchResult is
     * left as it is.
     */
    fun clearMatch() {
        startResult = null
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
     * When callback b fires during a pending match, the match is stopped using the stored type.
     */
    init {
        b_2.b(object : k_2.c_2 {
            override fun a(activity: Activity?) = Unit

            override fun b() {
                startResult?.let {
                    stopMatch(it.type ?: "")
                }
            }
        })
    }

    fun stopMatch(type: String) {
        launchInScope(
            GlobalScope,
            {
                api.value.stopMatch(type)
            },
            {
                // A successful stop is reported to listeners as error 3, and the state is cleared.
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
