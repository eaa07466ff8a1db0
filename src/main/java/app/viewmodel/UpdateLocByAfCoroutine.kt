package app.viewmodel

import app.network.ApiService
import com.sylabex.ofo.business.login.SnsApi
import p10.k0_2

suspend fun k0_2.updateLocByAf(afData: String) {
    // failures are ignored
    runCatching {
        // afData is sent unchanged under af_data; nothing is returned.
        ApiService.api.b(SnsApi::class.java).run { updateLocByAf(mapOf("af_data" to afData)) }
    }
}
