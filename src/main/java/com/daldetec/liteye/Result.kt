/*
 * Generic mutable holder for a result code, two message strings, an optional payload and a flag.
 */
package com.daldetec.liteye

import androidx.annotation.Keep

@Keep
class Result<T> {
    var result = 0
    var msg: String? = null
    var data: T? = null
    var message: String? = null
    var isOk = false
}
