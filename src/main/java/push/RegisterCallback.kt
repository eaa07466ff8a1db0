/*
 * Adapts the Retrofit callback for the push report call to the two-outcome ReportCallback, so
 * exactly one of onSuccess or onError fires per call.
 */
package push

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.sylabex.ofo.network.IResult

class RegisterCallback(private val callback: ReportCallback) : Callback<IResult<Any>> {

    override fun onResponse(call: Call<IResult<Any>>, response: Response<IResult<Any>>) {
        val isOk = response.raw().isSuccessful
        val body = response.body()
        // Success needs an HTTP 2xx status, a parsed body and the body's own success flag; a 200
        // with success=false still counts as an error.
        if (isOk && body != null && body.success) {
            callback.onSuccess()
        } else {
            // Retrofit leaves body() null on non-2xx responses, so those responses report "empty
            // body".
            val errorMsg = body?.toString() ?: "empty body"
            callback.onError(Throwable("get response but unsuccessful: $errorMsg"))
        }
    }

    /**
     * Network or conversion failures pass the original throwable through unwrapped.
     */
    override fun onFailure(call: Call<IResult<Any>>, error: Throwable) {
        callback.onError(error)
    }
}
