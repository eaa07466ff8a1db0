/*
 * Holds a shared set of allowed paths and reads a request value from extras first, then from the
 * URI query, else returns an empty string.
 */
package router

import com.didi.drouter.router.Request as RouteRequest

object RouterParams {
    val allowedPaths = linkedSetOf<String>()

    fun getRequestParam(request: RouteRequest, key: String): String {
        return request.extras.getString(key) ?: request.uri.getQueryParameter(key) ?: ""
    }
}
