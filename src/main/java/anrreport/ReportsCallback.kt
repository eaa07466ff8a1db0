package anrreport

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException

/**
 * Answer to a report upload: once the server confirms success, the report files of [target] (the
 * list of reports that was sent) are deleted (InstrumentData.clear); otherwise they stay for a later send.
 */
class ReportsCallback(private val target: Any, private val kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        @Suppress("UNCHECKED_CAST")
        val reports = target as List<InstrumentData>
        try {
            if (response.error == null && response.jsonObject?.getBoolean("success") == true) {
                for (r in reports) {
                    r.clear()
                }
            }
        } catch (e: JSONException) {
        }
    }
}
