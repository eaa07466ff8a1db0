/*
 * Helpers for text highlighting, Glide image loading, PAG animation playback and capturing a view
 * as a bitmap. The image loaders share a pattern: skip a null or empty path, require
 * ActivityCompatHelper.assertValidRequest(context), turn a path that does not start with "http"
 * into a CDN URL, attach a BannerImageLoadListener with the original path, and load through Glide.
 * The PAG helpers load the file from the application's assets through OfoApp.appContext, set
 * repeat count and scale mode, then play. Top-level forms that take the view first carry JvmName
 * so they do not clash with the extensions.
 */
@file:JvmName("ViewExtensionsKt")

package app.ui2

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.PixelCopy
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import app.util3.logMessage
import com.blankj.utilcode.util.ImageUtils as ViewBitmapUtils
import cache.CacheStrategies
import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.sylabex.OfoApp
import listener.BannerImageLoadListener
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGImageView
import org.libpag.PAGView
import java.io.IOException
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundCornerTransform
import transformation.ImageTransformation

/**
 * Only the first occurrence is colored, e.g. "Hello world" with "world" spans 6 to 11; if
 * highLight is absent, the plain content is set.
 */
fun TextView.highlightText(content: String, highLight: String, @ColorInt color: Int) {
    val index = content.indexOf(highLight)
    setText(if (index >= 0) {
        SpannableStringBuilder(content).apply {
            setSpan(
                ForegroundColorSpan(color),
                index,
                index + highLight.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    } else {
        content
    })
}


fun View.isVisible() = visibility == View.VISIBLE

/**
 * Returns null for a null url and Unit otherwise, even when nothing was loaded.
 */
fun ImageView.loadImage(url: String?): Unit? =
    url?.let { path ->
        if (path.isNotEmpty() && ActivityCompatHelper.assertValidRequest(context)) {
            // Full URLs pass unchanged; a key such as "a1b2.png" goes through
            // buildImageUrlFromKey.
            val url = if (path.startsWith("http")) path else path.buildImageUrlFromKey()
            Glide.with(this).load(url)
                .listener(BannerImageLoadListener(path))
                .into(this)
        }
    }

fun ImageView.loadImageWithTransforms(imagePath: String?, transformations: Array<ImageTransformation>) {
    imagePath?.let { path ->
        if (path.isNotEmpty() && ActivityCompatHelper.assertValidRequest(context)) {
            // With an empty transformations array nothing is loaded at all.
            if (transformations.isNotEmpty()) {
                val url = if (path.startsWith("http")) path else path.buildImageUrlFromKey()
                Glide.with(this).load(url)
                    .listener(BannerImageLoadListener(path))
                    .transform(*transformations)
                    .into(this)
            }
        }
    }
}

/**
 * The assets come from the application context, so the view's own context does not matter;
 * composition, repeat and scale are set before play.
 */
fun PAGImageView.playPagFile(fileName: String, loop: Int, scaleMode: Int) {
    setComposition(
        PAGFile.Load(OfoApp.appContext.assets, fileName)
    )
    setRepeatCount(loop)
    setScaleMode(scaleMode)
    play()
}

fun PAGImageView.playPagFileDefault(fileName: String, loop: Int = 0) {
    // Passes the fixed scale mode 3, the same value playPagViewAnimation uses.
    playPagFile(fileName, loop, 3)
}

fun PAGView.playPagViewAnimation(fileName: String, repeatCount: Int = 0) {
    setComposition(
        PAGFile.Load(OfoApp.appContext.assets, fileName)
    )
    setRepeatCount(repeatCount)
    setScaleMode(3)
    play()
}

/** The form with a scale mode. */
fun PAGView.playPagViewAnimation(fileName: String, repeatCount: Int, scaleMode: Int) {
    setComposition(PAGFile.Load(OfoApp.appContext.assets, fileName))
    setRepeatCount(repeatCount)
    setScaleMode(scaleMode)
    play()
}

/**
 * Non-http paths go through buildImageUrl; the image is center-cropped, then its corners are
 * rounded by radius pixels.
 */
fun ImageView.loadImageWithPlaceholder(url: String?, radius: Int) {
    if (!url.isNullOrEmpty() && ActivityCompatHelper.assertValidRequest(context)) {
        Glide.with(this)
                .load(if (url.startsWith("http")) url else url.buildImageUrl())
                .transform(CenterCropTransform(), RoundCornerTransform(radius))
                .transition(CacheStrategies.defaultStrategy())
                .listener(BannerImageLoadListener(url))
                .into(this)
    }
}

/**
 * The same load as loadImageWithPlaceholder, but it returns null for a null url, like loadImage.
 */
fun ImageView.loadPlaceholderImage(url: String?, radius: Int): Unit? =
    url?.let {
        if (it.isNotEmpty() && ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(this)
                    .load(if (it.startsWith("http")) it else it.buildImageUrl())
                    .transform(CenterCropTransformation(), RoundCornerTransform(radius))
                    .transition(CacheStrategies.defaultStrategy())
                    .listener(BannerImageLoadListener(it))
                    .into(this)
        }
    }

fun ImageView.loadImageSimple(url: String?) {
    url?.let {
        if (it.isNotEmpty() && ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(this)
                    .load(if (it.startsWith("http")) it else it.buildImageUrl())
                    .listener(BannerImageLoadListener(it))
                    .into(this)
        }
    }
}

/**
 * One resource serves as both the placeholder and the error image.
 */
fun ImageView.loadImageWithPlaceholders(path: String?, placeholderResId: Int) {
    path?.let {
        if (it.isNotEmpty() && ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(this)
                    .load(if (it.startsWith("http")) it else it.buildImageUrl())
                    .listener(BannerImageLoadListener(it))
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
                    .into(this)
        }
    }
}

/**
 * On API 28 and above the resource is decoded directly; an animated result gets repeatCount unless
 * it is -1, which keeps the drawable's own count, and is started and returned. A decode
 * IOException returns null without trying Glide. Below API 28 only Glide loads, and null is
 * returned.
 */
fun ImageView.loadGifResource(gifResId: Int, repeatCount: Int = -1): AnimatedImageDrawable? {
    // 确保上下文有效
    if (!ActivityCompatHelper.assertValidRequest(context)) return null

    // 1. 使用 ImageDecoder 解码资源
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val source = ImageDecoder.createSource(context.resources, gifResId)
        val drawable = try {
            ImageDecoder.decodeDrawable(source)
        } catch (e: IOException) {
            return null
        }

        setImageDrawable(drawable)
        // A non-animated decode stays set on the view, and Glide then loads the same resource into
        // it as well.
        if (drawable is AnimatedImageDrawable) {
            if (repeatCount != -1) {
                drawable.repeatCount = repeatCount
            }
            drawable.start()
            return drawable
        }
    }

    // 2. 使用 Glide 作为后备方案
    Glide.with(this)
        .load(gifResId)
        .into(this)
    return null
}

/**
 * The composition is sized to the file and set on the view before the images are replaced.
 * Negative indices and null images are skipped, and indices are truncated by toInt (2.7 becomes
 * 2). An exception during replacement is logged, and playback still starts, once.
 */
fun PAGView.replaceImagesAndPlay(
    fileName: String,
    replaceList: List<Pair<Number, PAGImage?>>
) {
    val context = OfoApp.appContext
    val pagFile = PAGFile.Load(context.assets, fileName)
    val composition =
        PAGComposition.Make(pagFile.width(), pagFile.height())
    composition.addLayer(pagFile)
    setComposition(composition)
    try {
        replaceList.forEach {
            if (it.first.toInt() >= 0) {
                val image = it.second
                if (image != null) {
                    pagFile.replaceImage(it.first.toInt(), image)
                }
            }
        }
    } catch (e: Exception) {
        logMessage("replaceImageView", e.message.toString())
    }
    setRepeatCount(1)
    setScaleMode(3)
    play()
}

/**
 * Pauses only while playing.
 */
fun PAGImageView.pausePag() {
    if (isPlaying()) {
        pause()
    }
}

/**
 * Stops only while playing.
 */
fun PAGView.stopPag() {
    if (isPlaying()) {
        stop()
    }
}

/**
 * On API 26 and above the pixels in the view's window rectangle are copied: a 200x100 view at (40,
 * 300) gives Rect(40, 300, 240, 400). The result arrives later on the main looper, and copy
 * failure codes are only logged by PixelCopyListener, never passed to onBitmapError. Exceptions
 * thrown here, such as createBitmap rejecting a zero size, go to onBitmapError.
 */
fun View.captureViewBitmap(
    window: Window,
    onBitmapReady: (Bitmap) -> Unit,
    onBitmapError: (Exception) -> Unit
) = try {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val view = this
        val temporalBitmap = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )

        val location = IntArray(2)
        view.getLocationInWindow(location)
        val xOffset = location[0]
        val yOffset = location[1]
        PixelCopy.request(
            window,
            Rect(xOffset, yOffset, xOffset + view.width, yOffset + view.height),
            temporalBitmap,
            PixelCopyListener(onBitmapReady, temporalBitmap),
            Handler(Looper.getMainLooper())
        )
    } else {
        // Below API 26 the bitmap is produced and delivered synchronously.
        val drawingCache = ViewBitmapUtils.view2Bitmap(this)
        onBitmapReady(drawingCache)
    }
} catch (e: Exception) {
    onBitmapError(e)
}

