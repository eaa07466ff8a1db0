/*
 * Runnable that points LocalResourceLoader at the offline cache and sets WebFetchCallback on the
 * cache manager. It then launches fetchServerConfig in GlobalScope with OfflineCacheSync and
 * ServerConfigErrorLogger for the outcome. The callback is set before the launch, so downloads
 * queued by the sync report to it.
 */
package app.web2

import app.network.launchInScope
import app.web2.WebOfflineCache.cacheManager
import app.web2.WebOfflineCache.initialized
import kotlinx.coroutines.GlobalScope
import app.resource.LocalResourceLoader
import app.core2.ThreadUtils as Startup

/**
 * 注册本地资源监听器与下载回调，并拉取服务端离线资源配置。
 */
class WebInitTask(val task: Startup.Dispatcher) : Runnable {

    override fun run() {
        LocalResourceLoader.listener = OfflineResourceListener()

        initialized = true
        cacheManager.callback = WebFetchCallback()

        if (initialized) {
            launchInScope(
                GlobalScope,
                { fetchServerConfig() },
                OfflineCacheSync,
                ServerConfigErrorLogger
            )
        }
    }
}
