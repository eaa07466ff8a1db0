package report

import app.util3.logMessage
import com.sylabex.ofo.network.IResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback of a risk report (spam or fake word) that the app sends and forgets: the outcome is
 * only logged. kind tells the reports apart in the log.
 */
class ReportCallback(private val kind: Int) : Callback<IResult<Any>> {
    override fun onResponse(call: Call<IResult<Any>>, response: Response<IResult<Any>>) {
        logMessage("RiskReport", "report $kind: ${response.code()}")
    }

    override fun onFailure(call: Call<IResult<Any>>, t: Throwable) {
        logMessage("RiskReport", "report $kind failed: ${t.message}")
    }
}
