/*
 * Holds one picked media file's path with its optional MIME type and duration, and converts it
 * into the chat library's LocalMedia, where a null duration becomes zero.
 */
package com.sylabex.ofo.photopicker.model

import com.sylabex.core.platform.BaseBean
import io.rong.imkit.picture.entity.LocalMedia

data class PhotoPickerResult(
    val absoluteFilePath: String,
    val isOriginal: Boolean = true,
    val mimeType: String? = null,
    val duration: Long? = null
) : BaseBean{
    fun buildLocalMedia(): LocalMedia {
        return LocalMedia(absoluteFilePath, duration ?: 0L, 0, mimeType)
    }
}
