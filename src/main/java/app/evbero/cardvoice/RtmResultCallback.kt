/*
 * Reports the outcome of a messaging call on the main thread, passing the error info on failure
 * and a fixed action on success.
 */
package app.evbero.cardvoice

import callback.DispatchRunnable
import cn.rongcloud.wrapper.DeferredAppAction
import app.core2.ThreadUtils
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class RtmResultCallback : ResultCallback<Void> {

    override fun onFailure(info: ErrorInfo?) {
        ThreadUtils.dispatcher.runOnMainThread(
            DispatchRunnable(info, 26)
        )
    }

    override fun onSuccess(v: Void?) {
        ThreadUtils.dispatcher.runOnMainThread(
            DeferredAppAction(9)
        )
    }

}
