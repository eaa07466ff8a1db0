/*
 * A runtime exception that carries a numeric error code and, if given, the raw response text.
 */
package com.sylabex.ofo.network

import androidx.annotation.Keep

@Keep
class ApiException @JvmOverloads constructor(val errorCode: Int, msg: String?, val response: String? = null) :
    RuntimeException(msg)
