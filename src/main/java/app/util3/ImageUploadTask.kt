/*
 * Compresses the image behind a Uri, reports the compressed bytes, then uploads them by one of
 * four routes and reports the outcome through an ImageUploader.UploadCallback. start does the work
 * in a fixed order. It checks the path, derives the object name, and sends a "picture" start
 * event. It then compresses synchronously on the calling thread and posts a compress event plus
 * onCompressDone to the main thread. Only after that does it begin the upload. Every callback call
 * is wrapped in launchOnMain with the supplied scope, and each upload route has its own success
 * and failure handling.
 */
package app.util3

import com.blankj.utilcode.util.NetworkUtils
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import analytics.GAEvent
import app.config3.ConfigCache
import app.network.ApiService
import app.network.launchInScope as doRequest
import app.network.launchOnMain
import app.util3.LogHelper as Logger
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.LoginModel
import files.FileUtils
import files.ImageBytesReader
import files.JpegImageEncoder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import top.zibin.luban.Luban
import java.io.IOException

/**
 * 图片上传执行器，封装图片压缩、上传等逻辑
 */
class ImageUploadTask(
    private val uri: Uri,
    private val objectKey: String?,
    private val uploadMethod: ImageUploader.UploadEnums.UploadType,
    private val compressMode: ImageUploader.UploadEnums.CompressMode,
    private val callback: ImageUploader.UploadCallback
) {

    /**
     * Returns early after scheduling onFail(102) when the Uri has no path, because both
     * compression and the multipart file name depend on uri.path.
     */
    fun start(coroutineScope: CoroutineScope) {
        val uriPath = uri.path
        if (uriPath.isNullOrEmpty()) {
            launchOnMain({
                callback.onFail(102, "uri path is invalid")
            }, coroutineScope)
            return
        }
        // Without an explicit key, the name is userId_md5(path)_millis, for example user 42 at
        // 1700000000000 gives "42_<md5 of path>_1700000000000". The timestamp keeps repeated
        // uploads of the same file distinct.
        val imageName = objectKey ?: "${LoginModel.currentUser.user_id}_${AppUtils.md5(uriPath)}_${System.currentTimeMillis()}"
        // startTime is taken before compression, so the later compress_duration and the upload
        // result actions measure from here.
        val startTime = System.currentTimeMillis()
        val gaEvent = GAEvent("picture").apply {
            putString("action", "start")
            putString("picture", imageName)
            putString("type", NetworkUtils.getNetworkType().name)
            putString("upload_method", uploadMethod.name)
            putBoolean("useCosAccelerate", ConfigCache.getBoolean("userCosAccelerate", false))
            putBoolean("useCosAccelerateV2", ConfigCache.getBoolean("useCosAccelerateV2", false))
        }
        gaEvent.track2()
        // The when covers both compress modes, and a null result from either branch falls through
        // to the raw-byte fallback below.
        val compressBuff: ByteArray? = when (compressMode) {
            ImageUploader.UploadEnums.CompressMode.LUBAN -> {
                // Only IOException is caught here, so any other exception from Luban, including an
                // empty result list at this[0], leaves start uncaught.
                try {
                    val useAlpha: Boolean = ConfigCache.getBoolean("luban_focus_alpha", false)
                    Luban.with(OfoApp.getAppContext())
                        .load(uri.path)
                        .ignoreBy(100)
                        .setFocusAlpha(useAlpha)
                        .get()
                        .run {
                            // Only the first output file is encoded, since a single path is
                            // loaded.
                            JpegImageEncoder.toBytes(this[0])
                        }
                } catch (e: IOException) {
                    null
                }
            }

            ImageUploader.UploadEnums.CompressMode.SIMPLE -> {
                // If encoding the file to JPEG yields null, the branch uses the unmodified bytes
                // read from the Uri.
                JpegImageEncoder.toBytes(FileUtils.getFile(uri.path))
                    ?: ImageBytesReader.readBytes(uri)
            }
        }
        // This second fallback to the raw bytes covers the LUBAN branch returning null after an
        // IOException.
        val compressedBuff = compressBuff ?: ImageBytesReader.readBytes(uri)
        // Reaching here means neither compression nor a direct read produced bytes, so the upload
        // is abandoned with onFail(103).
        if (compressedBuff == null) {
            launchOnMain({
                callback.onFail(103, "data is null after compress")
            }, coroutineScope)
            return
        }
        // This block is only posted to the main thread, so it may run after the upload below has
        // already started.
        launchOnMain({
            val compressEvent = GAEvent("picture").apply {
                putString("action", "compress")
                putString("picture", imageName)
                putString("type", NetworkUtils.getNetworkType().name)
                putString("upload_method", uploadMethod.name)
                putLong(System.currentTimeMillis() - startTime, "compress_duration")
                putBoolean("useCosAccelerate", ConfigCache.getBoolean("userCosAccelerate", false))
                putBoolean("useCosAccelerateV2", ConfigCache.getBoolean("useCosAccelerateV2", false))
            }
            compressEvent.track2()
            callback.onCompressDone(compressedBuff)
        }, coroutineScope)
        when (uploadMethod) {
            ImageUploader.UploadEnums.UploadType.OFO_COS -> {
                val body = RequestBody.create(
                    "multipart/form-data".toMediaTypeOrNull(),
                    compressedBuff
                )
                val multipartBody: MultipartBody.Part = MultipartBody.Part.createFormData(
                    "image",
                    uri.path,
                    body
                ).also { part ->
                    val message = arrayOf("body length: ${part.body.contentLength() / 1024.0f}")
                    if (!TextUtils.isEmpty("ImageUploader") && !TextUtils.isEmpty(message[0])) {
                        Logger.write(Log.VERBOSE, "ImageUploader", message[0])
                    }
                }
                // The request runs through doRequest on the caller's scope, and the response is
                // handed to UploadCompleteCallback on the main thread.
                coroutineScope.doRequest(block = suspend {
                    val service = ApiService.api.create(ImageUploader.UploadApi::class.java)
                    service.uploadPic(multipartBody)
                }, onSuccess = {
                    launchOnMain(UploadCompleteCallback(imageName, uploadMethod, startTime, callback, it), coroutineScope)
                }, onError = {
                    Logger.logMessage("ImageUploader", "upload error by OFO_COS: ${it.message}")
                    // fall back to the byte upload when this upload fails
                    ImageUploader.uploadBytes(imageName, compressedBuff, uploadMethod, callback, startTime)
                })
            }

            // OSS uses the shared bucket and the derived name as the object key, with no multipart
            // wrapping.
            ImageUploader.UploadEnums.UploadType.OSS -> {
                val putObjectRequest = PutObjectRequest(
                    ImageUploader.bucket,
                    imageName,
                    compressedBuff
                )
                try {
                    // The client is created lazily, once, and stored on ImageUploader, so later
                    // OSS uploads reuse it and its token provider.
                    if (ImageUploader.ossClient == null) {
                        ImageUploader.ossClient = OSSClient(OfoApp.getAppContext(), "https://oss-cn-hongkong.aliyuncs.com", OssFederationTokenProvider())
                    }
                    ImageUploader.ossClient?.asyncPutObject(
                        putObjectRequest,
                        object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                                launchOnMain(UploadSuccessAction(imageName, uploadMethod, startTime, callback), this)
                            }

                            override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                                // A client exception takes precedence when both are present. If
                                // neither is set, the callback receives no failure.
                                if (clientException != null) {
                                    launchOnMain({
                                        callback.onFail(104, "upload error by OSS, clientException: ${clientException.message}")
                                    }, this)
                                } else if (serviceException != null) {
                                    launchOnMain({
                                        callback.onFail(104, "upload error by OSS, serviceException: ${serviceException.message}")
                                    }, this)
                                }
                            }
                        }
                    )
                } catch (e: Exception) {
                    // This catch handles only synchronous throws from creating the client or
                    // submitting the request. Asynchronous failures arrive through onFailure
                    // instead.
                    launchOnMain({
                        callback.onFail(104, "upload error by OSS, $e")
                    }, coroutineScope)
                }
            }

            // Same multipart build as OFO_COS, but an error here is reported to the callback
            // through UploadErrorAction rather than retried as a byte upload.
            ImageUploader.UploadEnums.UploadType.COS -> {
                val body = RequestBody.create(
                    "multipart/form-data".toMediaTypeOrNull(),
                    compressedBuff
                )
                val multipartBody: MultipartBody.Part = MultipartBody.Part.createFormData(
                    "image",
                    uri.path,
                    body
                ).also { part ->
                    val message = arrayOf("body length: ${part.body.contentLength() / 1024.0f}")
                    if (!TextUtils.isEmpty("ImageUploader") && !TextUtils.isEmpty(message[0])) {
                        Logger.write(Log.VERBOSE, "ImageUploader", message[0])
                    }
                }
                coroutineScope.doRequest(
                    block = suspend {
                        ApiService.api.create(ImageUploader.UploadApi::class.java).uploadPic(multipartBody)
                    },
                    onSuccess = {
                        launchOnMain(UploadResultAction(imageName, uploadMethod, startTime, callback, it), coroutineScope)
                    },
                    onError = {
                        launchOnMain(UploadErrorAction(callback, it), coroutineScope)
                    }
                )
            }

            // An unknown upload type skips the multipart and OSS routes and goes straight to the
            // byte upload, keeping the same name, bytes and start time.
            ImageUploader.UploadEnums.UploadType.UNKNOWN -> {
                ImageUploader.uploadBytes(imageName, compressedBuff, uploadMethod, callback, startTime)
            }
        }
    }
}
