/*
 * Builds the layers for a BlurImageView in the caller's scope: a plain copy of the source bitmap
 * plus two blurred parts, made as three parallel tasks. Once all three finish, launchOnMain
 * applies them, so the view gets either a full set of layers or the original bitmap.
 */
package app.hilt8

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.network.launchOnMain
import com.sylabex.party.view.BlurImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class BlurBitmapCoroutine(
    val fragment: PartyCoverPhotoFragment,
    val bitmap: Bitmap,
    val offset: Int,
    val size: Int,
    val context: Context,
    val view: BlurImageView,
) {
    suspend operator fun CoroutineScope.invoke() {
        // Unblurred copy of the source bitmap, or null once it has been recycled
        val filterDeferred = async {
            // A recycled bitmap can't be drawn, so the copy is skipped and becomes null instead of
            // letting Canvas throw.
            val out =
                if (bitmap.isRecycled) null
                else {
                    Bitmap.createBitmap(
                        bitmap.width,
                        bitmap.height,
                        Bitmap.Config.ARGB_8888
                    ).apply {
                        Canvas(this).drawBitmap(
                            bitmap, 0f,
                            0f,
                            Paint().apply { flags = Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG }
                        )
                    }
                }

            out
        }

        // Both blur calls use the same offset and size; the true result becomes topBitmap and the
        // false result becomes bottomBitmap.
        val topDeferred = async {
            PartyCoverPhotoFragment.blurBitmap(
                fragment, bitmap, true,
                offset, size
            )
        }

        val bottomDeferred = async {
            PartyCoverPhotoFragment.blurBitmap(
                fragment,
                bitmap, false, offset, size
            )
        }

        // All three tasks start before the first await, so waiting on them in turn doesn't make
        // them run one after another.
        val filterBitmap = filterDeferred.await()
        val topBitmap = topDeferred.await()
        val bottomBitmap = bottomDeferred.await()

        launchOnMain({
            // A null from either blur drops the layered mode, but a null copy does not, so
            // sourceBitmap may be set to null.
            if (topBitmap != null && bottomBitmap != null) {
                view.sourceBitmap = filterBitmap
                view.topBitmap = topBitmap
                view.bottomBitmap = bottomBitmap
                view.offset = offset
                view.invalidate()
            } else {
                view.setImageBitmap(bitmap)
            }
        }, this)
    }
}
