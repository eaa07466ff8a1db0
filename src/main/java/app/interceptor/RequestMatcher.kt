package app.interceptor

import router.RouteRequest

/**
 * Declared as a fun interface, so a lambda can serve as a matcher.
 */
fun interface RequestMatcher {
    fun matches(request: RouteRequest): Boolean
}
