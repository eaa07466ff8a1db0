package app.ui

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Posts the detect payload to the eye-id service at url and hands the answer's body to result, or
 * null when the request fails or the answer is not a success.
 */
class EyeRequest(
    private val detect: String,
    private val url: String,
    private val result: (String?) -> Unit
) : Runnable {
    override fun run() {
        val body = try {
            val request = Request.Builder()
                .url(url)
                .post(detect.toRequestBody("text/plain; charset=utf-8".toMediaTypeOrNull()))
                .build()
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) response.body.string() else null
            }
        } catch (e: Exception) {
            LiteEyeUtils.logger?.log("LitEye", "EyeRequest error ==> ${e.message}")
            null
        }
        result(body)
    }

    companion object {
        private val client by lazy { OkHttpClient() }
    }
}
