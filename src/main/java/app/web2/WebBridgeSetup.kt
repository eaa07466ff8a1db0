/*
 * Prepares the JS bridge layer: it fills the allowed host list, registers two bridge classes,
 * keeps WebBridgeHandler once among the executed scripts and leaves one WebErrorReporter as the
 * only pending bridge. Hosts come from the trust_host config list, memoised in ConfigCache.cache
 * under gsr_cache_trust_host, plus one fixed host.
 */
package app.web2

import com.sylabex.config.AppConfigValue
import com.sylabex.multiple.OfoBridge
import app.config3.ConfigCache
import jsbridge.ProtocolBridge
import webplugin.WebViewJsBridge as BridgeModules
import app.webbridge.WebBridgeRegistry

fun initBridge() {
    // 初始化可信域名列表：AppConfig 配置 + 默认域名
    val configCache = ConfigCache.cache
    val configJson = ConfigCache.config
    // A missing or empty config gives an empty list, not null. So the AppConfigValue fallback
    // below is used only when the config lookup itself yields null.
    val configHosts: List<String>? = if (configJson != null && configJson.length() != 0) {
        // 优先读取内存缓存，缺失时解析配置并写入缓存
        var cachedHosts: List<String>? = null
        // Any exception while reading the memo is printed and treated as a miss.
        runCatching {
            cachedHosts = if (configCache.containsKey("gsr_cache_trust_host")) {
                configCache["gsr_cache_trust_host"] as? List<String>
            } else {
                null
            }
        }.exceptionOrNull()?.printStackTrace()
        if (cachedHosts == null) {
            cachedHosts = ConfigCache.getList("trust_host")
            configCache["gsr_cache_trust_host"] = cachedHosts
        }
        ConfigCache.logValue(cachedHosts, "trust_host")
        cachedHosts
    } else {
        emptyList()
    }
    val trustHosts = (configHosts ?: AppConfigValue.trust_host).toMutableList()
    trustHosts.add("trust-host.example")
    WebBridgeRegistry.allowedHosts.addAll(trustHosts)

    // 注册 JS Bridge 能力
    WebBridgeRegistry.registerBridge(OfoBridge::class.java)
    WebBridgeRegistry.registerBridge(ProtocolBridge::class.java)

    // 确保 WebBridgeHandler 在执行列表中
    val executed = BridgeModules.executedScripts
    // Presence is checked by class name, so repeated calls do not add a duplicate entry.
    if (executed.isEmpty()) {
        executed.add(WebBridgeHandler::class.java)
    } else {
        val hasBridgeHandler = executed.any {
            it.name == WebBridgeHandler::class.java.name
        }
        if (!hasBridgeHandler) {
            executed.add(WebBridgeHandler::class.java)
        }
    }

    // 错误上报
    val errorReporter = WebErrorReporter()
    WebBridgeRegistry.pendingBridges.clear()
    WebBridgeRegistry.pendingBridges.add(errorReporter)
}
