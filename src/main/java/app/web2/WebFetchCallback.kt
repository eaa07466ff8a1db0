/*
 * Completes offline package downloads. On success, the archive named by the zipFile extra is
 * unzipped into the cache directory. On failure, the task is looked up in pendingEntries, its
 * archive is deleted and its /<name>/index.html key is removed, so the next OfflineCacheSync run
 * treats the package as new and queues it again.
 */
package app.web2

import android.text.TextUtils
import android.util.Log
import archive.ZipExtractor
import download.DownloadCallback
import files.FileUtils
import app.util3.LogHelper as Logger
import java.io.File
import app.web2.WebOfflineCache.cacheStore
import app.web2.WebOfflineCache.getCacheDirPath
import app.web2.WebOfflineCache.pendingEntries

/**
 * 离线资源下载回调：成功时解压到缓存目录，失败时清理临时文件并移除缓存索引。
 */
class WebFetchCallback : DownloadCallback {

    override fun onDownloadSuccess(file: File, id: String, extra: Map<String?, String?>) {
        val zipFilePath = extra["zipFile"] ?: ""
        val fileName = extra["name"]

        // Without a usable zipFile path or an existing regular file, the method returns before the
        // finally block, so nothing is deleted.
        if (zipFilePath.isEmpty() || TextUtils.isEmpty(zipFilePath)) return

        val zipFile = File(zipFilePath)
        if (!zipFile.exists() || !zipFile.isFile) return

        try {
            val extracted = ZipExtractor.unzip(zipFilePath, getCacheDirPath())
            val message = "task >>> $id, $fileName , unZip file to destDir , file size >>> ${extracted.size}"
            if (!TextUtils.isEmpty(message)) {
                Logger.log(Log.VERBOSE, "WebFetcher", message)
            }
        } catch (e: Exception) {
            Logger.error("WebFetcher", "unzipFile fail >>> ${e.message}")
        } finally {
            // The archive is deleted even when extraction fails. The index key stays, so a later
            // sync with the same MD5 re-queues the package only if its files are missing.
            FileUtils.delete(zipFilePath)
        }
    }

    override fun onDownloadFailed(id: String, url: String, message: String) {
        val entry = pendingEntries[id] ?: return
        // 删除下载失败的临时文件
        FileUtils.delete(entry["zipFile"])
        val name = entry["name"] ?: return
        // 从缓存中移除索引
        val indexKey = "/$name/index.html"
        cacheStore.remove(indexKey)
    }
}
