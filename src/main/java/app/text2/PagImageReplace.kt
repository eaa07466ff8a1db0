package app.text2

import com.bumptech.glide.Glide
import org.libpag.PAGImage
import org.libpag.PAGView
import app.ui2.replaceImagesAndPlay as replaceLayersAndPlay

/**
 * Loads each url's picture off the main thread, puts picture i into the PAG file's image layer i
 * and then plays the file once (app.ui2's replaceImagesAndPlay). A picture that fails to load
 * leaves its layer as the file draws it.
 */
fun PAGView.replaceImagesAndPlay(fileName: String, urls: List<String>) {
    val view = this
    Thread {
        val images = urls.mapIndexed { index, url ->
            index to runCatching {
                PAGImage.FromBitmap(Glide.with(view.context).asBitmap().load(url).submit().get())
            }.getOrNull()
        }
        view.post { view.replaceLayersAndPlay(fileName, images) }
    }.start()
}
