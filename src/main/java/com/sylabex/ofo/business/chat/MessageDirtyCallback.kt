package com.sylabex.ofo.business.chat

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

// Marks the content of the loaded message with the "dirty" extra.
class MessageDirtyCallback: RongIMClient.ResultCallback<Any>() {

    /**
     * A null result, or a message without content, is left unchanged.
     */
    override fun onSuccess(result: Any?) {
        (result as Message?)?.content?.setExtra("dirty")
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {}

}
