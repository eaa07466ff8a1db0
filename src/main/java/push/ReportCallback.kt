/*
 * Receives the result of a report request: onSuccess, or onError with the cause.
 */
package push

interface ReportCallback {
    fun onSuccess()
    fun onError(error: Throwable)
}
