/*
 * Loads every avatar URL in parallel, turns each result into a PAGImage keyed by its slot, and
 * passes the list to the activity's friend animation. Each load suspends until Glide calls either
 * AvatarTarget or AvatarLoadListener, and that call resumes it.
 */
package app.inject

import android.graphics.Bitmap
import app.network.launchOnMain
import com.bumptech.glide.Glide
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.suspendCancellableCoroutine
import org.libpag.PAGImage

internal suspend fun CoroutineScope.loadAvatars(
    avatarUrls: ArrayList<String>,
    activity: GetNewFriendActivity3
) {
    try {
        // awaitAll keeps the results in the order of the input list. If any load throws, the catch
        // below plays the animation with no images.
        val results = avatarUrls.mapIndexed { index, avatarUrl ->
            async { loadAvatar(index, activity, avatarUrl) }
        }.awaitAll()

        // The animation is started on the main thread through launchOnMain.
        launchOnMain({
            GetNewFriendActivity3.playFriendNewPag(activity, results)
        }, this)
    } catch (e: Throwable) {
        GetNewFriendActivity3.playFriendNewPag(activity, ArrayList<Pair<Int, PAGImage>>())
    }
}

internal suspend fun loadAvatar(index: Int, activity: GetNewFriendActivity3, avatarUrl: String): Pair<Int, PAGImage> {
    // Images are paired with their position shifted by 2
    val position = index + 2
    // Relative paths are joined to a base URL taken from the ofo.base_url system property, with a
    // built-in default when the property is unset.
    val image = suspendCancellableCoroutine<Bitmap?> { continuation ->
        val url = if (!avatarUrl.startsWith("http")) {
            System.getProperty("ofo.base_url", "https://prod.service.example/") + "api/sns/v1/app/simage/$avatarUrl"
        } else {
            avatarUrl
        }
        Glide.with(activity)
            .asBitmap()
            .load(url)
            .listener(AvatarLoadListener(continuation))
            .into(AvatarTarget(continuation))
    }
    return Pair(position, PAGImage.FromBitmap(image))
}
