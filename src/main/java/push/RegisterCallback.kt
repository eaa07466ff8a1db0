package push

import a40.b_2
import a40.d_2
import a40.i0
import com.sylabex.ofo.network.IResult

class RegisterCallback(private val callback: ReportCallback) : d_2<IResult<Any>> {

    override fun b(call: b_2<IResult<Any>>, response: i0<IResult<Any>>) {
        val isOk = response.a.f()
        val body = response.b
        // Success needs all three: an OK response, a body, and body.success true.
        if (isOk && body != null && body.success) {
            callback.onSuccess()
        } else {
            // A missing body is reported as "empty body".
            val errorMsg = body?.toString() ?: "empty body"
            callback.onError(Throwable("get response but unsuccessful: $errorMsg"))
        }
    }

    override fun c(call: b_2<IResult<Any>>, error: Throwable) {
        // Transport failures pass the original error through unchanged.
        callback.onError(error)
    }
}
