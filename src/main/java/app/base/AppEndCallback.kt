/*
 * Handles the asynchronous reply to the app-end report: any response Retrofit delivers is logged
 * as a success, and a call failure is logged as an error carrying the throwable's localized
 * message.
 */
package app.base

import android.text.TextUtils
import app.util3.logError
import app.util3.printLog
import com.sylabex.ofo.network.IResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class AppEndCallback : Callback<IResult<Any?>> {
    override fun onResponse(call: Call<IResult<Any?>>, response: Response<IResult<Any?>>) {
        val messages = arrayOf("reportAppEnd success")
        val builder = StringBuilder()
        val first = messages[0]
        // The message comes from one fixed, non-empty entry and the tag is a non-empty literal, so
        // both emptiness checks pass and the log call runs on every response.
        if (!TextUtils.isEmpty(first)) {
            builder.append(first)
        }
        val message = builder.toString()
        if (!TextUtils.isEmpty("OfoApp") && !TextUtils.isEmpty(message)) {
            printLog(2, "OfoApp", message)
        }
    }

    override fun onFailure(call: Call<IResult<Any?>>, t: Throwable) {
        logError("OfoApp", "reportAppEnd error, msg: " + t.localizedMessage)
    }
}
