/*
 * Uploads a picked image in the background and passes the result to a caller, and can then start a
 * follow-up task for the local original. startUpload reads the local file size to choose no
 * compression or LUBAN, points an ImageUploader.UploadEnums at the content path, and forwards each
 * result to the supplied callback through launchOnMain. On success, when preserveOriginalImg is
 * set and a local path exists, OriginFileUploadTask gets that path and the returned url. The
 * overloads run the same flow for UploadFileCallback or under another name.
 */
package app.photopicker

import android.net.Uri
import android.text.TextUtils
import androidx.core.net.toUri
import android.util.Log
import android.util.LruCache as MemoryCache
import app.config3.ConfigCache
import app.network.launchOnMain
import app.util3.FileSizeUtils
import app.util3.ImageUploader
import app.util3.LogHelper as LogWriter
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object OriginFileUploader {

    /**
     * Read once when the object first initializes, so later changes to the preserve_original_img
     * config entry are not seen by this object.
     */
    @JvmField
    val preserveOriginalImg = ConfigCache.getBoolean("preserve_original_img", false)
    /**
     * LruCache counts entries here, so it keeps at most 20 uris and drops the least recently used
     * beyond that.
     */
    @JvmField
    val uriCache = MemoryCache<String, Uri>(20)

    @JvmStatic
    fun startUpload(path: String, localPath: String?, callback: ImageUploader.UploadCallback?) {
        // Runs on GlobalScope, so the upload is not tied to any caller's lifecycle and is not
        // cancelled with it.
        GlobalScope.launch {
            val localFileSizeKb = FileSizeUtils.getFileSizeKb(localPath)
            // Files of 1 to 1023 KB go up uncompressed; any other size, such as 0 KB or 2048 KB,
            // is compressed with LUBAN.
            val imgLuanchMethod = if (localFileSizeKb in 1..1023) {
                ImageUploader.UploadEnums.CompressMethod.NONE
            } else {
                ImageUploader.UploadEnums.CompressMethod.LUBAN
            }
            val imgUploader = ImageUploader.UploadEnums()
            imgUploader.setUri(path.toUri())
            imgUploader.setMethod(imgLuanchMethod)
            imgUploader.upload(object : ImageUploader.UploadCallback {
                override fun onSuccess(info: UploadImageInfo) {
                    launchOnMain {
                        // The caller hears of the success before any follow-up work for the
                        // original starts.
                        callback?.onSuccess(info)
                        val preserve = preserveOriginalImg
                        val mainImgUrl =  info.url
                        if (!preserveOriginalImg) {
                            // Log only non-empty parts under a non-empty tag
                            val message = StringBuilder().apply {
                                val part = "preserve is false"
                                if (!TextUtils.isEmpty(part)) append(part)
                            }.toString()
                            if (!TextUtils.isEmpty("OriginFileTracker") && !TextUtils.isEmpty(message)) {
                                LogWriter.write(Log.VERBOSE, "OriginFileTracker", message)
                            }
                        } else {
                            if (!localPath.isNullOrEmpty()) {
                                // The task runs on its own coroutine rather than inside this
                                // success handler.
                                GlobalScope.launch {
                                    OriginFileUploadTask(localPath, mainImgUrl).run()
                                }
                            } else {
                                val message = StringBuilder().apply {
                                    val part = "originUri is null"
                                    if (!TextUtils.isEmpty(part)) append(part)
                                }.toString()
                                if (!TextUtils.isEmpty("OriginFileTracker") && !TextUtils.isEmpty(message)) {
                                    LogWriter.write(Log.VERBOSE, "OriginFileTracker", message)
                                }
                            }
                        }
                    }
                }

                override fun onBytes(byteArray: ByteArray) {
                    launchOnMain { callback?.onBytes(byteArray) }
                }

                override fun onFail(errorCode: Int, message: String) {
                    launchOnMain { callback?.onFail(errorCode, message) }
                }
            })
        }
    }

    /** Told how a profile photo upload goes, step by step. */
    interface UploadFileCallback {
        fun onSuccess(picFieldId: String?, url: String?)
        fun onFail(errorMsg: String?, file: String?, type: String?)
        fun onProgress(progress: DoubleArray?) {}
        fun onFinish() {}
        fun onTooLarge() {}
        fun onTooSmall() {}
    }

    /**
     * startUpload for the profile photo editors. The compressed bytes count as the start (progress
     * 0); a success hands on the uploaded path as both field id and url, then finishes; a failure
     * hands on the message, the local file and the error code.
     */
    @JvmStatic
    fun startUpload(path: String, localPath: String?, callback: UploadFileCallback) =
        startUpload(path, localPath, object : ImageUploader.UploadCallback {
            // Only a success is followed by onFinish; a failure ends with onFail alone.
            override fun onSuccess(info: UploadImageInfo) {
                callback.onSuccess(info.url, info.url)
                callback.onFinish()
            }

            // Every byte delivery reports the same single progress value of 0.0, never a fraction
            // of the size.
            override fun onBytes(byteArray: ByteArray) = callback.onProgress(doubleArrayOf(0.0))

            override fun onFail(code: Int, message: String) = callback.onFail(message, localPath, code.toString())
        })

    /** startUpload under the name the chat tip dialog calls. */
    @JvmStatic
    fun upload(path: String, localPath: String?, callback: ImageUploader.UploadCallback?) = startUpload(path, localPath, callback)
}
