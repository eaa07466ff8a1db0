/*
 * Adapts a Rong IM message query to a coroutine: the continuation resumes with the sentTime of the
 * first message in the result, or with 0 when the query fails or returns null or an empty list.
 */
package com.sylabex.party.view

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LastMessageTimeCallback(val continuation: Continuation<Long>) :
    RongIMClient.ResultCallback<List<Message>>() {
    override fun onError(errorCode: RongIMClient.ErrorCode?) {
        continuation.resume(0L)
    }

    override fun onSuccess(result: List<Message>?) {
        // Only the first element is used, so the query's ordering decides whose time is reported.
        val firstOrNull: Message? = result?.firstOrNull()
        if (firstOrNull != null) {
            continuation.resume(firstOrNull.sentTime)
        } else {
            continuation.resume(0L)
        }
    }
}
