package app

import android.content.Context
import app.route.DeepLinkBuilder
import com.didi.drouter.router.RouterCallback

/** Opens a route (a path or a full link, see DeepLinkBuilder) from a context. */
object Router {
    @JvmStatic
    @JvmOverloads
    fun start(context: Context, route: String, callback: RouterCallback? = null) {
        DeepLinkBuilder.buildUri(route).start(context, callback)
    }
}
