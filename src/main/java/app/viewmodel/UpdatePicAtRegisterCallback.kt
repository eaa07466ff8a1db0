/*
 * Retrofit callback for a registration photo upload. Every path, success or failure, posts exactly
 * one UploadPicResult to viewModel.uploadPicResult, carrying this upload's index and
 * changeFirstPhoto. The code field tells the paths apart: the HTTP status for a bad response, 0
 * for success, the server's result value for a rejection, -100 for a parse exception, and -200 for
 * a transport failure. Only the success path also calls reportPictureLoad.
 */
package app.viewmodel

import android.text.TextUtils
import json.GsonProvider
import app.util3.write
import com.sylabex.ofo.business.home.entity.UploadPicResult
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdatePicAtRegisterCallback(
    private val viewModel: LoginViewModel,
    private val pictureSize: Float,
    private val code: Int,
    private val picPath: String,
    private val picName: String,
    private val index: Int,
    private val changeFirstPhoto: Boolean,
    private val isFirstPhoto: Boolean,
    private val localPath: String,
) :
    Callback<String> {

    /**
     * A fixed label passed to reportPictureLoad on success.
     */
    private val stage = "register"

    override fun onResponse(call: Call<String>, response: Response<String>) {
        // A successful response with a null body also takes this path. For example, a 200 with no
        // body posts a result with code 200.
        if (!response.isSuccessful || response.body() == null) {
            logWarning("http error: ${response.code()}, ${response.message()}")
            viewModel.uploadPicResult.value = UploadPicResult(
                null,
                false,
                null,
                index,
                response.code(),
                response.message(),
                change_first_photo = changeFirstPhoto
            )
            return
        }
        try {
            val json = JSONObject(response.body())
            // A body with no "result" field defaults to 0 and is treated as success.
            val result = json.optInt("result", 0)
            if (result == 0) {
                // A missing data object throws here. The catch below handles it and posts code
                // -100.
                val dataJson = json.optJSONObject("data")!!
                val uploadPicResult = GsonProvider.get().fromJson(
                    dataJson.toString(),
                    UploadPicResult::class.java
                ).apply {
                    // The server's own code is overwritten with 0, and the request's index,
                    // first-photo flag and local path are copied onto the parsed result.
                    this.code = 0
                    this.index = this@UpdatePicAtRegisterCallback.index
                    change_first_photo = this@UpdatePicAtRegisterCallback.changeFirstPhoto
                    this.localPath = this@UpdatePicAtRegisterCallback.localPath
                }
                viewModel.uploadPicResult.value = uploadPicResult

                // The load is reported after the result is posted, and only on this path.
                viewModel.reportPictureLoad(pictureSize, code, picPath, stage, picName)
            } else {
                // The server's result becomes the code. For example, result 3 posts code 3
                // together with the body's message and short_error_tip.
                viewModel.uploadPicResult.value =
                    UploadPicResult(
                        json.optString("file_id"),
                        false,
                        null,
                        index,
                        result,
                        json.optString("message"),
                        json.optString("short_error_tip"),
                        change_first_photo = changeFirstPhoto
                    )
            }
        } catch (e: Exception) {
            // This catch covers unparsable JSON, a missing data object and Gson failures alike.
            e.printStackTrace()
            logWarning("unknown error: ${e.message}")
            viewModel.uploadPicResult.value =
                UploadPicResult(
                    errorMsg = e.message,
                    code = -100,
                    index = index,
                    change_first_photo = changeFirstPhoto
                )
        }
    }

    /**
     * Failures with no HTTP response, such as a lost connection, post code -200 with the
     * throwable's message.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
        logWarning("http error: ${t.message}")
        viewModel.uploadPicResult.value =
            UploadPicResult(
                null,
                false,
                null,
                index,
                -200,
                t.message,
                change_first_photo = changeFirstPhoto
            )
    }

    // Writes a level-2 log entry, skipping empty messages
    private fun logWarning(message: String) {
        if (!TextUtils.isEmpty("updatePicAtRegister") && !TextUtils.isEmpty(message)) {
            write(2, "updatePicAtRegister", message)
        }
    }

}
