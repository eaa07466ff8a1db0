package push

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.sylabex.ofo.network.IResult

class RegisterCallback(private val callback: ReportCallback) : Callback<IResult<Any>> {

    override fun b(call: Call<IResult<Any>>, response: Response<IResult<Any>>) {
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

    override fun c(call: Call<IResult<Any>>, error: Throwable) {
        // Transport failures pass the original error through unchanged.
        callback.onError(error)
    }
}
