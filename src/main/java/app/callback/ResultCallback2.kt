package app.callback

import com.didi.drouter.router.Request as RouteRequest

/**
 * Single-method callback that hands back a RouteRequest.
 */
interface ResultCallback2 {
    fun onResult(routeRequest: RouteRequest)
}
