/*
 * Single-method predicate on a route request, usable as a lambda.
 */
package app.interceptor

import com.didi.drouter.router.Request as RouteRequest

fun interface RequestMatcher {
    fun matches(request: RouteRequest): Boolean
}
