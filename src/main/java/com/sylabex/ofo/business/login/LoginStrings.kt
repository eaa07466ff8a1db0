package com.sylabex.ofo.business.login

/**
 * What the last third-party login leaves for the registration steps: the account's name (the
 * Google display name or e-mail, empty for Facebook), which the nickname step offers as the
 * default, and the login type ("FB", "GG").
 */
object LoginStrings {
    @JvmField
    var displayName: String? = ""

    @JvmField
    var loginType: String = ""

    /** displayName, as the Google sign-in manager sets it. */
    var email: String?
        get() = displayName
        set(value) {
            displayName = value
        }

    /** displayName, as the nickname step reads it. */
    val defaultNickname: String? get() = displayName
}
