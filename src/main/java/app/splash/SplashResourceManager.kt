package app.splash

import android.util.Log
import app.config3.ConfigCache
import app.util3.JsonUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.sylabex.OfoApp
import com.sylabex.party.entity.PartyActivitiesBanner
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Keeps the splash screen ads of the "splash_ads" config under splash_ads in the app's external
 * files directory, one file per ad named after its file id and type, each downloaded once.
 * OfoSplashAdsActivity shows them in turn: it stores when one was last shown and which comes next.
 */
object SplashResourceManager {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val adsDir = File(OfoApp.getAppContext().getExternalFilesDir(null), "splash_ads")

    /** Key of the time (ms) a splash ad was last shown. */
    const val lastShownTimeKey = "splash_ads_last_shown_time"

    /** Key of the file name of the splash ad to show next. */
    const val nextResKey = "splash_ads_next_res"

    private const val TAG = "SplashResourceManager"
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /** The local file of one ad: its file id with the ad's file type as extension. */
    fun fileOf(banner: PartyActivitiesBanner): File =
        File(adsDir, if (banner.file_type.isEmpty()) banner.fileid else "${banner.fileid}.${banner.file_type}")

    /**
     * Downloads every configured ad that is not stored yet. Errors are logged, never thrown; an ad
     * without a file id is skipped.
     */
    suspend fun checkAndDownloadSuspend() {
        try {
            val banners = JsonUtils.fromJsonList(
                PartyActivitiesBanner::class.java, ConfigCache.getString("splash_ads", "")
            )
            for (banner in banners) {
                if (banner.fileid.isNotEmpty()) download(banner)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun download(banner: PartyActivitiesBanner) = withContext(Dispatchers.IO) {
        if (!adsDir.exists() && !adsDir.mkdirs()) {
            Log.e(TAG, "Failed to create directory: ${adsDir.absolutePath}")
            return@withContext
        }
        val localFile = fileOf(banner)
        if (localFile.exists()) return@withContext
        try {
            val request = Request.Builder()
                .url(System.getProperty("ofo.base_url", "https://api.example/") + "api/sns/v1/media/simage/${banner.fileid}")
                .build()
            FirebasePerfOkHttpClient.execute(httpClient.newCall(request)).use { response ->
                if (!response.isSuccessful) throw IOException("Download failed: ${response.message}")
                response.body?.let { body ->
                    localFile.outputStream().use { output -> body.byteStream().use { it.copyTo(output) } }
                }
            }
        } catch (e: Exception) {
            // A partial file is removed so that the next check fetches it again.
            localFile.delete()
            Log.e(TAG, "Download failed: ${banner.fileid}, ${e.message}")
        }
    }
}
