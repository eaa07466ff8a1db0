/*
 * Handles a GraphRequest's completion in one of two ways chosen by kind. Kind 0 treats target as
 * the uploaded crash reports and clears each one only when the response has no error and its JSON
 * says success is true. Any other kind passes target and the response to DeviceAuthDialog.B.
 */
package app.crash

import com.facebook.GraphRequest
import com.facebook.login.DeviceAuthDialog
import com.facebook.GraphResponse as y_2
import org.json.JSONException
import com.facebook.internal.instrument.InstrumentData as AnrReport
import anrreport.AnrStorage

class ReportUploadCallback(val target: Any, val kind: Int) : GraphRequest.Callback {

    override fun onCompleted(response: y_2) {
        when (kind) {
            0 -> {
                val reports = target as List<AnrReport>
                try {
                    // Remove the uploaded reports once the server confirms success
                    if (response?.error == null && response?.jsonObject?.getBoolean("success") == true) {
                        for (r in reports) {
                            r.clear()
                        }
                    }
                } catch (e: JSONException) {
                }
            }
            else -> {
                DeviceAuthDialog.B(target as DeviceAuthDialog, response)
            }
        }
    }
}
