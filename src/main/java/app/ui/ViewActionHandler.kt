/*
 * Callback that applies an Eye response to EyeIdManager: a JSON Result whose data has a non-empty
 * dfpId becomes the new token and expiry, and any other outcome, including a parse exception,
 * triggers retryFetch.
 */
package app.ui

import android.text.TextUtils
import com.daldetec.liteye.EyeDfpId
import com.daldetec.liteye.Result
import com.google.gson.Gson

class ViewActionHandler(val manager: EyeIdManager) : (String?) -> Unit {
    override fun invoke(resp: String?) {
        if (TextUtils.isEmpty(resp)) {
            LiteEyeUtils.logger?.log("LitEye", "watch() ==> resp is empty...")
            manager.retryFetch()
            return
        }
        try {
            val gson = Gson()
            val type = EyeResultTypeToken()
            val eyeResult: Result<EyeDfpId>? = gson.fromJson(resp, type.type)
            val dfpId = eyeResult?.data
            val hasValidData = eyeResult != null && dfpId != null
            // On success fetching is cleared here so later refreshes can start, and the data is
            // persisted as JSON under eye_id in the manager's MMKV storage.
            if (hasValidData && !TextUtils.isEmpty(dfpId?.dfpId)) {
                manager.token = eyeResult!!.data!!.dfpId
                manager.tokenExpiry = eyeResult.data!!.exp
                manager.fetching = false
                manager.storage.putString("eye_id", gson.toJson(eyeResult.data))
                return
            }
            manager.retryFetch()
        } catch (e: Exception) {
            manager.retryFetch()
            LiteEyeUtils.logger?.log("LitEye", "watch()==> call ==> detect is empty...")
        }
    }
}
