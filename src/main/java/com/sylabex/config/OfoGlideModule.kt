/*
 * Configures Glide for the app with three settings: a disk cache sized from ConfigCache, default
 * decoding as RGB_565 with hardware bitmaps disallowed, and network loads sent through an OkHttp
 * client that carries RequestMetricsInterceptor. The client is built in init when the module is
 * constructed, so it exists before either override runs, and registerComponents hands it to
 * OkHttpUrlLoader.Factory.
 */
package com.sylabex.config

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import app.config3.ConfigCache
import app.config3.RequestMetricsInterceptor
import java.io.InputStream
import okhttp3.OkHttpClient

/**
 * The GlideModule annotation lets Glide's annotation processor generate the code that finds this
 * AppGlideModule.
 */
@GlideModule
class OfoGlideModule : AppGlideModule() {
    /**
     * Shared by the OkHttpUrlLoader factory that is registered below for GlideUrl loads.
     */
    val client: OkHttpClient

    init {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.addInterceptor(RequestMetricsInterceptor())
        client = clientBuilder.build()
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // The cache size in bytes comes from ConfigCache under glide_cache_size, and the second
        // argument is the default passed to getLong; 209715200 is 200 × 1024 × 1024.
        val glide_cache_size = ConfigCache.getLong(
            "glide_cache_size",
            209715200L // 200MB
        )

        val mCacheSizeBytes = glide_cache_size
        // InternalCacheDiskCacheFactory places the cache in the app's internal cache directory and
        // caps it at that byte size.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, mCacheSizeBytes))

        // decode as RGB_565, then disallowHardwareConfig
        val options = RequestOptions()
            .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
            .disallowHardwareConfig()
        // These become the defaults for every request, though a single request can still override
        // them; RGB_565 stores 2 bytes per pixel, so a 1080×1920 bitmap takes about 4 MB instead
        // of 8 MB.
        builder.setDefaultRequestOptions(options)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Runs the base registration before the GlideUrl loader is swapped.
        super.registerComponents(context, glide, registry)
        // replace drops Glide's default GlideUrl-to-InputStream loaders, so these loads go through
        // the OkHttp client and its interceptor.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
