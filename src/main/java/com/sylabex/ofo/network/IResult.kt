/*
 * A generic envelope that holds a result code, a message, an optional payload and a success flag.
 */
package com.sylabex.ofo.network

import androidx.annotation.Keep

@Keep
data class IResult<T>(var result: Int, var message: String?, var data: T?, var success: Boolean)
