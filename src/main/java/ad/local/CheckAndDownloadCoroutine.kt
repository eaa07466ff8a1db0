/*
 * Reads the rewarded-video list from the cached remote config and passes each entry that has a
 * non-empty file_id to LocalAdDownloader.downloadFile, one after another. Any exception is printed
 * and then dropped.
 */
package ad.local

import app.config3.ConfigCache
import app.util3.JsonUtils
import com.valdator.app.ad.local.AdLocalRewardInfo

suspend fun checkAndDownload() {
    try {
        val allFiles = localRewardInfos()
        if (allFiles.isNullOrEmpty()) return
        allFiles.forEach {
            if (!it.file_id.isNullOrEmpty()) {
                LocalAdDownloader.downloadFile(it)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** The local rewarded videos of the remote config (internal_rewardvideo). */
fun localRewardInfos(): List<AdLocalRewardInfo> =
    JsonUtils.fromJsonList(
        AdLocalRewardInfo::class.java,
        ConfigCache.getString("internal_rewardvideo", ""),
    )
