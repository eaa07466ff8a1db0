/*
 * Sends afData as af_data through a new SnsApi from the shared ApiService, not the view model's
 * service.
 */
package app.viewmodel

import app.network.ApiService
import com.sylabex.ofo.business.login.SnsApi
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.updateLocByAf(afData: String) {
    // failures are ignored
    runCatching {
        ApiService.api.create(SnsApi::class.java).run { updateLocByAf(mapOf("af_data" to afData)) }
    }
}
