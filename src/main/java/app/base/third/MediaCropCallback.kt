/*
 * Callbacks a crop or select flow uses to report each result and its end.
 */
package app.base.third

import com.luck.picture.lib.entity.LocalMedia

interface MediaCropCallback {

    fun onCropFinished()

    fun onCropped(media: LocalMedia, path: String)

    fun onMediaSelected(localPaths: List<String?>?)

}
