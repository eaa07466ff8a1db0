/*
 * Send callback for the shared web message; all three handlers are empty, so attach, success and
 * error results are ignored.
 */
package app.click

import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class ShareMessageCallback : IRongCallback.ISendMessageCallback {
    override fun onAttached(message: Message?) {

    }
    override fun onSuccess(message: Message?) {

    }
    override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {

    }
}
