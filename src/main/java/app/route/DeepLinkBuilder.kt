/*
 * Builds router requests from route strings. A route starting with "/" is expanded into a full URI
 * using the scheme and authority from RouteState.config, and that config is filled with
 * DefaultRouterConfig on first use.
 */
package app.route

import android.net.Uri
import com.didi.drouter.router.Request as RouteRequest

object DeepLinkBuilder {
    @JvmStatic
    fun buildUri(route: String): RouteRequest {
        var uri = route
        // 以 / 开头的相对路由补全 scheme 和 host
        if (uri.startsWith("/")) {
            val builder = Uri.Builder()
            // Installs the default config lazily, so a config set earlier by other code is kept.
            if (RouteState.config == null) {
                RouteState.config = DefaultRouterConfig()
            }
            builder.scheme(RouteState.config?.scheme)
            if (RouteState.config == null) {
                RouteState.config = DefaultRouterConfig()
            }
            builder.authority(RouteState.config?.authority)
            uri = builder.toString() + uri
        }
        return RouteRequest.build(uri)
    }

    /** The call form some callers use for buildUri. */
    @JvmStatic
    fun build(route: String): RouteRequest = buildUri(route)
}
