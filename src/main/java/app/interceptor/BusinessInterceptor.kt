/*
 * Rejects a route when RouteState.secondaryNavigator matches it and RouteHistory does not mark its
 * URI as ignored; otherwise the chain proceeds.
 */
package app.interceptor

import app.route.RouteHistory
import app.route.RouteState
import router.RouteInterceptor
import com.didi.drouter.router.Request as RouteRequest
import routerlog.RouterLogger

class BusinessInterceptor : RouteInterceptor {
    init {
        RouterLogger.getInstance().debug("BusinessInterceptor create")
    }
    override fun intercept(request: RouteRequest) {
        val matcher = RouteState.secondaryNavigator
        val isMatch = matcher?.matches(request) ?: false
        // The ignore check is read before this URI is added to history, and a null matcher counts
        // as no match.
        val shouldBlock = RouteHistory.isIgnored(request.uri.toString())
        RouteHistory.addHistory(request.uri.toString())
        if (isMatch && !shouldBlock) {
            RouterLogger.getInstance().debug("custom business intercept happened")
            request.chain().reject()
        } else {
            request.chain().proceed()
        }
    }
}
