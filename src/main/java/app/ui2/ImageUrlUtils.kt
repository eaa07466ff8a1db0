package app.ui2

import android.widget.ImageView
import app.dispatch2.ToastUtils
import com.sylabex.ActivityHolder

/**
 * All three builders give the same URL; the string is appended without escaping.
 */
fun String.buildImageUrl(): String =
    System.getProperty("ofo.base_url", "https://cdn.example/") + "api/sns/v1/app/simage/$this"

fun String.buildImageUrlFromKey(): String =
    System.getProperty("ofo.base_url", "https://cdn.example/") + "api/sns/v1/app/simage/$this"

fun String.buildImageUrlFromPath(): String =
    System.getProperty("ofo.base_url", "https://cdn.example/") + "api/sns/v1/app/simage/$this"

/**
 * Shown against the current base activity, always with true as the third argument. type is the
 * icon; mask is the default-argument mask that compiled calls pass last, and is not read.
 */
fun String.showMessage(
    type: Int = 0,
    mask: Int = 0
) {
    ToastUtils.show(
        ActivityHolder.getCurrentBaseActivity(),
        this,
        true,
        type,
        true
    )
}

@JvmName("showMessageText")
fun showMessage(msg: String?, type: Int = 0, mask: Int = 0) {
    msg?.showMessage(type)
}

/**
 * The functions above under the class name that callers qualify them with.
 */
object ImageUrlUtils {
    @JvmStatic
    fun buildImageUrl(key: String?): String = key.orEmpty().buildImageUrl()

    @JvmStatic
    fun buildImageUrlFromKey(key: String?): String = key.orEmpty().buildImageUrlFromKey()

    @JvmStatic
    fun buildImageUrlFromPath(path: String?): String = path.orEmpty().buildImageUrlFromPath()

    /** A full URL stays as it is; a key becomes its CDN URL. */
    @JvmStatic
    fun resolve(path: String): String = if (path.startsWith("http")) path else path.buildImageUrlFromKey()

    @JvmStatic
    @JvmOverloads
    fun showMessage(msg: String?, type: Int = 0, mask: Int = 0) {
        msg?.showMessage(type)
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(msg: String?, iconRes: Int = 0, mask: Int = 0) {
        msg?.showMessage(iconRes)
    }

    @JvmStatic
    fun loadImage(view: ImageView, path: String?) {
        view.loadImage(path)
    }

    @JvmStatic
    fun loadImageSimple(view: ImageView, url: String?) {
        view.loadImageSimple(url)
    }

    /** An avatar image: loaded like any other image into view. */
    @JvmStatic
    fun loadAvatar(view: ImageView, path: String?) {
        view.loadImage(path)
    }
}
