package app.network

/**
 * The app's network error reporter. Its callers only fetch it after a failed request; the error
 * itself is shown by whoever handles the request's LitNetError.
 */
object NetworkErrorReporter {
    @JvmStatic
    fun getInstance(): NetworkErrorReporter = this
}
