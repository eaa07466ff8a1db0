package app.photopicker

import com.luck.picture.lib.entity.LocalMedia

/**
 * The picked file's own path on the device (its real path, else the path the picker gave), not
 * the crop output; uploads read the original file's size from it.
 */
fun LocalMedia.resolveMediaPath(): String? = if (realPath.isNullOrEmpty()) path else realPath

@JvmName("resolveMediaPathOf")
fun resolveMediaPath(media: LocalMedia): String? = media.resolveMediaPath()
