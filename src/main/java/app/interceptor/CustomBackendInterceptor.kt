/*
 * Rejects a route when RouteState.navigator matches it and RouteHistory does not mark its URI as
 * ignored; otherwise the chain proceeds.
 */
package app.interceptor

import app.route.RouteHistory
import app.route.RouteState
import router.RouteInterceptor
import com.didi.drouter.router.Request as RouteRequest
import routerlog.RouterLogger

class CustomBackendInterceptor : RouteInterceptor {
    init {
        RouterLogger.getInstance().debug("BackendInterceptor create")
    }
    override fun intercept(request: RouteRequest) {
        val matcher = RouteState.navigator
        // A null navigator counts as no match, so the request proceeds.
        val isMatch = matcher?.matches(request) ?: false
        val shouldBlock = RouteHistory.isIgnored(request.uri.toString())
        RouteHistory.addHistory(request.uri.toString())
        if (isMatch && !shouldBlock) {
            RouterLogger.getInstance().debug("custom backend intercept happened")
            request.chain().reject()
        } else {
            request.chain().proceed()
        }
    }
}
