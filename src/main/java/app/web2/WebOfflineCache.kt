/*
 * Holds the state for downloading offline web page bundles: a named MMKV store, a "frontCache"
 * directory under the app files dir, and a lazily built file cache manager. enqueueDownload
 * records each entity's metadata in pendingEntries, keyed by resource id. It then hands that same
 * map to the manager, targeting a zip file named by the md5 of the URL. PrefetchApi declares the
 * endpoint that lists those entities.
 */
package app.web2

import android.text.TextUtils
import retrofit2.http.GET as ApiRoute
import cache.CacheManager
import cache.FileCacheManager
import com.sylabex.OfoApp
import com.sylabex.multiple.web.WebOfflineEntity
import com.sylabex.ofo.network.IResult
import com.tencent.mmkv.MMKV
import util.md5
import java.io.File

object WebOfflineCache {

    internal val cacheStore by lazy<MMKV> { MMKV.mmkvWithID("lit_web_page_cache") }
    private val cacheDirPath = lazy<String> {
        OfoApp.getApp().filesDir.absolutePath + File.separator + "frontCache"
    }
    /**
     * The manager is built only after the cache directory's parent exists.
     */
    internal val cacheManager by lazy<CacheManager> {
        // Make sure the parent directory of the cache path exists
        var cachePath = getCacheDirPath()
        if (!TextUtils.isEmpty(cachePath)) {
            // The last path segment is cut off to get the parent, so "/data/files/frontCache"
            // gives "/data/files".
            val index = cachePath.lastIndexOf(File.separator)
            cachePath = if (index == -1) "" else cachePath.substring(0, index)
        }
        if (!TextUtils.isEmpty(cachePath)) {
            File(cachePath).mkdirs()
        }
        FileCacheManager(getCacheDirPath())
    }

    internal val pendingEntries = mutableMapOf<String, HashMap<String, String?>>()
    internal var initialized = false

    internal fun enqueueDownload(entity: WebOfflineEntity) {
        val file = getCacheDirPath() + File.separator + entity.url().md5() + ".zip"
        // A repeated r_id replaces the earlier pending entry for that resource.
        pendingEntries[entity.r_id] = HashMap<String, String?>().apply {
            put("url", entity.url())
            put("id", entity.r_id)
            put("zipFile", file)
            put("md5", entity.md5)
            put("name", entity.name)
        }
        cacheManager.enqueue(entity.url(), entity.r_id, file, entity.md5, pendingEntries[entity.r_id]!!)
    }

    private fun getCacheStore(): MMKV = cacheStore
    fun getCacheDirPath(): String = cacheDirPath.value

    interface PrefetchApi {
        @ApiRoute("api/sns/v1/ofo/resources/prefetch")
        suspend fun prefetch(): IResult<List<WebOfflineEntity>>
    }
}
