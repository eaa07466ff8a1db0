package router

import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request

/**
 * A route interceptor: decides for each request whether it goes on (request.chain().proceed()) or
 * stops (reject()). As a DRouter IRouterInterceptor, DRouter's handle calls [intercept].
 */
interface RouteInterceptor : IRouterInterceptor {
    fun intercept(request: Request)

    override fun handle(request: Request) = intercept(request)
}
