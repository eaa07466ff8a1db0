package home.viewmodel

class FirebaseTokenReporter(private val model: OfoHomeModel, private val token: String) {
    /**
     * The token is sent under the key "token", and the service result is returned unchanged.
     */
    suspend fun report() = model.service.reportToken(mapOf("token" to token))
}
