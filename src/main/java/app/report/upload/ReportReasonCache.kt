/*
 * Keeps the report reason choices in memory and in a key-value store under sp_report_reason. When
 * the object is first used, the init block loads the last stored JSON. fetchReportReason asks the
 * server, stores the returned data as JSON and swaps it into reportReason. Reads of reportReason
 * always return a non-null value, an empty ReportReason when nothing was loaded.
 */
package app.report.upload

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.os.Handler
import app.home.OfoApiService
import app.network.ApiService
import app.util3.JsonUtils
import app.util3.MmkvStore
import com.sylabex.ofo.business.home.entity.ReportReason
import com.sylabex.ofo.network.IResult

object ReportReasonCache {

    /**
     * Shared by every fetch. Each failure while it is below 3 schedules a retry, so a run of
     * failures ends after four attempts (counts 0, 1, 2, 3). Nothing here resets it.
     */
    var reportFailCount = 0

    var reportReason: ReportReason? = null
        get() {
            if (field == null) {
                field = ReportReason()
            }
            return field
        }
        private set

    // Restore the reasons cached by the last successful fetch
    init {
        MmkvStore.getValue("sp_report_reason", "").apply {
            // Gson returns null for the empty default string, and the getter then substitutes an
            // empty ReportReason.
            reportReason = JsonUtils.GSON.fromJson<ReportReason>(this, ReportReason::class.java)
        }
    }

    fun fetchReportReason() {
        ApiService.api.create(OfoApiService::class.java).fetchReportChoices()
            .enqueue(object : Callback<IResult<ReportReason>> {
                override fun onResponse(call: Call<IResult<ReportReason>>, response: Response<IResult<ReportReason>>) {
                    if (response.isSuccessful && response.body() != null) {
                        val body = response.body()!!
                        // Only result 0 with non-null data replaces the cache; any other response
                        // keeps the previous reasons and is not retried.
                        if (body.result == 0) {
                            if (body.data != null) {
                                MmkvStore.put("sp_report_reason", JsonUtils.toJson2(body.data))
                                reportReason = body.data
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<IResult<ReportReason>>, t: Throwable) {
                    // Retry after a second, at most three times
                    if (reportFailCount < 3) {
                        Handler().postDelayed({
                            // Counted when the delayed retry runs, not when it is scheduled.
                            reportFailCount++
                            fetchReportReason()
                        }, 1000)
                    }
                }

            })
    }
}
