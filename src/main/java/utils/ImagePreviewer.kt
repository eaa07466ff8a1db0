package utils

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.imageviewer.ImageViewerDialog
import builder.ImageViewerBuilder
import com.bumptech.glide.Glide
import com.stfalcon.imageviewer.loader.ImageLoader
import media.ImageInfo

/** Shows images full screen, opening from the view that was tapped. */
object ImagePreviewer {
    /**
     * A null context or an empty list shows nothing. The original is loaded with the thumbnail
     * standing in until it arrives; the opening animation starts from [view] when it is an image.
     */
    @JvmStatic
    fun preview(context: Context?, images: List<ImageInfo>, view: View?) {
        if (context == null || images.isEmpty()) return
        val loader = ImageLoader<ImageInfo> { imageView, image ->
            Glide.with(imageView).load(image.originUrl)
                .thumbnail(Glide.with(imageView).load(image.thumbUrl))
                .into(imageView)
        }
        val builder = ImageViewerBuilder(images, loader)
        builder.transitionView = view as? ImageView
        ImageViewerDialog(context, builder).dialog.show()
    }
}
