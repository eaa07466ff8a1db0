/*
 * Builds the prefetch Retrofit service from the shared API client and suspends on its
 * resource-list call.
 */
package app.web2

import com.sylabex.multiple.web.WebOfflineEntity
import com.sylabex.ofo.network.IResult
import app.network.ApiService as PlatformState

suspend fun fetchServerConfig(): IResult<List<WebOfflineEntity>> =
    PlatformState.api.create(WebOfflineCache.PrefetchApi::class.java).prefetch()
