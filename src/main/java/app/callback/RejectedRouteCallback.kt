/*
 * Declares a single callback that receives a DRouter request through onResult.
 */
package app.callback

import com.didi.drouter.router.Request as RouteRequest

interface RejectedRouteCallback {
    fun onResult(routeRequest: RouteRequest)
}
