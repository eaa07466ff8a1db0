package net

/** Receives the outcome of a Call: its Response, or the error that ended it. */
interface RequestCallback {
    fun onResponse(call: Call, res: Response)

    fun onError(call: Call, error: Throwable)
}
