package app.token

/**
 * Gives EyeIdManager what the device-id service needs: the detect payload to post for an eye
 * token, and the SIUA value. Either may be null when nothing is available yet.
 */
interface TokenFetcher {
    fun fetchEyeToken(): String?

    fun fetchSiuaValue(): String?
}
