package app.util3

import app.network.ApiService
import com.sylabex.ofo.business.login.SnsApi

class ReportToFeishuCoroutine(
    private val params: Map<String, Any>
) {
    /**
     * Any exception from getting the API or from the call is caught here, so callers never see a
     * failure.
     */
    suspend fun report() {
        try {
            val api = ApiService.api.create(SnsApi::class.java)
            api.larkToFeishu(params)
        } catch (e: Exception) {
        }
    }
}
