/*
 * Chat helpers: integer equality checks, big-endian timestamp reading and writing in byte arrays,
 * padded Base64 encoding, an EditText change hook and a launcher for the avatar image viewer.
 * readNtpTimeMillis builds on readUnsignedInt. writeNtpTimestamp fills bytes 40 to 47, the same
 * span the reader decodes when given offset 40. The object also serves as a Gson
 * ObjectConstructor.
 */
package app.party.chat

import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import app.text.CallbackTextWatcher
import app.imageviewer.ImageViewerDialog
import builder.ImageViewerBuilder
import com.sylabex.app.R
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.components.GenderView
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

@Suppress("unused")
object ChatUtils : com.google.gson.internal.ObjectConstructor<Any> {
    @JvmStatic
    fun isIntEqual(model1: Int, model2: Int): Boolean {
        return model1 == model2
    }

    @JvmStatic
    fun isValueEqual(left: Int, right: Int): Boolean {
        return left == right
    }

    @JvmStatic
    fun isIndexEqual(left: Int, right: Int): Boolean {
        return left == right
    }

    /**
     * Reads two big-endian words at offset and offset+4. The first is taken as seconds less a
     * fixed 2208988800 s offset. The second is scaled from 1/2^32 s units to milliseconds, so
     * 0x80000000 adds 500.
     */
    @JvmStatic
    fun readNtpTimeMillis(offset: Int, fakeNtp: ByteArray): Long {
        val seconds = readUnsignedInt(offset, fakeNtp)
        val fraction = readUnsignedInt(offset + 4, fakeNtp)
        return seconds * 1000L - 2208988800000L + fraction * 1000 / 0x100000000L
    }

    @JvmStatic
    fun readUnsignedInt(offset: Int, fakeNtp: ByteArray): Long {
        val byte1 = fakeNtp[offset].toInt()
        val byte2 = fakeNtp[offset + 1].toInt()
        val byte3 = fakeNtp[offset + 2].toInt()
        val byte4 = fakeNtp[offset + 3].toInt()
        // Bytes are signed, so a byte with its top bit set is rebuilt as its low seven bits plus
        // 0x80: 0x90 arrives as -112 and becomes 16 + 128 = 144.
        val unsigned1 = if ((byte1 and 0x80) == 0x80) (byte1 and 0x7F) + 0x80 else byte1
        val unsigned2 = if ((byte2 and 0x80) == 0x80) (byte2 and 0x7F) + 0x80 else byte2
        val unsigned3 = if ((byte3 and 0x80) == 0x80) (byte3 and 0x7F) + 0x80 else byte3
        val unsigned4 = if ((byte4 and 0x80) == 0x80) (byte4 and 0x7F) + 0x80 else byte4
        return (unsigned1.toLong() shl 24) + (unsigned2.toLong() shl 16) + (unsigned3.shl(8)) + unsigned4
    }

    /**
     * Needs a buffer of at least 48 bytes; the whole seconds plus 2208988800 go big-endian into
     * bytes 40 to 43.
     */
    @JvmStatic
    fun writeNtpTimestamp(buffer: ByteArray, timeMill: Long) {
        val seconds = timeMill / 1000L
        val ntpSeconds = seconds + 2208988800L
        buffer[40] = (ntpSeconds shr 24).toByte()
        buffer[41] = (ntpSeconds shr 16).toByte()
        buffer[42] = (ntpSeconds shr 8).toByte()
        buffer[43] = ntpSeconds.toByte()
        // The millisecond remainder in 1/2^32 s units: 500 ms gives 0x80000000, so bytes 44 to 46
        // become 0x80, 0, 0.
        val fraction = (timeMill - seconds * 1000L) * 0x100000000L / 1000L
        buffer[44] = (fraction shr 24).toByte()
        buffer[45] = (fraction shr 16).toByte()
        buffer[46] = (fraction shr 8).toByte()
        // Use a random sub-second fraction
        val random = (Math.random() * 0xFFL).toInt()
        buffer[47] = random.toByte()
    }

    @JvmStatic
    fun encodeBase64(data: ByteArray): String {
        val encoder = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
        // Zero bytes pad the input to a multiple of three: 4 bytes need (3 - 1) % 3 = 2, giving 6
        // bytes and 8 characters; empty input gives an empty string.
        val missing = ByteArray((3 - data.size % 3) % 3)
        val inArray = ByteArray(data.size + missing.size)
        System.arraycopy(data, 0, inArray, 0, data.size)
        val ret = StringBuilder()
        var i = 0
        while (i < inArray.size) {
            (inArray[i++].toInt() and 0xFF shl 16 or
                    (inArray[i++].toInt() and 0xFF shl 8) or
                    (inArray[i++].toInt() and 0xFF)).let {
                ret.append(encoder[it shr 18 and 0x3f])
                ret.append(encoder[it shr 12 and 0x3f])
                ret.append(encoder[it shr 6 and 0x3f])
                ret.append(encoder[it and 0x3f])
            }
        }
        // As many characters as padding bytes are cut and replaced by '=': the 4-byte case keeps 6
        // characters and appends two.
        return ret.substring(0, ret.length - missing.size).toString() + "=="
            .substring(0, missing.size)
    }

    /**
     * 添加输入框文字变化监听
     */
    @JvmStatic
    fun EditText.addTextWatcher(onTextChanged: ((s: Editable?) -> Unit)) {
        val callbackTextWatcher = CallbackTextWatcher(null, null, onTextChanged)
        addTextChangedListener(callbackTextWatcher)
    }

    /**
     * Held weakly so this process-long object does not keep the view alive.
     */
    @JvmField
    var viewerRef: WeakReference<GenderView>? = null

    @JvmStatic
    fun show(
        context: FragmentContextWrapper,
        images: List<*>,
        avatarView: OfoAvatarView,
    ) {
        System.currentTimeMillis()
        val customLoadingView = LayoutInflater.from(context)
            .inflate(R.layout.ofo_image_loading_layout, null, false) as ViewGroup
        val imageList = ArrayList(images)
        val loader = gs.AvatarImageLoader(context, customLoadingView, images)
        val config = ImageViewerBuilder<Any?>(imageList, loader)
        config.allowSwipeToDismiss = true
        config.allowZooming = true
        config.startPosition = 0
        config.transitionView = avatarView
        config.overlayView = customLoadingView
        val dialog = ImageViewerDialog<Any?>(context, config)
        // The dialog is built either way but shown only for a non-empty list; otherwise only a
        // warning is logged.
        if (imageList.isNotEmpty()) {
            dialog.animate = true
            dialog.dialog.show()
        } else {
            Log.w(
                context.getString(R.string.library_name),
                "Images list cannot be empty! Viewer ignored."
            )
        }
    }

    /**
     * Each call returns a new, empty ConcurrentHashMap, so callers never share one.
     */
    override fun construct(): Any {
        return ConcurrentHashMap<Any, Any>()
    }
}