/** The forms of loadImage, loadImageSimple and playPagFileDefault with the view first. */
@JvmName("loadImageInto")
fun loadImage(view: ImageView, url: String?) {
    view.loadImage(url)
}

/**
 * JvmName is needed because the extension ImageView.loadImageSimple compiles to the same static
 * signature.
 */
@JvmName("loadImageSimpleInto")
fun loadImageSimple(view: ImageView, url: String?) = view.loadImageSimple(url)

/** The same load as ImageView.loadImageWithPlaceholders, for callers that pass the view first. */
@JvmName("loadImageWithPlaceholdersInto")
fun loadImageWithPlaceholders(view: ImageView, path: String?, placeholderResId: Int) = view.loadImageWithPlaceholders(path, placeholderResId)

/**
 * Forwards the loop and keeps the fixed scale mode; the four-argument form below passes its own
 * scale mode to playPagFile.
 */
@JvmName("playPagFileDefaultOn")
fun playPagFileDefault(view: PAGImageView, fileName: String, loop: Int = 0) = view.playPagFileDefault(fileName, loop)

/** The form with a scale mode: playPagFile on the view. */
@JvmName("playPagFileDefaultScaled")
fun playPagFileDefault(view: PAGImageView, fileName: String, loop: Int, scaleMode: Int) = view.playPagFile(fileName, loop, scaleMode)
