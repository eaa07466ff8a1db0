/*
 * Builds a PhotoPickerResult for a picked content uri from the file path ImageBytesReader gives
 * for it, the resolver's mime type and, where the provider has one, a duration.
 */
package app.photopicker

import android.content.Context
import android.database.Cursor
import android.net.Uri
import files.ImageBytesReader
import com.sylabex.ofo.photopicker.model.PhotoPickerResult

object PhotoPickerResultFactory {

    @JvmStatic
    fun queryPickerResult(context: Context, uri: Uri): PhotoPickerResult {
        val path = ImageBytesReader.toFile(uri).absolutePath
        val resolver = context.contentResolver
        // Providers that report no type are treated as image/jpeg.
        val mimeType = resolver.getType(uri) ?: "image/jpeg"
        var cursor: Cursor? = null
        var duration: Long? = null

        try {
            cursor = resolver.query(uri, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                // Throws when the row has no duration column; the catch then leaves duration null,
                // as an empty or failed query also does.
                val columnIndex = cursor.getColumnIndexOrThrow("duration")
                duration = cursor.getLong(columnIndex)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }

        val result = PhotoPickerResult(
            path,
            true,
            mimeType,
            duration
        )
        return result

    }

}
