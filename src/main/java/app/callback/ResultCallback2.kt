package app.callback

import app.route.RouteRequest

/**
 * Single-method callback that hands back a RouteRequest.
 */
interface ResultCallback2 {
    fun onResult(routeRequest: RouteRequest)
}
