/*
 * Queues the app-end report on the shared Retrofit instance and returns at once; AppEndCallback
 * logs the outcome.
 */
package app.base

import app.home.OfoApiService
import app.iterators.MapUtils
import app.network.ApiService

internal object AppEndReporter {

    fun reportAppEnd() {
        ApiService.api.create(OfoApiService::class.java)
            .reportAppEnd(MapUtils.mapOf())
            .enqueue(AppEndCallback())
    }
}
