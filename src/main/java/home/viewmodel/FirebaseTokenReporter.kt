/*
 * Suspending call that uploads the token through the model's service, sent as a one-entry map
 * under "token".
 */
package home.viewmodel

class FirebaseTokenReporter(private val model: OfoHomeModel, private val token: String) : Coroutine<Any?> {
    constructor(model: OfoHomeModel, token: String, continuation: Any?) : this(model, token)

    override suspend fun invoke() = model.service.uploadFirebaseToken(mapOf("token" to token))
}
