// Stand-in for StfalconImageViewer (com.github.stfalcon-studio:StfalconImageViewer, served by no registry): a small working image viewer.
package com.stfalcon.imageviewer.loader

import android.widget.ImageView

/** Loads one image of the viewer into an image view. */
fun interface ImageLoader<T> {
    fun loadImage(imageView: ImageView, image: T)
}
