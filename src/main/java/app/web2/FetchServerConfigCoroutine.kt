package app.web2

import com.sylabex.multiple.web.WebOfflineEntity
import com.sylabex.ofo.network.IResult
import network.PlatformState

suspend fun fetchServerConfig(): IResult<List<WebOfflineEntity>> =
    PlatformState.api.get(WebOfflineCache.PrefetchApi::class.java).prefetch()
