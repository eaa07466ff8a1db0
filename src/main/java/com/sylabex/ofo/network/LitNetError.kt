/*
 * Pairs a numeric error code and its message with the throwable behind the failure.
 */
package com.sylabex.ofo.network

import androidx.annotation.Keep

@Keep
data class LitNetError(val code: Int, var message: String?, val throwable: Throwable)
