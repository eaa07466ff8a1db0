package app.interceptor

import com.didi.drouter.router.Request

/** The interceptor chain of one route request: lets it go on to the next interceptor or stops it. */
class RouteChain(private val request: Request) {
    fun proceed() {
        request.interceptor?.onContinue()
    }

    fun reject() {
        request.interceptor?.onInterrupt()
    }
}

/** The chain this request passes through. */
fun Request.chain(): RouteChain = RouteChain(this)
