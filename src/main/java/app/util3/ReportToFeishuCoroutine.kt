package app.util3

import app.network.ApiService
import com.sylabex.ofo.business.login.SnsApi
import kotlinx.coroutines.CoroutineScope

/**
 * Reports params to the team's Feishu channel through the server; launched as a coroutine block.
 * The second constructor argument, a continuation that some callers hand in, is not used.
 */
class ReportToFeishuCoroutine(
    private val params: Map<String, Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = report()

    /**
     * Any exception from getting the API or from the call is caught here, so callers never see a
     * failure.
     */
    suspend fun report() {
        try {
            val api = ApiService.api.create(SnsApi::class.java)
            api.larkToFeishu(params.filterValues { it != null }.mapValues { it.value!! })
        } catch (e: Exception) {
        }
    }
}
