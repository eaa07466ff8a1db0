/*
 * Sets up the file logger and queues uploads of its logs. init builds a LogConfig, creates the
 * logger once under a class lock and stores it in PartyMessageHelper with that helper's logging
 * turned off. It also sends AudioPlayLogger messages to LogHelper on coroutines. uploadLog reads
 * the logger back from PartyMessageHelper, so init must run first or it throws; it then builds
 * upload headers and, for a date the logger parses, queues a send task. LogApi declares the
 * multipart endpoint that ThirdSdkLogUploader uses.
 */
package app.util3

import android.content.Context
import android.text.TextUtils
import app.audio.AudioPlayLogger
import android.util.Log
import app.base.DeviceInfo
import app.core2.ThreadUtils
import app.ext.isDirect
import app.ext.joinSuffix
import app.ext.clear
import app.logging.LogConfig
import app.logging.LogUploadCallback
import app.logging.LogUploadRunnable
import app.logging.SendTask
import app.util.PartyMessageHelper
import app.util3.LogHelper as LogWriter
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.IResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object LogManager {
    fun init(context: Context) {
        val baseDir = OfoApp.appContext.filesDir.absolutePath
        val storageDir = OfoApp.appContext.getExternalFilesDir("")?.absolutePath + File.separator + "logan_v1"
        val encryptKey16 = "YOUR_16_BYTE_KEY".toByteArray()
        val encryptIV16 = "YOUR_16_BYTE_KEY".toByteArray()
        val config = LogConfig().apply {
            bufferSize = 500L
            this.baseDir = baseDir
            localCacheDir = storageDir
            // Sizes are in bytes: 10 MiB for one log and 50 MiB for a log file. The cache expiry
            // is 7 days, which is 604800000 ms.
            singleLogSize = 10 * 1024 * 1024L
            singleLogFileSize = 10 * 1024 * 1024 * 5L
            logCacheExpired = 7 * 24 * 60 * 60 * 1000.toLong()
            encryptKey = encryptKey16
            encryptIV = encryptIV16
        }
        // Double-checked locking: the second null check inside the lock stops two concurrent init
        // calls from each creating a logger.
        if (com.dianping.logan.a_2.f == null) {
            synchronized(com.dianping.logan.a_2::class.java) {
                if (com.dianping.logan.a_2.f == null) {
                    com.dianping.logan.a_2.f = com.dianping.logan.a_2(config)
                }
            }
        }
        // The logger is stored even though the helper is then disabled, because uploadLog depends
        // on PartyMessageHelper.logger being set.
        PartyMessageHelper.logger = com.dianping.logan.a_2.f

        PartyMessageHelper.enabled = false
        AudioPlayLogger.enable(false)
        AudioPlayLogger.setSink(object : AudioPlayLogger.Sink {
            override fun log(msg: String) {
                // Each message gets its own GlobalScope coroutine, so the caller does not wait for
                // the write, and write failures are dropped.
                GlobalScope.launch {
                    try {
                        LogWriter.write(Log.VERBOSE, "AudioPlayManager", msg)
                    } catch (e: Exception) {
                    }

                }
            }
        })
        val logPath = OfoApp.appContext.getExternalFilesDir("")!!.absolutePath.joinSuffix("/ofo/log")
        if (logPath.isDirect()) {
            logPath.clear()
        }

    }

    /** Writes a debug line under tag, as logDebug does. */
    fun debug(tag: String?, message: String?) = logDebug(tag, message)

    /**
     * time is a yyyy-MM-dd day and defaults to today in the default time zone. The flush is handed
     * to ThreadUtils.runOnBackground before queueing goes on.
     */
    fun uploadLog(time: String? = null) {
        ThreadUtils.runOnBackground { PartyMessageHelper.flush() }
        val fileDate = time ?: SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
        val headers = HashMap<String, String>().apply {
            put("fileDate", fileDate)
            put("appId", "ofo")
            put("unionId", LoginModel.currentUser.user_id)
            put("deviceId", DeviceInfo.deviceId.toString())
            put("buildVersion", DeviceInfo.appVersionCode.toString())
            put("appVersion", DeviceInfo.appVersionName.toString())
            put("timeZone", TimeZone.getDefault().id)
            put("platform", "1")
        }

        val uploadCallback = LogUploadCallback { _, _ -> }
        // Throws when init has not yet stored a logger.
        if (PartyMessageHelper.logger == null) {
            throw RuntimeException("Please initialize Logan first")
        }
        val uploadRunnable = LogUploadRunnable()
        // The setting ofo.base_url points the upload at the backend replacement's log route.
        uploadRunnable.uploadUrl = System.getProperty("ofo.base_url")?.plus("api/sns/v1/ofo/log/upload") ?: "https://logs.example"
        uploadRunnable.callback = uploadCallback
        val requestHeaders = uploadRunnable.headers
        // Replaces any headers already on the runnable with exactly this set.
        requestHeaders.clear()
        requestHeaders.putAll(headers)

        // Queue a send request for the given day on the logger's worker thread
        val logan = PartyMessageHelper.logger!!
        if (!TextUtils.isEmpty(logan.b)) {
            if (!TextUtils.isEmpty(fileDate)) {
                // A date that fails to parse becomes 0, and 0 skips queueing, so the call ends
                // with nothing sent.
                val uploadTime = try {
                    logan.e.parse(fileDate).time
                } catch (e: ParseException) {
                    e.printStackTrace()
                    0L
                }
                if (uploadTime > 0L) {
                    val model = com.dianping.logan.b_2()
                    val sendTask = SendTask()
                    model.a = com.dianping.logan.b_2.a_2.SEND
                    // The task carries the day as epoch milliseconds in string form, not as the
                    // yyyy-MM-dd text.
                    sendTask.date = uploadTime.toString()
                    sendTask.runnable = uploadRunnable
                    model.c = sendTask
                    logan.a.add(model)
                    logan.d?.c()
                }
            }
        }
    }

    /**
     * The path is relative, so Retrofit resolves it against the base URL of the ApiService
     * instance that creates this interface.
     */
    interface LogApi {
        @POST("api/sns/v1/ofo/log/upload")
        @Multipart
        suspend fun upload(
            @Part body: MultipartBody.Part
        ): IResult<Any>
    }

}
