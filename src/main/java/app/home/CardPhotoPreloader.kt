/*
 * Downloads the first photo of upcoming UserInfo cards into Glide's disk cache, one card at a
 * time, ahead of the card at currentPosition. startPreloading runs findNextPreloadIndex on the IO
 * dispatcher and passes the result to preloadAt. preloadAt starts a download whose completion
 * callback picks the following index and calls preloadAt again. currentPosition, preloadedPosition
 * and preloading are volatile because the caller, the coroutine and Glide callbacks all read and
 * write them. The chain ends when no index is found, when the index falls behind currentPosition,
 * or when the item is not a UserInfo or has no photos.
 */
package app.home

import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import app.config3.ConfigCache
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import app.util3.logMessage
import app.util3.write
import java.io.File

class CardPhotoPreloader(
    val context: BaseActivity,
    val dataProvider: CardDataProvider
) {

    @Volatile
    var currentPosition: Int = 0

    @Volatile
    var preloadedPosition: Int = -1

    @Volatile
    var preloading: Boolean = false

    /**
     * 寻找下一跳要预加载的位置
     */
    fun findNextPreloadIndex(): Int {
        val dataCount = dataProvider.getCount()
        // Nothing lies past the shown card, for example at the end of the list or when the list is
        // empty.
        if (dataCount <= currentPosition) {
            return -1
        }
        val minPreloadIndex = currentPosition + 1
        // When the user has moved past the last preloaded card, the scan restarts from here. For
        // example, current 5 and preloaded 3 sets preloaded to 6, so the scan starts at 7.
        if (preloadedPosition < currentPosition) {
            preloadedPosition = minPreloadIndex
        }

        // The window reaches the configured count plus one past the current card. With current 5
        // and a count of 3, the maximum is 9; if there are only 8 items, the end event is posted
        // and the maximum becomes 7.
        var maxPreloadIndex = currentPosition + ConfigCache.getInt("preload_photo_num_v2", 0) + 1
        if (maxPreloadIndex >= dataCount) {
            EventBus.getDefault().post(PreloadEndEvent())
            maxPreloadIndex = dataCount - 1
        }
        // Items that are not UserInfo are skipped. An empty range, when preloaded is already at or
        // beyond the maximum, falls through to -1.
        for (i in (preloadedPosition + 1)..maxPreloadIndex) {
            val dataItem = dataProvider.getItem(i)
            if (dataItem is UserInfo) {
                preloadedPosition = i
                return i
            }
        }
        return -1
    }

    fun preloadAt(index: Int) {
        // Both the -1 "nothing found" result and an index the user has already passed stop the
        // chain here. Clearing preloading lets startPreloading begin a new chain later.
        if (index < currentPosition) {
            preloading = false
            write(
                2,
                TAG,
                "startIndex（$index） < currentPosition(), stop preload"
            )
            return
        }

        val userInfo = dataProvider.getItem(index)

        if (userInfo is UserInfo) {
            if (userInfo.photos.isEmpty()) {
                preloading = false
                write(2, TAG, "No photos available for preloading, stopping preload")
                return
            }

            val photoId = userInfo.photos[0]
            write(2, TAG, "Preloading URL: $photoId")
            preloading = true

            // This continuation runs after the download succeeds or fails, and also for bad photo
            // ids, so one unusable photo does not end the chain.
            val next: (File?) -> Unit = { _ ->
                val nextPosition = findNextPreloadIndex()
                write(
                    2,
                    TAG,
                    "start preload, next pos: $nextPosition, currPos: ${currentPosition}， preloadedPosition: ${preloadedPosition}"
                )
                preloadAt(nextPosition)
            }

            if (photoId.isBlank()) {
                logMessage(TAG, "Invalid photoId: cannot be blank")
                next(null)
                return
            }

            val url = CardImageFragment.ImageUrlResolver.resolveUrl(photoId)

            if (url.isNullOrBlank()) {
                logMessage(TAG, "Invalid URL: cannot be null or blank for photoId: $photoId")
                next(null)
                return
            }

            // The download starts only while the activity is alive, because Glide requests are
            // bound to this activity.
            if (!context.isFinishing && !context.isDestroyed) {
                Glide.with(context).downloadOnly().load(url).diskCacheStrategy(DiskCacheStrategy.ALL).listener(PhotoPreloadListener(url))
                    .into(PreloadTarget(url, next))
            }
        } else {
            preloading = false
            write(
                2,
                TAG,
                "Data item is not UserInfo or is null, stopping preload: $userInfo"
            )
        }
    }

    /**
     * 开始预加载
     */
    fun startPreloading() {
        val preloadCount = ConfigCache.getInt("preload_photo_num_v2", 0)
        if (preloading || preloadCount <= 0) {
            return
        }

        if (context.isFinishing || context.isDestroyed) {
            return
        }
        // preloading is set before the launch, so a second call made before the coroutine runs
        // returns early.
        preloading = true
        context.lifecycleScope.launch(Dispatchers.IO) {
            val waitIndex = findNextPreloadIndex()
            preloadAt(waitIndex)
        }
    }

    companion object {
        const val TAG = "CardPhotoPreloader"
    }
}
