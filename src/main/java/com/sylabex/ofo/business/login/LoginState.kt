/*
 * Holds two nullable and empty-string login strings shared across callers.
 */
package com.sylabex.ofo.business.login

object LoginState {
    @JvmField
    var loginStringA: String? = null
    @JvmField
    var loginStringB = ""
}
