package files

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File

/** Turns a picture file into upload bytes. */
object JpegImageEncoder {
    /** The picture in file, decoded and written again as a JPEG; null when it is missing or no picture. */
    @JvmStatic
    fun toBytes(file: File?): ByteArray? {
        if (file == null || !file.isFile) return null
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return null
        return try {
            ByteArrayOutputStream().use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.toByteArray()
            }
        } finally {
            bitmap.recycle()
        }
    }
}
