/*
 * Lets a route through only when its URI scheme is in RouteState.allowedRoutes and its host
 * equals, or is a subdomain of, an entry in RouteState.blockedRoutes. On a match it copies simple
 * extras into the URL as a query and stores the result under internal_page_url. It then records
 * the original URL in RouteHistory and proceeds the chain. Otherwise it logs, rejects, and reports
 * the request to RouteState.logger.
 */
package app.interceptor

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import app.route.RouteHistory
import app.route.RouteState
import events.ReconnectedEvent
import router.RouteInterceptor
import com.didi.drouter.router.Request as RouteRequest
import routerlog.RouterLogger

/**
 * Basic safety check <br>
 * Check if the route is contains in the [RouteState.allowedRoutes] and [RouteState.blockedRoutes]
 */
class BasicSafetyInterceptor : RouteInterceptor {
    init {
        RouterLogger.getInstance().debug("BasicSafetyInterceptor create")
    }
    override fun intercept(request: RouteRequest) {
        val uri = request.uri

        // 检查路由中的scheme字段是否合法
        var matchScheme = false
        // A missing scheme becomes empty, which skips the lookup and leaves matchScheme false.
        val scheme = uri.scheme ?: ""
        if (!TextUtils.isEmpty(scheme)) {
            val schemes = RouteState.allowedRoutes
            // An empty list only logs; contains then fails, so every request is rejected.
            if (schemes.size == 0) {
                RouterLogger.getInstance().debug("trust schemas is empty")
            }
            matchScheme = schemes.contains(scheme)
        }

        // 检查路由中的host字段是否合法
        var matchHost = false
        val host = uri.host ?: ""
        if (!TextUtils.isEmpty(host)) {
            val hosts = RouteState.blockedRoutes
            if (hosts.size == 0) {
                RouterLogger.getInstance().debug("trust hosts is empty")
            }
            for (item in hosts) {
                // 判断的依据是找到trusthosts的element，host == item 或者 host是item的子域名
                if (host.equals(item, ignoreCase = true) || host.endsWith(".$item", ignoreCase = true)) {
                    matchHost = true
                    break
                }
            }
        }
        if (matchScheme && matchHost) {
            try {
                val url = request.uri.toString()
                val builder = StringBuilder(url)
                // Append simple extras as query parameters when the url has none yet
                if (!url.contains("?") && request.extra.size() > 0) {
                    for (key in request.extra.keySet()) {
                        if (!TextUtils.equals(key, "router_request_build_uri")) {
                            val value = request.extra.get(key)
                            if (!key.contains("://") && !key.startsWith("DRouter_") &&
                                (value is String || value is Int || value is Long || value is Double || value is Float)) {
                                // The first appended extra opens the query with ?, and later ones
                                // use &; extras a=1 and b="x y" give ?a=1&b=x%20y.
                                if (!builder.contains("?")) {
                                    builder.append("?$key=${Uri.encode(value.toString())}")
                                } else {
                                    builder.append("&$key=${Uri.encode(value.toString())}")
                                }
                            }
                        }
                    }
                }
                request.putExtra("internal_page_url", builder.toString())
                RouteHistory.addHistory(url)
            } catch (e: Throwable) {
                val logger = RouterLogger.getInstance()
                val message = e.localizedMessage + "BasicSafetyInterceptor setCompatRouteToIntent "
                if (ReconnectedEvent.logEnabled) {
                    Log.e(logger.tag, RouterLogger.format(message, arrayOf<Any>()))
                }
            }
            request.chain().proceed()
        } else {
            val logger = RouterLogger.getInstance()
            val message = "BasicSafetyInterceptor schema or host doesn't match , schema: ${uri.scheme} , host: ${uri.host}"
            if (ReconnectedEvent.logEnabled) {
                Log.e(logger.tag, RouterLogger.format(message, arrayOf<Any>()))
            }
            // Rejection comes before the optional callback, which is skipped when
            // RouteState.logger is null.
            request.chain().reject()
            // callback
            RouteState.logger?.onResult(request)
        }
    }
}
