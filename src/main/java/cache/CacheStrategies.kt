package cache

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** The transitions the image helpers load with. */
object CacheStrategies {
    /** A cross-fade from the placeholder to the loaded image. */
    @JvmStatic
    fun defaultStrategy(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
