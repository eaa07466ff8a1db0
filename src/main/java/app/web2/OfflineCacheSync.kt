/*
 * Reconciles the server's list of offline web packages with the local cache. Each package is
 * tracked in cacheStore under the key /<name>/index.html, which holds the entity's JSON. A package
 * is re-stored and passed to enqueueDownload when its key is new, when its MD5 changed (its old
 * directory is deleted first), or when the MD5 matches but its files are gone. After the loop,
 * local index keys missing from the remote list lose their directory and their key. Every delete
 * goes through isInsideCacheDir.
 */
package app.web2

import android.text.TextUtils
import android.util.Log
import com.sylabex.multiple.web.WebOfflineEntity
import files.FileChecks
import files.FileUtils
import app.util3.JsonUtils
import app.util3.LogHelper as Logger
import java.io.File
import app.web2.WebOfflineCache.cacheStore
import app.web2.WebOfflineCache.enqueueDownload
import app.web2.WebOfflineCache.getCacheDirPath

/**
 * 服务端返回离线资源列表后，对比本地缓存决定增量下载/删除。
 */
object OfflineCacheSync : (List<WebOfflineEntity>) -> Unit {

    override fun invoke(offlineEntities: List<WebOfflineEntity>) {
        val remoteIndexKeys = mutableListOf<String>()

        offlineEntities.forEachIndexed { index, entity ->
            val key = "/${entity.name}/index.html"
            remoteIndexKeys.add(key)

            if (!cacheStore.contains(key)) {
                // 首次下载
                cacheStore.putString(key, JsonUtils.toJson(entity))
                enqueueDownload(entity)
            } else {
                val cached = JsonUtils.gson.fromJson(cacheStore.getString(key, ""), WebOfflineEntity::class.java)
                // With an unchanged MD5, a download is queued only when both the index file and
                // the package directory are missing. For cache dir /c and name a, these are
                // /c/a/index.html and /c/a.
                if (cached.md5 == entity.md5) {
                    // MD5 一致，检查文件是否存在
                    if (!FileChecks.fileExists(getCacheDirPath() + key) &&
                        !FileChecks.fileExists(getCacheDirPath() + "/${cached.name}")
                    ) {
                        cacheStore.putString(key, JsonUtils.toJson(entity))
                        enqueueDownload(entity)
                    }
                } else {
                    // MD5 不一致，清除旧资源并重新下载
                    val oldPath = getCacheDirPath() + "/${cached.name}"
                    if (isInsideCacheDir(oldPath)) {
                        FileUtils.delete(oldPath)
                    }
                    cacheStore.putString(key, JsonUtils.toJson(entity))
                    enqueueDownload(entity)
                }
            }
        }

        // 清理远端已移除的离线资源
        if (remoteIndexKeys.isNotEmpty()) {
            // Cleanup runs only when the remote list was non-empty, and it stops here if the store
            // returns no key set.
            val allLocalKeys = cacheStore.allKeys()?.toList() ?: return
            // 本地存在但远端列表中已没有的 key
            val orphanKeys = allLocalKeys.subtract(remoteIndexKeys.toSet())

            if (orphanKeys.isNotEmpty()) {
                val message = "maybe should delete those keys >> ${JsonUtils.toJson(orphanKeys)}"
                if (!TextUtils.isEmpty(message)) {
                    Logger.log(Log.VERBOSE, "WebFetcher", message)
                }
                // Only keys ending in /index.html are cleaned, and other keys in the store are
                // left alone. For /a/index.html, the directory removed is <cacheDir>/a.
                orphanKeys.forEachIndexed { i, key ->
                    if (key.endsWith("/index.html")) {
                        val orphanPath = getCacheDirPath() + key.replace("/index.html", "")
                        if (isInsideCacheDir(orphanPath)) {
                            FileUtils.delete(orphanPath)
                        }
                        cacheStore.remove(key)
                    }
                }
            }
        }
    }

    /**
     * Canonical paths resolve .. segments and symlinks, and Path.startsWith compares whole
     * components. So with base /c, the path /c/a passes while /c/../x and /c2 do not.
     */
    private fun isInsideCacheDir(path: String): Boolean {
        val base = File(getCacheDirPath()).canonicalFile.toPath()
        val target = File(path).canonicalFile.toPath()
        return target.startsWith(base)
    }
}
