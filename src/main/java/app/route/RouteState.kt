/*
 * Holds process-wide routing settings as mutable static fields: navigators, a rejected-route
 * callback, route sets and the router config.
 */
package app.route

import app.callback.RejectedRouteCallback
import app.interceptor.RequestMatcher
import java.util.HashSet

object RouteState {
    @JvmField var secondaryNavigator: RequestMatcher? = null
    @JvmField var navigator: RequestMatcher? = null
    @JvmField var logger: RejectedRouteCallback? = null
    @JvmField val blockedRoutes: HashSet<String> = HashSet()
    @JvmField val allowedRoutes: HashSet<String> = HashSet()
    /**
     * RouteHistory.isIgnored treats a route as ignored when it equals or contains any entry in
     * this set.
     */
    @JvmField val ignoreRoutes: HashSet<String> = HashSet()

    @JvmField var config: RouterConfig? = null
}
