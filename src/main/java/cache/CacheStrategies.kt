package cache

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

/** The transitions the image helpers load with. */
object CacheStrategies {
    /** A cross-fade from the placeholder to the loaded image. */
    @JvmStatic
    fun defaultStrategy(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()

    /** Request options with Glide's own cache strategy (AUTOMATIC). */
    @JvmStatic
    fun defaultOptions(): RequestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
}
