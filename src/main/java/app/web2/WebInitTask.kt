package app.web2

import network.RequestLauncher
import kotlinx.coroutines.GlobalScope
import app.resource.LocalResourceLoader
import startup.Startup

/**
 * 注册本地资源监听器与下载回调，并拉取服务端离线资源配置。
 */
class WebInitTask(val task: Startup.Task) : Runnable {

    override fun run() {
        // The listener and download callback are set before the request launches, so fetch results
        // always find them.
        LocalResourceLoader.listener = OfflineResourceListener()

        initialized = true
        cacheManager.value.callback = WebFetchCallback()

        if (initialized) {
            // OfflineCacheSync takes the resource list; ServerConfigErrorLogger takes a
            // LitNetError.
            RequestLauncher.launch(
                GlobalScope,
                { fetchServerConfig() },
                OfflineCacheSync,
                ServerConfigErrorLogger
            )
        }
    }
}
